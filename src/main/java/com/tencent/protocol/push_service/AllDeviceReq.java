/*
 * Models a Wire protobuf message with eleven tagged fields and no repeated field. access_id,
 * timestamp, message_type and message are REQUIRED; the other seven are optional UINT32 values.
 * Construction runs from the nested Builder's chained setters through build(), which checks the
 * required fields. It then reaches the private constructor, which forwards each field to the
 * public eleven-argument constructor and calls setBuilder. Fields are final, equals compares all
 * eleven, and hashCode caches its value in the inherited hashCode field.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AllDeviceReq extends Message {

    /**
     * Absent-value constants, one per field; unset fields hold null and this class never reads
     * these.
     */
    public static final Integer DEFAULT_ACCESS_ID     = 0;
    public static final Integer DEFAULT_TIMESTAMP     = 0;
    public static final Integer DEFAULT_VALID_TIME    = 0;
    public static final Integer DEFAULT_MESSAGE_TYPE  = 0;
    public static final ByteString   DEFAULT_MESSAGE       = ByteString.EMPTY;
    public static final Integer DEFAULT_EXPIRE_TIME   = 0;
    public static final Integer DEFAULT_SEND_TIME     = 0;
    public static final Integer DEFAULT_MULTI_PKG     = 0;
    public static final Integer DEFAULT_ENVIRONMENT   = 0;
    public static final Integer DEFAULT_LOOP_TIMES    = 0;
    public static final Integer DEFAULT_LOOP_INTERVAL = 0;

    /**
     * Unlike AccountListReq, message_type and message sit at tags 4 and 5 here, so the two request
     * types are not interchangeable on the wire even where field names match.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer access_id;

    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer timestamp;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer valid_time;

    @ProtoField(tag = 4, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer message_type;

    @ProtoField(tag = 5, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString   message;

    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer expire_time;

    /**
     * send_time, loop_times and loop_interval (tags 7, 10, 11) have no counterpart in
     * AccountListReq, while multi_pkg and environment keep tags 8 and 9 in both.
     */
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer send_time;

    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer multi_pkg;

    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer environment;

    @ProtoField(tag = 10, type = Datatype.UINT32)
    public final Integer loop_times;

    @ProtoField(tag = 11, type = Datatype.UINT32)
    public final Integer loop_interval;

    /**
     * The positional call must list fields in the public constructor's order; swapping two Integer
     * arguments still compiles but stores the values under the wrong tags.
     */
    private AllDeviceReq(Builder builder) {
        this(builder.access_id, builder.timestamp, builder.valid_time, builder.message_type, builder.message, builder.expire_time, builder.send_time, builder.multi_pkg, builder.environment, builder.loop_times, builder.loop_interval);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Every argument is stored as given with no checks, so this public path can create a message
     * lacking required fields that build() would have rejected.
     */
    public AllDeviceReq(Integer access_id, Integer timestamp, Integer valid_time, Integer message_type, ByteString message, Integer expire_time, Integer send_time, Integer multi_pkg, Integer environment, Integer loop_times, Integer loop_interval) {
        this.access_id = access_id;
        this.timestamp = timestamp;
        this.valid_time = valid_time;
        this.message_type = message_type;
        this.message = message;
        this.expire_time = expire_time;
        this.send_time = send_time;
        this.multi_pkg = multi_pkg;
        this.environment = environment;
        this.loop_times = loop_times;
        this.loop_interval = loop_interval;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AllDeviceReq)) return false;
        AllDeviceReq o = (AllDeviceReq) other;
        // Fields compare in declaration order and the first mismatch stops the chain; the cached
        // hashCode field plays no part.
        return equals(access_id, o.access_id)
            && equals(timestamp, o.timestamp)
            && equals(valid_time, o.valid_time)
            && equals(message_type, o.message_type)
            && equals(message, o.message)
            && equals(expire_time, o.expire_time)
            && equals(send_time, o.send_time)
            && equals(multi_pkg, o.multi_pkg)
            && equals(environment, o.environment)
            && equals(loop_times, o.loop_times)
            && equals(loop_interval , o.loop_interval);
    }

    @Override
    public int hashCode() {
        // A stored 0 means not yet computed. Example: access_id 1 with all else null gives 1 after
        // the first step and 37 to the tenth power after the rest, which overflows int and wraps.
        int result = hashCode;
        if (result == 0) {
            result = access_id != null ? access_id.hashCode() : 0;
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (valid_time != null ? valid_time.hashCode() : 0);
            result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
            result = result * 37 + (message    != null ? message.hashCode()    : 0);
            result = result * 37 + (expire_time != null ? expire_time.hashCode() : 0);
            result = result * 37 + (send_time != null ? send_time.hashCode() : 0);
            result = result * 37 + (multi_pkg != null ? multi_pkg.hashCode() : 0);
            result = result * 37 + (environment != null ? environment.hashCode() : 0);
            result = result * 37 + (loop_times != null ? loop_times.hashCode() : 0);
            result = result * 37 + (loop_interval != null ? loop_interval.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each public field mirrors a message field and starts null; setters overwrite it and return
     * this.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<AllDeviceReq> {

        public Integer access_id;
        public Integer timestamp;
        public Integer valid_time;
        public Integer message_type;
        public ByteString   message;
        public Integer expire_time;
        public Integer send_time;
        public Integer multi_pkg;
        public Integer environment;
        public Integer loop_times;
        public Integer loop_interval;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(AllDeviceReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // A null source leaves the builder empty, as from the no-argument constructor;
            // otherwise all eleven values carry across as they stand, there being no list to copy.
            if (message == null) return;
            this.access_id = message.access_id;
            this.timestamp = message.timestamp;
            this.valid_time = message.valid_time;
            this.message_type = message.message_type;
            this.message = message.message;
            this.expire_time = message.expire_time;
            this.send_time = message.send_time;
            this.multi_pkg = message.multi_pkg;
            this.environment = message.environment;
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

        /**
         * Stores the ByteString reference as given; the required message field must be set here or
         * through the public field before build().
         */
        public Builder message(ByteString   message) {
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

        public Builder loop_times(Integer loop_times) {
            this.loop_times = loop_times;
            return this;
        }

        public Builder loop_interval(Integer loop_interval) {
            this.loop_interval = loop_interval;
            return this;
        }

        @Override
        public AllDeviceReq build() {
            // Fails the build when access_id, timestamp, message_type or message is still null;
            // the seven optional fields may stay null.
            checkRequiredFields();
            return new AllDeviceReq(this);
        }
    }
}
