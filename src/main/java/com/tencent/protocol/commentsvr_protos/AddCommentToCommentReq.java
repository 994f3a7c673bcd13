/*
 * Holds a request to post a reply under an existing comment as an immutable Wire protobuf message
 * with eleven tagged fields. Callers usually fill a Builder, whose build checks the REQUIRED
 * fields and passes the builder to the private constructor; that constructor forwards every value
 * to the public one and then calls setBuilder. Only the picture URL list is copied on the way in,
 * through immutableCopyOf. equals compares all eleven fields, and hashCode caches its result in
 * the hashCode field inherited from Message.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * 回复评论
 */
public final class AddCommentToCommentReq extends Message {

    /**
     * Default values for the fields; neither constructor applies them, so a field left unset stays
     * null and a reader wanting a value has to fall back to these constants itself.
     */
    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_APP_ID = 0;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final String DEFAULT_OP_UUID = "";
    public static final String DEFAULT_OP_DEVICE_ID = "";
    public static final String DEFAULT_PARENT_COMMENT_ID = "";
    public static final String DEFAULT_PARENT_COMMENT_UUID = "";
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    /**
     * Collections.emptyList() is one shared immutable list, so this default can be handed out
     * without copying.
     */
    public static final List<String> DEFAULT_PIC_URL = Collections.emptyList();

    /**
     * 业务ID
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer app_id;

    /**
     * 客户端类型
     */
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer client_type;

    /**
     * 操作用户UUID
     */
    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
    public final String op_uuid;

    /**
     * 设备ID
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String op_device_id;

    /**
     * 话题ID
     */
    @ProtoField(tag = 5, type = Datatype.STRING, label = Label.REQUIRED)
    public final String topic_id;

    /**
     * 父评论ID
     */
    @ProtoField(tag = 6, type = Datatype.STRING, label = Label.REQUIRED)
    public final String parent_comment_id;

    /**
     * 父评论对应的UUID
     */
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String parent_comment_uuid;

    /**
     * 评论内容
     */
    @ProtoField(tag = 8, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString content;

    /**
     * 图片url列表
     */
    @ProtoField(tag = 9, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> pic_url;

    /**
     * 游戏特殊自定义评论数据
     */
    @ProtoField(tag = 10)
    public final GameData game_data;

    /**
     * 话题特殊数据
     */
    @ProtoField(tag = 11)
    public final TopicData topic_data;

    /**
     * Takes the fields in tag order and checks nothing, so a message built here directly can lack
     * fields that are marked REQUIRED; only Builder.build enforces them.
     */
    public AddCommentToCommentReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, String parent_comment_id, String parent_comment_uuid, ByteString content, List<String> pic_url, GameData game_data, TopicData topic_data) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.op_uuid = op_uuid;
        this.op_device_id = op_device_id;
        this.topic_id = topic_id;
        this.parent_comment_id = parent_comment_id;
        this.parent_comment_uuid = parent_comment_uuid;
        this.content = content;
        // pic_url is the only argument copied rather than shared, so later changes to the caller's
        // list do not reach the message.
        this.pic_url = immutableCopyOf(pic_url);
        this.game_data = game_data;
        this.topic_data = topic_data;
    }

    private AddCommentToCommentReq(Builder builder) {
        this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.parent_comment_id, builder.parent_comment_uuid, builder.content, builder.pic_url, builder.game_data, builder.topic_data);
        // Runs after every field is assigned, so the Wire base class gets the builder's state only
        // once the message is fully set.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut first; the instanceof test also makes a null argument compare unequal.
        if (other == this) return true;
        if (!(other instanceof AddCommentToCommentReq)) return false;
        AddCommentToCommentReq o = (AddCommentToCommentReq) other;
        // Message's static equals helper compares each pair null-safely, so two messages that both
        // leave the same optional field unset still compare equal.
        return equals(app_id, o.app_id)
                && equals(client_type, o.client_type)
                && equals(op_uuid, o.op_uuid)
                && equals(op_device_id, o.op_device_id)
                && equals(topic_id, o.topic_id)
                && equals(parent_comment_id, o.parent_comment_id)
                && equals(parent_comment_uuid, o.parent_comment_uuid)
                && equals(content, o.content)
                && equals(pic_url, o.pic_url)
                && equals(game_data, o.game_data)
                && equals(topic_data, o.topic_data);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field uses 0 to mean "not computed yet", so a message whose
        // fields happen to hash to 0 recomputes the value on every call.
        int result = hashCode;
        if (result == 0) {
            result = app_id != null ? app_id.hashCode() : 0;
            // Each step multiplies the running value by 37 and adds the next field's hash; for
            // example, app_id 1 and client_type 2 give 1*37+2 = 39, and a null op_uuid then gives
            // 39*37+0 = 1443.
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (op_uuid != null ? op_uuid.hashCode() : 0);
            result = result * 37 + (op_device_id != null ? op_device_id.hashCode() : 0);
            result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
            result = result * 37 + (parent_comment_id != null ? parent_comment_id.hashCode() : 0);
            result = result * 37 + (parent_comment_uuid != null ? parent_comment_uuid.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            // A null list adds 1, which is the hash of an empty List, so a missing list and an
            // empty list feed the same value into the hash.
            result = result * 37 + (pic_url != null ? pic_url.hashCode() : 1);
            result = result * 37 + (game_data != null ? game_data.hashCode() : 0);
            result = result * 37 + (topic_data != null ? topic_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of the message, with public fields that mirror it; each setter returns
     * this so calls can be chained, and only pic_url is checked on the way in.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<AddCommentToCommentReq> {

        public Integer app_id;
        public Integer client_type;
        public String op_uuid;
        public String op_device_id;
        public String topic_id;
        public String parent_comment_id;
        public String parent_comment_uuid;
        public ByteString content;
        public List<String> pic_url;
        public GameData game_data;
        public TopicData topic_data;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so it can be edited into a new one; a null
         * message leaves every field null. The message also goes to the super constructor.
         */
        public Builder(AddCommentToCommentReq message) {
            super(message);
            if (message == null) return;
            this.app_id = message.app_id;
            this.client_type = message.client_type;
            this.op_uuid = message.op_uuid;
            this.op_device_id = message.op_device_id;
            this.topic_id = message.topic_id;
            this.parent_comment_id = message.parent_comment_id;
            this.parent_comment_uuid = message.parent_comment_uuid;
            this.content = message.content;
            // copyOf gives the builder its own list, so edits made through the builder never reach
            // the source message's list.
            this.pic_url = AddCommentToCommentReq.copyOf(message.pic_url);
            this.game_data = message.game_data;
            this.topic_data = message.topic_data;
        }

        /**
         * 业务ID
         */
        public Builder app_id(Integer app_id) {
            this.app_id = app_id;
            return this;
        }

        /**
         * 客户端类型
         */
        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        /**
         * 操作用户UUID
         */
        public Builder op_uuid(String op_uuid) {
            this.op_uuid = op_uuid;
            return this;
        }

        /**
         * 设备ID
         */
        public Builder op_device_id(String op_device_id) {
            this.op_device_id = op_device_id;
            return this;
        }

        /**
         * 话题ID
         */
        public Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        /**
         * 父评论ID
         */
        public Builder parent_comment_id(String parent_comment_id) {
            this.parent_comment_id = parent_comment_id;
            return this;
        }

        /**
         * 父评论对应的UUID
         */
        public Builder parent_comment_uuid(String parent_comment_uuid) {
            this.parent_comment_uuid = parent_comment_uuid;
            return this;
        }

        /**
         * 评论内容
         */
        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        /**
         * 图片url列表
         */
        public Builder pic_url(List<String> pic_url) {
            // checkForNulls rejects a list that contains null elements when it is set, before any
            // message is built.
            this.pic_url = checkForNulls(pic_url);
            return this;
        }

        /**
         * 游戏特殊自定义评论数据
         */
        public Builder game_data(GameData game_data) {
            this.game_data = game_data;
            return this;
        }

        /**
         * 话题特殊数据
         */
        public Builder topic_data(TopicData topic_data) {
            this.topic_data = topic_data;
            return this;
        }

        @Override
        public AddCommentToCommentReq build() {
            // Fails when any REQUIRED field (app_id, client_type, op_uuid, topic_id,
            // parent_comment_id or content) is still null; op_device_id, parent_comment_uuid,
            // pic_url, game_data and topic_data may be left unset.
            checkRequiredFields();
            return new AddCommentToCommentReq(this);
        }
    }
}
