/*
 * Defines the reply to an enter-chat-room request as an immutable Wire message: a required numeric
 * result, an optional nested ChatRoomInfo and optional error bytes. The Builder gathers the
 * fields, and build() checks only result before constructing. equals and hashCode work over the
 * three fields in tag order, and the hash is cached.
 */
package com.tencent.protocol.chatroom;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class EnterChatRoomRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer result;

    /**
     * No datatype is given because the field is a nested message; being optional, it may be null.
     */
    @ProtoField(tag = 2)
    public final ChatRoomInfo chat_room_info;

    @ProtoField(tag = 3, type = BYTES)
    public final ByteString err_msg;

    public EnterChatRoomRsp(Integer result, ChatRoomInfo chat_room_info, ByteString err_msg) {
        this.result = result;
        this.chat_room_info = chat_room_info;
        this.err_msg = err_msg;
    }

    private EnterChatRoomRsp(Builder builder) {
        this(builder.result, builder.chat_room_info, builder.err_msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EnterChatRoomRsp)) return false;
        EnterChatRoomRsp o = (EnterChatRoomRsp)other;
        return equals(result, o.result)
                && equals(chat_room_info, o.chat_room_info)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        // The local result shadows the field, so the field is read through this.result; for
        // example, result 1 with both other fields null gives 1, then 37, then 1369.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (chat_room_info != null ? chat_room_info.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<EnterChatRoomRsp> {

        public Integer result;

        public ChatRoomInfo chat_room_info;

        public ByteString err_msg;

        public Builder() {
        }

        public Builder(EnterChatRoomRsp message) {
            super(message);
            // A null source leaves every field null, giving the same state as the no-argument
            // constructor.
            if (message == null) return;
            this.result = message.result;
            this.chat_room_info = message.chat_room_info;
            this.err_msg = message.err_msg;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder chat_room_info(ChatRoomInfo chat_room_info) {
            this.chat_room_info = chat_room_info;
            return this;
        }

        public Builder err_msg(ByteString err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public EnterChatRoomRsp build() {
            // Only result is REQUIRED here, so a Builder holding just result builds successfully.
            checkRequiredFields();
            return new EnterChatRoomRsp(this);
        }
    }
}
