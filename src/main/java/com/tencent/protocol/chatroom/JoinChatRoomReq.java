/*
 * Defines the join-chat-room request as an immutable Wire message with six required fields: the
 * same five identifying fields as EnterChatRoomReq in tags 1 to 5, plus chat_room_id in tag 6.
 * Callers set values on the nested Builder and call build(), which refuses a Builder with any
 * required field unset; the private constructor then copies the values and the builder's unknown
 * fields. equals compares all six fields in tag order, and hashCode folds them with a multiplier
 * of 37 and caches the outcome in the inherited hashCode field.
 */
package com.tencent.protocol.chatroom;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class JoinChatRoomReq extends Message {

    /**
     * Default values only; build() does not substitute them, so an unset field fails the required
     * check instead of becoming empty.
     */
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_BIZ_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_BIZ_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_CHAT_ROOM_ID = ByteString.EMPTY;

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

    /**
     * Held as raw bytes rather than a string, so equality and hashing compare byte content.
     */
    @ProtoField(tag = 6, type = BYTES, label = REQUIRED)
    public final ByteString chat_room_id;

    /**
     * Skips the required-field check that build() performs, so nulls passed here end up in the
     * message.
     */
    public JoinChatRoomReq(Integer biz_type, ByteString biz_id, String user_id, String openid, Integer client_type, ByteString chat_room_id) {
        this.biz_type = biz_type;
        this.biz_id = biz_id;
        this.user_id = user_id;
        this.openid = openid;
        this.client_type = client_type;
        this.chat_room_id = chat_room_id;
    }

    private JoinChatRoomReq(Builder builder) {
        this(builder.biz_type, builder.biz_id, builder.user_id, builder.openid, builder.client_type, builder.chat_room_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JoinChatRoomReq)) return false;
        JoinChatRoomReq o = (JoinChatRoomReq)other;
        // Null-tolerant field comparison: two nulls count as equal, and the first mismatch ends
        // the chain.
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
        // Worked example: biz_type 1 and every other field null gives 1, 37, 1369, 50653, 1874161,
        // 69343957; larger values wrap in int arithmetic.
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

    public static final class Builder extends com.squareup.wire.Message.Builder<JoinChatRoomReq> {

        public Integer biz_type;

        public ByteString biz_id;

        public String user_id;

        public String openid;

        public Integer client_type;

        public ByteString chat_room_id;

        public Builder() {
        }

        public Builder(JoinChatRoomReq message) {
            super(message);
            // A null message leaves the builder empty, so build() would then fail on the required
            // fields.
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
        public JoinChatRoomReq build() {
            // Must run before the constructor, which would otherwise accept nulls for any of the
            // six REQUIRED fields.
            checkRequiredFields();
            return new JoinChatRoomReq(this);
        }
    }
}
