/*
 * Carries the answer to a single-account push request as a Wire protobuf message with a required
 * unsigned result code (tag 1) and optional error bytes (tag 2). Builder gathers both values, and
 * build() rejects a null result, while the public constructor accepts anything. The message cannot
 * change after construction, which lets hashCode compute its value once and keep it.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SingleAccountRsp extends Message {

    /**
     * Values to assume when result or error_msg is null; nothing here writes them into the fields.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERROR_MSG = ByteString.EMPTY;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString error_msg;

    /**
     * Skips the required-field check, so result may be null here.
     */
    public SingleAccountRsp(Integer result, ByteString error_msg) {
        this.result = result;
        this.error_msg = error_msg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Called only from build() once result is known to be set; setBuilder passes the builder to
     * the Wire base.
     */
    private SingleAccountRsp(Builder builder) {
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
        if (!(object instanceof SingleAccountRsp)) {
            return false;
        }
        SingleAccountRsp singleAccountRsp = (SingleAccountRsp) object;
        // Both fields must match under the base class's null-safe comparison.
        if (!(equals(this.result, singleAccountRsp.result) && equals(this.error_msg, singleAccountRsp.error_msg))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Zero doubles as not yet computed, so a reply whose fields hash to 0, such as one with
        // both fields null, recomputes its hash on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            hash = cached;
        } else {
            int errorHash = 0;
            // Example: result 7 with no error bytes gives 7*37 + 0 = 259.
            int hashCode = (this.result != null ? this.result.hashCode() : 0) * 37;
            if (this.error_msg != null) {
                errorHash = this.error_msg.hashCode();
            }
            hash = hashCode + errorHash;
            this.hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SingleAccountRsp> {

        public Integer result;
        public ByteString error_msg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies both fields from a prior reply; with a null source it returns with both fields
         * unset.
         */
        public Builder(SingleAccountRsp singleAccountRsp) {
            super(singleAccountRsp);
            if (singleAccountRsp == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.result = singleAccountRsp.result;
            this.error_msg = singleAccountRsp.error_msg;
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
        public SingleAccountRsp build() {
            checkRequiredFields();
            return new SingleAccountRsp(this);
        }
    }
}
