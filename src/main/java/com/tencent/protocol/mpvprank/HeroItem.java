/*
 * Immutable Wire protobuf message describing one entry of the response's hero_list. It holds a
 * STRING name, a BYTES icon_url and three uint32 counters under tags 1 to 5. It follows the same
 * pattern as the other messages here: a public all-fields constructor, a private Builder-based
 * constructor that also calls setBuilder, field-by-field equals, and a hashCode cached in the
 * inherited field.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class HeroItem extends Message {

    /**
     * None of these defaults is applied by the constructors, so unset fields remain null.
     */
    public static final String DEFAULT_HERO_NAME = "";
    public static final ByteString DEFAULT_ICON_URL = ByteString.EMPTY;
    public static final Integer DEFAULT_BATTLE_NUM = 0;
    public static final Integer DEFAULT_WIN_RATE = 0;
    public static final Integer DEFAULT_OVER_RATE = 0;

    /**
     * hero_name is a decoded STRING, while icon_url below is raw BYTES; the two fields need
     * different handling when read.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String hero_name;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString icon_url;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer battle_num;

    /**
     * battle_num, win_rate and over_rate are all uint32 on the wire held in signed Integers, so
     * values above 2147483647 appear negative.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer win_rate;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer over_rate;

    /**
     * The public constructor takes the five fields in tag order. The private constructor forwards
     * Builder fields in that same order.
     */
    public HeroItem(String hero_name, ByteString icon_url, Integer battle_num, Integer win_rate, Integer over_rate) {
        this.hero_name = hero_name;
        this.icon_url = icon_url;
        this.battle_num = battle_num;
        this.win_rate = win_rate;
        this.over_rate = over_rate;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private HeroItem(Builder builder) {
        this(builder.hero_name, builder.icon_url, builder.battle_num, builder.win_rate, builder.over_rate);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof HeroItem)) return false;
        HeroItem other = (HeroItem) obj;
        return equals(hero_name, other.hero_name)
                && equals(icon_url, other.icon_url)
                && equals(battle_num, other.battle_num)
                && equals(win_rate, other.win_rate)
                && equals(over_rate, other.over_rate);
    }

    @Override
    public int hashCode() {
        // The cached value 0 triggers computation. With only battle_num=2 set, the steps give 0,
        // 0, 0*37+2=2, then 2*37=74, then 74*37=2738.
        int result = hashCode;
        if (result == 0) {
            result = hero_name != null ? hero_name.hashCode() : 0;
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (battle_num != null ? battle_num.hashCode() : 0);
            result = result * 37 + (win_rate != null ? win_rate.hashCode() : 0);
            result = result * 37 + (over_rate != null ? over_rate.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<HeroItem> {

        public String hero_name;
        public ByteString icon_url;
        public Integer battle_num;
        public Integer win_rate;
        public Integer over_rate;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(HeroItem message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // A null message leaves every field null, since the return comes after the required
            // super(message) call.
            if (message == null) return;
            this.hero_name = message.hero_name;
            this.icon_url = message.icon_url;
            this.battle_num = message.battle_num;
            this.win_rate = message.win_rate;
            this.over_rate = message.over_rate;
        }

        public Builder hero_name(String hero_name) {
            this.hero_name = hero_name;
            return this;
        }

        public Builder icon_url(ByteString icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder battle_num(Integer battle_num) {
            this.battle_num = battle_num;
            return this;
        }

        public Builder win_rate(Integer win_rate) {
            this.win_rate = win_rate;
            return this;
        }

        public Builder over_rate(Integer over_rate) {
            this.over_rate = over_rate;
            return this;
        }

        @Override
        public HeroItem build() {
            return new HeroItem(this);
        }
    }
}
