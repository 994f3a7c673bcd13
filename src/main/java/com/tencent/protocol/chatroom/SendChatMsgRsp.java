/*
 * Immutable Wire protobuf reply that carries a required unsigned result code plus four optional
 * fields: error bytes, chat_room_id and msg_id bytes, and an unsigned send_timestamp. build()
 * checks only result, so the other four may stay null, and the encoder omits null fields. equals
 * and hashCode read all five fields in tag order, so equal replies share a hash, and a nonzero
 * hash is cached after its first computation.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendChatMsgRsp extends Message {

    /**
     * The constructors never apply these defaults, so a reader who wants a fallback must
     * substitute them when a field is null.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    public static final ByteString DEFAULT_CHAT_ROOM_ID = ByteString.EMPTY;
    public static final ByteString DEFAULT_MSG_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_SEND_TIMESTAMP = 0;
    /**
     * * REQUIRED
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString err_msg;
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString chat_room_id;
    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString msg_id;
    /**
     * UINT32 values are held in a Java Integer, so a timestamp above 2147483647 shows up as a
     * negative int.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer send_timestamp;

    private SendChatMsgRsp(Builder builder) {
        this(builder.result, builder.err_msg, builder.chat_room_id, builder.msg_id, builder.send_timestamp);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * This public constructor takes all five values positionally and skips the required-field
     * check that build() performs.
     */
    public SendChatMsgRsp(Integer result, ByteString err_msg, ByteString chat_room_id, ByteString msg_id, Integer send_timestamp) {
        this.result = result;
        this.err_msg = err_msg;
        this.chat_room_id = chat_room_id;
        this.msg_id = msg_id;
        this.send_timestamp = send_timestamp;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SendChatMsgRsp)) return false;
        SendChatMsgRsp o = (SendChatMsgRsp) obj;
        // Null-safe comparison of all five fields; two replies built separately with the same
        // values are equal.
        return equals(result, o.result)
                && equals(err_msg, o.err_msg)
                && equals(chat_room_id, o.chat_room_id)
                && equals(msg_id, o.msg_id)
                && equals(send_timestamp, o.send_timestamp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = 0;
            // Running total times 37 plus each field's hash. With result 2 and the other four null
            // it is 2*37^4 = 3748322.
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (chat_room_id != null ? chat_room_id.hashCode() : 0);
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            result = result * 37 + (send_timestamp != null ? send_timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SendChatMsgRsp> {

        public Integer result;
        public ByteString err_msg;
        public ByteString chat_room_id;
        public ByteString msg_id;
        public Integer send_timestamp;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(SendChatMsgRsp message) {
            super(message);
            // A null source leaves all five fields null.
            if (message == null) return;
            result = message.result;
            err_msg = message.err_msg;
            chat_room_id = message.chat_room_id;
            msg_id = message.msg_id;
            send_timestamp = message.send_timestamp;
        }

        /**
         * * REQUIRED
         */
        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder err_msg(ByteString err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder chat_room_id(ByteString chat_room_id) {
            this.chat_room_id = chat_room_id;
            return this;
        }

        public Builder msg_id(ByteString msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public Builder send_timestamp(Integer send_timestamp) {
            this.send_timestamp = send_timestamp;
            return this;
        }

        @Override
        public SendChatMsgRsp build() {
            // Throws IllegalStateException only when result is null, since the other four fields
            // are optional.
            checkRequiredFields();
            return new SendChatMsgRsp(this);
        }
    }
}
