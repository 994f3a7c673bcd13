/*
 * Immutable Wire protobuf request with four fields: a required hero id and uuid, plus optional
 * game_token and plat_open_id byte strings. The nested Builder gathers them through chained
 * setters. build checks the two required fields before the private constructor copies all four and
 * passes the builder to setBuilder. Equality compares all four fields, and the hash folds them in
 * tag order into a cached value.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class DelSubHeroReq extends Message
{

    public static final class Builder extends com.squareup.wire.Message.Builder<DelSubHeroReq>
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

        public Builder game_token(ByteString game_token)
        {
            this.game_token = game_token;
            return this;
        }

        public Builder plat_open_id(ByteString plat_open_id)
        {
            this.plat_open_id = plat_open_id;
            return this;
        }

        public DelSubHeroReq build()
        {
            // Fails when hero_id or uuid is null; game_token and plat_open_id may be left unset.
            checkRequiredFields();
            return new DelSubHeroReq(this);
        }

        public Integer hero_id;
        public ByteString uuid;
        public ByteString game_token;
        public ByteString plat_open_id;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies all four fields from an existing message so one can be changed before building
         * again; a null message copies nothing.
         */
        public Builder(DelSubHeroReq message)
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
                game_token = message.game_token;
                plat_open_id = message.plat_open_id;
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            }
        }
    }


    private DelSubHeroReq(Builder builder)
    {
        this(builder.hero_id, builder.uuid, builder.game_token, builder.plat_open_id);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }


    /**
     * Unlike build, this constructor does not check the required fields, so hero_id or uuid can
     * end up null.
     */
    public DelSubHeroReq(Integer hero_id, ByteString uuid, ByteString game_token, ByteString plat_open_id)
    {
        this.hero_id = hero_id;
        this.uuid = uuid;
        this.game_token = game_token;
        this.plat_open_id = plat_open_id;
        // Never runs; only keeps a reference to the Nuwa Hack class.
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj)
    {
        boolean equal = true;
        if (obj != this)
        {
            if (!(obj instanceof DelSubHeroReq))
            {
                return false;
            }
            DelSubHeroReq other = (DelSubHeroReq) obj;
            boolean fieldsEqual;
            // Stops at the first field pair that differs. Each pair uses the base class's
            // two-argument equals, so null only matches null.
            if (equals(hero_id, other.hero_id) && equals(uuid, other.uuid) && equals(game_token, other.game_token) && equals(plat_open_id, other.plat_open_id))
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
        int hash = hashCode;
        if (hash == 0)
        {
            int heroIdHash;
            int uuidHash;
            int gameTokenHash;
            int platOpenIdHash;
            if (hero_id != null)
            {
                heroIdHash = hero_id.hashCode();
            } else
            {
                heroIdHash = 0;
            }
            if (uuid != null)
            {
                uuidHash = uuid.hashCode();
            } else
            {
                uuidHash = 0;
            }
            if (game_token != null)
            {
                gameTokenHash = game_token.hashCode();
            } else
            {
                gameTokenHash = 0;
            }
            if (plat_open_id != null)
            {
                platOpenIdHash = plat_open_id.hashCode();
            } else
            {
                platOpenIdHash = 0;
            }
            // Each step multiplies by 37 before adding the next field, so field order matters.
            // Example: hero_id 2 with the three byte fields null gives 2 * 37 = 74, then 2738,
            // then 101306. Large values wrap around in int arithmetic.
            hash = ((heroIdHash * 37 + uuidHash) * 37 + gameTokenHash) * 37 + platOpenIdHash;
            // Cached so later calls skip the four field hashes. A result of 0 is not remembered
            // and is recomputed.
            hashCode = hash;
        }
        return hash;
    }

    /**
     * Fallback values for unset fields: 0 for the id, and the empty byte string for the three byte
     * fields, which the static block assigns.
     */
    public static final Integer DEFAULT_HERO_ID = Integer.valueOf(0);
    public static final ByteString DEFAULT_UUID;
    public static final ByteString DEFAULT_GAME_TOKEN;
    public static final ByteString DEFAULT_PLAT_OPEN_ID;
    /**
     * Declaration order differs from tag order; encoding goes by the tag numbers. Tags 3 and 4 are
     * optional and are left out of an encoded message when null.
     */
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString game_token;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer hero_id;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString plat_open_id;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString uuid;

    /**
     * All three byte-string defaults share the single ByteString.EMPTY instance.
     */
    static 
    {
        ByteString empty = ByteString.EMPTY;
        DEFAULT_UUID = empty;
        DEFAULT_GAME_TOKEN = empty;
        DEFAULT_PLAT_OPEN_ID = empty;
    }

}
