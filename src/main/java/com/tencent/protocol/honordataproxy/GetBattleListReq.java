/*
 * Immutable Wire protobuf request for a page of battles. It holds the user to query, a limit and
 * offset, the requesting client's id, an access type, and selectors for hero, filter mask and
 * battle type. A Builder collects any subset of the eight optional fields. build hands the builder
 * to the private constructor, which delegates to the public one and registers the builder with the
 * base Message. equals and hashCode walk all eight fields in the same order, and the hash is
 * cached once it is nonzero.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetBattleListReq extends Message
{
    /**
     * Zero defaults for the numeric fields. The constructors never apply them, so an unset field
     * stays null and a reader must substitute these itself.
     */
    public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    public static final Integer DEFAULT_ACCESS_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_HERO_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_FILTER_MASK = Integer.valueOf(0);
    public static final Integer DEFAULT_BATTLE_TYPE = Integer.valueOf(0);
    @ProtoField(tag=1)
    public final UserId user_id;
    /**
     * limit and offset are UINT32 kept in signed Integers, so a wire value above
     * Integer.MAX_VALUE, such as 4294967295, shows up as -1 in any comparison.
     */
    @ProtoField(tag=2, type=Message.Datatype.UINT32)
    public final Integer limit;
    @ProtoField(tag=3, type=Message.Datatype.UINT32)
    public final Integer offset;
    @ProtoField(tag=4)
    public final UserId client_user_id;
    @ProtoField(tag=5, type=Message.Datatype.UINT32)
    public final Integer access_type;
    @ProtoField(tag=6, type=Message.Datatype.UINT32)
    public final Integer hero_id;
    @ProtoField(tag=7, type=Message.Datatype.UINT32)
    public final Integer filter_mask;
    /**
     * battle_type is the only signed INT32 among the numeric fields, so negative values travel as
     * themselves rather than through the unsigned mapping.
     */
    @ProtoField(tag=8, type=Message.Datatype.INT32)
    public final Integer battle_type;

    public GetBattleListReq(UserId user_id, Integer limit, Integer offset, UserId client_user_id, Integer access_type, Integer hero_id, Integer filter_mask, Integer battle_type)
    {
        this.user_id = user_id;
        this.limit = limit;
        this.offset = offset;
        this.client_user_id = client_user_id;
        this.access_type = access_type;
        this.hero_id = hero_id;
        this.filter_mask = filter_mask;
        this.battle_type = battle_type;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private GetBattleListReq(Builder builder)
    {
        // The argument order must match the public constructor's parameter list, not the Builder's
        // alphabetical field order. Swapping two Integer arguments would still compile but would
        // put values in the wrong fields.
        this(builder.user_id, builder.limit, builder.offset, builder.client_user_id, builder.access_type, builder.hero_id, builder.filter_mask, builder.battle_type);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof GetBattleListReq))
            return false;
        GetBattleListReq req = (GetBattleListReq)other;
        return equals(this.user_id, req.user_id)
                && equals(this.limit, req.limit)
                && equals(this.offset, req.offset)
                && equals(this.client_user_id, req.client_user_id)
                && equals(this.access_type, req.access_type)
                && equals(this.hero_id, req.hero_id)
                && equals(this.filter_mask, req.filter_mask)
                && equals(this.battle_type, req.battle_type);
    }

    /**
     * Each field folds in as hash*37 plus its own hash, with null counting as 0. If only offset =
     * 1 is set, the result is 37^5 = 69343957; larger inputs wrap around in int arithmetic.
     */
    public int hashCode()
    {
        int hash = this.hashCode;
        if (hash == 0)
        {
            hash = this.user_id != null ? this.user_id.hashCode() : 0;
            hash = hash * 37 + (this.limit != null ? this.limit.hashCode() : 0);
            hash = hash * 37 + (this.offset != null ? this.offset.hashCode() : 0);
            hash = hash * 37 + (this.client_user_id != null ? this.client_user_id.hashCode() : 0);
            hash = hash * 37 + (this.access_type != null ? this.access_type.hashCode() : 0);
            hash = hash * 37 + (this.hero_id != null ? this.hero_id.hashCode() : 0);
            hash = hash * 37 + (this.filter_mask != null ? this.filter_mask.hashCode() : 0);
            hash = hash * 37 + (this.battle_type != null ? this.battle_type.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<GetBattleListReq>
    {
        public Integer access_type;
        public Integer battle_type;
        public UserId client_user_id;
        public Integer filter_mask;
        public Integer hero_id;
        public Integer limit;
        public Integer offset;
        public UserId user_id;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies all eight fields, so changing offset on this builder and calling build gives a
         * request that differs only in offset.
         */
        public Builder(GetBattleListReq req)
        {
            super(req);
            if (req != null)
            {
                this.user_id = req.user_id;
                this.limit = req.limit;
                this.offset = req.offset;
                this.client_user_id = req.client_user_id;
                this.access_type = req.access_type;
                this.hero_id = req.hero_id;
                this.filter_mask = req.filter_mask;
                this.battle_type = req.battle_type;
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

        public Builder battle_type(Integer battle_type)
        {
            this.battle_type = battle_type;
            return this;
        }

        /**
         * No field is REQUIRED, so build does no completeness check even when every field is null.
         */
        public GetBattleListReq build()
        {
            return new GetBattleListReq(this);
        }

        public Builder client_user_id(UserId client_user_id)
        {
            this.client_user_id = client_user_id;
            return this;
        }

        public Builder filter_mask(Integer filter_mask)
        {
            this.filter_mask = filter_mask;
            return this;
        }

        public Builder hero_id(Integer hero_id)
        {
            this.hero_id = hero_id;
            return this;
        }

        public Builder limit(Integer limit)
        {
            this.limit = limit;
            return this;
        }

        public Builder offset(Integer offset)
        {
            this.offset = offset;
            return this;
        }

        public Builder user_id(UserId user_id)
        {
            this.user_id = user_id;
            return this;
        }
    }
}
