/*
 * Request carrying a single required game token as raw bytes. It is built through the nested
 * Builder, whose build() refuses to finish while the token is unset. Equality and hashing look
 * only at the token.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetPrivacyReq extends Message {

    public static final ByteString DEFAULT_GAME_TOKEN = ByteString.EMPTY;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString game_token;

    public GetPrivacyReq(ByteString game_token) {
        this.game_token = game_token;
    }

    private GetPrivacyReq(Builder builder) {
        this(builder.game_token);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof GetPrivacyReq) {
            return equals(this.game_token, ((GetPrivacyReq) other).game_token);
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        // A stored non-zero hash is reused. Zero means not yet computed, so a token whose hash is
        // 0 is rehashed on each call.
        if (result != 0) {
            return result;
        }
        result = this.game_token != null ? this.game_token.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetPrivacyReq> {

        public ByteString game_token;

        public Builder() {
        }

        /**
         * Starts a builder from an existing request, or from nothing when message is null, so the
         * token can be changed and the request rebuilt.
         */
        public Builder(GetPrivacyReq message) {
            super(message);
            if (message != null) {
                this.game_token = message.game_token;
            }
        }

        public Builder game_token(ByteString game_token) {
            this.game_token = game_token;
            return this;
        }

        @Override
        public GetPrivacyReq build() {
            checkRequiredFields();
            return new GetPrivacyReq(this);
        }
    }
}
