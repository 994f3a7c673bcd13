/*
 * Defines the immutable Wire message for a push request aimed at a list of device tokens. It has
 * nine fields under tags 1 to 9, four of them required, and the tokens form a repeated string
 * field. The nested Builder collects the values, and build checks the required fields and passes
 * the builder to the private constructor, which stores the tokens through immutableCopyOf. equals
 * and hashCode cover every field, including the token list.
 */
package com.tencent.protocol.push_android;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * 给某一批设备推送消息
 */
public final class PushMsgDeviceListReq extends Message {

    /**
     * No constructor applies these defaults, so unset scalar fields stay null in the message.
     */
    public static final Integer DEFAULT_ACCESS_ID = 0;
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final Integer DEFAULT_VALID_TIME = 0;
    public static final List<String> DEFAULT_DEVICE_TOKEN = Collections.emptyList();
    public static final Integer DEFAULT_MESSAGE_TYPE = 0;
    public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;
    public static final Integer DEFAULT_EXPIRE_TIME = 0;
    public static final Integer DEFAULT_SEND_TIME = 0;
    public static final Integer DEFAULT_MULTI_PKG = 0;

    /**
     * 必填参数，APP的access id
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer access_id;

    /**
     * 必填参数，请求时间戳
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 2)
    public final Integer timestamp;

    /**
     * 可选，推送的消息有效时间
     */
    @ProtoField(type = Datatype.UINT32, tag = 3)
    public final Integer valid_time;

    /**
     * 目标设备的token列表
     */
    @ProtoField(label = Label.REPEATED, type = Datatype.STRING, tag = 4)
    public final List<String> device_token;

    /**
     * 必填参数，消息的类型
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 5)
    public final Integer message_type;

    /**
     * 必填参数，消息的内容
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 6)
    public final ByteString message;

    /**
     * 可选，消息的过期时间
     */
    @ProtoField(type = Datatype.UINT32, tag = 7)
    public final Integer expire_time;

    /**
     * 可选，消息的发送时间
     */
    @ProtoField(type = Datatype.UINT32, tag = 8)
    public final Integer send_time;

    /**
     * 可选
     */
    @ProtoField(type = Datatype.UINT32, tag = 9)
    public final Integer multi_pkg;

    /**
     * Unlike the other fields, the token list passes through immutableCopyOf, so the stored list
     * cannot be changed through the message. No required-field check happens here.
     */
    public PushMsgDeviceListReq(Integer access_id, Integer timestamp, Integer valid_time, List<String> device_token,
            Integer message_type, ByteString message, Integer expire_time, Integer send_time, Integer multi_pkg) {
        this.access_id = access_id;
        this.timestamp = timestamp;
        this.valid_time = valid_time;
        this.device_token = immutableCopyOf(device_token);
        this.message_type = message_type;
        this.message = message;
        this.expire_time = expire_time;
        this.send_time = send_time;
        this.multi_pkg = multi_pkg;
    }

    private PushMsgDeviceListReq(Builder builder) {
        this(builder.access_id, builder.timestamp, builder.valid_time, builder.device_token, builder.message_type,
                builder.message, builder.expire_time, builder.send_time, builder.multi_pkg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof PushMsgDeviceListReq))
            return false;
        PushMsgDeviceListReq o = (PushMsgDeviceListReq) obj;
        // List equality is element by element and order-sensitive, so the same tokens in a
        // different order make two messages unequal.
        return equals(access_id, o.access_id) && equals(timestamp, o.timestamp) && equals(valid_time, o.valid_time)
                && equals(device_token, o.device_token) && equals(message_type, o.message_type)
                && equals(message, o.message) && equals(expire_time, o.expire_time) && equals(send_time, o.send_time)
                && equals(multi_pkg, o.multi_pkg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = access_id != null ? access_id.hashCode() : 0;
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (valid_time != null ? valid_time.hashCode() : 0);
            // A null token list adds 1 rather than 0, unlike the scalar fields; an empty list's
            // hashCode is also 1 under the List contract, so the two cases hash alike.
            result = result * 37 + (device_token != null ? device_token.hashCode() : 1);
            result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (expire_time != null ? expire_time.hashCode() : 0);
            result = result * 37 + (send_time != null ? send_time.hashCode() : 0);
            result = result * 37 + (multi_pkg != null ? multi_pkg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Fields are public and mutable, and device_token is the only setter that checks its argument.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<PushMsgDeviceListReq> {

        public Integer access_id;
        public Integer timestamp;
        public Integer valid_time;
        public List<String> device_token;
        public Integer message_type;
        public ByteString message;
        public Integer expire_time;
        public Integer send_time;
        public Integer multi_pkg;

        public Builder() {
        }

        /**
         * copyOf gives the builder a list separate from the message's immutable one, so the
         * builder's list can be edited without touching the source message.
         */
        public Builder(PushMsgDeviceListReq message) {
            super(message);
            if (message == null)
                return;
            this.access_id = message.access_id;
            this.timestamp = message.timestamp;
            this.valid_time = message.valid_time;
            this.device_token = copyOf(message.device_token);
            this.message_type = message.message_type;
            this.message = message.message;
            this.expire_time = message.expire_time;
            this.send_time = message.send_time;
            this.multi_pkg = message.multi_pkg;
        }

        public Builder access_id(Integer access_id) {
            this.access_id = access_id;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder valid_time(Integer valid_time) {
            this.valid_time = valid_time;
            return this;
        }

        public Builder device_token(List<String> device_token) {
            // checkForNulls throws if the list holds a null element. The list reference is stored
            // as passed, and the immutable copy is made only when build runs the constructor.
            this.device_token = checkForNulls(device_token);
            return this;
        }

        public Builder message_type(Integer message_type) {
            this.message_type = message_type;
            return this;
        }

        public Builder message(ByteString message) {
            this.message = message;
            return this;
        }

        public Builder expire_time(Integer expire_time) {
            this.expire_time = expire_time;
            return this;
        }

        public Builder send_time(Integer send_time) {
            this.send_time = send_time;
            return this;
        }

        public Builder multi_pkg(Integer multi_pkg) {
            this.multi_pkg = multi_pkg;
            return this;
        }

        @Override
        public PushMsgDeviceListReq build() {
            // Fails with an exception if access_id, timestamp, message_type or message is null;
            // device_token is repeated rather than required, so an empty or unset list passes.
            checkRequiredFields();
            return new PushMsgDeviceListReq(this);
        }
    }

}
