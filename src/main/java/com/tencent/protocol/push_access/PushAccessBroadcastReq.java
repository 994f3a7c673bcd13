/*
 * Immutable protobuf message that carries an app id, a raw byte payload, a message id and a
 * message time, all of them optional. Builder gathers values through chained setters, and build()
 * passes them to the private constructor. That constructor delegates to the public four-argument
 * constructor and then calls setBuilder. Fields are stored exactly as given with no defaults
 * filled in, so an unset field stays null. equals and hashCode are null-safe and treat null as a
 * distinct value.
 */
package com.tencent.protocol.push_access;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PushAccessBroadcastReq extends Message {

    public static final Integer DEFAULT_APPID = 0;

    /**
     * The constructor never applies these DEFAULT_ constants; they only name the value that an
     * absent field stands for.
     */
    public static final ByteString DEFAULT_MSG = ByteString.EMPTY;

    public static final Integer DEFAULT_MSGID = 0;

    public static final Integer DEFAULT_MSGTIME = 0;

    /**
     * UINT32 is held in a signed Integer, so values above 2147483647 appear negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer appid;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString msg;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer msgid;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer msgtime;

    private PushAccessBroadcastReq(Builder builder) {
        this(builder.appid, builder.msg, builder.msgid, builder.msgtime);
        setBuilder(builder);
    }

    public PushAccessBroadcastReq(Integer appid, ByteString msg, Integer msgid, Integer msgtime) {
        this.appid = appid;
        this.msg = msg;
        this.msgid = msgid;
        this.msgtime = msgtime;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushAccessBroadcastReq)) return false;
        PushAccessBroadcastReq o = (PushAccessBroadcastReq) other;
        return equals(appid, o.appid)
                && equals(msg, o.msg)
                && equals(msgid, o.msgid)
                && equals(msgtime, o.msgtime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means the hash is not computed yet, so a field combination that hashes to 0 is
        // recomputed on every call.
        if (result == 0) {
            result = appid != null ? appid.hashCode() : 0;
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
            // Each step multiplies the running value by 37; e.g. appid 1 with the other fields
            // null gives ((1*37)*37)*37 = 50653.
            result = result * 37 + (msgtime != null ? msgtime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushAccessBroadcastReq> {

        public Integer appid;

        public ByteString msg;

        public Integer msgid;

        public Integer msgtime;

        public Builder() {
            super();
        }

        public Builder(PushAccessBroadcastReq message) {
            super(message);
            // A null source leaves every builder field null, the same as the empty constructor.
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
        public PushAccessBroadcastReq build() {
            return new PushAccessBroadcastReq(this);
        }
    }

}
