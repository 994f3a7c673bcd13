/*
 * Describes a push request addressed to one device token, as a Wire protobuf message of ten fields
 * that mirror the single-account request, with device_token at tag 4. access_id, timestamp,
 * device_token, message_type and message are REQUIRED; valid_time, expire_time, send_time,
 * multi_pkg and environment are optional. Builder collects values with chained setters, and
 * build() succeeds only once all required fields are non-null; the public constructor accepts
 * anything. Messages are immutable, so equals compares all ten fields, and hashCode is computed
 * once and kept.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SingleDeviceReq extends Message {

    /**
     * Per-field defaults for readers to substitute when a field is null; the message itself keeps
     * null for unset fields.
     */
    public static final String DEFAULT_DEVICE_TOKEN = "";
    public static final Integer DEFAULT_ACCESS_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_TIMESTAMP = Integer.valueOf(0);
    public static final Integer DEFAULT_VALID_TIME = Integer.valueOf(0);
    public static final Integer DEFAULT_MESSAGE_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;
    public static final Integer DEFAULT_EXPIRE_TIME = Integer.valueOf(0);
    public static final Integer DEFAULT_SEND_TIME = Integer.valueOf(0);
    public static final Integer DEFAULT_MULTI_PKG = Integer.valueOf(0);
    public static final Integer DEFAULT_ENVIRONMENT = Integer.valueOf(0);
    /**
     * Tags and wire types fix the encoding, and the REQUIRED labels are what checkRequiredFields
     * in build() enforces.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer access_id;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
    public final Integer timestamp;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer valid_time;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.STRING)
    public final String device_token;
    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.UINT32)
    public final Integer message_type;
    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.BYTES)
    public final ByteString message;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer expire_time;
    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer send_time;
    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer multi_pkg;
    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer environment;

    /**
     * Assigns the arguments unchecked, so unlike build() it can produce a message missing
     * device_token or other required values.
     */
    public SingleDeviceReq(Integer access_id, Integer timestamp, Integer valid_time, String device_token, Integer message_type, ByteString message, Integer expire_time, Integer send_time, Integer multi_pkg, Integer environment) {
        this.access_id = access_id;
        this.timestamp = timestamp;
        this.valid_time = valid_time;
        this.device_token = device_token;
        this.message_type = message_type;
        this.message = message;
        this.expire_time = expire_time;
        this.send_time = send_time;
        this.multi_pkg = multi_pkg;
        this.environment = environment;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only Builder.build() calls this, after its check; setBuilder hands the builder to the Wire
     * base, which takes over things such as unknown fields gathered while decoding.
     */
    private SingleDeviceReq(Builder builder) {
        this(builder.access_id, builder.timestamp, builder.valid_time, builder.device_token, builder.message_type, builder.message, builder.expire_time, builder.send_time, builder.multi_pkg, builder.environment);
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
        if (!(object instanceof SingleDeviceReq)) {
            return false;
        }
        SingleDeviceReq singleDeviceReq = (SingleDeviceReq) object;
        // All ten fields must match under the null-safe helper, and the && chain stops at the
        // first mismatch.
        if (!(equals(this.access_id, singleDeviceReq.access_id) && equals(this.timestamp, singleDeviceReq.timestamp) && equals(this.valid_time, singleDeviceReq.valid_time) && equals(this.device_token, singleDeviceReq.device_token) && equals(this.message_type, singleDeviceReq.message_type) && equals(this.message, singleDeviceReq.message) && equals(this.expire_time, singleDeviceReq.expire_time) && equals(this.send_time, singleDeviceReq.send_time) && equals(this.multi_pkg, singleDeviceReq.multi_pkg) && equals(this.environment, singleDeviceReq.environment))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        int code = this.hashCode;
        if (code != 0) {
            hash = code;
        } else {
            // The hash grows by running*37 + fieldHash for each field in tag order, with null
            // counting as 0 and overflow wrapping. Example: with only send_time = 2 and
            // environment = 1 set, the value is (0 + 2)*37 = 74 after send_time, stays 74 after
            // multi_pkg adds 0, and ends as 74*37 + 1 = 2739.
            int hashCode = (this.access_id != null ? this.access_id.hashCode() : 0) * 37;
            int hashCode2 = ((((((((((((((this.timestamp != null ? this.timestamp.hashCode() : 0) + hashCode) * 37) + (this.valid_time != null ? this.valid_time.hashCode() : 0)) * 37) + (this.device_token != null ? this.device_token.hashCode() : 0)) * 37) + (this.message_type != null ? this.message_type.hashCode() : 0)) * 37) + (this.message != null ? this.message.hashCode() : 0)) * 37) + (this.expire_time != null ? this.expire_time.hashCode() : 0)) * 37) + (this.send_time != null ? this.send_time.hashCode() : 0)) * 37;
            if (this.multi_pkg != null) {
                code = this.multi_pkg.hashCode();
            } else {
                code = 0;
            }
            hashCode = hashCode2 + code;
            code = (hashCode * 37) + (this.environment != null ? this.environment.hashCode() : 0);
            // Stored in the base-class field so later calls return it directly, unless the value
            // is 0.
            this.hashCode = code;
            hash = code;
        }
        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SingleDeviceReq> {

        public Integer access_id;
        public Integer timestamp;
        public Integer valid_time;
        public String device_token;
        public Integer message_type;
        public ByteString message;
        public Integer expire_time;
        public Integer send_time;
        public Integer multi_pkg;
        public Integer environment;

        /**
         * All fields start null; the five required ones must be filled before build().
         */
        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Starts from an existing request's values, for changing a few fields and rebuilding; a
         * null source yields an empty builder.
         */
        public Builder(SingleDeviceReq singleDeviceReq) {
            super(singleDeviceReq);
            if (singleDeviceReq == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.access_id = singleDeviceReq.access_id;
            this.timestamp = singleDeviceReq.timestamp;
            this.valid_time = singleDeviceReq.valid_time;
            this.device_token = singleDeviceReq.device_token;
            this.message_type = singleDeviceReq.message_type;
            this.message = singleDeviceReq.message;
            this.expire_time = singleDeviceReq.expire_time;
            this.send_time = singleDeviceReq.send_time;
            this.multi_pkg = singleDeviceReq.multi_pkg;
            this.environment = singleDeviceReq.environment;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Setters return this for chaining and accept null, which leaves the field unset again.
         */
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

        public Builder device_token(String device_token) {
            this.device_token = device_token;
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

        public Builder environment(Integer environment) {
            this.environment = environment;
            return this;
        }

        @Override
        public SingleDeviceReq build() {
            // Throws before construction if any REQUIRED field is null, so built requests always
            // have an access_id, timestamp, device_token, message_type and message.
            checkRequiredFields();
            return new SingleDeviceReq(this);
        }
    }
}
