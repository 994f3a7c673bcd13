/*
 * Defines an immutable protobuf request message, read and written through the Wire runtime, that
 * carries twelve optional fields: five byte strings, five UINT32 numbers, one UINT64 and a
 * repeated list of Security_Control values. Callers fill a Builder through its chained setters or
 * public fields, and build() passes those values through the private constructor into the public
 * one, which assigns every field. equals compares all twelve fields, and hashCode folds them in
 * declaration order and caches the result in the Message base.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class SecurityControlReq extends Message
{
    /**
     * Protobuf defaults for each field. The constructors never apply them, so a field that is not
     * set stays null and readers must fall back to these constants. Under equals, a field left
     * null differs from one set to its default value.
     */
    public static final ByteString DEFAULT_ACCOUNT_NAME = ByteString.EMPTY;
    public static final Integer DEFAULT_CLIENT_IP = Integer.valueOf(0);
    public static final Integer DEFAULT_AREAID = Integer.valueOf(0);
    public static final ByteString DEFAULT_TOPICID = ByteString.EMPTY;
    public static final Integer DEFAULT_CLIENTTYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    public static final List<Security_Control> DEFAULT_CONTROL = Collections.emptyList();
    public static final Integer DEFAULT_FORBITTIME = Integer.valueOf(0);
    public static final Integer DEFAULT_APPID = Integer.valueOf(0);
    public static final ByteString DEFAULT_MACHINE_CODE = ByteString.EMPTY;
    public static final ByteString DEFAULT_WX_OPENID = ByteString.EMPTY;
    public static final Long DEFAULT_UIN = Long.valueOf(0L);

    @ProtoField(tag=1, type=Message.Datatype.BYTES)
    public final ByteString account_name;

    /**
     * UINT32 values are held in a signed Integer, so an unsigned value of 2^31 or more reads back
     * negative. For example, 4294967295 on the wire arrives as -1.
     */
    @ProtoField(tag=2, type=Message.Datatype.UINT32)
    public final Integer client_ip;

    @ProtoField(tag=3, type=Message.Datatype.UINT32)
    public final Integer areaid;

    @ProtoField(tag=4, type=Message.Datatype.BYTES)
    public final ByteString topicid;

    @ProtoField(tag=5, type=Message.Datatype.UINT32)
    public final Integer clienttype;

    @ProtoField(tag=6, type=Message.Datatype.BYTES)
    public final ByteString content;

    /**
     * Repeated enum field. Each element is encoded by its getValue number, not its ordinal, so
     * Account_Control goes out as 1 even though its ordinal is 0.
     */
    @ProtoField(tag=7, label=Message.Label.REPEATED, type=Message.Datatype.ENUM)
    public final List<Security_Control> control;

    @ProtoField(tag=8, type=Message.Datatype.UINT32)
    public final Integer forbittime;

    @ProtoField(tag=9, type=Message.Datatype.UINT32)
    public final Integer appid;

    @ProtoField(tag=10, type=Message.Datatype.BYTES)
    public final ByteString machine_code;

    @ProtoField(tag=11, type=Message.Datatype.BYTES)
    public final ByteString wx_openid;

    /**
     * UINT64 is held in a signed Long, so values of 2^63 and above appear negative.
     */
    @ProtoField(tag=12, type=Message.Datatype.UINT64)
    public final Long uin;

    /**
     * Public path for direct construction. It skips the null-element check that
     * Builder.control(...) applies. Every reference is stored as given except control:
     * immutableCopyOf gives the message its own unmodifiable list, so later changes to the
     * caller's list cannot alter this message.
     */
    public SecurityControlReq(ByteString account_name, Integer client_ip, Integer areaid, ByteString topicid, Integer clienttype, ByteString content, List<Security_Control> control, Integer forbittime, Integer appid, ByteString machine_code, ByteString wx_openid, Long uin)
    {
        this.account_name = account_name;
        this.client_ip = client_ip;
        this.areaid = areaid;
        this.topicid = topicid;
        this.clienttype = clienttype;
        this.content = content;
        this.control = immutableCopyOf(control);
        this.forbittime = forbittime;
        this.appid = appid;
        this.machine_code = machine_code;
        this.wx_openid = wx_openid;
        this.uin = uin;
    }

    private SecurityControlReq(Builder builder)
    {
        // Reuses the public constructor so both construction paths share one assignment sequence.
        this(builder.account_name, builder.client_ip, builder.areaid, builder.topicid, builder.clienttype, builder.content, builder.control, builder.forbittime, builder.appid, builder.machine_code, builder.wx_openid, builder.uin);
        // Hands the builder to the Message base so that unknown fields gathered while parsing are
        // kept and survive a re-encode.
        setBuilder(builder);
    }

    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        // The class is final, so this instanceof test accepts only SecurityControlReq itself and
        // rejects subclasses.
        if (!(obj instanceof SecurityControlReq)) {
            return false;
        }
        SecurityControlReq o = (SecurityControlReq)obj;
        // Each field is compared null-safely through Message.equals(Object, Object): two nulls
        // match, but null against a value does not. Unknown fields are not part of the comparison.
        return (equals(this.account_name, o.account_name)) && (equals(this.client_ip, o.client_ip)) && (equals(this.areaid, o.areaid)) && (equals(this.topicid, o.topicid)) && (equals(this.clienttype, o.clienttype)) && (equals(this.content, o.content)) && (equals(this.control, o.control)) && (equals(this.forbittime, o.forbittime)) && (equals(this.appid, o.appid)) && (equals(this.machine_code, o.machine_code)) && (equals(this.wx_openid, o.wx_openid)) && (equals(this.uin, o.uin));
    }

    public int hashCode()
    {
        // The hash is cached in the Message base, where 0 means not yet computed. A message whose
        // fold really comes out as 0 is therefore rehashed on every call.
        int result = this.hashCode;
        if (result == 0)
        {
            // Fields are folded with multiplier 37 in declaration order. Reordering or adding a
            // field changes every hash.
            result = this.account_name != null ? this.account_name.hashCode() : 0;
            result = result * 37 + (this.client_ip != null ? this.client_ip.hashCode() : 0);
            result = result * 37 + (this.areaid != null ? this.areaid.hashCode() : 0);
            result = result * 37 + (this.topicid != null ? this.topicid.hashCode() : 0);
            result = result * 37 + (this.clienttype != null ? this.clienttype.hashCode() : 0);
            result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
            // A null control adds 1. The List contract also gives every empty list a hashCode of
            // 1, so null and an empty list hash alike even though equals tells them apart.
            result = result * 37 + (this.control != null ? this.control.hashCode() : 1);
            result = result * 37 + (this.forbittime != null ? this.forbittime.hashCode() : 0);
            result = result * 37 + (this.appid != null ? this.appid.hashCode() : 0);
            result = result * 37 + (this.machine_code != null ? this.machine_code.hashCode() : 0);
            result = result * 37 + (this.wx_openid != null ? this.wx_openid.hashCode() : 0);
            result = result * 37 + (this.uin != null ? this.uin.hashCode() : 0);
            // Concurrent callers can race on this write, but each one computes the same value.
            this.hashCode = result;
        }
        return result;
    }

    /**
     * A mutable accumulator with no synchronization. Its fields are public, so they can be set
     * directly, but that skips the null-element check done in control(...).
     */
    public static final class Builder extends Message.Builder<SecurityControlReq>
    {
        public ByteString account_name;
        public Integer client_ip;
        public Integer areaid;
        public ByteString topicid;
        public Integer clienttype;
        public ByteString content;
        public List<Security_Control> control;
        public Integer forbittime;
        public Integer appid;
        public ByteString machine_code;
        public ByteString wx_openid;
        public Long uin;

        public Builder()
        {
        }

        /**
         * Prepares an existing message for editing. super(message) lets the base carry over
         * unknown fields, and a null message leaves every field null.
         */
        public Builder(SecurityControlReq message)
        {
            super(message);
            if (message == null) {
                return;
            }
            this.account_name = message.account_name;
            this.client_ip = message.client_ip;
            this.areaid = message.areaid;
            this.topicid = message.topicid;
            this.clienttype = message.clienttype;
            this.content = message.content;
            // copyOf puts control into a fresh list, so edits made through this builder cannot
            // reach the original message. The other fields are immutable values and are shared as
            // they are.
            this.control = SecurityControlReq.copyOf(message.control);
            this.forbittime = message.forbittime;
            this.appid = message.appid;
            this.machine_code = message.machine_code;
            this.wx_openid = message.wx_openid;
            this.uin = message.uin;
        }

        /**
         * Each setter stores the reference as given and returns this for chaining. control is the
         * only setter that validates its input.
         */
        public Builder account_name(ByteString account_name)
        {
            this.account_name = account_name;
            return this;
        }

        public Builder client_ip(Integer client_ip)
        {
            this.client_ip = client_ip;
            return this;
        }

        public Builder areaid(Integer areaid)
        {
            this.areaid = areaid;
            return this;
        }

        public Builder topicid(ByteString topicid)
        {
            this.topicid = topicid;
            return this;
        }

        public Builder clienttype(Integer clienttype)
        {
            this.clienttype = clienttype;
            return this;
        }

        public Builder content(ByteString content)
        {
            this.content = content;
            return this;
        }

        public Builder control(List<Security_Control> control)
        {
            // checkForNulls throws NullPointerException if any element is null. A null list itself
            // passes through.
            this.control = SecurityControlReq.Builder.checkForNulls(control);
            return this;
        }

        public Builder forbittime(Integer forbittime)
        {
            this.forbittime = forbittime;
            return this;
        }

        public Builder appid(Integer appid)
        {
            this.appid = appid;
            return this;
        }

        public Builder machine_code(ByteString machine_code)
        {
            this.machine_code = machine_code;
            return this;
        }

        public Builder wx_openid(ByteString wx_openid)
        {
            this.wx_openid = wx_openid;
            return this;
        }

        public Builder uin(Long uin)
        {
            this.uin = uin;
            return this;
        }

        /**
         * No field is REQUIRED, so build() runs no required-field check and any field may be left
         * null.
         */
        public SecurityControlReq build()
        {
            return new SecurityControlReq(this);
        }
    }
}
