/*
 * Holds the reply to the store-message request as an immutable Wire protobuf value. It has a
 * required result code and optional error bytes. The nested Builder collects both values, build()
 * checks that result is set, and the private constructor copies the values and passes the builder
 * to the Message base. equals and hashCode both cover the two fields, and the hash is cached.
 */
package com.tencent.protocol.push_offmsg;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class PushOffMsgSetRsp extends Message {

    /**
     * Neither constructor applies these defaults, so an unset err_msg stays null instead of
     * becoming empty.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

    /**
     * 返回值
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer result;

    /**
     * 错误信息
     */
    @ProtoField(tag = 2, type = BYTES)
    public final ByteString err_msg;

    private PushOffMsgSetRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        // This follows this(...), which Java requires first, and passes the builder to the Message
        // base class.
        setBuilder(builder);
        // Never runs; only keeps a reference to Hack in this class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * This path skips the required check, so result may be null here.
     */
    public PushOffMsgSetRsp(Integer result, ByteString err_msg) {
        this.result = result;
        this.err_msg = err_msg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof PushOffMsgSetRsp)) return false;
        PushOffMsgSetRsp o = (PushOffMsgSetRsp) obj;
        // Uses the base class's null-safe equals helper, so two replies that both lack err_msg
        // compare equal.
        return equals(result, o.result)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed. Example: result 1 and err_msg null give 1 * 37 + 0
        // = 37, which is stored and then reused.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushOffMsgSetRsp> {

        public Integer result;
        public ByteString err_msg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies the reply's field references; a null message leaves both fields null.
         */
        public Builder(PushOffMsgSetRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.result = message.result;
            this.err_msg = message.err_msg;
        }

        /**
         * 返回值
         */
        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        /**
         * 错误信息
         */
        public Builder err_msg(ByteString err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public PushOffMsgSetRsp build() {
            // Throws when result is null; err_msg may stay unset.
            checkRequiredFields();
            return new PushOffMsgSetRsp(this);
        }
    }

}
