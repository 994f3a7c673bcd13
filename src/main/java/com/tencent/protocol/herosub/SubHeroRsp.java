/*
 * Holds a protobuf message with a single required numeric result, made through the nested Builder
 * or the public constructor. build() checks that result is set. The private constructor then
 * copies it and hands the builder to the base Message. equals compares only result, and hashCode
 * caches result's hash in the hashCode field inherited from Message.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SubHeroRsp extends Message
{

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    private SubHeroRsp(Builder builder)
    {
        this(builder.result);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public SubHeroRsp(Integer result)
    {
        this.result = result;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof SubHeroRsp))
            return false;
        else
            return equals(result, ((SubHeroRsp)obj).result);
    }

    public int hashCode()
    {
        // Zero means nothing is cached yet; because an Integer hashes to itself, a result of 0 or
        // null is rehashed on each call.
        int hash = hashCode;
        if(hash == 0)
        {
            if(result != null)
                hash = result.hashCode();
            else
                hash = 0;
            hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<SubHeroRsp>
    {

        public Integer result;

        public SubHeroRsp build()
        {
            // Refuses to build while the REQUIRED result is still null.
            checkRequiredFields();
            return new SubHeroRsp(this);
        }

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(SubHeroRsp rsp)
        {
            super(rsp);
            // A null source leaves result unset, so it has to be set before build().
            if(rsp == null)
            {
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            } else
            {
                result = rsp.result;
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            }
        }
    }


}
