/*
 * Holds one immutable Wire protobuf message that pairs two required byte strings, an id and a
 * name. The nested Builder gathers them, and build() checks that both are set before the private
 * constructor copies them and adds the builder's unknown fields. equals and a cached hashCode both
 * cover the two fields.
 */
package com.tencent.protocol.chatroom;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChatRoomInfo extends Message
{
    public static final ByteString DEFAULT_ID = ByteString.EMPTY;
    public static final ByteString DEFAULT_NAME = ByteString.EMPTY;

    /**
     * Both fields are raw bytes, not strings, so no text decoding happens here; any character
     * encoding is left to the code that reads them.
     */
    @ProtoField(label = REQUIRED, type = BYTES, tag = 1)
    public final ByteString id;

    @ProtoField(label = REQUIRED, type = BYTES, tag = 2)
    public final ByteString name;

    /**
     * Does not check the required fields, so id or name may be null when a message is built this
     * way.
     */
    public ChatRoomInfo(ByteString id, ByteString name)
    {
        this.id = id;
        this.name = name;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private ChatRoomInfo(Builder builder)
    {
        this(builder.id, builder.name);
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
        if (!(obj instanceof ChatRoomInfo)) return false;
        ChatRoomInfo o = (ChatRoomInfo)obj;
        return equals(id, o.id) && equals(name, o.name);
    }

    @Override
    public int hashCode()
    {
        // Computed once as the id hash times 37 plus the name hash, with null counting as 0, and
        // then cached; a result of 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0)
        {
            result = (id != null ? id.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatRoomInfo>
    {

        public ByteString id;
        public ByteString name;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(ChatRoomInfo message)
        {
            super(message);
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.id = message.id;
            this.name = message.name;
        }

        public Builder id(ByteString id)
        {
            this.id = id;
            return this;
        }

        public Builder name(ByteString name)
        {
            this.name = name;
            return this;
        }

        @Override
        public ChatRoomInfo build()
        {
            // Fails with an exception if id or name is still null.
            checkRequiredFields();
            return new ChatRoomInfo(this);
        }
    }
}
