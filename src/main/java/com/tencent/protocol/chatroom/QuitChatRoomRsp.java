/*
 * Immutable Wire protobuf reply that holds a required unsigned result code at tag 1 and optional
 * error bytes at tag 2. Callers usually fill a Builder and call build(). build() rejects a missing
 * result and then passes the builder to the private constructor, which copies both fields. equals
 * and hashCode read the same two fields, so equal replies always share a hash.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QuitChatRoomRsp extends Message {

    /**
     * Neither constructor applies these defaults, so a field that was never set stays null.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    /**
     * * REQUIRED
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString err_msg;

    private QuitChatRoomRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        // setBuilder copies over any unknown fields the builder gathered, so they stay with the
        // built message.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public QuitChatRoomRsp(Integer result, ByteString err_msg) {
        this.result = result;
        this.err_msg = err_msg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof QuitChatRoomRsp)) return false;
        QuitChatRoomRsp o = (QuitChatRoomRsp) obj;
        return equals(result, o.result)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. With
        // result 3 and err_msg null it is (0*37+3)*37+0 = 111. With result 0 and err_msg null the
        // total is 0, so that message recomputes the hash on every call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<QuitChatRoomRsp> {

        public Integer result;
        public ByteString err_msg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(QuitChatRoomRsp message) {
            super(message);
            // A null source returns a builder with both fields null instead of throwing.
            if (message == null) return;
            result = message.result;
            err_msg = message.err_msg;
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

        @Override
        public QuitChatRoomRsp build() {
            // checkRequiredFields throws IllegalStateException when result is still null.
            checkRequiredFields();
            return new QuitChatRoomRsp(this);
        }
    }
}
