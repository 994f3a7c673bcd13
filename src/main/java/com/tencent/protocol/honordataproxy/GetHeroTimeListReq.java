/*
 * Request message naming a user by a required UserId sub-message, plus an optional game identifier
 * as raw bytes. The Builder gathers both fields, build() refuses to finish while user_id is unset,
 * and the private constructor takes the builder's values. equals and hashCode depend only on those
 * two fields.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetHeroTimeListReq extends Message {

    public static final ByteString DEFAULT_GAME_ID = ByteString.EMPTY;
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final UserId user_id;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString game_id;

    public GetHeroTimeListReq(UserId user_id, ByteString game_id) {
        this.user_id = user_id;
        this.game_id = game_id;
    }

    private GetHeroTimeListReq(Builder builder) {
        this(builder.user_id, builder.game_id);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetHeroTimeListReq)) {
            return false;
        }
        GetHeroTimeListReq o = (GetHeroTimeListReq) other;
        return equals(this.user_id, o.user_id) && equals(this.game_id, o.game_id);
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The hash is user_id's hash times 37 plus game_id's hash, with null counting as 0.
            // With no game_id, the result is 37 times the user hash.
            result = ((this.user_id != null ? this.user_id.hashCode() : 0) * 37) + (this.game_id != null ? this.game_id.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetHeroTimeListReq> {

        public UserId user_id;
        public ByteString game_id;

        public Builder() {
        }

        /**
         * This constructor is for editing: pass an existing request to start from its values, or
         * null to start empty.
         */
        public Builder(GetHeroTimeListReq message) {
            super(message);
            if (message != null) {
                this.user_id = message.user_id;
                this.game_id = message.game_id;
            }
        }

        public Builder user_id(UserId user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder game_id(ByteString game_id) {
            this.game_id = game_id;
            return this;
        }

        @Override
        public GetHeroTimeListReq build() {
            checkRequiredFields();
            return new GetHeroTimeListReq(this);
        }
    }
}
