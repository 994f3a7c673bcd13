/*
 * Holds a protobuf message of five UINT32 fields, each held as a nullable Integer; a message comes
 * from the public constructor or from the nested Builder, whose build() copies the builder's
 * values in and then hands the builder to the Wire base class. Instances never change after
 * construction. equals compares the five fields, and hashCode caches their combination in the
 * inherited field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 排名百分比数据
 */
public final class RankPercentData extends Message {

    /**
     * The class never applies these defaults, so an unset field reads as null rather than 0.
     */
    public static final Integer DEFAULT_GAME_SCORE_PERCENT = 0;
    public static final Integer DEFAULT_GOLDS_PERCENT = 0;
    public static final Integer DEFAULT_DAMAGE_TO_CHAMPION_PERCENT = 0;
    public static final Integer DEFAULT_DHAMPION_DAMAGE_TAKEN_PERCENT = 0;
    public static final Integer DEFAULT_USED_EXP_PERCENT = 0;

    /**
     * 战场评分
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer game_score_percent;

    /**
     * 收获金币
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer golds_percent;

    /**
     * Nothing in this class limits the value to 0..100. Any UINT32 is accepted, and values of 2^31
     * or more read as negative.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer damage_to_champion_percent;

    /**
     * The wire matches this field by tag 4, not by its name.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer dhampion_damage_taken_percent;

    /**
     * This field has the highest tag in use, 5. A new field needs a tag that is not already taken.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer used_exp_percent;

    /**
     * Stores each argument as given, so null means absent. No range or consistency check is made
     * between the fields.
     */
    public RankPercentData(Integer game_score_percent, Integer golds_percent, Integer damage_to_champion_percent, Integer dhampion_damage_taken_percent, Integer used_exp_percent) {
        this.game_score_percent = game_score_percent;
        this.golds_percent = golds_percent;
        this.damage_to_champion_percent = damage_to_champion_percent;
        this.dhampion_damage_taken_percent = dhampion_damage_taken_percent;
        this.used_exp_percent = used_exp_percent;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only build() calls this constructor. All five parameters are Integer, so the compiler would
     * not catch arguments given in the wrong order.
     */
    private RankPercentData(Builder builder) {
        this(builder.game_score_percent, builder.golds_percent, builder.damage_to_champion_percent, builder.dhampion_damage_taken_percent, builder.used_exp_percent);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Compares only the five declared fields. State that the base class takes from setBuilder
     * plays no part.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RankPercentData)) {
            return false;
        }
        RankPercentData o = (RankPercentData) obj;
        return (equals(game_score_percent, o.game_score_percent))
                && (equals(golds_percent, o.golds_percent))
                && (equals(damage_to_champion_percent, o.damage_to_champion_percent))
                && (equals(dhampion_damage_taken_percent, o.dhampion_damage_taken_percent))
                && (equals(used_exp_percent, o.used_exp_percent));
    }

    /**
     * With game_score_percent=10, golds_percent=20 and the rest null, the steps give 10, 390,
     * 14430, 533910, 19754670, and that last value is cached. An all-null message gives 0 and is
     * recomputed on each call.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = game_score_percent != null ? game_score_percent.hashCode() : 0;
            result = result * 37 + (golds_percent != null ? golds_percent.hashCode() : 0);
            result = result * 37 + (damage_to_champion_percent != null ? damage_to_champion_percent.hashCode() : 0);
            result = result * 37 + (dhampion_damage_taken_percent != null ? dhampion_damage_taken_percent.hashCode() : 0);
            result = result * 37 + (used_exp_percent != null ? used_exp_percent.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * 排名百分比数据
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<RankPercentData> {

        /**
         * 战场评分
         */
        public Integer game_score_percent;

        /**
         * 收获金币
         */
        public Integer golds_percent;

        /**
         * Null until set, and passed to the message unchanged.
         */
        public Integer damage_to_champion_percent;

        public Integer dhampion_damage_taken_percent;

        public Integer used_exp_percent;

        /**
         * Every field starts null, so building right away gives an empty message.
         */
        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null source leaves all fields null. Otherwise the builder copies the Integer
         * references, which cannot change.
         */
        public Builder(RankPercentData message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.game_score_percent = message.game_score_percent;
            this.golds_percent = message.golds_percent;
            this.damage_to_champion_percent = message.damage_to_champion_percent;
            this.dhampion_damage_taken_percent = message.dhampion_damage_taken_percent;
            this.used_exp_percent = message.used_exp_percent;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * 战场评分
         */
        public Builder game_score_percent(Integer game_score_percent) {
            this.game_score_percent = game_score_percent;
            return this;
        }

        /**
         * 收获金币
         */
        public Builder golds_percent(Integer golds_percent) {
            this.golds_percent = golds_percent;
            return this;
        }

        /**
         * Returns this so that setters can be chained. Passing null clears the field.
         */
        public Builder damage_to_champion_percent(Integer damage_to_champion_percent) {
            this.damage_to_champion_percent = damage_to_champion_percent;
            return this;
        }

        public Builder dhampion_damage_taken_percent(Integer dhampion_damage_taken_percent) {
            this.dhampion_damage_taken_percent = dhampion_damage_taken_percent;
            return this;
        }

        public Builder used_exp_percent(Integer used_exp_percent) {
            this.used_exp_percent = used_exp_percent;
            return this;
        }

        /**
         * No field is required, so build() never rejects. Every call returns a new message, and
         * later builder edits do not reach it.
         */
        public RankPercentData build() {
            return new RankPercentData(this);
        }
    }

}
