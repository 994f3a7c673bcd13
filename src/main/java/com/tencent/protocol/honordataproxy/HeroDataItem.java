/*
 * Immutable Wire protocol-buffer message holding one hero's statistics: an id, several rates, a
 * score, and running counts and totals, all optional. Values enter either through the 17-argument
 * public constructor or through Builder setters followed by build(), which calls the private
 * constructor without any required-field check. equals and hashCode walk the fields in constructor
 * order, which follows the tag numbers rather than the alphabetical order the fields are declared
 * in. The hash is cached in the base class once it comes out non-zero.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class HeroDataItem extends Message {
    /**
     * Boxed zero defaults, one per field; neither constructor applies them, so unset fields stay
     * null rather than becoming 0.
     */
    public static final Long DEFAULT_ASSISTS_TOTAL = Long.valueOf(0);
    public static final Long DEFAULT_BATTLE_NUM = Long.valueOf(0);
    public static final Integer DEFAULT_BATTLE_RATE = Integer.valueOf(0);
    public static final Integer DEFAULT_CONTINUE_FIRST = Integer.valueOf(0);
    public static final Long DEFAULT_DAMAGE_DEALT_TOTAL = Long.valueOf(0);
    public static final Long DEFAULT_DAMAGE_TAKEN_TOTAL = Long.valueOf(0);
    public static final Long DEFAULT_DEATH_TOTAL = Long.valueOf(0);
    public static final Long DEFAULT_GAME_SCORE_TOTAL = Long.valueOf(0);
    public static final Long DEFAULT_GOLDS_TOTAL = Long.valueOf(0);
    public static final Integer DEFAULT_HERO_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_KDA = Integer.valueOf(0);
    public static final Long DEFAULT_KILLS_TOTAL = Long.valueOf(0);
    public static final Long DEFAULT_PENTA_KILLS_TOTAL = Long.valueOf(0);
    public static final Integer DEFAULT_PROMOTION = Integer.valueOf(0);
    public static final Integer DEFAULT_SCORE = Integer.valueOf(0);
    public static final Integer DEFAULT_SECOND_LEVEL_PARAM = Integer.valueOf(0);
    public static final Integer DEFAULT_WIN_RATE = Integer.valueOf(0);
    /**
     * Fields are declared alphabetically while their tags run 1 to 16 and then 20; the tag, not
     * the declaration order, fixes each field's identity on the wire.
     */
    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final Long assists_total;
    /**
     * UINT64 counters are held in Long, so wire values above 9223372036854775807 would read back
     * as negative.
     */
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long battle_num;
    /**
     * Integer fields typed UINT32 carry unsigned values, so anything above 2147483647 shows up as
     * negative in Java.
     */
    @ProtoField(tag = 13, type = Datatype.UINT32)
    public final Integer battle_rate;
    @ProtoField(tag = 16, type = Datatype.UINT32)
    public final Integer continue_first;
    @ProtoField(tag = 11, type = Datatype.UINT64)
    public final Long damage_dealt_total;
    @ProtoField(tag = 12, type = Datatype.UINT64)
    public final Long damage_taken_total;
    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long death_total;
    @ProtoField(tag = 8, type = Datatype.UINT64)
    public final Long game_score_total;
    @ProtoField(tag = 10, type = Datatype.UINT64)
    public final Long golds_total;
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer hero_id;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer kda;
    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long kills_total;
    @ProtoField(tag = 9, type = Datatype.UINT64)
    public final Long penta_kills_total;
    /**
     * The one signed field: INT32, so a negative value here is genuine rather than an unsigned
     * value that wrapped.
     */
    @ProtoField(tag = 15, type = Datatype.INT32)
    public final Integer promotion;
    @ProtoField(tag = 14, type = Datatype.UINT32)
    public final Integer score;
    /**
     * The tag jumps from 16 to 20; tags 17 to 19 are not used by this message.
     */
    @ProtoField(tag = 20, type = Datatype.UINT32)
    public final Integer second_level_param;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer win_rate;

    /**
     * Parameter order is tag order 1 through 16 and then 20, not the alphabetical field list;
     * several neighbours share a type, so swapping two Long or two Integer arguments compiles
     * silently and stores the wrong statistic.
     */
    public HeroDataItem(Integer _hero_id, Integer _win_rate, Integer _kda, Long _battle_num, Long _kills_total, Long _death_total, Long _assists_total, Long _game_score_total, Long _penta_kills_total, Long _golds_total, Long _damage_dealt_total, Long _damage_taken_total, Integer _battle_rate, Integer _score, Integer _promotion, Integer _continue_first, Integer _second_level_param) {
        this.hero_id = _hero_id;
        this.win_rate = _win_rate;
        this.kda = _kda;
        this.battle_num = _battle_num;
        this.kills_total = _kills_total;
        this.death_total = _death_total;
        this.assists_total = _assists_total;
        this.game_score_total = _game_score_total;
        this.penta_kills_total = _penta_kills_total;
        this.golds_total = _golds_total;
        this.damage_dealt_total = _damage_dealt_total;
        this.damage_taken_total = _damage_taken_total;
        this.battle_rate = _battle_rate;
        this.score = _score;
        this.promotion = _promotion;
        this.continue_first = _continue_first;
        this.second_level_param = _second_level_param;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Passes the builder's seventeen fields positionally in the same tag order as the public
     * constructor, then hands the builder to the base class through setBuilder.
     */
    private HeroDataItem(Builder builder) {
        this(builder.hero_id, builder.win_rate, builder.kda, builder.battle_num, builder.kills_total, builder.death_total, builder.assists_total, builder.game_score_total, builder.penta_kills_total, builder.golds_total, builder.damage_dealt_total, builder.damage_taken_total, builder.battle_rate, builder.score, builder.promotion, builder.continue_first, builder.second_level_param);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof HeroDataItem)) {
            return false;
        }
        HeroDataItem o = (HeroDataItem) other;
        // Compares in tag order with the base class's null-safe helper and stops at the first
        // mismatching field, so a null and a zero count as different values.
        if (!(equals(this.hero_id, o.hero_id) && equals(this.win_rate, o.win_rate) && equals(this.kda, o.kda) && equals(this.battle_num, o.battle_num) && equals(this.kills_total, o.kills_total) && equals(this.death_total, o.death_total) && equals(this.assists_total, o.assists_total) && equals(this.game_score_total, o.game_score_total) && equals(this.penta_kills_total, o.penta_kills_total) && equals(this.golds_total, o.golds_total) && equals(this.damage_dealt_total, o.damage_dealt_total) && equals(this.damage_taken_total, o.damage_taken_total) && equals(this.battle_rate, o.battle_rate) && equals(this.score, o.score) && equals(this.promotion, o.promotion) && equals(this.continue_first, o.continue_first) && equals(this.second_level_param, o.second_level_param))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // 0 marks an uncomputed hash, so an item with every field null, whose hash is 0, is
        // recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2;
        int i;
        if (this.hero_id != null) {
            result2 = this.hero_id.hashCode();
        } else {
            result2 = 0;
        }
        // Each step multiplies the running value by 37 and adds the next field's hash, with null
        // adding 0, and int overflow wraps silently. Example: only second_level_param = 3 set
        // gives 3; only continue_first = 3 set gives 3*37 = 111.
        result = result2 * 37;
        if (this.win_rate != null) {
            result2 = this.win_rate.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.kda != null) {
            result2 = this.kda.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.battle_num != null) {
            // Long.hashCode XORs the high and low 32 bits, so a non-negative count below 2^31
            // hashes to its own value.
            result2 = this.battle_num.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.kills_total != null) {
            result2 = this.kills_total.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.death_total != null) {
            result2 = this.death_total.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.assists_total != null) {
            result2 = this.assists_total.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.game_score_total != null) {
            result2 = this.game_score_total.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.penta_kills_total != null) {
            result2 = this.penta_kills_total.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.golds_total != null) {
            result2 = this.golds_total.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.damage_dealt_total != null) {
            result2 = this.damage_dealt_total.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.damage_taken_total != null) {
            result2 = this.damage_taken_total.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.battle_rate != null) {
            result2 = this.battle_rate.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.score != null) {
            result2 = this.score.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.promotion != null) {
            result2 = this.promotion.hashCode();
        } else {
            result2 = 0;
        }
        result = (result + result2) * 37;
        if (this.continue_first != null) {
            result2 = this.continue_first.hashCode();
        } else {
            result2 = 0;
        }
        // The final field is added without a trailing multiply, which is why a lone
        // second_level_param hashes to its own value.
        result2 = (result + result2) * 37;
        if (this.second_level_param != null) {
            i = this.second_level_param.hashCode();
        } else {
            i = 0;
        }
        result = result2 + i;
        // Stored so later calls return at once; every field is final, so the cached value cannot
        // go stale.
        this.hashCode = result;
        return result;
    }

    /**
     * Mutable counterpart of HeroDataItem whose public fields may be assigned directly or through
     * the setters; each setter returns this so calls chain, and none of them validates ranges or
     * signs.
     */
    public static final class Builder extends Message.Builder<HeroDataItem> {
        public Integer hero_id;
        public Integer win_rate;
        public Integer kda;
        public Long battle_num;
        public Long kills_total;
        public Long death_total;
        public Long assists_total;
        public Long game_score_total;
        public Long penta_kills_total;
        public Long golds_total;
        public Long damage_dealt_total;
        public Long damage_taken_total;
        public Integer battle_rate;
        public Integer score;
        public Integer promotion;
        public Integer continue_first;
        public Integer second_level_param;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message gives an empty builder; otherwise every field is copied across, so a
         * caller can change a few statistics and build a new item while the original stays
         * unchanged.
         */
        public Builder(HeroDataItem message) {
            super(message);
            if (message != null) {
                this.hero_id = message.hero_id;
                this.win_rate = message.win_rate;
                this.kda = message.kda;
                this.battle_num = message.battle_num;
                this.kills_total = message.kills_total;
                this.death_total = message.death_total;
                this.assists_total = message.assists_total;
                this.game_score_total = message.game_score_total;
                this.penta_kills_total = message.penta_kills_total;
                this.golds_total = message.golds_total;
                this.damage_dealt_total = message.damage_dealt_total;
                this.damage_taken_total = message.damage_taken_total;
                this.battle_rate = message.battle_rate;
                this.score = message.score;
                this.promotion = message.promotion;
                this.continue_first = message.continue_first;
                this.second_level_param = message.second_level_param;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Setters accept null, which clears the field and makes it count as 0 in hashCode and as
         * different from 0 in equals.
         */
        public Builder hero_id(Integer _hero_id) {
            this.hero_id = _hero_id;
            return this;
        }

        public Builder win_rate(Integer _win_rate) {
            this.win_rate = _win_rate;
            return this;
        }

        public Builder kda(Integer _kda) {
            this.kda = _kda;
            return this;
        }

        /**
         * The Long setters take a boxed Long, so an int argument such as 5 does not compile; it
         * needs 5L or Long.valueOf.
         */
        public Builder battle_num(Long _battle_num) {
            this.battle_num = _battle_num;
            return this;
        }

        public Builder kills_total(Long _kills_total) {
            this.kills_total = _kills_total;
            return this;
        }

        public Builder death_total(Long _death_total) {
            this.death_total = _death_total;
            return this;
        }

        public Builder assists_total(Long _assists_total) {
            this.assists_total = _assists_total;
            return this;
        }

        public Builder game_score_total(Long _game_score_total) {
            this.game_score_total = _game_score_total;
            return this;
        }

        public Builder penta_kills_total(Long _penta_kills_total) {
            this.penta_kills_total = _penta_kills_total;
            return this;
        }

        public Builder golds_total(Long _golds_total) {
            this.golds_total = _golds_total;
            return this;
        }

        public Builder damage_dealt_total(Long _damage_dealt_total) {
            this.damage_dealt_total = _damage_dealt_total;
            return this;
        }

        public Builder damage_taken_total(Long _damage_taken_total) {
            this.damage_taken_total = _damage_taken_total;
            return this;
        }

        public Builder battle_rate(Integer _battle_rate) {
            this.battle_rate = _battle_rate;
            return this;
        }

        public Builder score(Integer _score) {
            this.score = _score;
            return this;
        }

        /**
         * promotion is the signed INT32 field, so negative values are stored and sent as they are.
         */
        public Builder promotion(Integer _promotion) {
            this.promotion = _promotion;
            return this;
        }

        public Builder continue_first(Integer _continue_first) {
            this.continue_first = _continue_first;
            return this;
        }

        /**
         * Sets the tag-20 field, the last one folded into hashCode.
         */
        public Builder second_level_param(Integer _second_level_param) {
            this.second_level_param = _second_level_param;
            return this;
        }

        /**
         * Builds without checkRequiredFields because no field is REQUIRED, so an empty builder
         * yields an item whose fields are all null.
         */
        public HeroDataItem build() {
            return new HeroDataItem(this);
        }
    }
}
