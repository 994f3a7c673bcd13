/*
 * Immutable Wire protobuf message that describes one hero; GetMyHeroListRsp.hero_list uses it as
 * its element type. It holds a required unsigned id, a required name and alias as raw bytes, and
 * four optional fields: two numeric and two byte strings. A Builder gathers the values, and
 * build() checks that the three required fields are set before it hands the builder to the private
 * constructor. The public constructor skips that check. equals and hashCode cover all seven
 * fields, and the hash is kept in the base class once computed.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class HeroItem extends Message {

    /**
     * No constructor fills in these defaults. Unset fields stay null, and readers use these values
     * in their place.
     */
    public static final Integer DEFAULT_HERO_ID = 0;
    public static final ByteString DEFAULT_HERO_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_HERO_ALIAS = ByteString.EMPTY;
    /**
     * is_sub_hero and hero_type are plain integers, not enums, and nothing here ties hero_type to
     * the HERO_TYPE values.
     */
    public static final Integer DEFAULT_IS_SUB_HERO = 0;
    public static final Integer DEFAULT_HERO_TYPE = 0;
    public static final ByteString DEFAULT_HERO_CLASS = ByteString.EMPTY;
    public static final ByteString DEFAULT_HERO_PIC = ByteString.EMPTY;
    @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer hero_id;
    /**
     * Name and alias are BYTES, so they reach Java as a ByteString. A caller that needs text must
     * decode them, for example with ByteString.utf8().
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString hero_name;
    @ProtoField(tag = 3, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString hero_alias;
    /**
     * The four fields from tag 4 onward are optional and may be null in a built message.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer is_sub_hero;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer hero_type;
    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public final ByteString hero_class;
    @ProtoField(tag = 7, type = Message.Datatype.BYTES)
    public final ByteString hero_pic;

    /**
     * Stores the references as given, without checking that the required fields are non-null.
     */
    public HeroItem(Integer hero_id, ByteString hero_name, ByteString hero_alias, Integer is_sub_hero, Integer hero_type, ByteString hero_class, ByteString hero_pic) {
        this.hero_id = hero_id;
        this.hero_name = hero_name;
        this.hero_alias = hero_alias;
        this.is_sub_hero = is_sub_hero;
        this.hero_type = hero_type;
        this.hero_class = hero_class;
        this.hero_pic = hero_pic;
        // Nuwa hotfix: keeps the class from being marked as pre-verified
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private HeroItem(Builder builder) {
        this(builder.hero_id, builder.hero_name, builder.hero_alias, builder.is_sub_hero, builder.hero_type, builder.hero_class, builder.hero_pic);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof HeroItem)) {
            return false;
        }
        HeroItem o = (HeroItem)obj;
        return (equals(hero_id, o.hero_id)) && (equals(hero_name, o.hero_name)) && (equals(hero_alias, o.hero_alias)) && (equals(is_sub_hero, o.is_sub_hero)) && (equals(hero_type, o.hero_type)) && (equals(hero_class, o.hero_class)) && (equals(hero_pic, o.hero_pic));
    }

    public int hashCode() {
        int result = hashCode;
        if(result == 0) {
            // hero_type 3 with every other field null gives 3·37·37 = 4107, because hero_type is
            // followed by two more multiplications.
            result = hero_id != null?hero_id.hashCode():0;
            result = result * 37 + (hero_name != null?hero_name.hashCode():0);
            result = result * 37 + (hero_alias != null?hero_alias.hashCode():0);
            result = result * 37 + (is_sub_hero != null?is_sub_hero.hashCode():0);
            result = result * 37 + (hero_type != null?hero_type.hashCode():0);
            result = result * 37 + (hero_class != null?hero_class.hashCode():0);
            result = result * 37 + (hero_pic != null?hero_pic.hashCode():0);
            hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<HeroItem> {

        public Integer hero_id;
        public ByteString hero_name;
        public ByteString hero_alias;
        public Integer is_sub_hero;
        public Integer hero_type;
        public ByteString hero_class;
        public ByteString hero_pic;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies each of the seven fields, so a changed HeroItem can be built from an existing
         * one. A null message leaves the builder empty.
         */
        public Builder(HeroItem message) {
            super(message);
            if(message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            } else {
                this.hero_id = message.hero_id;
                this.hero_name = message.hero_name;
                this.hero_alias = message.hero_alias;
                this.is_sub_hero = message.is_sub_hero;
                this.hero_type = message.hero_type;
                this.hero_class = message.hero_class;
                this.hero_pic = message.hero_pic;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }

        public HeroItem.Builder hero_id(Integer hero_id) {
            this.hero_id = hero_id;
            return this;
        }

        public HeroItem.Builder hero_name(ByteString hero_name) {
            this.hero_name = hero_name;
            return this;
        }

        public HeroItem.Builder hero_alias(ByteString hero_alias) {
            this.hero_alias = hero_alias;
            return this;
        }

        public HeroItem.Builder is_sub_hero(Integer is_sub_hero) {
            this.is_sub_hero = is_sub_hero;
            return this;
        }

        public HeroItem.Builder hero_type(Integer hero_type) {
            this.hero_type = hero_type;
            return this;
        }

        public HeroItem.Builder hero_class(ByteString hero_class) {
            this.hero_class = hero_class;
            return this;
        }

        public HeroItem.Builder hero_pic(ByteString hero_pic) {
            this.hero_pic = hero_pic;
            return this;
        }

        public HeroItem build() {
            // Throws if hero_id, hero_name or hero_alias is null; the four optional fields may
            // stay unset.
            checkRequiredFields();
            return new HeroItem(this);
        }

    }

}
