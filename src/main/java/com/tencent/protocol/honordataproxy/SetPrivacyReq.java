/*
 * Defines the request message that carries a game token and an ESettingType privacy setting, both
 * REQUIRED. Callers fill the nested Builder and call build, which checks the required fields
 * before passing the builder to the private constructor. The public constructor accepts any
 * values, null included, without that check. Equality and hashing use both fields, and the hash is
 * cached in the inherited hashCode field once computed.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SetPrivacyReq extends Message {

    /**
     * Defaults for both tags are assigned in the static block below; neither constructor
     * substitutes them for null arguments.
     */
    public static final ESettingType DEFAULT_PRIVACY;
    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 1)
    public final ByteString game_token;
    @ProtoField(label = Label.REQUIRED, type = Datatype.ENUM, tag = 2)
    public final ESettingType privacy;
    public static final ByteString DEFAULT_GAME_TOKEN;
    
    static {
        DEFAULT_GAME_TOKEN = ByteString.EMPTY;
        DEFAULT_PRIVACY = ESettingType.ON;
    }
    private SetPrivacyReq(Builder builder)
    {
        this(builder.game_token, builder.privacy);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public SetPrivacyReq(ByteString bytestring, ESettingType esettingtype)
    {
        game_token = bytestring;
        privacy = esettingtype;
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
        if (!(obj instanceof SetPrivacyReq))
        {
            return false;
        } else
        {
            obj = (SetPrivacyReq)obj;
            return equals(game_token, ((SetPrivacyReq) (obj)).game_token) && equals(privacy, ((SetPrivacyReq) (obj)).privacy);
        }
    }

    @Override
    public int hashCode()
    {
        int j = hashCode;
        int i = j;
        // Zero means not computed yet, so a message whose fields hash to zero is recomputed on
        // every call.
        if (j == 0)
        {
            j = 0;
            int k;
            if (game_token != null)
            {
                k = game_token.hashCode();
            } else
            {
                k = 0;
            }
            if (privacy != null)
            {
                j = privacy.hashCode();
            }
            // Combines as privacy hash + token hash × 37, with a missing field counting 0; token
            // hash 2 and privacy hash 5 give 5 + 74 = 79. Enum hashCode is identity-based, so this
            // value can differ between runs.
            hashCode = j + k * 37;
            i = hashCode;
        }
        return i;
    }
    public static final class Builder extends com.squareup.wire.Message.Builder<SetPrivacyReq>
    {

        public ByteString game_token;
        public ESettingType privacy;

        @Override
        public SetPrivacyReq build()
        {
            // Runs before construction, so a builder missing game_token or privacy fails here
            // instead of producing a message with a null required field.
            checkRequiredFields();
            return new SetPrivacyReq(this);
        }

        public Builder game_token(ByteString bytestring)
        {
            game_token = bytestring;
            return this;
        }

        public Builder privacy(ESettingType esettingtype)
        {
            privacy = esettingtype;
            return this;
        }

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(SetPrivacyReq setprivacyreq)
        {
            super(setprivacyreq);
            if (setprivacyreq == null)
            {
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            } else
            {
                game_token = setprivacyreq.game_token;
                privacy = setprivacyreq.privacy;
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            }
        }
    }

}
