/*
 * Immutable protobuf message, built on Wire, that returns a numeric result and an error message as
 * raw bytes. Builder collects both fields, and build() hands them to the private constructor. That
 * constructor delegates to the public one and then links the builder through setBuilder. equals
 * compares both fields null-safely, and hashCode caches its value in the inherited hashCode field.
 */
package com.tencent.protocol.push_access;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PushAccessBroadcastRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;

    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString err_msg;

    private PushAccessBroadcastRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        setBuilder(builder);
    }

    public PushAccessBroadcastRsp(Integer result, ByteString err_msg) {
        this.result = result;
        // err_msg is kept by reference; an okio ByteString cannot be changed after it is created,
        // so no copy is taken.
        this.err_msg = err_msg;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushAccessBroadcastRsp)) return false;
        PushAccessBroadcastRsp o = (PushAccessBroadcastRsp) other;
        return equals(result, o.result)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not computed yet; the first call computes the value and
        // stores it.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // e.g. result 2 with err_msg null gives 2*37+0 = 74.
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushAccessBroadcastRsp> {

        public Integer result;

        public ByteString err_msg;

        public Builder() {
            super();
        }

        public Builder(PushAccessBroadcastRsp message) {
            super(message);
            // With a null source both builder fields stay null.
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
        public PushAccessBroadcastRsp build() {
            return new PushAccessBroadcastRsp(this);
        }
    }

}
