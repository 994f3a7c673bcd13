/*
 * Immutable Wire protocol-buffer message holding two UserId values and an unsigned 32-bit access
 * type, all optional, so any of them may be null. Callers either pass all three to the public
 * constructor or fill a Builder and call build(), which goes through the private constructor.
 * equals compares the three fields null-safely in a fixed order, and hashCode folds them in that
 * same order and caches the result in the base class.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTopAndLastWeekInfoReq extends Message {

    /**
     * Boxed zero offered as the access_type default; neither constructor applies it, so an unset
     * access_type stays null.
     */
    public static final Integer DEFAULT_ACCESS_TYPE = Integer.valueOf(0);
    @ProtoField(tag = 1)
    public final UserId user_id;
    @ProtoField(tag = 2)
    public final UserId client_user_id;
    /**
     * Declared uint32 but held in a Java Integer, so wire values above 2147483647 read back as
     * negative numbers.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer access_type;

    public GetTopAndLastWeekInfoReq(UserId _user_id, UserId _client_user_id, Integer _access_type) {
        this.user_id = _user_id;
        this.client_user_id = _client_user_id;
        this.access_type = _access_type;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Takes the builder's three fields positionally, then passes the builder to the base class
     * through setBuilder.
     */
    private GetTopAndLastWeekInfoReq(Builder builder) {
        this(builder.user_id, builder.client_user_id, builder.access_type);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetTopAndLastWeekInfoReq)) {
            return false;
        }
        GetTopAndLastWeekInfoReq o = (GetTopAndLastWeekInfoReq) other;
        // Uses the base class's null-safe two-argument equals, so two null fields count as equal
        // and a null never throws.
        if (!(equals(this.user_id, o.user_id) && equals(this.client_user_id, o.client_user_id) && equals(this.access_type, o.access_type))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // A cached 0 means the hash is not yet computed; a message whose hash really is 0, such as
        // one with all fields null, is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2;
        int i;
        if (this.user_id != null) {
            result2 = this.user_id.hashCode();
        } else {
            result2 = 0;
        }
        // The fold is hash = (user*37 + client)*37 + access, with null giving 0. Example: only
        // access_type = 5 set gives 5; only a user_id hashing to 2 gives 2*37*37 = 2738.
        result = result2 * 37;
        if (this.client_user_id != null) {
            result2 = this.client_user_id.hashCode();
        } else {
            result2 = 0;
        }
        result2 = (result + result2) * 37;
        if (this.access_type != null) {
            i = this.access_type.hashCode();
        } else {
            i = 0;
        }
        result = result2 + i;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetTopAndLastWeekInfoReq> {
        public UserId user_id;
        public UserId client_user_id;
        public Integer access_type;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message leaves every builder field null instead of throwing.
         */
        public Builder(GetTopAndLastWeekInfoReq message) {
            super(message);
            if (message != null) {
                this.user_id = message.user_id;
                this.client_user_id = message.client_user_id;
                this.access_type = message.access_type;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder user_id(UserId _user_id) {
            this.user_id = _user_id;
            return this;
        }

        public Builder client_user_id(UserId _client_user_id) {
            this.client_user_id = _client_user_id;
            return this;
        }

        public Builder access_type(Integer _access_type) {
            this.access_type = _access_type;
            return this;
        }

        /**
         * No required-field check runs here, so a builder with nothing set still yields a message
         * whose fields are all null.
         */
        public GetTopAndLastWeekInfoReq build() {
            return new GetTopAndLastWeekInfoReq(this);
        }
    }
}
