/*
 * Immutable protobuf request, encoded with the Wire library, that carries a client type, an
 * account name, an account type and an mcode. Callers either fill the nested Builder and call
 * build(), or use the public constructor directly. build() routes through the private constructor,
 * which copies the builder's four fields and then hands the builder to the Wire base class. equals
 * and hashCode compare all four fields, and the hash is cached in the base class's hashCode field.
 */
package com.tencent.gpcd.pushlib.network.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class ServiceProxyListReq extends Message {

    /**
     * Nothing in this class assigns these DEFAULT_ constants, so a field that is never set stays
     * null rather than taking these values.
     */
    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_ACCOUNT_NAME = ByteString.EMPTY;
    public static final Integer DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_MCODE = ByteString.EMPTY;

    /**
     * The tag numbers and types fix the encoded form, so changing either breaks decoding by any
     * peer that uses the same schema. A UINT32 read into a Java Integer shows values above
     * 2147483647 as negative.
     */
    @ProtoField(tag = 1, type = UINT32)
    public final Integer client_type;
    @ProtoField(tag = 2, type = BYTES)
    public final ByteString account_name;
    @ProtoField(tag = 3, type = UINT32)
    public final Integer account_type;
    @ProtoField(tag = 4, type = BYTES)
    public final ByteString mcode;

    /**
     * The builder is passed to setBuilder only after the fields are assigned from it.
     */
    private ServiceProxyListReq(Builder builder) {
        this(builder.client_type, builder.account_name, builder.account_type, builder.mcode);
        setBuilder(builder);
    }

    /**
     * The values are stored as given, with no null checks, so any field may be null.
     */
    public ServiceProxyListReq(Integer client_type, ByteString account_name, Integer account_type, ByteString mcode) {
        this.client_type = client_type;
        this.account_name = account_name;
        this.account_type = account_type;
        this.mcode = mcode;
    }

    @Override
    public boolean equals(Object other) {
        // Wire's static equals(Object, Object) treats two nulls as equal, so two messages with the
        // same unset fields compare equal.
        if (other == this) return true;
        if (!(other instanceof ServiceProxyListReq)) return false;
        ServiceProxyListReq o = (ServiceProxyListReq) other;
        return equals(client_type, o.client_type)
                && equals(account_name, o.account_name)
                && equals(account_type, o.account_type)
                && equals(mcode, o.mcode);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. If every field is null,
        // the result is 0, so the hash is recomputed on each call but always comes out the same.
        int result = hashCode;
        if (result == 0) {
            result = client_type != null ? client_type.hashCode() : 0;
            result = result * 37 + (account_name != null ? account_name.hashCode() : 0);
            result = result * 37 + (account_type != null ? account_type.hashCode() : 0);
            result = result * 37 + (mcode != null ? mcode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ServiceProxyListReq> {

        public Integer client_type;
        public ByteString account_name;
        public Integer account_type;
        public ByteString mcode;

        public Builder() {
        }

        /**
         * A null message yields an empty builder, the same as the no-argument constructor.
         */
        public Builder(ServiceProxyListReq message) {
            super(message);
            if (message == null) return;
            this.client_type = message.client_type;
            this.account_name = message.account_name;
            this.account_type = message.account_type;
            this.mcode = message.mcode;
        }

        /**
         * Each setter stores its value unchecked and returns this, so calls can be chained before
         * build().
         */
        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public Builder account_name(ByteString account_name) {
            this.account_name = account_name;
            return this;
        }

        public Builder account_type(Integer account_type) {
            this.account_type = account_type;
            return this;
        }

        public Builder mcode(ByteString mcode) {
            this.mcode = mcode;
            return this;
        }

        @Override
        public ServiceProxyListReq build() {
            // No field here is REQUIRED, so build() has nothing to check and never fails on
            // missing values.
            return new ServiceProxyListReq(this);
        }
    }

}
