/*
 * Immutable Wire protobuf response with a single required unsigned result code. The nested Builder
 * sets it, and build rejects a null result before constructing. Equality and the cached hash
 * depend on result alone.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DelSubHeroRsp extends Message
{

    public static final class Builder extends com.squareup.wire.Message.Builder<DelSubHeroRsp>
    {

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public DelSubHeroRsp build()
        {
            // Fails when result is null.
            checkRequiredFields();
            return new DelSubHeroRsp(this);
        }

        public Integer result;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(DelSubHeroRsp message)
        {
            super(message);
            if (message == null)
            {
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            } else
            {
                // Copies the single field so the builder starts from the given message's value.
                result = message.result;
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            }
        }
    }


    private DelSubHeroRsp(Builder builder)
    {
        this(builder.result);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }


    /**
     * Public path that skips the required check, so result may be null here.
     */
    public DelSubHeroRsp(Integer result)
    {
        this.result = result;
        // Never runs; only keeps a reference to the Nuwa Hack class.
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof DelSubHeroRsp))
        {
            return false;
        } else
        {
            // Compares the one field, with null equal only to null.
            return equals(result, ((DelSubHeroRsp) obj).result);
        }
    }

    public int hashCode()
    {
        int hash = hashCode;
        if (hash == 0)
        {
            // With one field, the hash is the Integer's own hash, which equals its value. Result 3
            // hashes to 3, while result 0 or null hashes to 0 and is therefore recomputed on each
            // call.
            if (result != null)
            {
                hash = result.hashCode();
            } else
            {
                hash = 0;
            }
            hashCode = hash;
        }
        return hash;
    }

    /**
     * Fallback for a null result; nothing here applies it automatically.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

}
