/*
 * Asks for one message to be pushed to a list of tokens under one appid, as an immutable Wire
 * message; each list entry is a TokenInfo with its own token bytes and access_flow. The public
 * constructor passes the token list through immutableCopyOf and stores the other fields as given.
 * The Builder's build goes through that same constructor, so both paths treat the list alike.
 * equals includes the list, and hashCode folds it in between appid and msg and caches the total.
 */
package com.tencent.protocol.push_access;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * 根据token进行推送的请求数据包
 */
public final class PushAccessPushByTokenReq extends Message {

    public static final Integer DEFAULT_APPID = 0;
    /**
     * An empty immutable list from Collections; the constructor does not fall back to it.
     */
    public static final List<TokenInfo> DEFAULT_TOKENS = Collections.emptyList();
    public static final ByteString DEFAULT_MSG = ByteString.EMPTY;
    public static final Integer DEFAULT_MSGID = 0;
    public static final Integer DEFAULT_MSGTIME = 0;

    /**
     * 业务 ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer appid;

    /**
     * 对应 appid 下的 token列表
     */
    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<TokenInfo> tokens;

    /**
     * 消息内容
     */
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString msg;

    /**
     * 消息ID
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer msgid;

    /**
     * 消息时间
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer msgtime;

    public PushAccessPushByTokenReq(Integer appid, List<TokenInfo> tokens, ByteString msg, Integer msgid, Integer msgtime) {
        this.appid = appid;
        // Only the list is wrapped; msg is an okio ByteString, which is immutable, so it is stored
        // directly.
        this.tokens = immutableCopyOf(tokens);
        this.msg = msg;
        this.msgid = msgid;
        this.msgtime = msgtime;
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private PushAccessPushByTokenReq(Builder builder) {
        this(builder.appid, builder.tokens, builder.msg, builder.msgid, builder.msgtime);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushAccessPushByTokenReq)) return false;
        PushAccessPushByTokenReq o = (PushAccessPushByTokenReq) other;
        return equals(appid, o.appid)
                && equals(tokens, o.tokens)
                && equals(msg, o.msg)
                && equals(msgid, o.msgid)
                && equals(msgtime, o.msgtime);
    }

    @Override
    public int hashCode() {
        // A null tokens list contributes 1, where a null scalar field contributes 0. Example: were
        // every field null, the steps give 0, then 1, then 37, then 1369, then 50653.
        int result = hashCode;
        if (result == 0) {
            result = appid != null ? appid.hashCode() : 0;
            result = result * 37 + (tokens != null ? tokens.hashCode() : 1);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
            result = result * 37 + (msgtime != null ? msgtime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushAccessPushByTokenReq> {

        public Integer appid;
        /**
         * Setting this public field directly skips the null-element check that the tokens setter
         * applies.
         */
        public List<TokenInfo> tokens;
        public ByteString msg;
        public Integer msgid;
        public Integer msgtime;

        public Builder() {
            super();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(PushAccessPushByTokenReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.appid = message.appid;
            // Unlike the scalar fields, the list goes through Wire's copyOf instead of plain
            // assignment.
            this.tokens = copyOf(message.tokens);
            this.msg = message.msg;
            this.msgid = message.msgid;
            this.msgtime = message.msgtime;
        }

        public Builder appid(Integer appid) {
            this.appid = appid;
            return this;
        }

        public Builder tokens(List<TokenInfo> tokens) {
            // checkForNulls from Wire's Message.Builder rejects a list that contains a null
            // element, so a bad entry fails when it is set rather than later.
            this.tokens = checkForNulls(tokens);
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
        public PushAccessPushByTokenReq build() {
            return new PushAccessPushByTokenReq(this);
        }
    }
}
