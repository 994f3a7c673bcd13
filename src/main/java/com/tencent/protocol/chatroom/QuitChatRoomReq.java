/*
 * Defines the quit-chat-room request as an immutable Wire message whose six required fields match
 * JoinChatRoomReq tag for tag: biz_type, biz_id, user_id, openid, client_type and chat_room_id. A
 * caller fills the nested Builder, either from scratch or copied from an earlier message, and
 * calls build(), which refuses to construct while any required field is null. equals and hashCode
 * are defined over the six fields in tag order, and the hash is memoised in the inherited hashCode
 * field.
 */
package com.tencent.protocol.chatroom;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class QuitChatRoomReq extends Message {

    /**
     * These constants are only declared here; the Builder starts with nulls, not with these
     * values.
     */
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_BIZ_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_BIZ_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_CHAT_ROOM_ID = ByteString.EMPTY;

    /**
     * Unsigned 32-bit on the wire but a signed Integer here, so values past 2147483647 show up as
     * negative.
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer biz_type;

    @ProtoField(tag = 2, type = BYTES, label = REQUIRED)
    public final ByteString biz_id;

    @ProtoField(tag = 3, type = STRING, label = REQUIRED)
    public final String user_id;

    @ProtoField(tag = 4, type = STRING, label = REQUIRED)
    public final String openid;

    @ProtoField(tag = 5, type = UINT32, label = REQUIRED)
    public final Integer client_type;

    @ProtoField(tag = 6, type = BYTES, label = REQUIRED)
    public final ByteString chat_room_id;

    /**
     * Public path that bypasses checkRequiredFields, so it accepts nulls for any field.
     */
    public QuitChatRoomReq(Integer biz_type, ByteString biz_id, String user_id, String openid, Integer client_type, ByteString chat_room_id) {
        this.biz_type = biz_type;
        this.biz_id = biz_id;
        this.user_id = user_id;
        this.openid = openid;
        this.client_type = client_type;
        this.chat_room_id = chat_room_id;
    }

    private QuitChatRoomReq(Builder builder) {
        this(builder.biz_type, builder.biz_id, builder.user_id, builder.openid, builder.client_type, builder.chat_room_id);
        // Hands the builder's unknown fields to the new message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QuitChatRoomReq)) return false;
        QuitChatRoomReq o = (QuitChatRoomReq)other;
        // Compares in tag order and stops at the first field that differs; two null fields are
        // treated as equal.
        return equals(biz_type, o.biz_type)
                && equals(biz_id, o.biz_id)
                && equals(user_id, o.user_id)
                && equals(openid, o.openid)
                && equals(client_type, o.client_type)
                && equals(chat_room_id, o.chat_room_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A cached 0 means not yet computed; for example, with only chat_room_id non-null the
        // result is just its ByteString hash, since the leading zeros stay zero through each
        // multiplication by 37.
        if (result == 0) {
            result = biz_type != null ? biz_type.hashCode() : 0;
            result = result * 37 + (biz_id != null ? biz_id.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (openid != null ? openid.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (chat_room_id != null ? chat_room_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QuitChatRoomReq> {

        public Integer biz_type;

        public ByteString biz_id;

        public String user_id;

        public String openid;

        public Integer client_type;

        public ByteString chat_room_id;

        public Builder() {
        }

        public Builder(QuitChatRoomReq message) {
            super(message);
            // With a null source every field stays null, matching a fresh Builder.
            if (message == null) return;
            this.biz_type = message.biz_type;
            this.biz_id = message.biz_id;
            this.user_id = message.user_id;
            this.openid = message.openid;
            this.client_type = message.client_type;
            this.chat_room_id = message.chat_room_id;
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

        @Override
        public QuitChatRoomReq build() {
            // Checked first so a quit request can never be built without a chat_room_id or any
            // other required field.
            checkRequiredFields();
            return new QuitChatRoomReq(this);
        }
    }
}
