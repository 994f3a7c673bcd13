/*
 * Holds the server's answer to a comment-reply request as an immutable Wire protobuf message: a
 * result code with optional error text, the topic_id, and the optional comment_id, timestamp and
 * floor. It is made either through its Builder, whose build enforces the REQUIRED result and
 * topic_id, or through the public constructor, which checks nothing. equals compares all six
 * fields null-safely, and hashCode caches a combination built with the multiplier 37 in the field
 * inherited from Message.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AddCommentToCommentRsp extends Message {

    /**
     * None of these defaults is applied by the constructors; an unset field stays null.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final String DEFAULT_COMMENT_ID = "";
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final Integer DEFAULT_FLOOR = 0;

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String error_msg;

    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
    public final String topic_id;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String comment_id;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer timestamp;

    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer floor;

    /**
     * All fields are stored as given, with no REQUIRED check and no copying, since every field
     * here is immutable.
     */
    public AddCommentToCommentRsp(Integer result, String error_msg, String topic_id, String comment_id, Integer timestamp, Integer floor) {
        this.result = result;
        this.error_msg = error_msg;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.timestamp = timestamp;
        this.floor = floor;
    }

    private AddCommentToCommentRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.topic_id, builder.comment_id, builder.timestamp, builder.floor);
        // Called last, once all six fields are assigned from the builder.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AddCommentToCommentRsp)) return false;
        AddCommentToCommentRsp o = (AddCommentToCommentRsp) other;
        return equals(result, o.result)
                && equals(error_msg, o.error_msg)
                && equals(topic_id, o.topic_id)
                && equals(comment_id, o.comment_id)
                && equals(timestamp, o.timestamp)
                && equals(floor, o.floor);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The local variable result hides the field of the same name, hence this.result; if
            // result is 0 and every other field is null, each step stays 0*37+0 = 0, so the cache
            // never fills and the hash is recomputed on every call.
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
            result = result * 37 + (comment_id != null ? comment_id.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (floor != null ? floor.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AddCommentToCommentRsp> {

        public Integer result;
        public String error_msg;
        public String topic_id;
        public String comment_id;
        public Integer timestamp;
        public Integer floor;

        public Builder() {
        }

        /**
         * Copies every field from the message so it can be altered and rebuilt; a null message
         * leaves the builder empty.
         */
        public Builder(AddCommentToCommentRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.error_msg = message.error_msg;
            this.topic_id = message.topic_id;
            this.comment_id = message.comment_id;
            this.timestamp = message.timestamp;
            this.floor = message.floor;
        }

        /**
         * The setters store their value unchecked; setting null clears a field, and build then
         * rejects that if the field is REQUIRED.
         */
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

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder floor(Integer floor) {
            this.floor = floor;
            return this;
        }

        @Override
        public AddCommentToCommentRsp build() {
            // Fails if result or topic_id is null; error_msg, comment_id, timestamp and floor may
            // stay unset.
            checkRequiredFields();
            return new AddCommentToCommentRsp(this);
        }
    }
}
