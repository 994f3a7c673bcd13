/*
 * Immutable Wire protobuf request message with nine fields: a required uuid, optional game_token
 * and plat_open_id byte strings, and six optional unsigned integers (hero_class, offset,
 * page_size, area_id, account_type, area_os_type). Callers set fields through the nested Builder's
 * chained setters. build checks only uuid before the private constructor copies all nine values
 * and passes the builder to setBuilder. equals compares all nine fields, and hashCode folds them
 * in tag order into a value cached in the inherited field.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetHeroListReq extends Message
{

    public static final class Builder extends com.squareup.wire.Message.Builder<GetHeroListReq>
    {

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

        public Builder hero_class(Integer hero_class)
        {
            this.hero_class = hero_class;
            return this;
        }

        /**
         * Any Integer is accepted here and in the other integer setters, with no range check.
         * Because the fields are UINT32, a negative value is encoded as a large unsigned number.
         */
        public Builder offset(Integer offset)
        {
            this.offset = offset;
            return this;
        }

        public Builder page_size(Integer page_size)
        {
            this.page_size = page_size;
            return this;
        }

        public Builder area_id(Integer area_id)
        {
            this.area_id = area_id;
            return this;
        }

        public Builder account_type(Integer account_type)
        {
            this.account_type = account_type;
            return this;
        }

        public Builder area_os_type(Integer area_os_type)
        {
            this.area_os_type = area_os_type;
            return this;
        }

        public GetHeroListReq build()
        {
            // Fails only when uuid is null; the other eight fields may stay unset and are omitted
            // when encoding.
            checkRequiredFields();
            return new GetHeroListReq(this);
        }

        public ByteString uuid;
        public ByteString game_token;
        public ByteString plat_open_id;
        public Integer hero_class;
        public Integer offset;
        public Integer page_size;
        public Integer area_id;
        public Integer account_type;
        public Integer area_os_type;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies all nine fields from an existing message so a changed variant can be built; a
         * null message leaves every field null.
         */
        public Builder(GetHeroListReq message)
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
                uuid = message.uuid;
                game_token = message.game_token;
                plat_open_id = message.plat_open_id;
                hero_class = message.hero_class;
                offset = message.offset;
                page_size = message.page_size;
                area_id = message.area_id;
                account_type = message.account_type;
                area_os_type = message.area_os_type;
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            }
        }
    }


    private GetHeroListReq(Builder builder)
    {
        this(builder.uuid, builder.game_token, builder.plat_open_id, builder.hero_class, builder.offset, builder.page_size, builder.area_id, builder.account_type, builder.area_os_type);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }


    /**
     * Skips the required check, so uuid can be null. Six parameters are Integer and three are
     * ByteString, so swapped arguments of the same type still compile; the builder's named setters
     * avoid that.
     */
    public GetHeroListReq(ByteString uuid, ByteString game_token, ByteString plat_open_id, Integer hero_class, Integer offset, Integer page_size, Integer area_id, 
            Integer account_type, Integer area_os_type)
    {
        this.uuid = uuid;
        this.game_token = game_token;
        this.plat_open_id = plat_open_id;
        this.hero_class = hero_class;
        this.offset = offset;
        this.page_size = page_size;
        this.area_id = area_id;
        this.account_type = account_type;
        this.area_os_type = area_os_type;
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
            if (!(obj instanceof GetHeroListReq))
            {
                return false;
            }
            GetHeroListReq other = (GetHeroListReq) obj;
            boolean fieldsEqual;
            // Compares fields in tag order and stops at the first mismatch. Each pair uses the
            // null-aware two-argument equals from the base class.
            if (equals(uuid, other.uuid) && equals(game_token, other.game_token) && equals(plat_open_id, other.plat_open_id) && equals(hero_class, other.hero_class) && equals(offset, other.offset) && equals(page_size, other.page_size) && equals(area_id, other.area_id) && equals(account_type, other.account_type) && equals(area_os_type, other.area_os_type))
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
            // Each partial hash starts at 0, so a null field contributes 0, the same as an Integer
            // field holding 0.
            int uuidHash = 0;
            int gameTokenHash = 0;
            int platOpenIdHash = 0;
            int heroClassHash = 0;
            int offsetHash = 0;
            int pageSizeHash = 0;
            int areaIdHash = 0;
            int accountTypeHash = 0;
            int areaOsTypeHash = 0;
            if (uuid != null)
            {
                uuidHash = uuid.hashCode();
            }
            if (game_token != null)
            {
                gameTokenHash = game_token.hashCode();
            }
            if (plat_open_id != null)
            {
                platOpenIdHash = plat_open_id.hashCode();
            }
            if (hero_class != null)
            {
                heroClassHash = hero_class.hashCode();
            }
            if (offset != null)
            {
                offsetHash = offset.hashCode();
            }
            if (page_size != null)
            {
                pageSizeHash = page_size.hashCode();
            }
            if (area_id != null)
            {
                areaIdHash = area_id.hashCode();
            }
            if (account_type != null)
            {
                accountTypeHash = account_type.hashCode();
            }
            if (area_os_type != null)
            {
                areaOsTypeHash = area_os_type.hashCode();
            }
            // Folded in tag order. Example: with every field null except page_size = 2, the hash
            // stays 0 through offset, becomes 2 at page_size, then 74, 2738 and 101306 after
            // area_id, account_type and area_os_type. Larger values wrap around in int arithmetic.
            hash = uuidHash;
            hash = hash * 37 + gameTokenHash;
            hash = hash * 37 + platOpenIdHash;
            hash = hash * 37 + heroClassHash;
            hash = hash * 37 + offsetHash;
            hash = hash * 37 + pageSizeHash;
            hash = hash * 37 + areaIdHash;
            hash = hash * 37 + accountTypeHash;
            hash = hash * 37 + areaOsTypeHash;
            // A result of 0, as when every field is null, is not remembered and is recomputed on
            // the next call.
            hashCode = hash;
        }
        return hash;
    }

    /**
     * Fallbacks for unset fields: the static block sets the three byte-string defaults to the
     * empty byte string, and the six integer defaults are 0.
     */
    public static final ByteString DEFAULT_UUID;
    public static final ByteString DEFAULT_GAME_TOKEN;
    public static final ByteString DEFAULT_PLAT_OPEN_ID;
    public static final Integer DEFAULT_HERO_CLASS = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    public static final Integer DEFAULT_PAGE_SIZE = Integer.valueOf(0);
    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_AREA_OS_TYPE = Integer.valueOf(0);
    /**
     * Fields are declared in name order rather than tag order; encoding follows the tag numbers,
     * and no field here uses tag 2.
     */
    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer account_type;
    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer area_id;
    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer area_os_type;
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString game_token;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer hero_class;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer offset;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer page_size;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString plat_open_id;
    /**
     * uuid is the only REQUIRED field and is the one build checks.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString uuid;

    /**
     * The three byte-string defaults all share the single ByteString.EMPTY instance.
     */
    static 
    {
        ByteString empty = ByteString.EMPTY;
        DEFAULT_UUID = empty;
        DEFAULT_GAME_TOKEN = empty;
        DEFAULT_PLAT_OPEN_ID = empty;
    }

}
