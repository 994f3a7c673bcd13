/*
 * Holds one immutable Wire protobuf message of three required values: a 64-bit identifier, a
 * reason code and an expiry number. The nested Builder collects them, and build() refuses to go on
 * while any of them is null. The private constructor then copies them and attaches the builder's
 * unknown fields. equals compares the three values, and hashCode caches their combined value.
 */
package com.tencent.protocol.black_user_protos;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class forbid_user_info extends Message
{
    public static final Long DEFAULT_UIN = Long.valueOf(0);
    public static final Integer DEFAULT_FORBID_REASON = Integer.valueOf(0);
    public static final Integer DEFAULT_EXPIRED_TIME = Integer.valueOf(0);

    /**
     * All three fields are REQUIRED, yet the public constructor accepts nulls, so only
     * Builder.build() guarantees that none is missing; the tag numbers fix each value's identity
     * on the wire.
     */
    @ProtoField(label = REQUIRED, type = UINT64, tag = 1)
    public final Long uin;

    @ProtoField(label = REQUIRED, type = UINT32, tag = 2)
    public final Integer forbid_reason;

    /**
     * Held as a signed Integer although the wire type is UINT32, so a value above 2147483647 reads
     * back negative.
     */
    @ProtoField(label = REQUIRED, type = UINT32, tag = 3)
    public final Integer expired_time;

    public forbid_user_info(Long uin, Integer forbid_reason, Integer expired_time)
    {
        this.uin = uin;
        this.forbid_reason = forbid_reason;
        this.expired_time = expired_time;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private forbid_user_info(Builder builder)
    {
        this(builder.uin, builder.forbid_reason, builder.expired_time);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) return true;
        if (!(obj instanceof forbid_user_info)) return false;
        forbid_user_info o = (forbid_user_info)obj;
        return equals(uin, o.uin) && equals(forbid_reason, o.forbid_reason) && equals(expired_time, o.expired_time);
    }

    @Override
    public int hashCode()
    {
        // Worked example: uin 5, forbid_reason 2 and expired_time 0 give ((5*37)+2)*37+0 = 6919,
        // which is stored for later calls. All three zero give 0, which the cache reads as unset,
        // so that message is rehashed on each call.
        int result = hashCode;
        if (result == 0)
        {
            result = (uin != null ? uin.hashCode() : 0);
            result = result * 37 + (forbid_reason != null ? forbid_reason.hashCode() : 0);
            result = result * 37 + (expired_time != null ? expired_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<forbid_user_info>
    {

        public Long uin;
        public Integer forbid_reason;
        public Integer expired_time;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies the three values so one can be changed and a new message built; a null message
         * returns early with every field null.
         */
        public Builder(forbid_user_info message)
        {
            super(message);
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.uin = message.uin;
            this.forbid_reason = message.forbid_reason;
            this.expired_time = message.expired_time;
        }

        public Builder uin(Long uin)
        {
            this.uin = uin;
            return this;
        }

        public Builder forbid_reason(Integer forbid_reason)
        {
            this.forbid_reason = forbid_reason;
            return this;
        }

        public Builder expired_time(Integer expired_time)
        {
            this.expired_time = expired_time;
            return this;
        }

        @Override
        public forbid_user_info build()
        {
            // Fails with an exception if uin, forbid_reason or expired_time is null, before any
            // message object is created.
            checkRequiredFields();
            return new forbid_user_info(this);
        }
    }
}
