/*
 * Immutable Wire protobuf reply with a required unsigned result at tag 1 and optional error bytes
 * at tag 2. A Builder collects both values, build() rejects a null result, and the private
 * constructor copies the fields and unknown fields. equals and hashCode read the same two fields,
 * so equal replies always share a hash.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SetMsgPushFlagRsp extends Message {

    /**
     * Neither constructor applies these defaults; an unset field stays null.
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

    private SetMsgPushFlagRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        // Unknown fields gathered by the builder are copied onto the message here.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SetMsgPushFlagRsp(Integer result, ByteString err_msg) {
        this.result = result;
        this.err_msg = err_msg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SetMsgPushFlagRsp)) return false;
        SetMsgPushFlagRsp o = (SetMsgPushFlagRsp) obj;
        return equals(result, o.result)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed. With result 3
        // and err_msg null the hash is 3*37 = 111, while result 0 with err_msg null sums to 0 and
        // is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SetMsgPushFlagRsp> {

        public Integer result;
        public ByteString err_msg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(SetMsgPushFlagRsp message) {
            super(message);
            // A null source returns a builder with both fields null.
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
        public SetMsgPushFlagRsp build() {
            // Throws IllegalStateException when result is null.
            checkRequiredFields();
            return new SetMsgPushFlagRsp(this);
        }
    }
}
