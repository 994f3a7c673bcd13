/*
 * Defines an immutable Wire protobuf request that carries one payload for a single device token,
 * with a Builder. It has five REQUIRED fields (access_id, timestamp, device_token, message_type,
 * message) and four optional ones. A caller fills the Builder through chained setters and calls
 * build(), which first checks the required fields and then hands every builder field to the public
 * constructor. The public constructor performs no check itself, so a message made with it directly
 * may lack required values. equals and hashCode cover all nine fields in tag order, with the hash
 * cached in the inherited hashCode field.
 */
package com.tencent.protocol.push_android;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PushMsgSingleDeviceReq extends Message {

    /**
     * None of these constants is assigned to a field by this class, so an optional field left
     * unset stays null.
     */
    public static final String DEFAULT_DEVICE_TOKEN = "";
    public static final Integer DEFAULT_ACCESS_ID = 0;
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final Integer DEFAULT_VALID_TIME = 0;
    public static final Integer DEFAULT_MESSAGE_TYPE = 0;
    public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;
    public static final Integer DEFAULT_EXPIRE_TIME = 0;
    public static final Integer DEFAULT_SEND_TIME = 0;
    public static final Integer DEFAULT_MULTI_PKG = 0;
    /**
     * REQUIRED is enforced in Builder.build() through checkRequiredFields. The final field itself
     * can still hold null when the public constructor is called directly.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer access_id;
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer timestamp;
    /**
     * valid_time, expire_time, send_time and multi_pkg are optional UINT32 values. As with every
     * uint32 here, values above 2147483647 read back as negative Integers.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer valid_time;
    /**
     * device_token is a single REQUIRED string here, whereas PushMsgQueue uses a repeated list of
     * tokens under the same name.
     */
    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REQUIRED)
    public final String device_token;
    @ProtoField(tag = 5, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer message_type;
    @ProtoField(tag = 6, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString message;
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer expire_time;
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer send_time;
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer multi_pkg;

    /**
     * Stores all nine arguments by reference with no null or range checks, so it can produce a
     * message that Builder.build() would have rejected.
     */
    public PushMsgSingleDeviceReq(Integer access_id, Integer timestamp, Integer valid_time, String device_token, Integer message_type, ByteString message, Integer expire_time, Integer send_time, Integer multi_pkg) {
        this.access_id = access_id;
        this.timestamp = timestamp;
        this.valid_time = valid_time;
        this.device_token = device_token;
        this.message_type = message_type;
        this.message = message;
        this.expire_time = expire_time;
        this.send_time = send_time;
        this.multi_pkg = multi_pkg;
        // Never runs; references Hack so the class is not pre-verified (hot-patch support)
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only from build(), after checkRequiredFields has passed. setBuilder runs after
     * this(...) has assigned every field.
     */
    private PushMsgSingleDeviceReq(Builder builder) {
        this(builder.access_id, builder.timestamp, builder.valid_time, builder.device_token, builder.message_type, builder.message, builder.expire_time, builder.send_time, builder.multi_pkg);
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
        if (!(other instanceof PushMsgSingleDeviceReq)) {
            return false;
        }
        PushMsgSingleDeviceReq o = (PushMsgSingleDeviceReq) other;
        // Compares all nine fields in declaration order; any single differing field makes the two
        // messages unequal.
        if (equals(this.access_id, o.access_id) && equals(this.timestamp, o.timestamp) && equals(this.valid_time, o.valid_time) && equals(this.device_token, o.device_token) && equals(this.message_type, o.message_type) && equals(this.message, o.message) && equals(this.expire_time, o.expire_time) && equals(this.send_time, o.send_time) && equals(this.multi_pkg, o.multi_pkg)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so the hash is computed on first use and then stored.
        // Because every field is final, the stored value stays valid for the life of the message.
        int result = this.hashCode;
        if (result == 0) {
            // Each step is result*37 plus the field's hash, or 0 for null. For example, with
            // access_id=1, timestamp=2 and valid_time null: 1, then 1*37+2=39, then 39*37+0=1443,
            // continuing through the six remaining fields. Unlike PushMsgQueue, a null
            // device_token adds 0 because it is a plain string rather than a list.
            result = this.access_id != null ? this.access_id.hashCode() : 0;
            result = (result * 37) + (this.timestamp != null ? this.timestamp.hashCode() : 0);
            result = (result * 37) + (this.valid_time != null ? this.valid_time.hashCode() : 0);
            result = (result * 37) + (this.device_token != null ? this.device_token.hashCode() : 0);
            result = (result * 37) + (this.message_type != null ? this.message_type.hashCode() : 0);
            result = (result * 37) + (this.message != null ? this.message.hashCode() : 0);
            result = (result * 37) + (this.expire_time != null ? this.expire_time.hashCode() : 0);
            result = (result * 37) + (this.send_time != null ? this.send_time.hashCode() : 0);
            result = (result * 37) + (this.multi_pkg != null ? this.multi_pkg.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Its public fields mirror the message's. The setters assign without validation and return
     * this, so a missing required field surfaces only when build() runs.
     */
    public static final class Builder extends Message.Builder<PushMsgSingleDeviceReq> {

        public Integer access_id;
        public Integer timestamp;
        public Integer valid_time;
        public String device_token;
        public Integer message_type;
        public ByteString message;
        public Integer expire_time;
        public Integer send_time;
        public Integer multi_pkg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies each field of an existing message by reference so it can be edited and rebuilt;
         * passing null leaves every field null.
         */
        public Builder(PushMsgSingleDeviceReq message) {
            super(message);
            if (message != null) {
                this.access_id = message.access_id;
                this.timestamp = message.timestamp;
                this.valid_time = message.valid_time;
                this.device_token = message.device_token;
                this.message_type = message.message_type;
                this.message = message.message;
                this.expire_time = message.expire_time;
                this.send_time = message.send_time;
                this.multi_pkg = message.multi_pkg;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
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

        @Override
        public PushMsgSingleDeviceReq build() {
            // Runs before construction, so a builder missing any of access_id, timestamp,
            // device_token, message_type or message is rejected instead of producing a message.
            // For example, setting only access_id and device_token fails here.
            checkRequiredFields();
            return new PushMsgSingleDeviceReq(this);
        }
    }
}
