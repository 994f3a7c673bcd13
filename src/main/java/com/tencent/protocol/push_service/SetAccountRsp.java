/*
 * Defines a protocol-buffer reply on the Wire base class with a required unsigned result and
 * optional raw error bytes. It is built directly or through the nested Builder, whose build call
 * insists on a result. equals and hashCode both use just these two fields.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SetAccountRsp extends Message {
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * The default error is an empty byte string; the constructors never apply it, so an unset
     * error_msg is null.
     */
    public static final ByteString DEFAULT_ERROR_MSG = ByteString.EMPTY;
    /**
     * The unsigned value is held in a signed Integer, so values past 2147483647 show as negative.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.UINT32
    )
    public final Integer result;
    /**
     * The bytes are kept undecoded; turning them into text is up to the caller.
     */
    @ProtoField(
            tag = 2,
            type = Datatype.BYTES
    )
    public final ByteString error_msg;

    /**
     * No required-field check is made here, so result may be null when this path is used.
     */
    public SetAccountRsp(Integer result, ByteString error_msg) {
        this.result = result;
        this.error_msg = error_msg;
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    private SetAccountRsp(SetAccountRsp.Builder builder) {
        this(builder.result, builder.error_msg);
        this.setBuilder(builder);
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SetAccountRsp)) {
            return false;
        } else {
            SetAccountRsp o = (SetAccountRsp)other;
            // Both fields must match, and null on both sides counts as equal.
            return this.equals(this.result, o.result) && this.equals(this.error_msg, o.error_msg);
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            byte zero = 0;
            // With result 2 and error_msg null, the hash is 2*37+0 = 74. A computed 0 is not
            // cached and is recomputed on later calls.
            hashCode = (this.result != null?this.result.hashCode():0) * 37 + (this.error_msg != null?this.error_msg.hashCode():zero);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetAccountRsp> {
        public Integer result;
        public ByteString error_msg;

        public Builder() {
            if(Boolean.FALSE) {
                System.out.println(Hack.class);
            }

        }

        /**
         * A null message leaves both fields unset; otherwise their references are shared with the
         * source.
         */
        public Builder(SetAccountRsp message) {
            super(message);
            if(message == null) {
                if(Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            } else {
                this.result = message.result;
                this.error_msg = message.error_msg;
                if(Boolean.FALSE) {
                    System.out.println(Hack.class);
                }

            }
        }

        public SetAccountRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public SetAccountRsp.Builder error_msg(ByteString error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public SetAccountRsp build() {
            // This throws while result is null; error_msg may remain null.
            this.checkRequiredFields();
            return new SetAccountRsp(this);
        }
    }
}
