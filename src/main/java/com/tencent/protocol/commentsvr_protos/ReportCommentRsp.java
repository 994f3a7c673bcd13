/*
 * Immutable Wire protobuf message for the reply to a comment report. It holds a required result
 * code, an optional error message, and the required topic and comment ids. A Builder gathers the
 * fields, and build() checks the three required ones before the private constructor copies them
 * and calls setBuilder. The public constructor stores whatever it is given. equals compares all
 * four fields, and hashCode caches a 37-based combination of them.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReportCommentRsp extends Message {

    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    /**
     * UINT32 is held in a signed Integer, so wire values above 2147483647 read as negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;

    @ProtoField(label = Label.OPTIONAL, tag = 2, type = Datatype.STRING)
    public final String error_msg;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String topic_id;

    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String comment_id;

    private ReportCommentRsp(ReportCommentRsp.Builder builder) {
        this(builder.result, builder.error_msg, builder.topic_id, builder.comment_id);
        setBuilder(builder);
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    /**
     * Takes the fields in tag order 1 to 4 and performs no required-field check.
     */
    public ReportCommentRsp(Integer result, String error_msg, String topic_id, String comment_id) {
        this.result = result;
        this.error_msg = error_msg;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    public boolean equals(Object obj) {
        if (obj == this) {
        	return true;
        }

        if (!(obj instanceof ReportCommentRsp)) {
        	return false;
        }

        ReportCommentRsp other = (ReportCommentRsp) obj;

        return (equals(result, other.result))
                && (equals(error_msg, other.error_msg))
                && (equals(topic_id, other.topic_id))
                && (equals(comment_id, other.comment_id));
    }

    /**
     * The local is named result2 because result is a field. A cached 0 means uncomputed; for
     * example, result 0 with every string null hashes to 0 and is recomputed on each call.
     */
    public int hashCode() {
        int result2 = this.hashCode;
        if (result2 == 0) {
            result2 = this.result != null ? this.result.hashCode() : 0;
            result2 = result2 * 37 + (this.error_msg != null ? this.error_msg.hashCode() : 0);
            result2 = result2 * 37 + (this.topic_id != null ? this.topic_id.hashCode() : 0);
            result2 = result2 * 37 + (this.comment_id != null ? this.comment_id.hashCode() : 0);
            this.hashCode = result2;
        }
        return result2;
    }

    public static final class Builder extends Message.Builder<ReportCommentRsp> {
        public String comment_id;
        public String error_msg;
        public Integer result;
        public String topic_id;

        /**
         * Copies all four fields when message is non-null; a null message leaves them all null.
         */
        public Builder(ReportCommentRsp message) {
            super(message);
            if (message == null) {
            	if (Boolean.FALSE) {
            		System.out.println(cn.dalderel.nuwa.Hack.class);
            	}
            } else {
                this.result = message.result;
                this.error_msg = message.error_msg;
                this.topic_id = message.topic_id;
                this.comment_id = message.comment_id;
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
         * Fails unless result, topic_id and comment_id are non-null; error_msg may stay null.
         */
        public ReportCommentRsp build() {
            checkRequiredFields();
            return new ReportCommentRsp(this);
        }

        public ReportCommentRsp.Builder result(Integer type) {
            this.result = type;
            return this;
        }

        public ReportCommentRsp.Builder error_msg(String type) {
            this.error_msg = type;
            return this;
        }

        public ReportCommentRsp.Builder topic_id(String type) {
            this.topic_id = type;
            return this;
        }

        public ReportCommentRsp.Builder comment_id(String type) {
            this.comment_id = type;
            return this;
        }
    }

}
