/*
 * Defines the reply to a join-chat-room request as an immutable Wire message holding a required
 * result code and optional error bytes, with a Builder whose build() checks result before
 * constructing. equals and hashCode cover both fields, and the hash is cached after first use.
 */
package com.tencent.protocol.chatroom;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class JoinChatRoomRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer result;

    /**
     * Optional, so a reply built with only result leaves this null; the bytes are kept undecoded
     * rather than as a String.
     */
    @ProtoField(tag = 2, type = BYTES)
    public final ByteString err_msg;

    public JoinChatRoomRsp(Integer result, ByteString err_msg) {
        this.result = result;
        this.err_msg = err_msg;
    }

    private JoinChatRoomRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JoinChatRoomRsp)) return false;
        JoinChatRoomRsp o = (JoinChatRoomRsp)other;
        return equals(result, o.result)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, result 2 and err_msg null give 2*37+0 = 74; a total of 0 is never
            // cached and is recomputed on each call.
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<JoinChatRoomRsp> {

        public Integer result;

        public ByteString err_msg;

        public Builder() {
        }

        /**
         * Copies the fields of an existing reply so one can be changed and rebuilt; a null source
         * leaves both fields null.
         */
        public Builder(JoinChatRoomRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.err_msg = message.err_msg;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder err_msg(ByteString err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public JoinChatRoomRsp build() {
            // Fails while result is null; err_msg may stay unset.
            checkRequiredFields();
            return new JoinChatRoomRsp(this);
        }
    }
}
