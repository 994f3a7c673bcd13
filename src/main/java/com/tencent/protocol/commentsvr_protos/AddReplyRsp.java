/*
 * Holds the response to an add-reply call as an immutable Wire protobuf message: a result code
 * with optional error text, the topic and comment ids, and an optional reply id and timestamp.
 * Callers fill the nested Builder. Its build() checks the REQUIRED fields, then hands the builder
 * to the private constructor, which copies the values into final fields. equals and hashCode cover
 * the same six fields, and hashCode caches its result in the hashCode field inherited from
 * Message.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AddReplyRsp extends Message {

    /**
     * Each field gets a zero or empty default, matching the protobuf defaults for uint32 and
     * string.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_REPLY_ID = "";
    public static final Integer DEFAULT_TIMESTAMP = Integer.valueOf(0);

    /**
     * Tags 1 to 6 identify fields on the wire and peers decode by tag, so renumbering one breaks
     * compatibility. result, topic_id and comment_id are REQUIRED, and build() enforces that.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String error_msg;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 3)
    public final String topic_id;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 4)
    public final String comment_id;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String reply_id;

    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer timestamp;

    /**
     * Stores the arguments as given, with no required-field check, so a message made here can
     * carry null in a REQUIRED field.
     */
    public AddReplyRsp(Integer result, String error_msg, String topic_id, String comment_id, String reply_id, Integer timestamp) {
        this.result = result;
        this.error_msg = error_msg;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.reply_id = reply_id;
        this.timestamp = timestamp;
    }

    private AddReplyRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.topic_id, builder.comment_id, builder.reply_id, builder.timestamp);
        // Passes the builder to the base class so it can take over any state the builder holds
        // beyond the six declared fields.
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AddReplyRsp)) {
            return false;
        } else {
            AddReplyRsp rsp = (AddReplyRsp)other;
            return this.equals(this.result, rsp.result) && this.equals(this.error_msg, rsp.error_msg) && this.equals(this.topic_id, rsp.topic_id) && this.equals(this.comment_id, rsp.comment_id) && this.equals(this.reply_id, rsp.reply_id) && this.equals(this.timestamp, rsp.timestamp);
        }
    }

    public int hashCode() {
        int cached = this.hashCode;
        // Zero marks "not yet computed", so a message whose fields hash to zero is rehashed on
        // every call. An example is one with all six fields null.
        if (cached == 0) {
            int resultHash = this.result != null?this.result.hashCode():0;
            int errorMsgHash = this.error_msg != null?this.error_msg.hashCode():0;
            int topicIdHash = this.topic_id != null?this.topic_id.hashCode():0;
            int commentIdHash = this.comment_id != null?this.comment_id.hashCode():0;
            int replyIdHash = this.reply_id != null?this.reply_id.hashCode():0;
            int timestampHash = this.timestamp != null?this.timestamp.hashCode():0;
            // Folds the field hashes in declaration order with multiplier 37, wrapping on int
            // overflow. For result 1 with the rest null this gives 1 * 37^5 = 69343957.
            int hash = (((((resultHash * 37 + errorMsgHash) * 37 + topicIdHash) * 37 + commentIdHash) * 37 + replyIdHash) * 37 + timestampHash);
            this.hashCode = hash;
            return hash;
        } else {
            return cached;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AddReplyRsp> {

        public Integer result;
        public String error_msg;
        public String topic_id;
        public String comment_id;
        public String reply_id;
        public Integer timestamp;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so one field can be changed on a copy. A null
         * rsp leaves every field null, the same as the no-arg constructor.
         */
        public Builder(AddReplyRsp rsp) {
            super(rsp);
            if(rsp != null) {
                this.result = rsp.result;
                this.error_msg = rsp.error_msg;
                this.topic_id = rsp.topic_id;
                this.comment_id = rsp.comment_id;
                this.reply_id = rsp.reply_id;
                this.timestamp = rsp.timestamp;
            }

        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        public Builder comment_id(String comment_id) {
            this.comment_id = comment_id;
            return this;
        }

        public Builder reply_id(String reply_id) {
            this.reply_id = reply_id;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public AddReplyRsp build() {
            // Rejects the builder while result, topic_id or comment_id is still null, before any
            // message object exists.
            this.checkRequiredFields();
            return new AddReplyRsp(this);
        }
    }
}
