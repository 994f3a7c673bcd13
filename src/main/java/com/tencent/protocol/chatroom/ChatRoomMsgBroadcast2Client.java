/*
 * Holds one immutable Wire protobuf message that carries a required byte-string room identifier
 * and a repeated list of ChatRoomMsgInfo messages. The Builder takes the list through a setter
 * that rejects null elements. The public constructor stores the list through immutableCopyOf.
 * build() checks only the identifier, equals compares the identifier and the list, and hashCode
 * caches a combined value.
 */
package com.tencent.protocol.chatroom;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class ChatRoomMsgBroadcast2Client extends Message
{
    @ProtoField(label = REQUIRED, type = BYTES, tag = 1)
    public final ByteString chat_room_id;

    /**
     * Each element is a nested ChatRoomMsgInfo message encoded under tag 2; only chat_room_id is
     * REQUIRED, so an empty list still builds.
     */
    @ProtoField(label = REPEATED, tag = 2)
    public final List<ChatRoomMsgInfo> msg_list;

    public static final ByteString DEFAULT_CHAT_ROOM_ID = ByteString.EMPTY;
    /**
     * Default list taken from Collections.emptyList(), which rejects any attempt to modify it.
     */
    public static final List<ChatRoomMsgInfo> DEFAULT_MSG_LIST = Collections.emptyList();

    public ChatRoomMsgBroadcast2Client(ByteString chat_room_id, List<ChatRoomMsgInfo> msg_list)
    {
        this.chat_room_id = chat_room_id;
        this.msg_list = immutableCopyOf(msg_list);
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private ChatRoomMsgBroadcast2Client(Builder builder)
    {
        this(builder.chat_room_id, builder.msg_list);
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
        if (!(obj instanceof ChatRoomMsgBroadcast2Client)) return false;
        ChatRoomMsgBroadcast2Client o = (ChatRoomMsgBroadcast2Client)obj;
        return equals(chat_room_id, o.chat_room_id) && equals(msg_list, o.msg_list);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            result = (chat_room_id != null ? chat_room_id.hashCode() : 0);
            // Unlike the identifier, a null list adds 1 rather than 0: with chat_room_id null and
            // msg_list null the result is 0*37+1 = 1, which is nonzero and so stays cached.
            result = result * 37 + (msg_list != null ? msg_list.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatRoomMsgBroadcast2Client>
    {
        public ByteString chat_room_id;

        public List<ChatRoomMsgInfo> msg_list;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(ChatRoomMsgBroadcast2Client message)
        {
            super(message);
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.chat_room_id = message.chat_room_id;
            this.msg_list = copyOf(message.msg_list);
        }

        public Builder chat_room_id(ByteString chat_room_id)
        {
            this.chat_room_id = chat_room_id;
            return this;
        }

        /**
         * checkForNulls fails when any element is null, so a list with a null entry is stopped
         * here; assigning the public msg_list field directly skips that check.
         */
        public Builder msg_list(List<ChatRoomMsgInfo> msg_list)
        {
            this.msg_list = checkForNulls(msg_list);
            return this;
        }

        @Override
        public ChatRoomMsgBroadcast2Client build()
        {
            // Only chat_room_id is checked, since it is the single REQUIRED field.
            checkRequiredFields();
            return new ChatRoomMsgBroadcast2Client(this);
        }
    }
}
