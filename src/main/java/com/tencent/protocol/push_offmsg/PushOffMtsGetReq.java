/*
 * Holds a request that names a device by app id and token, and it asks for that device's message
 * timestamp. It is an immutable Wire protobuf value, and both of its fields are required. The
 * Builder gathers the two values, build() verifies that both are present, and the private
 * constructor stores them and passes the builder to the Message base. The public constructor
 * stores the same values without that check. equals and hashCode cover both fields, and the hash
 * is cached.
 */
package com.tencent.protocol.push_offmsg;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class PushOffMtsGetReq extends Message {

    /**
     * These are never copied into the fields here, so an unset appid or token stays null.
     */
    public static final Integer DEFAULT_APPID = 0;
    public static final ByteString DEFAULT_TOKEN = ByteString.EMPTY;

    /**
     * 用户注册的终端appid
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer appid;

    /**
     * 设备token
     */
    @ProtoField(tag = 2, type = BYTES, label = REQUIRED)
    public final ByteString token;

    private PushOffMtsGetReq(Builder builder) {
        this(builder.appid, builder.token);
        // This must come after this(...), as Java requires, and it hands the builder to the
        // Message base class.
        setBuilder(builder);
        // Never runs; only keeps a reference to Hack in this class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * No required-field check runs on this path, so either field may be null.
     */
    public PushOffMtsGetReq(Integer appid, ByteString token) {
        this.appid = appid;
        this.token = token;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof PushOffMtsGetReq)) return false;
        PushOffMtsGetReq o = (PushOffMtsGetReq) obj;
        // Two nulls count as equal in the base class helper, and ByteString compares contents.
        return equals(appid, o.appid)
                && equals(token, o.token);
    }

    @Override
    public int hashCode() {
        // The cache sentinel is 0. Example: appid 5 and token null give 5 * 37 + 0 = 185.
        int result = hashCode;
        if (result == 0) {
            result = appid != null ? appid.hashCode() : 0;
            result = result * 37 + (token != null ? token.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushOffMtsGetReq> {

        public Integer appid;
        public ByteString token;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies both references; when message is null, nothing is copied.
         */
        public Builder(PushOffMtsGetReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.appid = message.appid;
            this.token = message.token;
        }

        /**
         * 用户注册的终端appid
         */
        public Builder appid(Integer appid) {
            this.appid = appid;
            return this;
        }

        /**
         * 设备token
         */
        public Builder token(ByteString token) {
            this.token = token;
            return this;
        }

        @Override
        public PushOffMtsGetReq build() {
            // Throws unless both appid and token are set.
            checkRequiredFields();
            return new PushOffMtsGetReq(this);
        }
    }

}
