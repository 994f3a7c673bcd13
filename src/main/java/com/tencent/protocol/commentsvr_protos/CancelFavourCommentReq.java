/*
 * Holds a request to cancel a favour on one comment as an immutable Wire protobuf message. It
 * carries the app id, client type and acting user's uuid, an optional device id, the topic and
 * comment ids, and an optional comment_uuid. Values go into the nested Builder, and build()
 * verifies the five REQUIRED fields before the private constructor copies everything into final
 * fields. equals and hashCode use the same seven fields, and hashCode caches its result in the
 * hashCode field inherited from Message.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CancelFavourCommentReq extends Message {

    /**
     * Each field gets a zero or empty default, matching the protobuf defaults for uint32 and
     * string.
     */
    public static final Integer DEFAULT_APP_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final String DEFAULT_OP_UUID = "";
    public static final String DEFAULT_OP_DEVICE_ID = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_COMMENT_UUID = "";

    /**
     * Tags 1 to 7 identify fields on the wire, so they must not be renumbered. app_id,
     * client_type, op_uuid, topic_id and comment_id are REQUIRED; op_device_id and comment_uuid
     * are optional.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer app_id;

    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 2)
    public final Integer client_type;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 3)
    public final String op_uuid;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String op_device_id;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 5)
    public final String topic_id;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 6)
    public final String comment_id;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String comment_uuid;

    /**
     * Performs no required-field check, so only messages made through Builder.build() are sure to
     * have the five REQUIRED fields set.
     */
    public CancelFavourCommentReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, String comment_id, String comment_uuid) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.op_uuid = op_uuid;
        this.op_device_id = op_device_id;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.comment_uuid = comment_uuid;
    }

    private CancelFavourCommentReq(Builder builder) {
        this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.comment_id, builder.comment_uuid);
        // Hands the builder to the base class so it can take over any state carried beyond the
        // seven declared fields.
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CancelFavourCommentReq)) {
            return false;
        } else {
            CancelFavourCommentReq req = (CancelFavourCommentReq)other;
            // Checks fields in declaration order and stops at the first difference. An empty
            // string and null count as different here, although both hash to 0 below.
            return this.equals(this.app_id, req.app_id) && this.equals(this.client_type, req.client_type) && this.equals(this.op_uuid, req.op_uuid) && this.equals(this.op_device_id, req.op_device_id) && this.equals(this.topic_id, req.topic_id) && this.equals(this.comment_id, req.comment_id) && this.equals(this.comment_uuid, req.comment_uuid);
        }
    }

    public int hashCode() {
        int cached = this.hashCode;
        // A cached value of zero is treated as "not computed". A request whose fields all hash to
        // zero, such as all-null or all-empty strings with zero ids, is rehashed on every call.
        if (cached == 0) {
            int appIdHash = this.app_id != null?this.app_id.hashCode():0;
            int clientTypeHash = this.client_type != null?this.client_type.hashCode():0;
            int opUuidHash = this.op_uuid != null?this.op_uuid.hashCode():0;
            int opDeviceIdHash = this.op_device_id != null?this.op_device_id.hashCode():0;
            int topicIdHash = this.topic_id != null?this.topic_id.hashCode():0;
            int commentIdHash = this.comment_id != null?this.comment_id.hashCode():0;
            int commentUuidHash = this.comment_uuid != null?this.comment_uuid.hashCode():0;
            // Folds the seven hashes with multiplier 37, wrapping on int overflow. For client_type
            // 2 with every other field null this is 2 * 37^5 = 138687914.
            int hash = ((((((appIdHash * 37 + clientTypeHash) * 37 + opUuidHash) * 37 + opDeviceIdHash) * 37 + topicIdHash) * 37 + commentIdHash) * 37 + commentUuidHash);
            this.hashCode = hash;
            return hash;
        } else {
            return cached;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CancelFavourCommentReq> {

        public Integer app_id;
        public Integer client_type;
        public String op_uuid;
        public String op_device_id;
        public String topic_id;
        public String comment_id;
        public String comment_uuid;

        public Builder() {
        }

        /**
         * Copies an existing request into the builder so one field can be changed. A null req
         * leaves every field null.
         */
        public Builder(CancelFavourCommentReq req) {
            super(req);
            if(req != null) {
                this.app_id = req.app_id;
                this.client_type = req.client_type;
                this.op_uuid = req.op_uuid;
                this.op_device_id = req.op_device_id;
                this.topic_id = req.topic_id;
                this.comment_id = req.comment_id;
                this.comment_uuid = req.comment_uuid;
            }

        }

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

        public CancelFavourCommentReq build() {
            // Throws before construction if app_id, client_type, op_uuid, topic_id or comment_id
            // is still null.
            this.checkRequiredFields();
            return new CancelFavourCommentReq(this);
        }
    }
}
