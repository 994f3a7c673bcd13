/*
 * Describes one entry as an immutable Wire message. A byte-string nick_name and hero_id are
 * required, and four unsigned counters are optional. Values flow from the Builder's setters into
 * build(). build() checks that both required fields are set, then the private constructor copies
 * them through the public one and hands the builder to the base. equals and hashCode cover all six
 * fields.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class BattleDetail extends Message {

    /**
     * nick_name is kept as raw bytes, not a String, so no text decoding happens here.
     * ByteString.EMPTY is only the declared default and is never applied, so an unset name stays
     * null.
     */
    public static final ByteString DEFAULT_NICK_NAME = ByteString.EMPTY;
    public static final Integer DEFAULT_HERO_ID = 0;
    public static final Integer DEFAULT_AREA_ID = 0;
    public static final Integer DEFAULT_WIN = 0;
    public static final Integer DEFAULT_MVP = 0;
    public static final Integer DEFAULT_CHAMPION_LEVEL = 0;

    /**
     * Only tags 1 and 2 are REQUIRED. build() throws if either is null, while tags 3 to 6 may stay
     * null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString nick_name;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer hero_id;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer area_id;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer win;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer mvp;

    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer champion_level;

    /**
     * Reached only from build() after the required check, so nick_name and hero_id are non-null
     * here. setBuilder then gives the builder's unknown fields to the base.
     */
    private BattleDetail(Builder builder) {
        this(builder.nick_name, builder.hero_id, builder.area_id, builder.win, builder.mvp, builder.champion_level);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Accepts null even for nick_name and hero_id, because the REQUIRED check runs only in
     * build().
     */
    public BattleDetail(ByteString nick_name, Integer hero_id, Integer area_id, Integer win, Integer mvp,
                        Integer champion_level) {
        this.nick_name = nick_name;
        this.hero_id = hero_id;
        this.area_id = area_id;
        this.win = win;
        this.mvp = mvp;
        this.champion_level = champion_level;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof BattleDetail)) return false;
        BattleDetail other = (BattleDetail) obj;
        // Compares all six fields with the base's null-safe helper. nick_name matches by byte
        // content through ByteString equality.
        return equals(nick_name, other.nick_name)
                && equals(hero_id, other.hero_id)
                && equals(area_id, other.area_id)
                && equals(win, other.win)
                && equals(mvp, other.mvp)
                && equals(champion_level, other.champion_level);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base field. Each step computes result*37 plus the next field's
        // hash, with null as 0. With only hero_id set to 7, the hash is 7 after hero_id and 7*37^4
        // = 13119127 after the four later fields.
        int result = hashCode;
        if (result == 0) {
            result = nick_name != null ? nick_name.hashCode() : 0;
            result = result * 37 + (hero_id != null ? hero_id.hashCode() : 0);
            result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
            result = result * 37 + (win != null ? win.hashCode() : 0);
            result = result * 37 + (mvp != null ? mvp.hashCode() : 0);
            result = result * 37 + (champion_level != null ? champion_level.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BattleDetail> {

        public ByteString nick_name;
        public Integer hero_id;
        public Integer area_id;
        public Integer win;
        public Integer mvp;
        public Integer champion_level;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message leaves the builder empty, so build() fails until nick_name and hero_id
         * are set.
         */
        public Builder(BattleDetail message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.nick_name = message.nick_name;
            this.hero_id = message.hero_id;
            this.area_id = message.area_id;
            this.win = message.win;
            this.mvp = message.mvp;
            this.champion_level = message.champion_level;
        }

        public Builder nick_name(ByteString nick_name) {
            this.nick_name = nick_name;
            return this;
        }

        public Builder hero_id(Integer hero_id) {
            this.hero_id = hero_id;
            return this;
        }

        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        public Builder win(Integer win) {
            this.win = win;
            return this;
        }

        public Builder mvp(Integer mvp) {
            this.mvp = mvp;
            return this;
        }

        public Builder champion_level(Integer champion_level) {
            this.champion_level = champion_level;
            return this;
        }

        @Override
        public BattleDetail build() {
            // Throws before construction when nick_name or hero_id is missing. The optional fields
            // are not checked.
            checkRequiredFields();
            return new BattleDetail(this);
        }
    }
}
