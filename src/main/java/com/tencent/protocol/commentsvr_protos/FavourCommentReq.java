/*
 * Immutable Wire protobuf message holding an operator (app_id, client_type, op_uuid,
 * op_device_id), a topic and comment by id and uuid, and two optional nested messages of types
 * GameData and TopicData. The nested Builder collects values through chained setters, and its
 * build() checks the REQUIRED fields before the private constructor copies them in. equals and
 * hashCode walk all nine fields in tag order, deferring to the nested messages' own equals and
 * hashCode, and the hash is cached in the inherited field.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FavourCommentReq extends Message {

    /**
     * Defaults exist only for the scalar and string fields, and none of them is applied in this
     * class; unset fields stay null.
     */
    public static final Integer DEFAULT_APP_ID = 0;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final String DEFAULT_OP_DEVICE_ID = "";
    public static final String DEFAULT_OP_UUID = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_COMMENT_UUID = "";
    /**
     * Five fields are REQUIRED (app_id, client_type, op_uuid, topic_id, comment_id). op_device_id,
     * comment_uuid, game_data and topic_data are optional, so build() accepts them as null.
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
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String comment_uuid;
    /**
     * No type is given in the annotation, so Wire takes the embedded message type from the Java
     * field type.
     */
    @ProtoField(tag = 8)
    public final GameData game_data;
    @ProtoField(tag = 9)
    public final TopicData topic_data;

    /**
     * Assigns all nine arguments, including the nested message references, with no check that the
     * REQUIRED ones are present.
     */
    public FavourCommentReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, String comment_id, String comment_uuid, GameData game_data, TopicData topic_data) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.op_uuid = op_uuid;
        this.op_device_id = op_device_id;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.comment_uuid = comment_uuid;
        this.game_data = game_data;
        this.topic_data = topic_data;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }



    /**
     * Only build() calls this, after the required-field check. setBuilder transfers the builder's
     * unknown fields.
     */
    private FavourCommentReq(Builder builder) {
        this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.comment_id, builder.comment_uuid, builder.game_data, builder.topic_data);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * Field-by-field comparison in tag order. The nested game_data and topic_data are compared by
     * their own equals through Message's helper.
     */
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FavourCommentReq)) {
            return false;
        }
        FavourCommentReq o = (FavourCommentReq) obj;
        if (equals(this.app_id, o.app_id) && equals(this.client_type, o.client_type) && equals(this.op_uuid, o.op_uuid) && equals(this.op_device_id, o.op_device_id) && equals(this.topic_id, o.topic_id) && equals(this.comment_id, o.comment_id) && equals(this.comment_uuid, o.comment_uuid) && equals(this.game_data, o.game_data) && equals(this.topic_data, o.topic_data)) {
            return z;
        }
        z = false;
        return z;
    }

    /**
     * A cached 0 is treated as "unset", so a message whose hash comes out as 0 is rehashed on
     * every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        int hashCode;
        int hashCode2;
        // Each field's hash, with null as 0, is added and the total multiplied by 37, in tag
        // order. For example, with only comment_uuid set to "a", there are two later multiplies,
        // giving 97*37*37 = 132793.
        int hashCode3 = (this.app_id != null ? this.app_id.hashCode() : 0) * 37;
        if (this.client_type != null) {
            i = this.client_type.hashCode();
        } else {
            i = 0;
        }
        hashCode3 = (hashCode3 + i) * 37;
        if (this.op_uuid != null) {
            i = this.op_uuid.hashCode();
        } else {
            i = 0;
        }
        i = (hashCode3 + i) * 37;
        if (this.op_device_id != null) {
            hashCode = this.op_device_id.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (i + hashCode) * 37;
        if (this.topic_id != null) {
            i = this.topic_id.hashCode();
        } else {
            i = 0;
        }
        i = (hashCode + i) * 37;
        if (this.comment_id != null) {
            hashCode = this.comment_id.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (i + hashCode) * 37;
        if (this.comment_uuid != null) {
            hashCode2 = this.comment_uuid.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 37;
        if (this.game_data != null) {
            hashCode = this.game_data.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode2 + hashCode) * 37;
        if (this.topic_data != null) {
            result = this.topic_data.hashCode();
        } else {
            result = 0;
        }
        // topic_data's hash, or 0, is added last without a multiply before caching.
        result += hashCode;
        this.hashCode = result;
        return result;
    }


    public static final class Builder extends Message.Builder<FavourCommentReq> {


        public Integer app_id;
        public Integer client_type;
        public String op_uuid;
        public String op_device_id;
        public String topic_id;
        public String comment_id;
        public String comment_uuid;
        public GameData game_data;
        public TopicData topic_data;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message leaves every field null. Otherwise all nine values, including the nested
         * message references, are copied, and super(message) brings over unknown fields.
         */
        public Builder(FavourCommentReq message) {
            super(message);
            if (message != null) {
                this.app_id = message.app_id;
                this.client_type = message.client_type;
                this.op_uuid = message.op_uuid;
                this.op_device_id = message.op_device_id;
                this.topic_id = message.topic_id;
                this.comment_id = message.comment_id;
                this.comment_uuid = message.comment_uuid;
                this.game_data = message.game_data;
                this.topic_data = message.topic_data;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public FavourCommentReq.Builder app_id(Integer app_id) {
            this.app_id = app_id;
            return this;
        }

        public FavourCommentReq.Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public FavourCommentReq.Builder op_uuid(String op_uuid) {
            this.op_uuid = op_uuid;
            return this;
        }

        public FavourCommentReq.Builder op_device_id(String op_device_id) {
            this.op_device_id = op_device_id;
            return this;
        }

        public FavourCommentReq.Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        public FavourCommentReq.Builder comment_id(String comment_id) {
            this.comment_id = comment_id;
            return this;
        }

        public FavourCommentReq.Builder comment_uuid(String comment_uuid) {
            this.comment_uuid = comment_uuid;
            return this;
        }

        /**
         * Takes an already built nested message. null leaves the optional field absent.
         */
        public FavourCommentReq.Builder game_data(GameData game_data) {
            this.game_data = game_data;
            return this;
        }

        public FavourCommentReq.Builder topic_data(TopicData topic_data) {
            this.topic_data = topic_data;
            return this;
        }

        /**
         * Throws through checkRequiredFields if any of the five REQUIRED fields is null. The
         * optional fields, including both nested messages, may stay null.
         */
        public FavourCommentReq build() {
            checkRequiredFields();
            return new FavourCommentReq(this);
        }
    }
}
