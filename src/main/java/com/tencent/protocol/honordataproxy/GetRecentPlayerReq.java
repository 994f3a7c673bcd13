/*
 * Request for recent players carrying one optional UserId sub-message. No field is REQUIRED, so
 * build() skips checkRequiredFields, and a request with no user_id builds without error.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRecentPlayerReq extends Message {

    @ProtoField(tag = 1)
    public final UserId user_id;

    public GetRecentPlayerReq(UserId user_id) {
        this.user_id = user_id;
    }

    private GetRecentPlayerReq(Builder builder) {
        this(builder.user_id);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof GetRecentPlayerReq) {
            return equals(this.user_id, ((GetRecentPlayerReq) other).user_id);
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is user_id's hash, or 0 when it is absent. Since 0 also means not cached, a
        // request without user_id recomputes the hash on each call.
        result = this.user_id != null ? this.user_id.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetRecentPlayerReq> {

        public UserId user_id;

        public Builder() {
        }

        /**
         * Pass an existing request to start from its user_id, or null to start empty.
         */
        public Builder(GetRecentPlayerReq message) {
            super(message);
            if (message != null) {
                this.user_id = message.user_id;
            }
        }

        public Builder user_id(UserId user_id) {
            this.user_id = user_id;
            return this;
        }

        @Override
        public GetRecentPlayerReq build() {
            return new GetRecentPlayerReq(this);
        }
    }
}
