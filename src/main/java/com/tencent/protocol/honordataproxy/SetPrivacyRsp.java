/*
 * Defines the response to the privacy request: a REQUIRED uint32 result and an optional error
 * string. The nested Builder gathers both values, and build checks the required field before the
 * private constructor stores them through the public one and links the builder with setBuilder.
 * equals compares both fields, and hashCode caches a 37-based combination of them in the inherited
 * hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetPrivacyRsp extends Message {
    /**
     * The uint32 wire value is held in a Java Integer, so values above Integer.MAX_VALUE read as
     * negative numbers.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String err_msg;

    /**
     * These defaults are only constants; the constructor stores null as given when a field was not
     * set.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final String DEFAULT_ERR_MSG = "";

    private SetPrivacyRsp(Builder builder)
    {
        this(builder.result, builder.err_msg);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public SetPrivacyRsp(Integer integer, String s)
    {
        result = integer;
        err_msg = s;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof SetPrivacyRsp))
        {
            return false;
        } else
        {
            obj = (SetPrivacyRsp)obj;
            return equals(result, ((SetPrivacyRsp) (obj)).result) && equals(err_msg, ((SetPrivacyRsp) (obj)).err_msg);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if (i != 0)
        {
            return i;
        }
        int k;
        int l;
        if (result != null)
        {
            k = result.hashCode();
        } else
        {
            k = 0;
        }
        if (err_msg != null)
        {
            l = err_msg.hashCode();
        } else
        {
            l = 0;
        }
        // Computes err_msg hash + result hash × 37, with null counting 0; result 1 and no err_msg
        // give 0 + 1 × 37 = 37.
        i = l + k * 37;
        hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetPrivacyRsp>
    {

        public Integer result;
        public String err_msg;

        @Override
        public SetPrivacyRsp build()
        {
            // Throws when result is unset; err_msg may stay null.
            checkRequiredFields();
            return new SetPrivacyRsp(this);
        }

        public Builder result(Integer integer)
        {
            result = integer;
            return this;
        }

        public Builder err_msg(String s)
        {
            err_msg = s;
            return this;
        }

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(SetPrivacyRsp setprivacyrsp)
        {
            super(setprivacyrsp);
            if (setprivacyrsp == null)
            {
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            } else
            {
                result = setprivacyrsp.result;
                err_msg = setprivacyrsp.err_msg;
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            }
        }
    }

}
