/*
 * Holds a protobuf message with a required numeric hero_id, required uuid bytes, and optional
 * game_token and plat_open_id bytes. A caller sets the fields on the nested Builder in any order,
 * and build() checks only the two required ones. The private constructor then copies all four
 * fields and passes the builder to the base Message. equals compares all four fields. hashCode
 * folds them in tag order and caches the result in the hashCode field inherited from Message.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SubHeroReq extends Message
{

    /**
     * The constructors never apply these defaults, so a field the caller never set remains null in
     * the message.
     */
    public static final Integer DEFAULT_HERO_ID = Integer.valueOf(0);
    public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GAME_TOKEN = ByteString.EMPTY;
    public static final ByteString DEFAULT_PLAT_OPEN_ID = ByteString.EMPTY;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer hero_id;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString uuid;

    /**
     * Optional, so it may be null after build(); hashCode counts a null here as 0.
     */
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString game_token;

    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString plat_open_id;

    private SubHeroReq(Builder builder)
    {
        this(builder.hero_id, builder.uuid, builder.game_token, builder.plat_open_id);
        setBuilder(builder);
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public SubHeroReq(Integer hero_id, ByteString uuid, ByteString game_token, ByteString plat_open_id)
    {
        this.hero_id = hero_id;
        this.uuid = uuid;
        this.game_token = game_token;
        this.plat_open_id = plat_open_id;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof SubHeroReq))
        {
            return false;
        } else
        {
            SubHeroReq req = (SubHeroReq)obj;
            // All four fields must match, and the first pair that differs ends the check.
            return equals(hero_id, req.hero_id) && equals(uuid, req.uuid) && equals(game_token, req.game_token) && equals(plat_open_id, req.plat_open_id);
        }
    }

    public int hashCode()
    {
        int hash = hashCode;
        if(hash == 0)
        {
            int heroIdHash;
            int heroIdPart;
            int uuidHash;
            int uuidPart;
            int gameTokenHash;
            if(hero_id != null)
                heroIdHash = hero_id.hashCode();
            else
                heroIdHash = 0;
            // The fields are folded in tag order as ((hero_id * 37 + uuid) * 37 + game_token) * 37
            // + plat_open_id, with each null counted as 0 and int overflow wrapping around;
            // reordering the fields changes every hash.
            heroIdPart = heroIdHash * 37;
            if(uuid != null)
                uuidHash = uuid.hashCode();
            else
                uuidHash = 0;
            uuidPart = 37 * (uuidHash + heroIdPart);
            if(game_token != null)
                gameTokenHash = game_token.hashCode();
            else
                gameTokenHash = 0;
            // Example: hero_id 1 with all three byte fields null gives 37, then 37 * 37 = 1369,
            // then 1369 * 37 = 50653, which is stored.
            hash = (gameTokenHash + uuidPart) * 37;
            if(plat_open_id != null)
                hash += plat_open_id.hashCode();
            // A result of 0 is stored but reads back as an empty cache, so it is recomputed on the
            // next call.
            hashCode = hash;
        }
        return hash;
    }

    public static final class Builder extends Message.Builder<SubHeroReq>
    {

        public Integer hero_id;
        public ByteString uuid;
        public ByteString game_token;
        public ByteString plat_open_id;

        public SubHeroReq build()
        {
            // Throws while hero_id or uuid is unset; game_token and plat_open_id may be left null.
            checkRequiredFields();
            return new SubHeroReq(this);
        }

        public Builder game_token(ByteString game_token)
        {
            this.game_token = game_token;
            return this;
        }

        public Builder hero_id(Integer hero_id)
        {
            this.hero_id = hero_id;
            return this;
        }

        public Builder plat_open_id(ByteString plat_open_id)
        {
            this.plat_open_id = plat_open_id;
            return this;
        }

        public Builder uuid(ByteString uuid)
        {
            this.uuid = uuid;
            return this;
        }

        public Builder()
        {
            if(Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(SubHeroReq req)
        {
            super(req);
            // A null source leaves all four fields unset, so the caller must at least set hero_id
            // and uuid before build().
            if(req == null)
            {
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            } else
            {
                hero_id = req.hero_id;
                uuid = req.uuid;
                game_token = req.game_token;
                plat_open_id = req.plat_open_id;
                if(Boolean.FALSE)
                    System.out.println(Hack.class);
            }
        }
    }


}
