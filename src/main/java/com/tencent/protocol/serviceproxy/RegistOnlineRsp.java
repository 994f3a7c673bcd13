/*
 * Holds a reply to an online registration as an immutable Wire protobuf message with six fields,
 * where only result (tag 1) is marked REQUIRED. Callers either pass all six values to the public
 * constructor or fill a Builder and call build(). build() first checks the required field, then
 * passes the builder to a private constructor that copies each value and records the builder
 * through setBuilder. equals compares all six fields, and hashCode hashes them once and stores the
 * result in the inherited hashCode field.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RegistOnlineRsp extends Message {
    /**
     * None of the DEFAULT_ constants is read by the constructors or the Builder here, so an unset
     * field stays null on the message rather than taking these values.
     */
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_UUID = "";
    public static final Integer DEFAULT_RESULT = 0;
    public static final Integer DEFAULT_ONLINE_TIMEOUT = 0;
    public static final Integer DEFAULT_SVR_CURTIME = 0;
    /**
     * A UINT32 field is carried in a signed Integer, so a wire value above Integer.MAX_VALUE reads
     * back negative, for example 4294967295 as -1.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String uuid;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer online_timeout;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String error_msg;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer svr_curtime;

    /**
     * Stores the arguments as given, with no null check and no defaulting; even result may be null
     * here, because only build() enforces the required field.
     */
    public RegistOnlineRsp(Integer result, String uuid, String openid, Integer online_timeout, String error_msg, Integer svr_curtime) {
        this.result = result;
        this.uuid = uuid;
        this.openid = openid;
        this.online_timeout = online_timeout;
        this.error_msg = error_msg;
        this.svr_curtime = svr_curtime;
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private RegistOnlineRsp(Builder builder) {
        this(builder.result, builder.uuid, builder.openid, builder.online_timeout, builder.error_msg, builder.svr_curtime);
        // Attaches the builder's Wire state to the new message; it runs after the field copy
        // because this(...) must be the first statement.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RegistOnlineRsp)) {
            return false;
        }
        RegistOnlineRsp otherRegistOnlineRsp = (RegistOnlineRsp) o;
        // Message.equals(a, b) treats two nulls as equal, so two messages with the same fields
        // unset compare equal.
        if (equals(this.result, otherRegistOnlineRsp.result) && equals(this.uuid, otherRegistOnlineRsp.uuid) && equals(this.openid, otherRegistOnlineRsp.openid) && equals(this.online_timeout, otherRegistOnlineRsp.online_timeout) && equals(this.error_msg, otherRegistOnlineRsp.error_msg) && equals(this.svr_curtime, otherRegistOnlineRsp.svr_curtime)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Zero means "not yet computed", so a message whose hash really is 0 (for example all
        // fields null) recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i = 0;
        // Uses the polynomial result*37^5 + uuid*37^4 + ... + svr_curtime, in int arithmetic that
        // wraps silently. For example, result=1 with every other field null gives 37^5 = 69343957.
        int hashCode = ((((((((((this.result != null ? this.result.hashCode() : 0) * 37) + (this.uuid != null ? this.uuid.hashCode() : 0)) * 37) + (this.openid != null ? this.openid.hashCode() : 0)) * 37) + (this.online_timeout != null ? this.online_timeout.hashCode() : 0)) * 37) + (this.error_msg != null ? this.error_msg.hashCode() : 0)) * 37);
        if (this.svr_curtime != null) {
            i = this.svr_curtime.hashCode();
        }
        // Caching is only sound because every field is final, so the hash cannot go stale.
        this.hashCode = hashCode + i;
        return this.hashCode;
    }

    /**
     * Fields are public and mutable, and build() does not reset them, so one builder can produce
     * several messages in turn.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<RegistOnlineRsp> {
        public Integer online_timeout;
        public Integer result;
        public Integer svr_curtime;
        public String error_msg;
        public String openid;
        public String uuid;

        /**
         * Seeds the builder from an existing message so a copy can be changed field by field; with
         * null, every field starts null.
         */
        public Builder(RegistOnlineRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.uuid = message.uuid;
                this.openid = message.openid;
                this.online_timeout = message.online_timeout;
                this.error_msg = message.error_msg;
                this.svr_curtime = message.svr_curtime;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder online_timeout(Integer online_timeout) {
            this.online_timeout = online_timeout;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder svr_curtime(Integer svr_curtime) {
            this.svr_curtime = svr_curtime;
            return this;
        }

        /**
         * checkRequiredFields must run before construction, so a builder that never set result is
         * rejected instead of yielding a message missing its required field.
         */
        public RegistOnlineRsp build() {
            checkRequiredFields();
            return new RegistOnlineRsp(this);
        }
    }
}
