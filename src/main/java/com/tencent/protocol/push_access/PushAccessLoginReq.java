/*
 * Immutable protobuf message, built on Wire, that sends a byte token together with an app id.
 * Builder collects the two fields through chained setters, and build() passes them to the private
 * constructor. That constructor delegates to the public one and then calls setBuilder. equals
 * compares both fields null-safely, and hashCode is computed once and then cached.
 */
package com.tencent.protocol.push_access;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PushAccessLoginReq extends Message {

    public static final ByteString DEFAULT_TOKEN = ByteString.EMPTY;

    /**
     * The constructor puts neither default into the fields, so an unset token or appid stays null.
     */
    public static final Integer DEFAULT_APPID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString token;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer appid;

    private PushAccessLoginReq(Builder builder) {
        this(builder.token, builder.appid);
        setBuilder(builder);
    }

    /**
     * Both values are kept exactly as passed, with no check or copy.
     */
    public PushAccessLoginReq(ByteString token, Integer appid) {
        this.token = token;
        this.appid = appid;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushAccessLoginReq)) return false;
        PushAccessLoginReq o = (PushAccessLoginReq) other;
        return equals(token, o.token)
                && equals(appid, o.appid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The token is hashed first; e.g. token null with appid 3 gives 0*37+3 = 3.
            result = token != null ? token.hashCode() : 0;
            result = result * 37 + (appid != null ? appid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushAccessLoginReq> {

        public ByteString token;

        public Integer appid;

        public Builder() {
            super();
        }

        public Builder(PushAccessLoginReq message) {
            super(message);
            // With a null source the builder stays empty.
            if (message == null) return;
            this.token = message.token;
            this.appid = message.appid;
        }

        public Builder token(ByteString token) {
            this.token = token;
            return this;
        }

        public Builder appid(Integer appid) {
            this.appid = appid;
            return this;
        }

        @Override
        public PushAccessLoginReq build() {
            return new PushAccessLoginReq(this);
        }
    }

}
