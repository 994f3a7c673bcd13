/*
 * Immutable Wire protobuf message for a battle-detail request, carrying two user ids, a
 * byte-string game id, a platform number and an access type. Callers fill a Builder with chained
 * setters and call build. build hands the builder to the private constructor, which delegates to
 * the public one and then registers the builder with the base Message. Equality and hashing cover
 * the five fields, and the hash is cached in the base class's hashCode field once it comes out
 * nonzero.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetBattleDetailReq extends Message
{
    /**
     * Zero and empty defaults for the optional fields. Neither constructor applies them, so an
     * unset field stays null in the message and a reader substitutes these itself.
     */
    public static final ByteString DEFAULT_GAME_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_GAME_PLAT_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_ACCESS_TYPE = Integer.valueOf(0);
    @ProtoField(tag=1)
    public final UserId user_id;
    @ProtoField(tag=4, type=Message.Datatype.BYTES)
    public final ByteString game_id;
    /**
     * UINT32 on the wire but held in a signed Integer, so a wire value above Integer.MAX_VALUE,
     * such as 4294967295, reads back as -1.
     */
    @ProtoField(tag=5, type=Message.Datatype.UINT32)
    public final Integer game_plat_id;
    @ProtoField(tag=6)
    public final UserId client_user_id;
    @ProtoField(tag=7, type=Message.Datatype.UINT32)
    public final Integer access_type;

    public GetBattleDetailReq(UserId user_id, ByteString game_id, Integer game_plat_id, UserId client_user_id, Integer access_type)
    {
        this.user_id = user_id;
        this.game_id = game_id;
        this.game_plat_id = game_plat_id;
        this.client_user_id = client_user_id;
        this.access_type = access_type;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private GetBattleDetailReq(Builder builder)
    {
        this(builder.user_id, builder.game_id, builder.game_plat_id, builder.client_user_id, builder.access_type);
        // Runs after the fields are set and gives the base Message the builder, so it can keep
        // builder state beyond the five declared fields.
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * Fields are compared in declaration order with the base class's null-tolerant equals helper,
     * stopping at the first mismatch; because the class is final, instanceof admits only this
     * exact type.
     */
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof GetBattleDetailReq))
            return false;
        GetBattleDetailReq req = (GetBattleDetailReq)other;
        return equals(this.user_id, req.user_id)
                && equals(this.game_id, req.game_id)
                && equals(this.game_plat_id, req.game_plat_id)
                && equals(this.client_user_id, req.client_user_id)
                && equals(this.access_type, req.access_type);
    }

    /**
     * Zero doubles as the not-yet-computed marker, so a message whose hash really is 0, for
     * example all five fields null, recomputes on every call.
     */
    public int hashCode()
    {
        int hash = this.hashCode;
        if (hash == 0)
        {
            hash = this.user_id != null ? this.user_id.hashCode() : 0;
            // Base-37 polynomial mix: if only user_id is set and hashes to 5, the result is 5*37^4
            // = 9370805.
            hash = hash * 37 + (this.game_id != null ? this.game_id.hashCode() : 0);
            hash = hash * 37 + (this.game_plat_id != null ? this.game_plat_id.hashCode() : 0);
            hash = hash * 37 + (this.client_user_id != null ? this.client_user_id.hashCode() : 0);
            hash = hash * 37 + (this.access_type != null ? this.access_type.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<GetBattleDetailReq>
    {
        public UserId client_user_id;
        public Integer access_type;
        public ByteString game_id;
        public Integer game_plat_id;
        public UserId user_id;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Seeds the builder from an existing request so a few fields can be changed before
         * building again; a null req leaves every field null, as with the no-arg builder.
         */
        public Builder(GetBattleDetailReq req)
        {
            super(req);
            if (req != null)
            {
                this.user_id = req.user_id;
                this.game_id = req.game_id;
                this.game_plat_id = req.game_plat_id;
                this.client_user_id = req.client_user_id;
                this.access_type = req.access_type;
            }
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder access_type(Integer access_type)
        {
            this.access_type = access_type;
            return this;
        }

        /**
         * No field is REQUIRED here, so build does no completeness check and unset fields simply
         * stay null.
         */
        public GetBattleDetailReq build()
        {
            return new GetBattleDetailReq(this);
        }

        public Builder client_user_id(UserId client_user_id)
        {
            this.client_user_id = client_user_id;
            return this;
        }

        public Builder game_id(ByteString game_id)
        {
            this.game_id = game_id;
            return this;
        }

        public Builder game_plat_id(Integer game_plat_id)
        {
            this.game_plat_id = game_plat_id;
            return this;
        }

        public Builder user_id(UserId user_id)
        {
            this.user_id = user_id;
            return this;
        }
    }
}
