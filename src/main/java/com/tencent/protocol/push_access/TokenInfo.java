/*
 * Pairs one token's raw bytes with its access_flow value; PushAccessPushByTokenReq carries a
 * repeated list of these. A TokenInfo is made either directly or through the Builder, whose build
 * runs the public constructor via the private one and then hands the builder to setBuilder on the
 * Message base. equals compares token and then access_flow, and hashCode caches its result after
 * first use.
 */
package com.tencent.protocol.push_access;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * token 信息
 */
public final class TokenInfo extends Message {

    public static final ByteString DEFAULT_TOKEN = ByteString.EMPTY;
    public static final Integer DEFAULT_ACCESS_FLOW = 0;

    /**
     * token 值
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString token;

    /**
     * 该 token 对应的 access_flow 值
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer access_flow;

    /**
     * Stores both values as given; a null token stays null and is not replaced by DEFAULT_TOKEN.
     */
    public TokenInfo(ByteString token, Integer access_flow) {
        this.token = token;
        this.access_flow = access_flow;
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private TokenInfo(Builder builder) {
        this(builder.token, builder.access_flow);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TokenInfo)) return false;
        TokenInfo o = (TokenInfo) other;
        return equals(token, o.token)
                && equals(access_flow, o.access_flow);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. Example: token null, access_flow 7 gives 0, then 7.
        int result = hashCode;
        if (result == 0) {
            result = token != null ? token.hashCode() : 0;
            result = result * 37 + (access_flow != null ? access_flow.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TokenInfo> {

        public ByteString token;
        public Integer access_flow;

        public Builder() {
            super();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(TokenInfo message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // A null source yields a builder with both fields null.
            if (message == null) return;
            this.token = message.token;
            this.access_flow = message.access_flow;
        }

        public Builder token(ByteString token) {
            this.token = token;
            return this;
        }

        /**
         * access_flow is UINT32 on the wire but a signed Integer here, so values above 2147483647
         * appear negative.
         */
        public Builder access_flow(Integer access_flow) {
            this.access_flow = access_flow;
            return this;
        }

        @Override
        public TokenInfo build() {
            return new TokenInfo(this);
        }
    }
}
