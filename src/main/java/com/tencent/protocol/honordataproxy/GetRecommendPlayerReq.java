/*
 * Request for recommended players, with the same shape as the recent-player request: one optional
 * UserId sub-message. With no REQUIRED field, build() goes straight to the constructor without
 * checkRequiredFields, so an empty request is valid.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRecommendPlayerReq extends Message {

    @ProtoField(tag = 1)
    public final UserId user_id;

    public GetRecommendPlayerReq(UserId user_id) {
        this.user_id = user_id;
    }

    private GetRecommendPlayerReq(Builder builder) {
        this(builder.user_id);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null and for any other message type, including a
        // GetRecentPlayerReq with an equal user_id.
        if (other instanceof GetRecommendPlayerReq) {
            return equals(this.user_id, ((GetRecommendPlayerReq) other).user_id);
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // A null user_id hashes to 0, which leaves the cache marked as unset.
        result = this.user_id != null ? this.user_id.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetRecommendPlayerReq> {

        public UserId user_id;

        public Builder() {
        }

        public Builder(GetRecommendPlayerReq message) {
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
        public GetRecommendPlayerReq build() {
            return new GetRecommendPlayerReq(this);
        }
    }
}
