/*
 * Defines a Wire protobuf message that holds thirteen uint32 values and four byte-string values,
 * all of them optional. Values are collected in the mutable Builder, whose setters each assign one
 * field and return the builder so calls can be chained. build() passes the builder to the private
 * constructor, which copies every field into final fields and then hands the builder to
 * setBuilder. Builder(HeroInfo) runs the reverse path, so an existing message can be copied and
 * changed. equals and hashCode both cover all seventeen fields, and the hash is cached in the
 * inherited hashCode field once it is nonzero.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class HeroInfo extends Message {
    /**
     * These are default values for the fields, but neither constructor puts them in place of null,
     * so a field that was never set stays null. A caller that wants the protobuf default has to
     * apply these constants itself.
     */
    public static final Integer DEFAULT_BATTLE_NUM = 0;
    public static final Integer DEFAULT_DAMAGE_TOTAL_RATIO = 0;
    public static final Integer DEFAULT_DAMAGE_USE_NUM = 0;
    /**
     * All four ByteString defaults are left unset here and assigned in the static block further
     * down.
     */
    public static final ByteString DEFAULT_HERO_ALIAS;
    public static final Integer DEFAULT_HERO_ID = 0;
    public static final ByteString DEFAULT_HERO_NAME;
    public static final ByteString DEFAULT_HERO_PIC;
    public static final Integer DEFAULT_KDA = 0;
    public static final Integer DEFAULT_LAST_USE_TIME = 0;
    public static final Integer DEFAULT_LOSSES = 0;
    public static final Integer DEFAULT_PRO = 0;
    public static final Integer DEFAULT_PRO_EXP = 0;
    public static final Integer DEFAULT_PRO_LEVEL = 0;
    public static final ByteString DEFAULT_PRO_TITLE;
    public static final Integer DEFAULT_SKILLED = 0;
    public static final Integer DEFAULT_USED_EXP_VALUE = 0;
    public static final Integer DEFAULT_WINS = 0;
    /**
     * The tag, not the position of the declaration, identifies a field in encoded data. Changing a
     * tag number breaks compatibility with bytes that were encoded earlier.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer battle_num;
    @ProtoField(tag = 16, type = Datatype.UINT32)
    public final Integer damage_total_ratio;
    @ProtoField(tag = 17, type = Datatype.UINT32)
    public final Integer damage_use_num;
    @ProtoField(tag = 14, type = Datatype.BYTES)
    public final ByteString hero_alias;
    /**
     * Tag 1 is the lowest tag in use. A UINT32 value is stored in a signed Integer, so values
     * above 2147483647 appear as negative numbers in Java.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer hero_id;
    @ProtoField(tag = 13, type = Datatype.BYTES)
    public final ByteString hero_name;
    @ProtoField(tag = 15, type = Datatype.BYTES)
    public final ByteString hero_pic;
    @ProtoField(tag = 10, type = Datatype.UINT32)
    public final Integer kda;
    /**
     * Tag 19 is the highest tag in use. Tags 3 and 4 are not assigned to any field of this
     * message.
     */
    @ProtoField(tag = 19, type = Datatype.UINT32)
    public final Integer last_use_time;
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer losses;
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer pro;
    @ProtoField(tag = 11, type = Datatype.UINT32)
    public final Integer pro_exp;
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer pro_level;
    @ProtoField(tag = 12, type = Datatype.BYTES)
    public final ByteString pro_title;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer skilled;
    @ProtoField(tag = 18, type = Datatype.UINT32)
    public final Integer used_exp_value;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer wins;

    public static final class Builder extends com.squareup.wire.Message.Builder<HeroInfo> {
        public Integer battle_num;
        public Integer damage_total_ratio;
        public Integer damage_use_num;
        public ByteString hero_alias;
        public Integer hero_id;
        public ByteString hero_name;
        public ByteString hero_pic;
        public Integer kda;
        public Integer last_use_time;
        public Integer losses;
        public Integer pro;
        public Integer pro_exp;
        public Integer pro_level;
        public ByteString pro_title;
        public Integer skilled;
        public Integer used_exp_value;
        public Integer wins;

        /**
         * Every field starts as null, so calling build() on a fresh builder returns a message with
         * all fields null.
         */
        public Builder() {
            // Never runs; references Hack for the Nuwa patch loader
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Builds an editable copy of a message. super(message) takes over the message's unknown
         * fields, and then each of the seventeen fields is copied by reference. Integer and
         * ByteString are immutable, so the builder and the message can share these values without
         * side effects. A null message leaves the builder empty, the same as the no-argument
         * constructor.
         */
        public Builder(HeroInfo message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.hero_id = message.hero_id;
            this.skilled = message.skilled;
            this.battle_num = message.battle_num;
            this.wins = message.wins;
            this.losses = message.losses;
            this.pro = message.pro;
            this.pro_level = message.pro_level;
            this.kda = message.kda;
            this.pro_exp = message.pro_exp;
            this.pro_title = message.pro_title;
            this.hero_name = message.hero_name;
            this.hero_alias = message.hero_alias;
            this.hero_pic = message.hero_pic;
            this.damage_total_ratio = message.damage_total_ratio;
            this.damage_use_num = message.damage_use_num;
            this.used_exp_value = message.used_exp_value;
            this.last_use_time = message.last_use_time;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Passing null clears the field; a null field is treated as absent when the message is
         * encoded.
         */
        public Builder hero_id(Integer hero_id) {
            this.hero_id = hero_id;
            return this;
        }

        public Builder skilled(Integer skilled) {
            this.skilled = skilled;
            return this;
        }

        public Builder pro_title(ByteString pro_title) {
            this.pro_title = pro_title;
            return this;
        }

        public Builder hero_name(ByteString hero_name) {
            this.hero_name = hero_name;
            return this;
        }

        public Builder hero_alias(ByteString hero_alias) {
            this.hero_alias = hero_alias;
            return this;
        }

        public Builder hero_pic(ByteString hero_pic) {
            this.hero_pic = hero_pic;
            return this;
        }

        public Builder battle_num(Integer battle_num) {
            this.battle_num = battle_num;
            return this;
        }

        public Builder wins(Integer wins) {
            this.wins = wins;
            return this;
        }

        public Builder losses(Integer losses) {
            this.losses = losses;
            return this;
        }

        public Builder pro(Integer pro) {
            this.pro = pro;
            return this;
        }

        public Builder pro_level(Integer pro_level) {
            this.pro_level = pro_level;
            return this;
        }

        public Builder kda(Integer kda) {
            this.kda = kda;
            return this;
        }

        public Builder pro_exp(Integer pro_exp) {
            this.pro_exp = pro_exp;
            return this;
        }

        public Builder damage_total_ratio(Integer damage_total_ratio) {
            this.damage_total_ratio = damage_total_ratio;
            return this;
        }

        public Builder damage_use_num(Integer damage_use_num) {
            this.damage_use_num = damage_use_num;
            return this;
        }

        public Builder used_exp_value(Integer used_exp_value) {
            this.used_exp_value = used_exp_value;
            return this;
        }

        public Builder last_use_time(Integer last_use_time) {
            this.last_use_time = last_use_time;
            return this;
        }

        /**
         * No field is marked REQUIRED, so build() does not call checkRequiredFields and succeeds
         * even when every field is null.
         */
        public HeroInfo build() {
            return new HeroInfo(this);
        }
    }

    static {
        // A single ByteString.EMPTY instance becomes the default for pro_title, hero_name,
        // hero_pic and hero_alias.
        ByteString byteString = ByteString.EMPTY;
        DEFAULT_PRO_TITLE = byteString;
        DEFAULT_HERO_NAME = byteString;
        DEFAULT_HERO_PIC = byteString;
        DEFAULT_HERO_ALIAS = byteString;
    }

    /**
     * Delegates to the public constructor in that constructor's parameter order. setBuilder then
     * carries the builder's unknown fields over to the new message.
     */
    private HeroInfo(Builder builder) {
        this(builder.hero_id, builder.skilled, builder.battle_num, builder.wins, builder.losses, builder.pro, builder.pro_level, builder.kda, builder.pro_exp, builder.pro_title, builder.hero_name, builder.hero_alias, builder.hero_pic, builder.damage_total_ratio, builder.damage_use_num, builder.used_exp_value, builder.last_use_time);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The parameters follow the copy order used by the Builder, which is neither tag order nor
     * declaration order. Thirteen parameters have type Integer, so two swapped arguments still
     * compile and silently put values in the wrong fields.
     */
    public HeroInfo(Integer hero_id, Integer skilled, Integer battle_num, Integer wins, Integer losses, Integer pro, Integer pro_level, Integer kda, Integer pro_exp, ByteString pro_title, ByteString hero_name, ByteString hero_alias, ByteString hero_pic, Integer damage_total_ratio, Integer damage_use_num, Integer used_exp_value, Integer last_use_time) {
        this.hero_id = hero_id;
        this.skilled = skilled;
        this.battle_num = battle_num;
        this.wins = wins;
        this.losses = losses;
        this.pro = pro;
        this.pro_level = pro_level;
        this.kda = kda;
        this.pro_exp = pro_exp;
        this.pro_title = pro_title;
        this.hero_name = hero_name;
        this.hero_alias = hero_alias;
        this.hero_pic = hero_pic;
        this.damage_total_ratio = damage_total_ratio;
        this.damage_use_num = damage_use_num;
        this.used_exp_value = used_exp_value;
        this.last_use_time = last_use_time;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Compares the fields one by one with Message's null-safe equals helper. Unknown fields are
     * not compared, so two messages that differ only in unknown data count as equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeroInfo)) {
            return false;
        }
        HeroInfo o = (HeroInfo) obj;
        if (equals(this.hero_id, o.hero_id) && equals(this.skilled, o.skilled) && equals(this.battle_num, o.battle_num) && equals(this.wins, o.wins) && equals(this.losses, o.losses) && equals(this.pro, o.pro) && equals(this.pro_level, o.pro_level) && equals(this.kda, o.kda) && equals(this.pro_exp, o.pro_exp) && equals(this.pro_title, o.pro_title) && equals(this.hero_name, o.hero_name) && equals(this.hero_alias, o.hero_alias) && equals(this.hero_pic, o.hero_pic) && equals(this.damage_total_ratio, o.damage_total_ratio) && equals(this.damage_use_num, o.damage_use_num) && equals(this.used_exp_value, o.used_exp_value) && equals(this.last_use_time, o.last_use_time)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means it has not been computed
        // yet. A message whose hash really is 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        int hashCode2;
        // Fields are hashed in constructor order, starting with hero_id, not in tag order. The
        // variable i holds the value for the last field.
        int i = 0;
        if (this.hero_id != null) {
            hashCode = this.hero_id.hashCode();
        } else {
            hashCode = 0;
        }
        // At each step the running total is multiplied by 37 and the next field's hash is added,
        // with null counting as 0. For example, when only skilled is set, to 2, the total after
        // its step is (0*37+2)*37 = 74.
        hashCode *= 37;
        if (this.skilled != null) {
            hashCode2 = this.skilled.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.battle_num != null) {
            hashCode2 = this.battle_num.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.wins != null) {
            hashCode2 = this.wins.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.losses != null) {
            hashCode2 = this.losses.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.pro != null) {
            hashCode2 = this.pro.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.pro_level != null) {
            hashCode2 = this.pro_level.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.kda != null) {
            hashCode2 = this.kda.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.pro_exp != null) {
            hashCode2 = this.pro_exp.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.pro_title != null) {
            hashCode2 = this.pro_title.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.hero_name != null) {
            hashCode2 = this.hero_name.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.hero_alias != null) {
            hashCode2 = this.hero_alias.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.hero_pic != null) {
            hashCode2 = this.hero_pic.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.damage_total_ratio != null) {
            hashCode2 = this.damage_total_ratio.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.damage_use_num != null) {
            hashCode2 = this.damage_use_num.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.used_exp_value != null) {
            hashCode2 = this.used_exp_value.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        // last_use_time is added without a following multiplication by 37; i stays 0 when the
        // field is null.
        if (this.last_use_time != null) {
            i = this.last_use_time.hashCode();
        }
        result = hashCode + i;
        // The cache write is not synchronized. All fields are final, though, so threads that race
        // here compute and store the same value.
        this.hashCode = result;
        return result;
    }
}
