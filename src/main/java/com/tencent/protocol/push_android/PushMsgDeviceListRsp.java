/*
 * Defines the immutable Wire message returned for a device-list push, with a required uint32
 * result and optional error bytes under tag 2. The nested Builder gathers both values, build
 * checks that result is set, and equals and hashCode compare the two fields.
 */
package com.tencent.protocol.push_android;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 给某一批设备推送消息
 */
public final class PushMsgDeviceListRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

    /**
     * 必填，调用结果
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer result;

    /**
     * 服务器返回的错误信息
     */
    @ProtoField(type = Datatype.BYTES, tag = 2)
    public final ByteString err_msg;

    /**
     * Stores both values unchecked, so result can be null here even though build forbids it. A
     * uint32 result above 2147483647 reads as a negative Integer.
     */
    public PushMsgDeviceListRsp(Integer result, ByteString err_msg) {
        this.result = result;
        this.err_msg = err_msg;
    }

    private PushMsgDeviceListRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof PushMsgDeviceListRsp))
            return false;
        PushMsgDeviceListRsp o = (PushMsgDeviceListRsp) obj;
        return equals(result, o.result) && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With result 3 and err_msg null the hash is 3*37+0 = 111, cached in the base field; a
            // total of 0 is recomputed on every call.
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PushMsgDeviceListRsp> {

        public Integer result;
        public ByteString err_msg;

        public Builder() {
        }

        /**
         * A null source returns after super with both fields null. The copied ByteString is
         * immutable, so sharing it cannot change the source.
         */
        public Builder(PushMsgDeviceListRsp message) {
            super(message);
            if (message == null)
                return;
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
        public PushMsgDeviceListRsp build() {
            // Fails with an exception when result is null; err_msg may be left unset.
            checkRequiredFields();
            return new PushMsgDeviceListRsp(this);
        }
    }

}
