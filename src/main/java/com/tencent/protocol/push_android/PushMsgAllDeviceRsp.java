/*
 * Defines the immutable Wire message that answers the all-device push request. It holds a required
 * uint32 result, optional error bytes and an optional string push id under tags 1 to 3. As in the
 * request, the nested Builder fills the fields, build checks that result is set, and equals and
 * hashCode cover all three fields.
 */
package com.tencent.protocol.push_android;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 给全网设备推送消息
 */
public final class PushMsgAllDeviceRsp extends Message {

    /**
     * The constructors do not apply these constants, so an absent push_id or error_msg stays null,
     * not empty.
     */
    public static final String DEFAULT_PUSH_ID = "";
    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERROR_MSG = ByteString.EMPTY;

    /**
     * 必填，调用结果
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer result;

    /**
     * 服务器返回的错误信息
     */
    @ProtoField(type = Datatype.BYTES, tag = 2)
    public final ByteString error_msg;

    /**
     * 消息id
     */
    @ProtoField(type = Datatype.STRING, tag = 3)
    public final String push_id;

    /**
     * Takes the values as given; result may be null here even though build would refuse that.
     */
    public PushMsgAllDeviceRsp(Integer result, ByteString error_msg, String push_id) {
        this.result = result;
        this.error_msg = error_msg;
        this.push_id = push_id;
    }

    private PushMsgAllDeviceRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.push_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof PushMsgAllDeviceRsp))
            return false;
        PushMsgAllDeviceRsp o = (PushMsgAllDeviceRsp) obj;
        return equals(result, o.result) && equals(error_msg, o.error_msg) && equals(push_id, o.push_id);
    }

    @Override
    public int hashCode() {
        // The local result shadows the field, which is why the field is read as this.result. With
        // result 1 and the other two null, the hash is (1*37+0)*37+0 = 1369, cached in the base
        // field.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            result = result * 37 + (push_id != null ? push_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PushMsgAllDeviceRsp> {

        public Integer result;
        public ByteString error_msg;
        public String push_id;

        public Builder() {
        }

        public Builder(PushMsgAllDeviceRsp message) {
            super(message);
            if (message == null)
                return;
            this.result = message.result;
            this.error_msg = message.error_msg;
            this.push_id = message.push_id;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder error_msg(ByteString error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder push_id(String push_id) {
            this.push_id = push_id;
            return this;
        }

        @Override
        public PushMsgAllDeviceRsp build() {
            // Fails with an exception when result is null.
            checkRequiredFields();
            return new PushMsgAllDeviceRsp(this);
        }
    }
}
