/*
 * Defines an immutable Wire protobuf response holding a REQUIRED UINT32 result and an optional
 * bytes err_msg, with a Builder that enforces the required field in build(). equals compares both
 * fields, and hashCode combines them once and caches the value in the inherited hashCode field.
 */
package com.tencent.protocol.push_android;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PushMsgSingleDeviceRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    /**
     * err_msg is declared as BYTES, so it is held as a ByteString rather than a String, and any
     * conversion to text is left to the caller.
     */
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString err_msg;

    public PushMsgSingleDeviceRsp(Integer result, ByteString err_msg) {
        this.result = result;
        this.err_msg = err_msg;
        // Never runs; references Hack so the class is not pre-verified (hot-patch support)
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private PushMsgSingleDeviceRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PushMsgSingleDeviceRsp)) {
            return false;
        }
        PushMsgSingleDeviceRsp o = (PushMsgSingleDeviceRsp) other;
        if (equals(this.result, o.result) && equals(this.err_msg, o.err_msg)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Uses the same fold as the other messages, with only two fields: result's hash times
            // 37 plus err_msg's hash. For example, result=1 with no err_msg gives 1*37+0=37.
            // result=0 with no err_msg gives 0, which leaves the cache looking empty, so it is
            // recomputed on every call.
            result = ((this.result != null ? this.result.hashCode() : 0) * 37) + (this.err_msg != null ? this.err_msg.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushMsgSingleDeviceRsp> {

        public Integer result;
        public ByteString err_msg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(PushMsgSingleDeviceRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.err_msg = message.err_msg;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder err_msg(ByteString err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public PushMsgSingleDeviceRsp build() {
            // Rejects a builder whose result is still null, while err_msg may stay unset.
            checkRequiredFields();
            return new PushMsgSingleDeviceRsp(this);
        }
    }
}
