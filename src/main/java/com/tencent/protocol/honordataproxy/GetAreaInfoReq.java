/*
 * Request message with a required user id, an optional second user id and an optional numeric
 * access type whose default is 0. Builder collects the fields, and its build checks that user_id
 * is set before handing the builder to the private constructor. equals and hashCode both run over
 * all three fields.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetAreaInfoReq extends Message {

    public static final Integer DEFAULT_ACCESS_TYPE = Integer.valueOf(0);
    /**
     * REQUIRED is enforced only on the Builder path through checkRequiredFields; the public
     * constructor accepts a null user_id.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final UserId user_id;
    @ProtoField(tag = 2)
    public final UserId client_user_id;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer access_type;

    public GetAreaInfoReq(UserId user_id, UserId client_user_id, Integer access_type) {
        this.user_id = user_id;
        this.client_user_id = client_user_id;
        this.access_type = access_type;
        // Never runs; the reference to Hack is there for hot patching.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetAreaInfoReq(Builder builder) {
        this(builder.user_id, builder.client_user_id, builder.access_type);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GetAreaInfoReq))
            return false;
        GetAreaInfoReq o = (GetAreaInfoReq) obj;
        // The nested UserId values compare through their own equals, so two separately built but
        // equal ids match.
        return equals(user_id, o.user_id) && equals(client_user_id, o.client_user_id) && equals(access_type, o.access_type);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: user_id hashing to 3, a null client_user_id and access_type 1 give
            // (3*37+0)*37+1 = 4108.
            result = (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (client_user_id != null ? client_user_id.hashCode() : 0);
            result = result * 37 + (access_type != null ? access_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetAreaInfoReq> {

        public UserId user_id;
        public UserId client_user_id;
        public Integer access_type;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetAreaInfoReq message) {
            // A null message skips the copy below and leaves every field null.
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            } else {
                user_id = message.user_id;
                client_user_id = message.client_user_id;
                access_type = message.access_type;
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

        public Builder client_user_id(UserId client_user_id) {
            this.client_user_id = client_user_id;
            return this;
        }

        public Builder access_type(Integer access_type) {
            this.access_type = access_type;
            return this;
        }

        public GetAreaInfoReq build() {
            // Throws when user_id is unset, so a built request always carries its required id;
            // client_user_id and access_type may still be null.
            checkRequiredFields();
            return new GetAreaInfoReq(this);
        }
    }

}
