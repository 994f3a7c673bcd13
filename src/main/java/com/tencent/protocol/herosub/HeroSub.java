/*
 * Holds a protobuf message with one optional numeric hero_id, made through the nested Builder or
 * the public constructor. Unlike the sibling types with required fields, build() makes no
 * required-field check, so a message with a null hero_id can be built. equals and hashCode depend
 * only on hero_id, and the hash is cached in the field inherited from Message.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class HeroSub extends Message
{

    public static final Integer DEFAULT_HERO_ID = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer hero_id;

    private HeroSub(Builder builder)
    {
        this(builder.hero_id);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public HeroSub(Integer hero_id)
    {
        this.hero_id = hero_id;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof HeroSub))
            return false;
        else
            return equals(hero_id, ((HeroSub)obj).hero_id);
    }

    public int hashCode()
    {
        // Zero stands for an empty cache, so a null hero_id or a hero_id of 0 is recomputed on
        // every call, while hero_id 42 is cached as 42.
        int hash = hashCode;
        if(hash == 0)
        {
            if(hero_id != null)
                hash = hero_id.hashCode();
            else
                hash = 0;
            hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<HeroSub>
    {

        public Integer hero_id;

        public HeroSub build()
        {
            // hero_id is optional, so build() accepts a builder in any state.
            return new HeroSub(this);
        }

        public Builder hero_id(Integer hero_id)
        {
            this.hero_id = hero_id;
            return this;
        }

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(HeroSub sub)
        {
            super(sub);
            if(sub == null)
            {
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            } else
            {
                hero_id = sub.hero_id;
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            }
        }
    }


}
