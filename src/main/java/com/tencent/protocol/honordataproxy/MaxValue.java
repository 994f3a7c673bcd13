/*
 * Holds a protobuf message of twelve optional numeric fields that the Wire runtime encodes and
 * decodes by the tags in the ProtoField annotations. Eleven fields are UINT64 and held as Long;
 * the one at tag 9 is UINT32 and held as Integer. A message comes either from the public
 * constructor or from the nested Builder, whose build() passes the builder's fields to the private
 * constructor and then hands the builder to the base class. Instances never change after
 * construction: equals compares all twelve fields, and hashCode caches their combination in the
 * inherited hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 最多数据
 */
public final class MaxValue extends Message {

    /**
     * These zero defaults are only values a reader can fall back on. Nothing in this class applies
     * them, so an unset field reads as null rather than 0, and a caller that wants 0 must
     * substitute the constant itself.
     */
    public static final Long DEFAULT_MAX_KDA = 0L;
    public static final Long DEFAULT_MAX_KILL = 0L;
    public static final Long DEFAULT_MAX_DEATH = 0L;
    public static final Long DEFAULT_MAX_ASSIST = 0L;
    public static final Long DEFAULT_MAX_PROMOTION = 0L;
    public static final Long DEFAULT_MAX_DAMAGE = 0L;
    public static final Long DEFAULT_MAX_BATTLE_NUM = 0L;
    public static final Long DEFAULT_MAX_CON_WIN = 0L;
    /**
     * This default is an Integer rather than a Long because the field it belongs to is declared
     * UINT32.
     */
    public static final Integer DEFAULT_MAX_CON_FIRST = 0;
    public static final Long DEFAULT_MAX_DAMAGE_TAKE = 0L;
    public static final Long DEFAULT_MAX_GOLDEN = 0L;
    public static final Long DEFAULT_MAX_PENTA_KILLS = 0L;

    /**
     * 最大kda
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long max_kda;

    /**
     * 最大杀人数
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long max_kill;

    /**
     * 最大死亡数
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long max_death;

    /**
     * 最大助攻数
     */
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long max_assist;

    /**
     * 最大晋级赛数
     */
    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long max_promotion;

    /**
     * 最大输出(伤害)
     */
    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long max_damage;

    /**
     * 最多对战数
     */
    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final Long max_battle_num;

    /**
     * 最多连胜数
     */
    @ProtoField(tag = 8, type = Datatype.UINT64)
    public final Long max_con_win;

    /**
     * Tag 9 is the only UINT32 field here, so it maps to a Java int, which is signed. A wire value
     * of 3000000000 therefore reads as -1294967296.
     */
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer max_con_first;

    /**
     * As with every UINT64 field in this message, a wire value above Long.MAX_VALUE arrives here
     * as a negative long, because Java's long is signed.
     */
    @ProtoField(tag = 10, type = Datatype.UINT64)
    public final Long max_damage_take;

    /**
     * Only the tag number identifies this field on the wire. Renumbering it would stop the field
     * matching messages encoded with tag 11.
     */
    @ProtoField(tag = 11, type = Datatype.UINT64)
    public final Long max_golden;

    /**
     * Tag 12 is the highest tag in use. A new field needs an unused tag so that encodings made
     * before and after the change still decode to the same fields.
     */
    @ProtoField(tag = 12, type = Datatype.UINT64)
    public final Long max_penta_kills;

    /**
     * Stores each argument as given, with no null check and no copy, so null means the field is
     * absent. This path never calls setBuilder, so the base class receives no builder state.
     */
    public MaxValue(Long max_kda, Long max_kill, Long max_death, Long max_assist, Long max_promotion, Long max_damage, Long max_battle_num, Long max_con_win, Integer max_con_first, Long max_damage_take, Long max_golden, Long max_penta_kills) {
        this.max_kda = max_kda;
        this.max_kill = max_kill;
        this.max_death = max_death;
        this.max_assist = max_assist;
        this.max_promotion = max_promotion;
        this.max_damage = max_damage;
        this.max_battle_num = max_battle_num;
        this.max_con_win = max_con_win;
        this.max_con_first = max_con_first;
        this.max_damage_take = max_damage_take;
        this.max_golden = max_golden;
        this.max_penta_kills = max_penta_kills;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only Builder.build() calls this constructor. The argument order must match the public
     * constructor's parameter list exactly, because eleven of the twelve parameters are Long and a
     * swap would still compile but put values in the wrong fields.
     */
    private MaxValue(Builder builder) {
        this(builder.max_kda, builder.max_kill, builder.max_death, builder.max_assist, builder.max_promotion, builder.max_damage, builder.max_battle_num, builder.max_con_win, builder.max_con_first, builder.max_damage_take, builder.max_golden, builder.max_penta_kills);
        // Runs after the fields are set, so the Wire base class can take over what the builder
        // still holds beyond the twelve fields, such as unknown fields read while decoding.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Compares only the twelve declared fields. Anything the base class keeps from setBuilder
     * plays no part, so two messages with equal fields are equal even if they were decoded from
     * different bytes.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MaxValue)) {
            return false;
        }
        MaxValue o = (MaxValue) obj;
        // The inherited two-argument equals treats two nulls as equal and null against a value as
        // unequal. The chain stops at the first field that differs.
        return (equals(max_kda, o.max_kda))
                && (equals(max_kill, o.max_kill))
                && (equals(max_death, o.max_death))
                && (equals(max_assist, o.max_assist))
                && (equals(max_promotion, o.max_promotion))
                && (equals(max_damage, o.max_damage))
                && (equals(max_battle_num, o.max_battle_num))
                && (equals(max_con_win, o.max_con_win))
                && (equals(max_con_first, o.max_con_first))
                && (equals(max_damage_take, o.max_damage_take))
                && (equals(max_golden, o.max_golden))
                && (equals(max_penta_kills, o.max_penta_kills));
    }

    /**
     * Computes the hash once and stores it in the inherited hashCode field; the cache stays valid
     * because every field is final. If every field is null the result is 0, which leaves the cache
     * at 0, so the hash is recomputed on each call.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = max_kda != null ? max_kda.hashCode() : 0;
            // Each step multiplies the running value by 37 and adds the next field's hash, with 0
            // for null. For max_kda=1 and max_kill=2 the first two steps give 1*37+2 = 39.
            // Overflow wraps silently, which only changes the hash value.
            result = result * 37 + (max_kill != null ? max_kill.hashCode() : 0);
            result = result * 37 + (max_death != null ? max_death.hashCode() : 0);
            result = result * 37 + (max_assist != null ? max_assist.hashCode() : 0);
            result = result * 37 + (max_promotion != null ? max_promotion.hashCode() : 0);
            result = result * 37 + (max_damage != null ? max_damage.hashCode() : 0);
            result = result * 37 + (max_battle_num != null ? max_battle_num.hashCode() : 0);
            result = result * 37 + (max_con_win != null ? max_con_win.hashCode() : 0);
            result = result * 37 + (max_con_first != null ? max_con_first.hashCode() : 0);
            result = result * 37 + (max_damage_take != null ? max_damage_take.hashCode() : 0);
            result = result * 37 + (max_golden != null ? max_golden.hashCode() : 0);
            result = result * 37 + (max_penta_kills != null ? max_penta_kills.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * 最多数据
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<MaxValue> {

        /**
         * The builder's fields are public and mutable, and null means not set. build() copies them
         * into a new message, so changing the builder afterwards does not affect messages already
         * built.
         */
        public Long max_kda;

        public Long max_kill;

        public Long max_death;

        public Long max_assist;

        public Long max_promotion;

        public Long max_damage;

        public Long max_battle_num;

        public Long max_con_win;

        /**
         * Declared as an Integer to match the UINT32 field at tag 9 of the message.
         */
        public Integer max_con_first;

        public Long max_damage_take;

        public Long max_golden;

        public Long max_penta_kills;

        /**
         * Starts with every field null, so calling build() right away gives a message with no
         * field set.
         */
        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * super(message) lets the Wire base class copy its own state from the source. A null
         * message gives the same empty builder as the no-arg constructor. Otherwise the builder
         * copies references, which are immutable boxed numbers, so later edits to the builder
         * never reach the source message.
         */
        public Builder(MaxValue message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.max_kda = message.max_kda;
            this.max_kill = message.max_kill;
            this.max_death = message.max_death;
            this.max_assist = message.max_assist;
            this.max_promotion = message.max_promotion;
            this.max_damage = message.max_damage;
            this.max_battle_num = message.max_battle_num;
            this.max_con_win = message.max_con_win;
            this.max_con_first = message.max_con_first;
            this.max_damage_take = message.max_damage_take;
            this.max_golden = message.max_golden;
            this.max_penta_kills = message.max_penta_kills;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * 最大kda
         */
        public Builder max_kda(Long max_kda) {
            // Returns this so that setters can be chained. Passing null clears the field.
            this.max_kda = max_kda;
            return this;
        }

        /**
         * 最大杀人数
         */
        public Builder max_kill(Long max_kill) {
            this.max_kill = max_kill;
            return this;
        }

        /**
         * 最大死亡数
         */
        public Builder max_death(Long max_death) {
            this.max_death = max_death;
            return this;
        }

        /**
         * 最大助攻数
         */
        public Builder max_assist(Long max_assist) {
            this.max_assist = max_assist;
            return this;
        }

        /**
         * 最大晋级赛数
         */
        public Builder max_promotion(Long max_promotion) {
            this.max_promotion = max_promotion;
            return this;
        }

        /**
         * 最大输出(伤害)
         */
        public Builder max_damage(Long max_damage) {
            this.max_damage = max_damage;
            return this;
        }

        /**
         * 最多对战数
         */
        public Builder max_battle_num(Long max_battle_num) {
            this.max_battle_num = max_battle_num;
            return this;
        }

        /**
         * 最多连胜数
         */
        public Builder max_con_win(Long max_con_win) {
            this.max_con_win = max_con_win;
            return this;
        }

        /**
         * This is the one setter that takes an Integer, because its field is UINT32.
         */
        public Builder max_con_first(Integer max_con_first) {
            this.max_con_first = max_con_first;
            return this;
        }

        public Builder max_damage_take(Long max_damage_take) {
            this.max_damage_take = max_damage_take;
            return this;
        }

        public Builder max_golden(Long max_golden) {
            this.max_golden = max_golden;
            return this;
        }

        public Builder max_penta_kills(Long max_penta_kills) {
            this.max_penta_kills = max_penta_kills;
            return this;
        }

        /**
         * Performs no validation, since no field is required. Each call returns a new message
         * built from the builder's current values.
         */
        public MaxValue build() {
            return new MaxValue(this);
        }
    }

}
