/*
 * Holds a Wire protocol-buffer message with eight tagged fields: three required scalars, an
 * optional string, two optional byte payloads and two nested messages, GameData and TopicData. A
 * Builder collects the values, and its build() checks the required ones before the private
 * constructor copies them in. equals and hashCode reach into the nested messages through their own
 * equals and hashCode. The result of hashCode is cached in the inherited hashCode field.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class NotifyInfo extends Message {
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_FROM_USER_ID = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_APP_ID = Integer.valueOf(0);
    /**
     * Byte fields default to ByteString.EMPTY, but the constructors keep a null argument as null
     * instead of applying this default.
     */
    public static final ByteString DEFAULT_SELF_CONTENT = ByteString.EMPTY;
    public static final ByteString DEFAULT_TARGET_CONTENT = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer app_id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String topic_id;

    @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String comment_id;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String from_user_id;

    /**
     * BYTES fields are held as okio ByteString, which compares by content, so equals and hashCode
     * depend on the bytes rather than on identity.
     */
    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final ByteString self_content;

    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public final ByteString target_content;

    /**
     * With no type attribute, Wire takes the type from the field's Java class, a nested message.
     * Without REQUIRED, null is allowed, and build() checks only this message's own required
     * fields, not those inside the nested one.
     */
    @ProtoField(tag = 7)
    public final GameData game_data;

    @ProtoField(tag = 8)
    public final TopicData topic_data;

    /**
     * Stores the references as given, so the nested messages and byte strings are shared with the
     * caller.
     */
    public NotifyInfo(Integer app_id, String topic_id, String comment_id, String from_user_id, ByteString self_content, ByteString target_content, GameData game_data, TopicData topic_data) {
        this.app_id = app_id;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.from_user_id = from_user_id;
        this.self_content = self_content;
        this.target_content = target_content;
        this.game_data = game_data;
        this.topic_data = topic_data;
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private NotifyInfo(Builder builder) {
        this(builder.app_id, builder.topic_id, builder.comment_id, builder.from_user_id, builder.self_content, builder.target_content, builder.game_data, builder.topic_data);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotifyInfo)) {
            return false;
        }
        NotifyInfo o = (NotifyInfo) obj;
        // Compares the eight fields in tag order with a null-safe helper and stops at the first
        // mismatch; nested messages compare through their own equals.
        if (equals(this.app_id, o.app_id) && equals(this.topic_id, o.topic_id) && equals(this.comment_id, o.comment_id) && equals(this.from_user_id, o.from_user_id) && equals(this.self_content, o.self_content) && equals(this.target_content, o.target_content) && equals(this.game_data, o.game_data) && equals(this.topic_data, o.topic_data)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = 0;
        // A cached 0 means the hash has not been computed yet.
        int i2 = this.hashCode;
        if (i2 != 0) {
            return i2;
        }
        int hashCode;
        // Computes h = h*37 + fieldHash across the eight fields in tag order, with nulls adding 0
        // and overflow wrapping. Example: only topic_data set, with hash 7, yields 7, while only
        // game_data with hash 7 yields 7*37 = 259.
        int result = (this.app_id != null ? this.app_id.hashCode() : 0) * 37;
        int i3;
        if (this.topic_id != null) {
            i3 = this.topic_id.hashCode();
        } else {
            i3 = 0;
        }
        result = (result + i3) * 37;
        if (this.comment_id != null) {
            i3 = this.comment_id.hashCode();
        } else {
            i3 = 0;
        }
        i3 = (result + i3) * 37;
        if (this.from_user_id != null) {
            hashCode = this.from_user_id.hashCode();
        } else {
            hashCode = 0;
        }
        result = (i3 + hashCode) * 37;
        if (this.self_content != null) {
            hashCode = this.self_content.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.target_content != null) {
            hashCode = this.target_content.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.game_data != null) {
            hashCode = this.game_data.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.topic_data != null) {
            i = this.topic_data.hashCode();
        }
        result += i;
        this.hashCode = result;
        return result;
    }

    /**
     * Public fields with chaining setters; values are only stored, and checks wait for build().
     */
    public static final class Builder extends Message.Builder<NotifyInfo> {
        public Integer app_id;
        public String topic_id;
        public String comment_id;
        public String from_user_id;
        public ByteString self_content;
        public ByteString target_content;
        public GameData game_data;
        public TopicData topic_data;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Fills every field from an existing message, sharing its nested and byte references; null
         * leaves all fields null.
         */
        public Builder(NotifyInfo message) {
            super(message);
            if (message != null) {
                this.app_id = message.app_id;
                this.topic_id = message.topic_id;
                this.comment_id = message.comment_id;
                this.from_user_id = message.from_user_id;
                this.self_content = message.self_content;
                this.target_content = message.target_content;
                this.game_data = message.game_data;
                this.topic_data = message.topic_data;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder app_id(Integer app_id) {
            this.app_id = app_id;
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

        public Builder from_user_id(String from_user_id) {
            this.from_user_id = from_user_id;
            return this;
        }

        public Builder self_content(ByteString self_content) {
            this.self_content = self_content;
            return this;
        }

        public Builder target_content(ByteString target_content) {
            this.target_content = target_content;
            return this;
        }

        public Builder game_data(GameData game_data) {
            this.game_data = game_data;
            return this;
        }

        public Builder topic_data(TopicData topic_data) {
            this.topic_data = topic_data;
            return this;
        }

        @Override
        public NotifyInfo build() {
            // Throws IllegalStateException if app_id, topic_id or comment_id is null; the byte and
            // nested fields may stay unset.
            checkRequiredFields();
            return new NotifyInfo(this);
        }
    }
}
