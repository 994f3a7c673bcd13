/*
 * Holds the reply to a single-device push request as a Wire protobuf message with an unsigned
 * result code that is REQUIRED at tag 1 and optional error bytes at tag 2. It is built either
 * through the unchecked public constructor or through Builder, whose build() refuses a null
 * result. equals matches both fields, and hashCode computes result*37 plus the error hash once,
 * then keeps it.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SingleDeviceRsp extends Message {

    /**
     * Defaults to substitute when a field is absent; the message holds null rather than these
     * values.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERROR_MSG = ByteString.EMPTY;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString error_msg;

    public SingleDeviceRsp(Integer result, ByteString error_msg) {
        this.result = result;
        this.error_msg = error_msg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Runs the public constructor with the builder's values, then setBuilder passes the builder to
     * the Wire base.
     */
    private SingleDeviceRsp(Builder builder) {
        this(builder.result, builder.error_msg);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = true;
        if (object == this) {
            return equal;
        }
        if (!(object instanceof SingleDeviceRsp)) {
            return false;
        }
        SingleDeviceRsp singleDeviceRsp = (SingleDeviceRsp) object;
        // The comparison is null-safe per field, so two replies with no error_msg can still match
        // on result.
        if (!(equals(this.result, singleDeviceRsp.result) && equals(this.error_msg, singleDeviceRsp.error_msg))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // A stored 0 means not computed yet; when both fields are null the hash is 0 and is
        // recomputed every time.
        int cached = this.hashCode;
        if (cached != 0) {
            hash = cached;
        } else {
            int errorHash = 0;
            int hashCode = (this.result != null ? this.result.hashCode() : 0) * 37;
            if (this.error_msg != null) {
                errorHash = this.error_msg.hashCode();
            }
            hash = hashCode + errorHash;
            this.hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SingleDeviceRsp> {

        public Integer result;
        public ByteString error_msg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies result and error_msg so a reply can be modified and rebuilt; a null source leaves
         * both unset.
         */
        public Builder(SingleDeviceRsp singleDeviceRsp) {
            super(singleDeviceRsp);
            if (singleDeviceRsp == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.result = singleDeviceRsp.result;
            this.error_msg = singleDeviceRsp.error_msg;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder error_msg(ByteString error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        @Override
        public SingleDeviceRsp build() {
            // Fails while result is null, so only the public constructor can yield a reply without
            // a result code.
            checkRequiredFields();
            return new SingleDeviceRsp(this);
        }
    }
}
