/*
 * Holds a request that records a message timestamp for the device identified by app id and token.
 * It is an immutable Wire protobuf value, and all three of its fields are required. The Builder
 * gathers the values, build() verifies that all three are set, and the private constructor copies
 * them and passes the builder to the Message base. The public constructor stores them unchecked.
 * equals and hashCode cover the three fields, and the hash is cached.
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

public final class PushOffMtsSetReq extends Message {

    public static final Integer DEFAULT_APPID = 0;
    public static final ByteString DEFAULT_TOKEN = ByteString.EMPTY;
    /**
     * None of these defaults is applied here; a field left unset stays null, and build() rejects
     * it.
     */
    public static final Long DEFAULT_MSG_TS = 0L;

    /**
     * 用户注册的终端appid
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer appid;

    /**
     * 设备token
     */
    @ProtoField(tag = 2, type = BYTES, label = REQUIRED)
    public final ByteString token;

    /**
     * 设备消息时戳
     */
    @ProtoField(tag = 3, type = UINT64, label = REQUIRED)
    public final Long msg_ts;

    private PushOffMtsSetReq(Builder builder) {
        this(builder.appid, builder.token, builder.msg_ts);
        // This must come after this(...), as Java requires, and it hands the builder to the
        // Message base class.
        setBuilder(builder);
        // Never runs; only keeps a reference to Hack in this class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * On this path any of the three fields may be null, because no required check runs.
     */
    public PushOffMtsSetReq(Integer appid, ByteString token, Long msg_ts) {
        this.appid = appid;
        this.token = token;
        this.msg_ts = msg_ts;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof PushOffMtsSetReq)) return false;
        PushOffMtsSetReq o = (PushOffMtsSetReq) obj;
        // Uses the base class's null-safe equality helper, so all three fields must match, with
        // nulls matching only nulls.
        return equals(appid, o.appid)
                && equals(token, o.token)
                && equals(msg_ts, o.msg_ts);
    }

    @Override
    public int hashCode() {
        // The cache uses 0 as the sentinel. Example: appid 1, token null and msg_ts 2 give 1, then
        // 37, then 37 * 37 + 2 = 1371.
        int result = hashCode;
        if (result == 0) {
            result = appid != null ? appid.hashCode() : 0;
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (msg_ts != null ? msg_ts.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushOffMtsSetReq> {

        public Integer appid;
        public ByteString token;
        public Long msg_ts;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies all three references; when message is null, the fields stay null.
         */
        public Builder(PushOffMtsSetReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.appid = message.appid;
            this.token = message.token;
            this.msg_ts = message.msg_ts;
        }

        /**
         * 用户注册的终端appid
         */
        public Builder appid(Integer appid) {
            this.appid = appid;
            return this;
        }

        /**
         * 设备token
         */
        public Builder token(ByteString token) {
            this.token = token;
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
        public PushOffMtsSetReq build() {
            // Throws if appid, token or msg_ts is still null, since every field of this request is
            // REQUIRED.
            checkRequiredFields();
            return new PushOffMtsSetReq(this);
        }
    }

}
