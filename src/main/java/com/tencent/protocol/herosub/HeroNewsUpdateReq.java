/*
 * Holds a protobuf message with two required fields, a numeric hero_id and opaque module bytes.
 * Callers fill the nested Builder through its chained setters, then build() checks both fields.
 * The private constructor then copies the two values and passes the builder to the base Message
 * through setBuilder. equals and hashCode depend only on these two fields, and hashCode caches its
 * result in the hashCode field inherited from Message.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class HeroNewsUpdateReq extends Message
{

    /**
     * The constructors never substitute these defaults, so a null passed to the public constructor
     * stays null in the message.
     */
    public static final Integer DEFAULT_HERO_ID = Integer.valueOf(0);
    public static final ByteString DEFAULT_MODULE = ByteString.EMPTY;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer hero_id;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString module;

    private HeroNewsUpdateReq(Builder builder)
    {
        this(builder.hero_id, builder.module);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public HeroNewsUpdateReq(Integer hero_id, ByteString module)
    {
        this.hero_id = hero_id;
        this.module = module;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof HeroNewsUpdateReq))
        {
            return false;
        } else
        {
            HeroNewsUpdateReq req = (HeroNewsUpdateReq)obj;
            return equals(hero_id, req.hero_id) && equals(module, req.module);
        }
    }

    public int hashCode()
    {
        // Zero marks the cache as empty, so a message whose hash really is 0 is rehashed on every
        // call.
        int hash = hashCode;
        if(hash == 0)
        {
            int heroIdHash;
            int moduleHash;
            if(hero_id != null)
                heroIdHash = hero_id.hashCode();
            else
                heroIdHash = 0;
            if(module != null)
                moduleHash = module.hashCode();
            else
                moduleHash = 0;
            // Example: hero_id 5 with a null module gives 5 * 37 + 0 = 185, since an Integer
            // hashes to its own value.
            hash = heroIdHash * 37 + moduleHash;
            hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<HeroNewsUpdateReq>
    {

        public Integer hero_id;
        public ByteString module;

        public HeroNewsUpdateReq build()
        {
            // Rejects the builder while hero_id or module, both marked REQUIRED, is still unset,
            // before any message is made.
            checkRequiredFields();
            return new HeroNewsUpdateReq(this);
        }

        public Builder hero_id(Integer hero_id)
        {
            this.hero_id = hero_id;
            return this;
        }

        public Builder module(ByteString module)
        {
            this.module = module;
            return this;
        }

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(HeroNewsUpdateReq req)
        {
            super(req);
            // A null source leaves both fields unset, so build() rejects this builder until both
            // are filled in.
            if(req == null)
            {
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            } else
            {
                hero_id = req.hero_id;
                module = req.module;
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            }
        }
    }


}
