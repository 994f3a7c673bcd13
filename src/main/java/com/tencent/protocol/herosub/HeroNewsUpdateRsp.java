/*
 * Holds a protobuf message with a single required numeric result, made through the nested Builder
 * or the public constructor. build() checks that result is set. The private constructor then
 * copies it and passes the builder to the base Message. equals compares only result, and hashCode
 * caches result's hash in the hashCode field inherited from Message.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class HeroNewsUpdateRsp extends Message
{

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    private HeroNewsUpdateRsp(Builder builder)
    {
        this(builder.result);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public HeroNewsUpdateRsp(Integer result)
    {
        this.result = result;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof HeroNewsUpdateRsp))
            return false;
        else
            return equals(result, ((HeroNewsUpdateRsp)obj).result);
    }

    public int hashCode()
    {
        // A cached 0 counts as not yet computed; an Integer hashes to its own value, so a result
        // of 0 or null is recomputed on each call, while 3 is cached as 3.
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

    public static final class Builder extends Message.Builder<HeroNewsUpdateRsp>
    {

        public Integer result;

        public HeroNewsUpdateRsp build()
        {
            // Fails while result is still null, because the field is marked REQUIRED.
            checkRequiredFields();
            return new HeroNewsUpdateRsp(this);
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

        public Builder(HeroNewsUpdateRsp rsp)
        {
            super(rsp);
            // With a null source, result stays unset and must be set before build() will succeed.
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
