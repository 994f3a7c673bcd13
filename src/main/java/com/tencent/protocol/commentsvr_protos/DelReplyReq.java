/*
 * Immutable Wire protobuf message that carries nine fields naming an operator (app_id,
 * client_type, op_uuid, op_device_id) and a topic, comment and reply by id and uuid. Callers fill
 * the nested Builder through its chained setters and call build(), which checks the REQUIRED
 * fields and hands the builder to the private constructor. Alternatively, callers pass all nine
 * values straight to the public constructor. The @ProtoField annotations give each field's wire
 * tag and type for Wire's reflective encoding. equals and hashCode compare and fold the fields in
 * tag order, and the hash is cached in the inherited hashCode field.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DelReplyReq extends Message {

    /**
     * Zero and empty-string defaults, one per field. Nothing in this class applies them: a field
     * left unset stays null in both the builder and the message.
     */
    public static final Integer DEFAULT_APP_ID = 0;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final String DEFAULT_OP_DEVICE_ID = "";
    public static final String DEFAULT_OP_UUID = "";
    public static final String DEFAULT_REPLY_ID = "";
    public static final String DEFAULT_REPLY_UUID = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_COMMENT_UUID = "";
    /**
     * Tags 1 to 9 follow declaration order. Every field is REQUIRED except op_device_id (tag 4),
     * so build() rejects a builder that leaves any of the other eight null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer app_id;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer client_type;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String op_uuid;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String op_device_id;
    @ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.STRING)
    public final String topic_id;
    @ProtoField(label = Label.REQUIRED, tag = 6, type = Datatype.STRING)
    public final String comment_id;
    @ProtoField(label = Label.REQUIRED, tag = 7, type = Datatype.STRING)
    public final String comment_uuid;
    @ProtoField(label = Label.REQUIRED, tag = 8, type = Datatype.STRING)
    public final String reply_id;
    @ProtoField(label = Label.REQUIRED, tag = 9, type = Datatype.STRING)
    public final String reply_uuid;

    /**
     * Stores each argument as given without any required-field check, so unlike build() this path
     * can produce a message with null REQUIRED fields.
     */
    public DelReplyReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, String comment_id, String comment_uuid, String reply_id, String reply_uuid) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.op_uuid = op_uuid;
        this.op_device_id = op_device_id;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.comment_uuid = comment_uuid;
        this.reply_id = reply_id;
        this.reply_uuid = reply_uuid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }



    /**
     * Used only by Builder.build(), after checkRequiredFields has passed. setBuilder then carries
     * the builder's unknown fields into the message.
     */
    private DelReplyReq(Builder builder) {
        this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.comment_id, builder.comment_uuid, builder.reply_id, builder.reply_uuid);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }



    /**
     * Equal only to another DelReplyReq whose nine fields all match in tag order, each compared
     * through Message's two-argument equals helper. The first mismatch stops the chain, and z
     * merely holds the outcome.
     */
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DelReplyReq)) {
            return false;
        }
        DelReplyReq o = (DelReplyReq) obj;
        if (equals(this.app_id, o.app_id) && equals(this.client_type, o.client_type) && equals(this.op_uuid, o.op_uuid) && equals(this.op_device_id, o.op_device_id) && equals(this.topic_id, o.topic_id) && equals(this.comment_id, o.comment_id) && equals(this.comment_uuid, o.comment_uuid) && equals(this.reply_id, o.reply_id) && equals(this.reply_uuid, o.reply_uuid)) {
            return z;
        }
        z = false;
        return z;
    }

    /**
     * A cached value of 0 means "not yet computed", so a message whose fields really hash to 0
     * recomputes on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        int hashCode;
        int hashCode2;
        int i2;
        int i3 = 0;
        // Folds the fields in tag order: add each field's hash, with null counting as 0, then
        // multiply by 37. For example, with only reply_id set to "a", the hash is 97*37 = 3589.
        // With only reply_uuid set to "a", it is 97. Products past the int range wrap silently.
        int hashCode3 = (this.app_id != null ? this.app_id.hashCode() : 0) * 37;
        if (this.client_type != null) {
            i = this.client_type.hashCode();
        } else {
            i = 0;
        }
        hashCode3 = (hashCode3 + i) * 37;
        if (this.op_uuid != null) {
            hashCode = this.op_uuid.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode3 + hashCode) * 37;
        if (this.op_device_id != null) {
            hashCode2 = this.op_device_id.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 37;
        if (this.topic_id != null) {
            i2 = this.topic_id.hashCode();
        } else {
            i2 = 0;
        }
        i2 = (hashCode2 + i2) * 37;
        if (this.comment_id != null) {
            i = this.comment_id.hashCode();
        } else {
            i = 0;
        }
        i = (i2 + i) * 37;
        if (this.comment_uuid != null) {
            i2 = this.comment_uuid.hashCode();
        } else {
            i2 = 0;
        }
        i2 = (i + i2) * 37;
        if (this.reply_id != null) {
            i = this.reply_id.hashCode();
        } else {
            i = 0;
        }
        i = (i2 + i) * 37;
        if (this.reply_uuid != null) {
            i3 = this.reply_uuid.hashCode();
        }
        // The last field, reply_uuid, is added without a further multiply by 37.
        result = i + i3;
        this.hashCode = result;
        return result;
    }


    /**
     * Mutable staging area whose public fields mirror the message. It is the only path that runs
     * the required-field check.
     */
    public static final class Builder extends Message.Builder<DelReplyReq> {

        public Integer app_id;
        public Integer client_type;
        public String op_uuid;
        public String op_device_id;
        public String topic_id;
        public String comment_id;
        public String comment_uuid;
        public String reply_id;
        public String reply_uuid;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message yields an empty builder. Otherwise all nine values are copied over, and
         * super(message) carries over the message's unknown fields.
         */
        public Builder(DelReplyReq message) {
            super(message);
            if (message != null) {
                this.app_id = message.app_id;
                this.client_type = message.client_type;
                this.op_uuid = message.op_uuid;
                this.op_device_id = message.op_device_id;
                this.topic_id = message.topic_id;
                this.comment_id = message.comment_id;
                this.comment_uuid = message.comment_uuid;
                this.reply_id = message.reply_id;
                this.reply_uuid = message.reply_uuid;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Each setter assigns without validation and returns this for chaining. Passing null
         * clears a value, which build() will then reject for any REQUIRED field.
         */
        public DelReplyReq.Builder app_id(Integer app_id) {
            this.app_id = app_id;
            return this;
        }

        public DelReplyReq.Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public DelReplyReq.Builder op_uuid(String op_uuid) {
            this.op_uuid = op_uuid;
            return this;
        }

        public DelReplyReq.Builder op_device_id(String op_device_id) {
            this.op_device_id = op_device_id;
            return this;
        }

        public DelReplyReq.Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        public DelReplyReq.Builder comment_id(String comment_id) {
            this.comment_id = comment_id;
            return this;
        }

        public DelReplyReq.Builder comment_uuid(String comment_uuid) {
            this.comment_uuid = comment_uuid;
            return this;
        }

        public DelReplyReq.Builder reply_id(String reply_id) {
            this.reply_id = reply_id;
            return this;
        }

        public DelReplyReq.Builder reply_uuid(String reply_uuid) {
            this.reply_uuid = reply_uuid;
            return this;
        }

        /**
         * checkRequiredFields throws before construction if any REQUIRED field, meaning all except
         * op_device_id, is still null.
         */
        public DelReplyReq build() {
            checkRequiredFields();
            return new DelReplyReq(this);
        }
    }
}
