/*
 * Immutable Wire protobuf request that carries two required fields: an unsigned hero id and a
 * byte-string uuid. Callers fill the nested Builder through its chained setters and call build,
 * which checks both fields before the private constructor copies them and passes the builder to
 * setBuilder. The public constructor skips that check. Instances compare and hash by their field
 * values, and the hash is computed once and cached in the inherited hashCode field.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class CheckSubHeroReq extends Message
{

    public static final class Builder extends com.squareup.wire.Message.Builder<CheckSubHeroReq>
    {

        public Builder hero_id(Integer hero_id)
        {
            this.hero_id = hero_id;
            return this;
        }

        public Builder uuid(ByteString uuid)
        {
            this.uuid = uuid;
            return this;
        }

        public CheckSubHeroReq build()
        {
            // Fails when hero_id or uuid is still null, because both are declared REQUIRED below.
            // An empty uuid passes, since only null counts as missing.
            checkRequiredFields();
            return new CheckSubHeroReq(this);
        }

        public Integer hero_id;
        public ByteString uuid;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Starts a builder from an existing message so a copy can be changed and built again; a
         * null message leaves both fields null.
         */
        public Builder(CheckSubHeroReq message)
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
                hero_id = message.hero_id;
                uuid = message.uuid;
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            }
        }
    }


    private CheckSubHeroReq(Builder builder)
    {
        this(builder.hero_id, builder.uuid);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }


    public CheckSubHeroReq(Integer hero_id, ByteString uuid)
    {
        this.hero_id = hero_id;
        this.uuid = uuid;
        // Never runs; only keeps a reference to the Nuwa Hack class.
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * The same reference is equal, and any other type, including null, is not. Otherwise each
     * field pair goes through the base class's two-argument equals, so a null field matches only
     * another null.
     */
    public boolean equals(Object obj)
    {
        boolean equal = true;
        if (obj != this)
        {
            if (!(obj instanceof CheckSubHeroReq))
            {
                return false;
            }
            CheckSubHeroReq other = (CheckSubHeroReq) obj;
            boolean fieldsEqual;
            if (equals(hero_id, other.hero_id) && equals(uuid, other.uuid))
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
        // A stored 0 means not yet computed, so a message whose fields hash to exactly 0, for
        // example both null, recomputes on every call.
        int hash = hashCode;
        if (hash == 0)
        {
            int heroIdHash;
            if (hero_id != null)
            {
                heroIdHash = hero_id.hashCode();
            } else
            {
                heroIdHash = 0;
            }
            int uuidHash;
            if (uuid != null)
            {
                uuidHash = uuid.hashCode();
            } else
            {
                uuidHash = 0;
            }
            // Example: hero_id 7 with a null uuid gives 7 * 37 + 0 = 259.
            hash = heroIdHash * 37 + uuidHash;
            hashCode = hash;
        }
        return hash;
    }

    /**
     * Unset fields stay null here; these constants are the protobuf defaults a reader can fall
     * back to: 0 for the id and the empty byte string for uuid.
     */
    public static final Integer DEFAULT_HERO_ID = Integer.valueOf(0);
    public static final ByteString DEFAULT_UUID;
    /**
     * Wire reads tag, label and type from these annotations to encode and decode. A UINT32 above
     * Integer.MAX_VALUE appears here as a negative Integer.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer hero_id;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString uuid;

    static 
    {
        DEFAULT_UUID = ByteString.EMPTY;
    }

}
