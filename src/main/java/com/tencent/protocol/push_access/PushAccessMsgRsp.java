/*
 * Reply to a single-message push: a result code and raw error bytes, wrapped as an immutable Wire
 * message. Values come in through the public constructor or through the Builder, whose build
 * passes its fields to the private constructor and then hands the builder to setBuilder on the
 * Message base. equals and hashCode use both fields, and the hash is cached after the first
 * nonzero computation.
 */
package com.tencent.protocol.push_access;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 系统单条消息推送返回数据包
 */
public final class PushAccessMsgRsp extends Message {

    /**
     * Unset fields stay null; neither constructor falls back to these constants.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

    /**
     * 返回码
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    /**
     * 错误描述
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString err_msg;

    /**
     * result is declared UINT32 but held in a signed Integer, so codes above 2147483647 appear
     * negative in Java.
     */
    public PushAccessMsgRsp(Integer result, ByteString err_msg) {
        this.result = result;
        this.err_msg = err_msg;
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private PushAccessMsgRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushAccessMsgRsp)) return false;
        PushAccessMsgRsp o = (PushAccessMsgRsp) other;
        return equals(result, o.result)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        // The local is named result1 because result is the field; zero means not cached yet.
        // Example: result 5, err_msg null gives 5, then 185.
        int result1 = hashCode;
        if (result1 == 0) {
            result1 = result != null ? result.hashCode() : 0;
            result1 = result1 * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result1;
        }
        return result1;
    }

    public static final class Builder extends Message.Builder<PushAccessMsgRsp> {

        public Integer result;
        public ByteString err_msg;

        public Builder() {
            super();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(PushAccessMsgRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // A null source gives an empty builder whose fields stay null.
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
        public PushAccessMsgRsp build() {
            return new PushAccessMsgRsp(this);
        }
    }
}
