/*
 * Defines an immutable Wire protobuf message for a push request sent to every device of an app. It
 * has ten uint32 or bytes fields under tags 1 to 10, four of them required. Callers fill the
 * nested Builder through chained setters, then call build, which checks the required fields and
 * passes the builder to the private constructor; the public constructor skips that check. equals
 * and hashCode cover all ten fields, and the hash is cached in the Message base class.
 */
package com.tencent.protocol.push_android;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 给全网设备推送消息
 */
public final class PushMsgAllDeviceReq extends Message {

    /**
     * Nothing in this class applies these defaults, so a field left unset on the builder stays
     * null in the built message, and code reading an optional field must handle null itself.
     */
    public static final Integer DEFAULT_ACCESS_ID = 0;
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final Integer DEFAULT_VALID_TIME = 0;
    public static final Integer DEFAULT_MESSAGE_TYPE = 0;
    public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;
    public static final Integer DEFAULT_EXPIRE_TIME = 0;
    public static final Integer DEFAULT_SEND_TIME = 0;
    public static final Integer DEFAULT_MULTI_PKG = 0;
    public static final Integer DEFAULT_LOOP_TIMES = 0;
    public static final Integer DEFAULT_LOOP_INTERVAL = 0;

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
     * 必填参数，消息的类型
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 4)
    public final Integer message_type;

    /**
     * 必填参数，消息的内容
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 5)
    public final ByteString message;

    /**
     * 可选，消息的过期时间
     */
    @ProtoField(type = Datatype.UINT32, tag = 6)
    public final Integer expire_time;

    /**
     * 可选，消息的发送时间
     */
    @ProtoField(type = Datatype.UINT32, tag = 7)
    public final Integer send_time;

    /**
     * 可选
     */
    @ProtoField(type = Datatype.UINT32, tag = 8)
    public final Integer multi_pkg;

    /**
     * 可选，下发push消息的次数
     */
    @ProtoField(type = Datatype.UINT32, tag = 9)
    public final Integer loop_times;

    /**
     * 可选，下发push消息的时间间隔
     */
    @ProtoField(type = Datatype.UINT32, tag = 10)
    public final Integer loop_interval;

    /**
     * Assigns every argument as given, with no null or required-field check, so a message made
     * here can lack values that build would reject. Each Integer holds a uint32 in a signed Java
     * int, so a wire value of 4294967295 appears as -1.
     */
    public PushMsgAllDeviceReq(Integer access_id, Integer timestamp, Integer valid_time, Integer message_type,
            ByteString message, Integer expire_time, Integer send_time, Integer multi_pkg, Integer loop_times,
            Integer loop_interval) {
        this.access_id = access_id;
        this.timestamp = timestamp;
        this.valid_time = valid_time;
        this.message_type = message_type;
        this.message = message;
        this.expire_time = expire_time;
        this.send_time = send_time;
        this.multi_pkg = multi_pkg;
        this.loop_times = loop_times;
        this.loop_interval = loop_interval;
    }

    /**
     * Reached only from Builder.build, after checkRequiredFields has passed.
     */
    private PushMsgAllDeviceReq(Builder builder) {
        this(builder.access_id, builder.timestamp, builder.valid_time, builder.message_type, builder.message,
                builder.expire_time, builder.send_time, builder.multi_pkg, builder.loop_times, builder.loop_interval);
        // Runs after the field copy so the Message base class also takes the builder's unknown
        // fields, which the argument list above does not carry.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        // instanceof also rejects null, and because the class is final no subclass instance can
        // compare equal.
        if (!(obj instanceof PushMsgAllDeviceReq))
            return false;
        PushMsgAllDeviceReq o = (PushMsgAllDeviceReq) obj;
        // The static equals helper from Message treats two nulls as equal, so an unset field
        // matches only another unset field.
        return equals(access_id, o.access_id) && equals(timestamp, o.timestamp) && equals(valid_time, o.valid_time)
                && equals(message_type, o.message_type) && equals(message, o.message)
                && equals(expire_time, o.expire_time) && equals(send_time, o.send_time) && equals(multi_pkg, o.multi_pkg)
                && equals(loop_times, o.loop_times) && equals(loop_interval, o.loop_interval);
    }

    @Override
    public int hashCode() {
        // hashCode is the base class's cache field, where 0 means not yet computed; a message
        // whose fields hash to 0, such as one with every field null, is recomputed on each call,
        // and the final fields keep the cached value from going stale.
        int result = hashCode;
        if (result == 0) {
            result = access_id != null ? access_id.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // for example access_id 2 then timestamp 5 gives 2*37+5 = 79 before valid_time is
            // folded in.
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (valid_time != null ? valid_time.hashCode() : 0);
            result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (expire_time != null ? expire_time.hashCode() : 0);
            result = result * 37 + (send_time != null ? send_time.hashCode() : 0);
            result = result * 37 + (multi_pkg != null ? multi_pkg.hashCode() : 0);
            result = result * 37 + (loop_times != null ? loop_times.hashCode() : 0);
            result = result * 37 + (loop_interval != null ? loop_interval.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of the message: fields are public and the setters do no validation, and
     * since build does not reset anything one builder can produce several messages.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<PushMsgAllDeviceReq> {

        public Integer access_id;
        public Integer timestamp;
        public Integer valid_time;
        public Integer message_type;
        public ByteString message;
        public Integer expire_time;
        public Integer send_time;
        public Integer multi_pkg;
        public Integer loop_times;
        public Integer loop_interval;

        public Builder() {
        }

        /**
         * A null source returns right after super, leaving every field null. Otherwise the values
         * are shared rather than copied, but Integer and okio ByteString are immutable, so edits
         * to the builder cannot change the source message.
         */
        public Builder(PushMsgAllDeviceReq message) {
            super(message);
            if (message == null)
                return;
            this.access_id = message.access_id;
            this.timestamp = message.timestamp;
            this.valid_time = message.valid_time;
            this.message_type = message.message_type;
            this.message = message.message;
            this.expire_time = message.expire_time;
            this.send_time = message.send_time;
            this.multi_pkg = message.multi_pkg;
            this.loop_times = message.loop_times;
            this.loop_interval = message.loop_interval;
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

        public Builder loop_times(Integer loop_times) {
            this.loop_times = loop_times;
            return this;
        }

        public Builder loop_interval(Integer loop_interval) {
            this.loop_interval = loop_interval;
            return this;
        }

        @Override
        public PushMsgAllDeviceReq build() {
            // Fails with an exception when access_id, timestamp, message_type or message is null,
            // so a half-filled builder never yields a message; optional fields may stay null.
            checkRequiredFields();
            return new PushMsgAllDeviceReq(this);
        }
    }

}
