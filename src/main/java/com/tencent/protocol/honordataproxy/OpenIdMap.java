/*
 * Holds a protobuf message with three byte-string fields and one UINT32 field; a message comes
 * from the public constructor or from the nested Builder, which passes its fields on and then
 * hands itself to the base class. The byte fields use okio ByteString, which is immutable, so the
 * message can keep the references it is given. equals compares the four fields, and hashCode
 * caches their combination in the inherited field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * OpenId 与账号类型的映射关系
 */
public final class OpenIdMap extends Message {

    /**
     * The class never applies these defaults. An unset bytes field stays null, and equals treats
     * null as different from ByteString.EMPTY.
     */
    public static final ByteString DEFAULT_PVP_OPENID = ByteString.EMPTY;
    public static final ByteString DEFAULT_PVP_APP_OPENID = ByteString.EMPTY;
    public static final Integer DEFAULT_ACCOUNT_TYPE = 0;
    public static final ByteString DEFAULT_UUID = ByteString.EMPTY;

    /**
     * PVP的openid
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString pvp_openid;

    /**
     * PVP应用的openid
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString pvp_app_openid;

    /**
     * 账号类型
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer account_type;
    /**
     * Tag 4 carries raw bytes with no text encoding imposed, so any decoding into text is left to
     * the caller.
     */
    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString uuid;

    /**
     * Stores each argument as given, with null meaning absent. No copy is made, because a
     * ByteString cannot change.
     */
    public OpenIdMap(ByteString pvp_openid, ByteString pvp_app_openid, Integer account_type, ByteString uuid) {
        this.pvp_openid = pvp_openid;
        this.pvp_app_openid = pvp_app_openid;
        this.account_type = account_type;
        this.uuid = uuid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private OpenIdMap(Builder builder) {
        this(builder.pvp_openid, builder.pvp_app_openid, builder.account_type, builder.uuid);
        // Passes the builder to the Wire base class after the four fields are set. The public
        // constructor skips this step.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Two messages compare unequal when one holds ByteString.EMPTY and the other leaves the same
     * field null, even though both hold no bytes.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OpenIdMap)) {
            return false;
        }
        OpenIdMap o = (OpenIdMap) obj;
        return (equals(pvp_openid, o.pvp_openid))
                && (equals(pvp_app_openid, o.pvp_app_openid))
                && (equals(account_type, o.account_type))
                && (equals(uuid, o.uuid));
    }

    /**
     * ByteString hashes by content, so messages with equal bytes hash alike. An all-null message
     * hashes to 0 and is recomputed on each call.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = pvp_openid != null ? pvp_openid.hashCode() : 0;
            result = result * 37 + (pvp_app_openid != null ? pvp_app_openid.hashCode() : 0);
            result = result * 37 + (account_type != null ? account_type.hashCode() : 0);
            result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * OpenId 与账号类型的映射关系
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<OpenIdMap> {

        /**
         * PVP的openid
         */
        public ByteString pvp_openid;

        /**
         * PVP应用的openid
         */
        public ByteString pvp_app_openid;

        /**
         * 账号类型
         */
        public Integer account_type;

        /**
         * Null until set. build() passes it to the message unchanged.
         */
        public ByteString uuid;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Shares the source's ByteString references, which cannot change. A null source leaves all
         * four fields null.
         */
        public Builder(OpenIdMap message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.pvp_openid = message.pvp_openid;
            this.pvp_app_openid = message.pvp_app_openid;
            this.account_type = message.account_type;
            this.uuid = message.uuid;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * PVP的openid
         */
        public Builder pvp_openid(ByteString pvp_openid) {
            this.pvp_openid = pvp_openid;
            return this;
        }

        /**
         * PVP应用的openid
         */
        public Builder pvp_app_openid(ByteString pvp_app_openid) {
            this.pvp_app_openid = pvp_app_openid;
            return this;
        }

        /**
         * 账号类型
         */
        public Builder account_type(Integer account_type) {
            this.account_type = account_type;
            return this;
        }

        /**
         * Returns this so that setters can be chained. Passing null clears uuid.
         */
        public Builder uuid(ByteString uuid) {
            this.uuid = uuid;
            return this;
        }

        /**
         * No field is required, so this never rejects the builder. Each call returns a new
         * message.
         */
        public OpenIdMap build() {
            return new OpenIdMap(this);
        }
    }

}
