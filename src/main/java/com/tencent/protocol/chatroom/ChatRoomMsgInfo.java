/*
 * Holds one immutable Wire protobuf message for a single chat entry: a sender id as text, the
 * sender name and content as raw bytes, and a 32-bit send time. It also has two optional values, a
 * byte message id and a signed 64-bit client time. A Builder fills the six fields, build() checks
 * the four required ones, and the private constructor copies all six and attaches the builder's
 * unknown fields. equals compares all six fields and hashCode caches their combined value.
 * Instances are the list elements of ChatRoomMsgBroadcast2Client.
 */
package com.tencent.protocol.chatroom;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.OPTIONAL;
import static com.squareup.wire.Message.Label.REQUIRED;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChatRoomMsgInfo extends Message
{
    /**
     * Per-field defaults, each empty or zero; DEFAULT_SENDER_ID is a String because sender_id is
     * the only text field.
     */
    public static final String DEFAULT_SENDER_ID = "";
    public static final ByteString DEFAULT_SENDER_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_MSG_CONTENT = ByteString.EMPTY;
    public static final Integer DEFAULT_SEND_TIMESTAMP = Integer.valueOf(0);
    public static final ByteString DEFAULT_MSG_ID = ByteString.EMPTY;
    public static final Long DEFAULT_CLIENT_SEND_TIMESTAMP = Long.valueOf(0L);

    /**
     * sender_id is STRING, so protobuf carries it as UTF-8 text, while sender_name and msg_content
     * are BYTES and are left undecoded here.
     */
    @ProtoField(label = REQUIRED, type = STRING, tag = 1)
    public final String sender_id;

    @ProtoField(label = REQUIRED, type = BYTES, tag = 2)
    public final ByteString sender_name;

    @ProtoField(label = REQUIRED, type = BYTES, tag = 3)
    public final ByteString msg_content;

    /**
     * Tags 1 to 4 are REQUIRED. The UINT32 send time sits in a signed Integer, so a value above
     * 2147483647 reads back negative.
     */
    @ProtoField(label = REQUIRED, type = UINT32, tag = 4)
    public final Integer send_timestamp;  // 时间戳

    @ProtoField(label = OPTIONAL, type = BYTES, tag = 5)
    public final ByteString msg_id;  // 用来唯一标示一条消息

    /**
     * INT64 is signed on the wire, unlike the unsigned 32-bit send_timestamp, so this Long keeps
     * negative values as sent and has twice the width.
     */
    @ProtoField(label = OPTIONAL, type = INT64, tag = 6)
    public final Long client_send_timestamp; //客户端发送消息时的时间戳

    /**
     * Takes all six values unchecked, so a message made here can lack a required field that
     * Builder.build() would insist on.
     */
    public ChatRoomMsgInfo(String sender_id, ByteString sender_name, ByteString msg_content,
    		Integer send_timestamp, ByteString msg_id, Long client_send_timestamp)
    {
        this.sender_id = sender_id;
        this.sender_name = sender_name;
        this.msg_content = msg_content;
        this.send_timestamp = send_timestamp;
        this.msg_id = msg_id;
        this.client_send_timestamp = client_send_timestamp;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private ChatRoomMsgInfo(Builder builder)
    {
        this(builder.sender_id, builder.sender_name, builder.msg_content, builder.send_timestamp, builder.msg_id, builder.client_send_timestamp);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) return true;
        if (!(obj instanceof ChatRoomMsgInfo)) return false;
        ChatRoomMsgInfo o = (ChatRoomMsgInfo)obj;
        return equals(sender_id, o.sender_id) && equals(sender_name, o.sender_name) && equals(msg_content, o.msg_content) && equals(send_timestamp, o.send_timestamp)
        	&& equals(msg_id, o.msg_id) && equals(client_send_timestamp, o.client_send_timestamp);
    }

    @Override
    public int hashCode()
    {
        // Folds the six field hashes from left to right, multiplying by 37 before each addition,
        // with null counting as 0. For example, sender_id "a" (hash 97) with every other field
        // null gives 97*37^5 = 6726363829, which wraps in int arithmetic to -1863570763.
        int result = hashCode;
        if (result == 0)
        {
            result = (sender_id != null ? sender_id.hashCode() : 0);
            result = result * 37 + (sender_name != null ? sender_name.hashCode() : 0);
            result = result * 37 + (msg_content != null ? msg_content.hashCode() : 0);
            result = result * 37 + (send_timestamp != null ? send_timestamp.hashCode() : 0);
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            result = result * 37 + (client_send_timestamp != null ? client_send_timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatRoomMsgInfo>
    {

        public String sender_id;
        public ByteString sender_name;
        public ByteString msg_content;
        public Integer send_timestamp;
        public ByteString msg_id;
        public Long client_send_timestamp;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies every field so a caller can adjust one, for example msg_content, and build a new
         * entry; a null message returns early with every field null.
         */
        public Builder(ChatRoomMsgInfo message)
        {
            super(message);
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.sender_id = message.sender_id;
            this.sender_name = message.sender_name;
            this.msg_content = message.msg_content;
            this.send_timestamp = message.send_timestamp;
            this.msg_id = message.msg_id;
            this.client_send_timestamp = message.client_send_timestamp;
        }

        public Builder sender_id(String sender_id)
        {
            this.sender_id = sender_id;
            return this;
        }

        public Builder sender_name(ByteString sender_name)
        {
            this.sender_name = sender_name;
            return this;
        }

        public Builder msg_content(ByteString msg_content)
        {
            this.msg_content = msg_content;
            return this;
        }

        public Builder send_timestamp(Integer send_timestamp)
        {
            this.send_timestamp = send_timestamp;
            return this;
        }
        
        public Builder msg_id(ByteString msg_id)
        {
            this.msg_id = msg_id;
            return this;
        }
        
        public Builder client_send_timestamp(Long client_send_timestamp)
        {
            this.client_send_timestamp = client_send_timestamp;
            return this;
        }

        @Override
        public ChatRoomMsgInfo build()
        {
            // Fails with an exception if sender_id, sender_name, msg_content or send_timestamp is
            // null; msg_id and client_send_timestamp may stay null.
            checkRequiredFields();
            return new ChatRoomMsgInfo(this);
        }
    }
}
