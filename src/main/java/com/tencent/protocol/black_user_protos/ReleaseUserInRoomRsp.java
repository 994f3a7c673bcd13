/*
 * Immutable Wire response holding a required outcome code and optional error bytes. Builder
 * setters fill the fields, and build() checks that result is present. The private constructor then
 * moves both values into final fields, and equals and hashCode use exactly these two.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReleaseUserInRoomRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

    /**
     * UINT32 is held in a signed Integer, so values above Integer.MAX_VALUE come back negative.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString err_msg;

    private ReleaseUserInRoomRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        setBuilder(builder);
    }

    public ReleaseUserInRoomRsp(Integer result, ByteString err_msg) {
        this.result = result;
        this.err_msg = err_msg;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReleaseUserInRoomRsp)) return false;
        ReleaseUserInRoomRsp o = (ReleaseUserInRoomRsp) other;
        return equals(result, o.result)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: result 0 and a null err_msg give 0, then 0*37+0 = 0, which the cache treats
            // as unset and so recomputes on each call.
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReleaseUserInRoomRsp> {

        public Integer result;
        public ByteString err_msg;

        public Builder() {
        }

        public Builder(ReleaseUserInRoomRsp message) {
            super(message);
            // A null message gives an empty builder whose result must still be set before build().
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
        public ReleaseUserInRoomRsp build() {
            // Only result is checked; err_msg may be left null.
            checkRequiredFields();
            return new ReleaseUserInRoomRsp(this);
        }
    }

}
