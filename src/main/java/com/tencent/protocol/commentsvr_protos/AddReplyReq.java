/*
 * Holds a request to add a reply inside a comment's thread as an immutable Wire protobuf message:
 * the app_id, client_type and operating user, the topic_id and comment_id, an optional reply_to
 * target and the content bytes. A Builder collects the values, build checks the REQUIRED ones, and
 * the private constructor forwards them to the public one before calling setBuilder. All ten
 * fields are immutable types and are stored as they are. equals compares every field null-safely,
 * and hashCode folds them in tag order with the multiplier 37, caching the result in the field
 * inherited from Message.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AddReplyReq extends Message {

    /**
     * Defaults for readers; the constructors never substitute them, so unset fields remain null.
     */
    public static final Integer DEFAULT_APP_ID = 0;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final String DEFAULT_OP_UUID = "";
    public static final String DEFAULT_OP_DEVICE_ID = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_COMMENT_UUID = "";
    public static final String DEFAULT_REPLY_TO_ID = "";
    public static final String DEFAULT_REPLY_TO_UUID = "";
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer app_id;

    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer client_type;

    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
    public final String op_uuid;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String op_device_id;

    @ProtoField(tag = 5, type = Datatype.STRING, label = Label.REQUIRED)
    public final String topic_id;

    @ProtoField(tag = 6, type = Datatype.STRING, label = Label.REQUIRED)
    public final String comment_id;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String comment_uuid;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String reply_to_id;

    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String reply_to_uuid;

    @ProtoField(tag = 10, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString content;

    /**
     * Checks nothing, so calling it directly can produce a message that lacks REQUIRED fields such
     * as comment_id or content; only Builder.build guards against that.
     */
    public AddReplyReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, String comment_id, String comment_uuid, String reply_to_id, String reply_to_uuid, ByteString content) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.op_uuid = op_uuid;
        this.op_device_id = op_device_id;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.comment_uuid = comment_uuid;
        this.reply_to_id = reply_to_id;
        this.reply_to_uuid = reply_to_uuid;
        this.content = content;
    }

    private AddReplyReq(Builder builder) {
        this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.comment_id, builder.comment_uuid, builder.reply_to_id, builder.reply_to_uuid, builder.content);
        // Runs after the delegated constructor has assigned every field.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AddReplyReq)) return false;
        AddReplyReq o = (AddReplyReq) other;
        // The fields are compared in tag order with the null-safe helper from Message; the first
        // mismatch ends the check.
        return equals(app_id, o.app_id)
                && equals(client_type, o.client_type)
                && equals(op_uuid, o.op_uuid)
                && equals(op_device_id, o.op_device_id)
                && equals(topic_id, o.topic_id)
                && equals(comment_id, o.comment_id)
                && equals(comment_uuid, o.comment_uuid)
                && equals(reply_to_id, o.reply_to_id)
                && equals(reply_to_uuid, o.reply_to_uuid)
                && equals(content, o.content);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not computed", so a message that really hashes to 0
        // recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            // For example, app_id 3 and client_type 1 give 3*37+1 = 112, and a null op_uuid then
            // gives 112*37 = 4144; each later field is folded in the same way.
            result = app_id != null ? app_id.hashCode() : 0;
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (op_uuid != null ? op_uuid.hashCode() : 0);
            result = result * 37 + (op_device_id != null ? op_device_id.hashCode() : 0);
            result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
            result = result * 37 + (comment_id != null ? comment_id.hashCode() : 0);
            result = result * 37 + (comment_uuid != null ? comment_uuid.hashCode() : 0);
            result = result * 37 + (reply_to_id != null ? reply_to_id.hashCode() : 0);
            result = result * 37 + (reply_to_uuid != null ? reply_to_uuid.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder with public fields matching the message; every setter returns this for
     * chaining and checks nothing.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<AddReplyReq> {

        public Integer app_id;
        public Integer client_type;
        public String op_uuid;
        public String op_device_id;
        public String topic_id;
        public String comment_id;
        public String comment_uuid;
        public String reply_to_id;
        public String reply_to_uuid;
        public ByteString content;

        public Builder() {
        }

        /**
         * Starts from an existing message's values so a changed copy can be built; with a null
         * message every field stays null.
         */
        public Builder(AddReplyReq message) {
            super(message);
            if (message == null) return;
            this.app_id = message.app_id;
            this.client_type = message.client_type;
            this.op_uuid = message.op_uuid;
            this.op_device_id = message.op_device_id;
            this.topic_id = message.topic_id;
            this.comment_id = message.comment_id;
            this.comment_uuid = message.comment_uuid;
            this.reply_to_id = message.reply_to_id;
            this.reply_to_uuid = message.reply_to_uuid;
            this.content = message.content;
        }

        /**
         * Storing null here clears app_id, and build then rejects it, because app_id is REQUIRED.
         */
        public Builder app_id(Integer app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public Builder op_uuid(String op_uuid) {
            this.op_uuid = op_uuid;
            return this;
        }

        public Builder op_device_id(String op_device_id) {
            this.op_device_id = op_device_id;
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

        public Builder comment_uuid(String comment_uuid) {
            this.comment_uuid = comment_uuid;
            return this;
        }

        /**
         * reply_to_id and reply_to_uuid are optional, so build accepts a reply that leaves them
         * null.
         */
        public Builder reply_to_id(String reply_to_id) {
            this.reply_to_id = reply_to_id;
            return this;
        }

        public Builder reply_to_uuid(String reply_to_uuid) {
            this.reply_to_uuid = reply_to_uuid;
            return this;
        }

        /**
         * The ByteString is kept as given; it is REQUIRED, so build fails while it is null.
         */
        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        @Override
        public AddReplyReq build() {
            // Fails if app_id, client_type, op_uuid, topic_id, comment_id or content is null;
            // op_device_id, comment_uuid, reply_to_id and reply_to_uuid may stay unset.
            checkRequiredFields();
            return new AddReplyReq(this);
        }
    }
}
