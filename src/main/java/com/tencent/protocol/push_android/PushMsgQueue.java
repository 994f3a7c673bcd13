/*
 * Defines an immutable Wire protobuf message with nine optional fields and a nested Builder that
 * fills them: eight scalar or byte fields plus a repeated list of strings. Callers set fields
 * through the Builder's chained setters and call build(), which passes every builder field into
 * the public constructor. The public constructor can also be called directly. equals compares all
 * nine fields, and hashCode folds them in the same order into a value cached in the inherited
 * hashCode field. No field is labeled REQUIRED, so build() performs no required-field check.
 */
package com.tencent.protocol.push_android;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class PushMsgQueue extends Message {

    /**
     * None of these constants is assigned to a field anywhere in this class, so a field left unset
     * stays null rather than taking its DEFAULT_ value.
     */
    public static final String DEFAULT_PUSH_ID = "";
    public static final Integer DEFAULT_ACCESS_ID = 0;
    public static final Integer DEFAULT_PUSH_TYPE = 0;
    public static final List<String> DEFAULT_DEVICE_TOKEN = Collections.emptyList();
    public static final Integer DEFAULT_MESSAGE_TYPE = 0;
    public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;
    public static final Integer DEFAULT_MESSAGE_ID = 0;
    public static final Integer DEFAULT_EXPIRE_TIME = 0;
    public static final Integer DEFAULT_SEND_TIME = 0;
    /**
     * UINT32 fields are carried in a signed Integer, so wire values above 2147483647 read as
     * negative; for example, 4294967295 becomes -1.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer access_id;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer push_type;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String push_id;
    /**
     * Tag 4 is repeated, so each token in the list is one occurrence of the field.
     */
    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> device_token;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer message_type;
    @ProtoField(tag = 6, type = Datatype.BYTES)
    public final ByteString message;
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer message_id;
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer expire_time;
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer send_time;

    /**
     * Arguments are stored as given, with no defaults applied and no null checks. Only
     * device_token is passed through immutableCopyOf instead of being assigned directly.
     */
    public PushMsgQueue(Integer access_id, Integer push_type, String push_id, List<String> device_token, Integer message_type, ByteString message, Integer message_id, Integer expire_time, Integer send_time) {
        this.access_id = access_id;
        this.push_type = push_type;
        this.push_id = push_id;
        this.device_token = immutableCopyOf(device_token);
        this.message_type = message_type;
        this.message = message;
        this.message_id = message_id;
        this.expire_time = expire_time;
        this.send_time = send_time;
        // Never runs; references Hack so the class is not pre-verified (hot-patch support)
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only from Builder.build(). The this(...) call assigns every field first, and
     * setBuilder then hands the builder to the Message base.
     */
    private PushMsgQueue(Builder builder) {
        this(builder.access_id, builder.push_type, builder.push_id, builder.device_token, builder.message_type, builder.message, builder.message_id, builder.expire_time, builder.send_time);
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
        if (!(other instanceof PushMsgQueue)) {
            return false;
        }
        PushMsgQueue o = (PushMsgQueue) other;
        // All nine fields must match, compared in declaration order with the inherited
        // two-argument equals; the && chain stops at the first mismatch.
        if (equals(this.access_id, o.access_id) && equals(this.push_type, o.push_type) && equals(this.push_id, o.push_id) && equals(this.device_token, o.device_token) && equals(this.message_type, o.message_type) && equals(this.message, o.message) && equals(this.message_id, o.message_id) && equals(this.expire_time, o.expire_time) && equals(this.send_time, o.send_time)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the value, and 0 means not yet computed. A message
        // whose fields happen to hash to exactly 0 is therefore recomputed on every call, with the
        // same result.
        int result = this.hashCode;
        if (result == 0) {
            // Fields are folded in tag order as result*37 plus the field's hash, with null scalars
            // adding 0. For example, with access_id=2, push_type=3 and all others null: 2, then
            // 2*37+3=77, then 77*37+0=2849, then 2849*37+1=105414 for the null list, continuing
            // through the last five fields.
            result = this.access_id != null ? this.access_id.hashCode() : 0;
            result = (result * 37) + (this.push_type != null ? this.push_type.hashCode() : 0);
            result = (result * 37) + (this.push_id != null ? this.push_id.hashCode() : 0);
            // A missing repeated field hashes as 1
            result = (result * 37) + (this.device_token != null ? this.device_token.hashCode() : 1);
            result = (result * 37) + (this.message_type != null ? this.message_type.hashCode() : 0);
            result = (result * 37) + (this.message != null ? this.message.hashCode() : 0);
            result = (result * 37) + (this.message_id != null ? this.message_id.hashCode() : 0);
            result = (result * 37) + (this.expire_time != null ? this.expire_time.hashCode() : 0);
            result = (result * 37) + (this.send_time != null ? this.send_time.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Holds one public field per message field. Each setter assigns its argument and returns this
     * for chaining, and every build() call creates a new, separate message from the current
     * values.
     */
    public static final class Builder extends Message.Builder<PushMsgQueue> {

        public Integer access_id;
        public Integer push_type;
        public String push_id;
        public List<String> device_token;
        public Integer message_type;
        public ByteString message;
        public Integer message_id;
        public Integer expire_time;
        public Integer send_time;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Seeds the builder from an existing message so it can be modified and rebuilt; a null
         * message leaves every field null. The list goes through copyOf, while the other fields,
         * including the immutable ByteString, are assigned by reference.
         */
        public Builder(PushMsgQueue message) {
            super(message);
            if (message != null) {
                this.access_id = message.access_id;
                this.push_type = message.push_type;
                this.push_id = message.push_id;
                this.device_token = PushMsgQueue.copyOf(message.device_token);
                this.message_type = message.message_type;
                this.message = message.message;
                this.message_id = message.message_id;
                this.expire_time = message.expire_time;
                this.send_time = message.send_time;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder access_id(Integer access_id) {
            this.access_id = access_id;
            return this;
        }

        public Builder push_type(Integer push_type) {
            this.push_type = push_type;
            return this;
        }

        public Builder push_id(String push_id) {
            this.push_id = push_id;
            return this;
        }

        /**
         * The list is run through checkForNulls before being stored, whereas every other setter
         * stores its argument without any check.
         */
        public Builder device_token(List<String> device_token) {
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

        public Builder message_id(Integer message_id) {
            this.message_id = message_id;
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

        @Override
        public PushMsgQueue build() {
            return new PushMsgQueue(this);
        }
    }
}
