/*
 * Immutable Wire protobuf request whose seven fields at tags 1 to 7 are all REQUIRED. They are
 * numeric biz_type, client_type and push_flag, byte-string biz_id and chat_room_id, and string
 * user_id and openid. A Builder collects the values, and build() refuses to proceed while any is
 * null; it then passes the builder to the private constructor, which copies fields and unknown
 * fields. equals and hashCode visit the fields in the same order, so equal requests always hash
 * alike.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SetMsgPushFlagReq extends Message {

    /**
     * These defaults are never applied by the constructors, and an unset field stays null.
     */
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_BIZ_TYPE = 0;
    public static final ByteString DEFAULT_BIZ_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final ByteString DEFAULT_CHAT_ROOM_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_PUSH_FLAG = 0;
    /**
     * These fields carry no doc comments, yet every one is labelled REQUIRED and is enforced by
     * build().
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer biz_type;
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString biz_id;
    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
    public final String user_id;
    /**
     * openid is a second String field next to user_id, and only its tag tells the two apart on the
     * wire.
     */
    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REQUIRED)
    public final String openid;
    @ProtoField(tag = 5, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer client_type;
    @ProtoField(tag = 6, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString chat_room_id;
    @ProtoField(tag = 7, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer push_flag;

    private SetMsgPushFlagReq(Builder builder) {
        this(builder.biz_type, builder.biz_id, builder.user_id, builder.openid, builder.client_type, builder.chat_room_id, builder.push_flag);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Positional and unchecked. user_id and openid are both String, and biz_type, client_type and
     * push_flag are all Integer, so a misplaced argument compiles without complaint. Prefer the
     * Builder's named setters.
     */
    public SetMsgPushFlagReq(Integer biz_type, ByteString biz_id, String user_id, String openid, Integer client_type, ByteString chat_room_id, Integer push_flag) {
        this.biz_type = biz_type;
        this.biz_id = biz_id;
        this.user_id = user_id;
        this.openid = openid;
        this.client_type = client_type;
        this.chat_room_id = chat_room_id;
        this.push_flag = push_flag;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SetMsgPushFlagReq)) return false;
        SetMsgPushFlagReq o = (SetMsgPushFlagReq) obj;
        // Field-by-field null-safe comparison in tag order; unknown fields are ignored.
        return equals(biz_type, o.biz_type)
                && equals(biz_id, o.biz_id)
                && equals(user_id, o.user_id)
                && equals(openid, o.openid)
                && equals(client_type, o.client_type)
                && equals(chat_room_id, o.chat_room_id)
                && equals(push_flag, o.push_flag);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = 0;
            // The running total is multiplied by 37 before each field is added, so push_flag, as
            // the last field, adds its value unscaled. With push_flag 1 and every other field null
            // the hash is 1.
            result = result * 37 + (this.biz_type != null ? this.biz_type.hashCode() : 0);
            result = result * 37 + (this.biz_id != null ? this.biz_id.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (openid != null ? openid.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (chat_room_id != null ? chat_room_id.hashCode() : 0);
            result = result * 37 + (push_flag != null ? push_flag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SetMsgPushFlagReq> {

        public Integer biz_type;
        public ByteString biz_id;
        public String user_id;
        public String openid;
        public Integer client_type;
        public ByteString chat_room_id;
        public Integer push_flag;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * super(message) takes over the source's unknown fields. A null source returns an empty
         * builder.
         */
        public Builder(SetMsgPushFlagReq message) {
            super(message);
            if (message == null) return;
            biz_type = message.biz_type;
            biz_id = message.biz_id;
            user_id = message.user_id;
            openid = message.openid;
            client_type = message.client_type;
            chat_room_id = message.chat_room_id;
            push_flag = message.push_flag;
        }

        public Builder biz_type(Integer biz_type) {
            this.biz_type = biz_type;
            return this;
        }

        public Builder biz_id(ByteString biz_id) {
            this.biz_id = biz_id;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public Builder chat_room_id(ByteString chat_room_id) {
            this.chat_room_id = chat_room_id;
            return this;
        }

        public Builder push_flag(Integer push_flag) {
            this.push_flag = push_flag;
            return this;
        }

        @Override
        public SetMsgPushFlagReq build() {
            // Throws IllegalStateException if any of the seven fields is still null.
            checkRequiredFields();
            return new SetMsgPushFlagReq(this);
        }
    }
}
