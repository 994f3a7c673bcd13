/*
 * Immutable protobuf message, built on Wire, that answers a login with a numeric result and an
 * error message as bytes. Its fields, equals, hashCode and Builder match the broadcast response
 * message field for field. It is a separate final type, though, so an instance of one never equals
 * an instance of the other. build() goes through the private constructor, which calls setBuilder
 * after the fields are set.
 */
package com.tencent.protocol.push_access;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PushAccessLoginRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;

    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

    /**
     * UINT32 is held in a signed Integer, so values above 2147483647 read as negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString err_msg;

    private PushAccessLoginRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        setBuilder(builder);
    }

    public PushAccessLoginRsp(Integer result, ByteString err_msg) {
        this.result = result;
        this.err_msg = err_msg;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushAccessLoginRsp)) return false;
        PushAccessLoginRsp o = (PushAccessLoginRsp) other;
        return equals(result, o.result)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // this.result is the field, while the bare result is the local hash accumulator that
            // shadows it.
            result = this.result != null ? this.result.hashCode() : 0;
            // e.g. result 1 with err_msg null gives 1*37+0 = 37.
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushAccessLoginRsp> {

        public Integer result;

        public ByteString err_msg;

        public Builder() {
            super();
        }

        public Builder(PushAccessLoginRsp message) {
            super(message);
            // A null source leaves both builder fields null instead of throwing.
            if (message == null) return;
            this.result = message.result;
            this.err_msg = message.err_msg;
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
        public PushAccessLoginRsp build() {
            return new PushAccessLoginRsp(this);
        }
    }

}
