/*
 * Holds the reply to the timestamp query as an immutable Wire protobuf value. It carries a
 * required result code, optional error bytes and an optional unsigned 64-bit timestamp held in a
 * Long. The Builder collects the values, build() requires only result, and the private constructor
 * copies all three values and passes the builder to the Message base. equals and hashCode cover
 * the three fields in order, and the hash is cached in the base class.
 */
package com.tencent.protocol.push_offmsg;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class PushOffMtsGetRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    /**
     * The constructors do not apply this, so a reply without msg_ts carries null rather than 0.
     * Callers must null-check before unboxing.
     */
    public static final Long DEFAULT_MSG_TS = 0L;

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

    /**
     * 设备消息时戳
     */
    @ProtoField(tag = 3, type = UINT64)
    public final Long msg_ts;

    private PushOffMtsGetRsp(Builder builder) {
        this(builder.result, builder.err_msg, builder.msg_ts);
        // This follows this(...), which Java requires first, and passes the builder to the Message
        // base class.
        setBuilder(builder);
        // Never runs; only keeps a reference to Hack in this class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * This skips the required check, so result may be null when the reply is built this way.
     */
    public PushOffMtsGetRsp(Integer result, ByteString err_msg, Long msg_ts) {
        this.result = result;
        this.err_msg = err_msg;
        this.msg_ts = msg_ts;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof PushOffMtsGetRsp)) return false;
        PushOffMtsGetRsp o = (PushOffMtsGetRsp) obj;
        // Each pair is compared with the base class's null-safe helper. A reply with msg_ts null
        // is not equal to one with msg_ts 0.
        return equals(result, o.result)
                && equals(err_msg, o.err_msg)
                && equals(msg_ts, o.msg_ts);
    }

    @Override
    public int hashCode() {
        // A cached 0 means "not computed". Example: result 0, err_msg null and msg_ts 3 give 0,
        // then 0, then 0 * 37 + 3 = 3, because Long.hashCode of 3 is 3.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (msg_ts != null ? msg_ts.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushOffMtsGetRsp> {

        public Integer result;
        public ByteString err_msg;
        public Long msg_ts;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies the three references; a null message leaves every field null.
         */
        public Builder(PushOffMtsGetRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.result = message.result;
            this.err_msg = message.err_msg;
            this.msg_ts = message.msg_ts;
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

        /**
         * 设备消息时戳
         */
        public Builder msg_ts(Long msg_ts) {
            this.msg_ts = msg_ts;
            return this;
        }

        @Override
        public PushOffMtsGetRsp build() {
            // Throws only when result is null; err_msg and msg_ts may stay unset.
            checkRequiredFields();
            return new PushOffMtsGetRsp(this);
        }
    }

}
