/*
 * Carries one pushed message for one app as an immutable Wire protobuf message: appid, raw msg
 * bytes, msgid and msgtime. Callers either pass all four values to the public constructor, or fill
 * the nested Builder and call build, which routes through the private constructor and then hands
 * the builder to setBuilder on the Message base. equals compares the four fields in tag order.
 * hashCode combines them once and caches the value in the inherited hashCode field.
 */
package com.tencent.protocol.push_access;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 系统单条消息推送请求数据包
 */
public final class PushAccessMsgReq extends Message {

    /**
     * Unset fields stay null; the constructors here never substitute these defaults.
     */
    public static final Integer DEFAULT_APPID = 0;
    public static final ByteString DEFAULT_MSG = ByteString.EMPTY;
    public static final Integer DEFAULT_MSGID = 0;
    public static final Integer DEFAULT_MSGTIME = 0;

    /**
     * 业务 ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer appid;

    /**
     * 消息内容
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString msg;

    /**
     * 消息ID
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer msgid;

    /**
     * 消息时间
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer msgtime;

    /**
     * Assigns the values as given, nulls included; the tag numbers on the fields, not this
     * parameter order, define the encoded layout, so those tags must not change.
     */
    public PushAccessMsgReq(Integer appid, ByteString msg, Integer msgid, Integer msgtime) {
        this.appid = appid;
        this.msg = msg;
        this.msgid = msgid;
        this.msgtime = msgtime;
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private PushAccessMsgReq(Builder builder) {
        this(builder.appid, builder.msg, builder.msgid, builder.msgtime);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushAccessMsgReq)) return false;
        PushAccessMsgReq o = (PushAccessMsgReq) other;
        return equals(appid, o.appid)
                && equals(msg, o.msg)
                && equals(msgid, o.msgid)
                && equals(msgtime, o.msgtime);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache means not yet computed, so a hash that truly comes out 0 is
        // recomputed on every call. Example: appid 1, msg null, msgid 2, msgtime 3 gives 1, then
        // 37, then 1371, then 50730.
        int result = hashCode;
        if (result == 0) {
            result = appid != null ? appid.hashCode() : 0;
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
            result = result * 37 + (msgtime != null ? msgtime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable public fields with chaining setters; each build call makes a new message from the
     * builder's current values, so one builder can produce several messages.
     */
    public static final class Builder extends Message.Builder<PushAccessMsgReq> {

        public Integer appid;
        public ByteString msg;
        public Integer msgid;
        public Integer msgtime;

        public Builder() {
            super();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(PushAccessMsgReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // A null source leaves every field null, the same as the no-argument constructor.
            if (message == null) return;
            this.appid = message.appid;
            this.msg = message.msg;
            this.msgid = message.msgid;
            this.msgtime = message.msgtime;
        }

        public Builder appid(Integer appid) {
            this.appid = appid;
            return this;
        }

        public Builder msg(ByteString msg) {
            this.msg = msg;
            return this;
        }

        public Builder msgid(Integer msgid) {
            this.msgid = msgid;
            return this;
        }

        public Builder msgtime(Integer msgtime) {
            this.msgtime = msgtime;
            return this;
        }

        @Override
        public PushAccessMsgReq build() {
            return new PushAccessMsgReq(this);
        }
    }
}
