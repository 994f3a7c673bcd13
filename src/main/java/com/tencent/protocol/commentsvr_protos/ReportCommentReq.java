/*
 * Immutable Wire protobuf message for a request that reports a comment, with six required fields
 * and two optional ones. Callers fill a Builder through its chained setters. build() then checks
 * that every REQUIRED field is non-null and passes the builder to the private constructor, which
 * copies the values and calls setBuilder. The public constructor skips that check, so it can
 * create a message whose required fields are null. equals and hashCode both cover all eight
 * fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReportCommentReq extends Message {

    /**
     * Fallback values for unset fields. An unset field in the message stays null and is never
     * filled from these constants.
     */
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_COMMENT_UUID = "";
    public static final String DEFAULT_OP_DEVICE_ID = "";
    public static final String DEFAULT_OP_UUID = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_APP_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_REASON = Integer.valueOf(0);

    /**
     * UINT32 values are held in a signed Integer, so a wire value above 2147483647 appears
     * negative; for example 4294967295 reads as -1.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer app_id;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer client_type;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String op_uuid;

    @ProtoField(label = Label.OPTIONAL, tag = 4, type = Datatype.STRING)
    public final String op_device_id;

    @ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.STRING)
    public final String topic_id;

    @ProtoField(label = Label.REQUIRED, tag = 6, type = Datatype.STRING)
    public final String comment_id;

    @ProtoField(label = Label.OPTIONAL, tag = 7, type = Datatype.STRING)
    public final String comment_uuid;

    @ProtoField(label = Label.REQUIRED, tag = 8, type = Datatype.UINT32)
    public final Integer reason;

    /**
     * Reached only from build(), after the required-field check has passed.
     */
    private ReportCommentReq(ReportCommentReq.Builder builder) {
        this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.comment_id, builder.comment_uuid, builder.reason);
        setBuilder(builder);
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    /**
     * Takes the fields in tag order 1 to 8 and stores them as given, with no null or
     * required-field check.
     */
    public ReportCommentReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id,
                            String comment_id, String comment_uuid, Integer reason) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.op_uuid = op_uuid;
        this.op_device_id = op_device_id;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.comment_uuid = comment_uuid;
        this.reason = reason;
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    /**
     * Equal only when the other object is a ReportCommentReq and all eight fields match pairwise
     * through the inherited two-argument equals.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ReportCommentReq)) {
            return false;
        }

        ReportCommentReq other = (ReportCommentReq) obj;

        return (equals(app_id, other.app_id))
                && (equals(client_type, other.client_type))
                && (equals(op_uuid, other.op_uuid))
                && (equals(op_device_id, other.op_device_id))
                && (equals(topic_id, other.topic_id))
                && (equals(comment_id, other.comment_id))
                && (equals(comment_uuid, other.comment_uuid))
                && (equals(reason, other.reason));
    }

    /**
     * A cached 0 means the hash is not yet computed, so a message whose hash works out to 0 is
     * recomputed on every call. Each step multiplies by 37 and adds the next field's hash, with
     * null counting as 0. For example, app_id 1, client_type 2 and the rest null gives 1, then 39,
     * then 1443, and so on.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = app_id != null ? app_id.hashCode() : 0;
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (op_uuid != null ? op_uuid.hashCode() : 0);
            result = result * 37 + (op_device_id != null ? op_device_id.hashCode() : 0);
            result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
            result = result * 37 + (comment_id != null ? comment_id.hashCode() : 0);
            result = result * 37 + (comment_uuid != null ? comment_uuid.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector for the message fields. Its public fields can be set directly or through
     * the chained setters, and each setter returns this builder.
     */
    public static final class Builder extends Message.Builder<ReportCommentReq> {
        public Integer app_id;
        public String comment_id;
        public String comment_uuid;
        public Integer client_type;
        public String op_device_id;
        public String op_uuid;
        public Integer reason;
        public String topic_id;

        /**
         * A null message leaves every field null. Otherwise the field references are copied, so
         * later edits to the builder do not change the source message.
         */
        public Builder(ReportCommentReq message) {
            super(message);
            if (message == null) {
            	if (Boolean.FALSE) {
            		System.out.println(cn.dalderel.nuwa.Hack.class);
            	}
            } else {
                this.app_id = message.app_id;
                this.client_type = message.client_type;
                this.op_uuid = message.op_uuid;
                this.op_device_id = message.op_device_id;
                this.topic_id = message.topic_id;
                this.comment_id = message.comment_id;
                this.comment_uuid = message.comment_uuid;
                this.reason = message.reason;
                if (Boolean.FALSE) {
            		System.out.println(cn.dalderel.nuwa.Hack.class);
            	}
            }
        }

        public Builder() {
        	if (Boolean.FALSE) {
        		System.out.println(cn.dalderel.nuwa.Hack.class);
        	}
        }

        /**
         * checkRequiredFields rejects the build if any REQUIRED field, such as op_uuid or reason,
         * is still null. Set all six required fields before calling; op_device_id and comment_uuid
         * may stay unset.
         */
        public ReportCommentReq build() {
            checkRequiredFields();
            return new ReportCommentReq(this);
        }

        public ReportCommentReq.Builder app_id(Integer type) {
            this.app_id = type;
            return this;
        }

        public ReportCommentReq.Builder client_type(Integer type) {
            this.client_type = type;
            return this;
        }

        public ReportCommentReq.Builder op_uuid(String type) {
            this.op_uuid = type;
            return this;
        }

        public ReportCommentReq.Builder op_device_id(String type) {
            this.op_device_id = type;
            return this;
        }

        public ReportCommentReq.Builder topic_id(String type) {
            this.topic_id = type;
            return this;
        }

        public ReportCommentReq.Builder comment_id(String type) {
            this.comment_id = type;
            return this;
        }

        public ReportCommentReq.Builder comment_uuid(String type) {
            this.comment_uuid = type;
            return this;
        }

        public ReportCommentReq.Builder reason(Integer type) {
            this.reason = type;
            return this;
        }
    }

}
