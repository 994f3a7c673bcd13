/*
 * Immutable Wire protobuf response with a required unsigned result and an optional unsigned exists
 * value. The nested Builder collects both, and build checks only result before the private
 * constructor copies the values and hands the builder to setBuilder. Equality and the cached hash
 * cover the two fields in the order result, then exists.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CheckSubHeroRsp extends Message
{

    public static final class Builder extends com.squareup.wire.Message.Builder<CheckSubHeroRsp>
    {

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public Builder exists(Integer exists)
        {
            this.exists = exists;
            return this;
        }

        public CheckSubHeroRsp build()
        {
            // Fails only when result is null; exists is optional and may stay unset.
            checkRequiredFields();
            return new CheckSubHeroRsp(this);
        }

        public Integer result;
        public Integer exists;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies both fields from an existing message so it can be rebuilt with changes; with null
         * nothing is copied.
         */
        public Builder(CheckSubHeroRsp message)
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
                result = message.result;
                exists = message.exists;
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            }
        }
    }


    private CheckSubHeroRsp(Builder builder)
    {
        this(builder.result, builder.exists);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }


    public CheckSubHeroRsp(Integer result, Integer exists)
    {
        this.result = result;
        this.exists = exists;
        // Never runs; only keeps a reference to the Nuwa Hack class.
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns true for the same reference and false for another type or null. Otherwise it
     * compares result, then exists, treating two nulls as equal.
     */
    public boolean equals(Object obj)
    {
        boolean equal = true;
        if (obj != this)
        {
            if (!(obj instanceof CheckSubHeroRsp))
            {
                return false;
            }
            CheckSubHeroRsp other = (CheckSubHeroRsp) obj;
            boolean fieldsEqual;
            if (equals(result, other.result) && equals(exists, other.exists))
            {
                fieldsEqual = equal;
            } else
            {
                fieldsEqual = false;
            }
            equal = fieldsEqual;
        }
        return equal;
    }

    public int hashCode()
    {
        // 0 marks the cache as empty, so a hash that works out to 0 is recomputed on each call.
        int hash = hashCode;
        if (hash == 0)
        {
            int resultHash;
            if (result != null)
            {
                resultHash = result.hashCode();
            } else
            {
                resultHash = 0;
            }
            int existsHash;
            if (exists != null)
            {
                existsHash = exists.hashCode();
            } else
            {
                existsHash = 0;
            }
            // Example: result 1 and exists 2 give 1 * 37 + 2 = 39. A null exists and an exists of
            // 0 both contribute 0, so those two messages hash alike but are not equal.
            hash = resultHash * 37 + existsHash;
            hashCode = hash;
        }
        return hash;
    }

    /**
     * Defaults a reader can substitute for null fields; the constructors never apply them.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final Integer DEFAULT_EXISTS = Integer.valueOf(0);
    /**
     * Optional field: when absent from an encoded message it stays null here, which is distinct
     * from DEFAULT_EXISTS.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer exists;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

}
