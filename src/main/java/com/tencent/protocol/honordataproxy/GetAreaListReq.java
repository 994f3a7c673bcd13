/*
 * Request message with one optional nested user id, built directly or through Builder; equals and
 * hashCode depend on that id alone.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetAreaListReq extends Message {

    /**
     * Optional, so both constructors and build accept a null id.
     */
    @ProtoField(tag = 1)
    public final UserId user_id;

    public GetAreaListReq(UserId user_id) {
        this.user_id = user_id;
        // Never runs; the reference to Hack is there for hot patching.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetAreaListReq(Builder builder) {
        this(builder.user_id);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GetAreaListReq))
            return false;
        GetAreaListReq o = (GetAreaListReq) obj;
        return equals(user_id, o.user_id);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The message hash is just the id's hash, or 0 for a null id, which the cache treats
            // as not computed.
            result = user_id != null ? user_id.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetAreaListReq> {

        public UserId user_id;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetAreaListReq message) {
            // A null message leaves user_id null.
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            } else {
                user_id = message.user_id;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
        }

        public Builder user_id(UserId user_id) {
            this.user_id = user_id;
            return this;
        }

        public GetAreaListReq build() {
            // Nothing is required here, so no field check runs before construction.
            return new GetAreaListReq(this);
        }
    }

}
