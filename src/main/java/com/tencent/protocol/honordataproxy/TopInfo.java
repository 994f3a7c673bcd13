/*
 * Message of fifteen optional UINT32 counters with tags 1 to 10 and 12 to 16, each held as an
 * Integer that is null when unset. The nested Builder gathers values through public fields or
 * chained setters. build() hands all fifteen to the private constructor, which forwards them to
 * the public one and then copies the builder's unknown fields. Builder(TopInfo) copies a message
 * back into a builder for editing. equals compares all fifteen fields, and hashCode folds them in
 * declaration order and caches the result.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TopInfo extends Message {

    /**
     * Every constant here is 0, but the constructors don't apply them, so an unset counter stays
     * null rather than 0 and a reader must pick the default itself.
     */
    public static final Integer DEFAULT_MAX_SUCC_NUM = 0;
    public static final Integer DEFAULT_MAX_FAIL_NUM = 0;
    public static final Integer DEFAULT_MAX_KILL_NUM = 0;
    public static final Integer DEFAULT_MAX_DEAD_NUM = 0;
    public static final Integer DEFAULT_MAX_AID_NUM = 0;
    public static final Integer DEFAULT_MAX_GOLDEN_NUM = 0;
    public static final Integer DEFAULT_MAX_HURT = 0;
    public static final Integer DEFAULT_MAX_MVP_NUM = 0;
    public static final Integer DEFAULT_MAX_SUPER_GOD_NUM = 0;
    public static final Integer DEFAULT_FIRST_BLOOD = 0;
    public static final Integer DEFAULT_FOUR_KILL_NUM = 0;
    public static final Integer DEFAULT_MAX_WIN_MVP_NUM = 0;
    public static final Integer DEFAULT_MAX_FAIL_MVP_NUM = 0;
    public static final Integer DEFAULT_FIVE_KILL_NUM = 0;
    public static final Integer DEFAULT_THREE_KILL_NUM = 0;

    /**
     * UINT32 values above 2147483647 arrive as negative Integers, so code that compares these
     * counters must allow for the sign.
     */
    @ProtoField(type = Message.Datatype.UINT32, tag = 1)
    public final Integer max_succ_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 2)
    public final Integer max_fail_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 3)
    public final Integer max_kill_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 4)
    public final Integer max_dead_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 5)
    public final Integer max_aid_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 6)
    public final Integer max_golden_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 7)
    public final Integer max_hurt;

    @ProtoField(type = Message.Datatype.UINT32, tag = 8)
    public final Integer max_mvp_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 9)
    public final Integer max_super_god_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 10)
    public final Integer first_blood;

    /**
     * Tag 10 is followed by tag 12: no field here uses tag 11, so a decoded tag 11 is not stored
     * in any of these fields.
     */
    @ProtoField(type = Message.Datatype.UINT32, tag = 12)
    public final Integer four_kill_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 13)
    public final Integer max_win_mvp_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 14)
    public final Integer max_fail_mvp_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 15)
    public final Integer five_kill_num;

    @ProtoField(type = Message.Datatype.UINT32, tag = 16)
    public final Integer three_kill_num;

    /**
     * Parameters follow declaration order. Since every one is an Integer, swapping two compiles
     * without error, while the Builder's named setters avoid that mix-up.
     */
    public TopInfo(Integer max_succ_num, Integer max_fail_num, Integer max_kill_num, Integer max_dead_num,
            Integer max_aid_num, Integer max_golden_num, Integer max_hurt, Integer max_mvp_num,
            Integer max_super_god_num, Integer first_blood, Integer four_kill_num, Integer max_win_mvp_num,
            Integer max_fail_mvp_num, Integer five_kill_num, Integer three_kill_num) {
        this.max_succ_num = max_succ_num;
        this.max_fail_num = max_fail_num;
        this.max_kill_num = max_kill_num;
        this.max_dead_num = max_dead_num;
        this.max_aid_num = max_aid_num;
        this.max_golden_num = max_golden_num;
        this.max_hurt = max_hurt;
        this.max_mvp_num = max_mvp_num;
        this.max_super_god_num = max_super_god_num;
        this.first_blood = first_blood;
        this.four_kill_num = four_kill_num;
        this.max_win_mvp_num = max_win_mvp_num;
        this.max_fail_mvp_num = max_fail_mvp_num;
        this.five_kill_num = five_kill_num;
        this.three_kill_num = three_kill_num;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private TopInfo(Builder builder) {
        // This argument list must match the public constructor's parameter order exactly, or
        // counters land in the wrong fields.
        this(builder.max_succ_num, builder.max_fail_num, builder.max_kill_num, builder.max_dead_num, builder.max_aid_num,
                builder.max_golden_num, builder.max_hurt, builder.max_mvp_num, builder.max_super_god_num, builder.first_blood,
                builder.four_kill_num, builder.max_win_mvp_num, builder.max_fail_mvp_num, builder.five_kill_num,
                builder.three_kill_num);
        // Runs after the fields are set and copies the builder's unknown fields onto the message.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TopInfo)) {
            return false;
        }
        TopInfo o = (TopInfo) other;
        // Message.equals counts null as equal only to null, so an unset counter never matches an
        // explicit 0 and the two messages compare unequal.
        return equals(max_succ_num, o.max_succ_num) && equals(max_fail_num, o.max_fail_num) && equals(max_kill_num, o.max_kill_num)
                && equals(max_dead_num, o.max_dead_num) && equals(max_aid_num, o.max_aid_num) && equals(max_golden_num, o.max_golden_num)
                && equals(max_hurt, o.max_hurt) && equals(max_mvp_num, o.max_mvp_num) && equals(max_super_god_num, o.max_super_god_num)
                && equals(first_blood, o.first_blood) && equals(four_kill_num, o.four_kill_num)
                && equals(max_win_mvp_num, o.max_win_mvp_num) && equals(max_fail_mvp_num, o.max_fail_mvp_num)
                && equals(five_kill_num, o.five_kill_num) && equals(three_kill_num, o.three_kill_num);
    }

    @Override
    public int hashCode() {
        // 0 marks the cache as empty, so a message whose hash comes to 0, such as one with every
        // counter null or 0, is rehashed on each call.
        int result = hashCode;
        if (result == 0) {
            // Fields fold in declaration order with multiplier 37, and int overflow wraps.
            // Example: max_succ_num 2 and max_fail_num 3 give 2 * 37 + 3 = 77 after two steps;
            // each following null field then multiplies by 37 and adds 0.
            result = max_succ_num != null ? max_succ_num.hashCode() : 0;
            result = result * 37 + (max_fail_num != null ? max_fail_num.hashCode() : 0);
            result = result * 37 + (max_kill_num != null ? max_kill_num.hashCode() : 0);
            result = result * 37 + (max_dead_num != null ? max_dead_num.hashCode() : 0);
            result = result * 37 + (max_aid_num != null ? max_aid_num.hashCode() : 0);
            result = result * 37 + (max_golden_num != null ? max_golden_num.hashCode() : 0);
            result = result * 37 + (max_hurt != null ? max_hurt.hashCode() : 0);
            result = result * 37 + (max_mvp_num != null ? max_mvp_num.hashCode() : 0);
            result = result * 37 + (max_super_god_num != null ? max_super_god_num.hashCode() : 0);
            result = result * 37 + (first_blood != null ? first_blood.hashCode() : 0);
            result = result * 37 + (four_kill_num != null ? four_kill_num.hashCode() : 0);
            result = result * 37 + (max_win_mvp_num != null ? max_win_mvp_num.hashCode() : 0);
            result = result * 37 + (max_fail_mvp_num != null ? max_fail_mvp_num.hashCode() : 0);
            result = result * 37 + (five_kill_num != null ? five_kill_num.hashCode() : 0);
            result = result * 37 + (three_kill_num != null ? three_kill_num.hashCode() : 0);
            // All fields are final, so the cached hash stays valid for the message's whole
            // lifetime.
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TopInfo> {

        /**
         * These public fields can be set directly or through the setters; either way build() reads
         * them as they stand, and any left null stays null in the message.
         */
        public Integer max_succ_num;
        public Integer max_fail_num;
        public Integer max_kill_num;
        public Integer max_dead_num;
        public Integer max_aid_num;
        public Integer max_golden_num;
        public Integer max_hurt;
        public Integer max_mvp_num;
        public Integer max_super_god_num;
        public Integer first_blood;
        public Integer four_kill_num;
        public Integer max_win_mvp_num;
        public Integer max_fail_mvp_num;
        public Integer five_kill_num;
        public Integer three_kill_num;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(TopInfo message) {
            super(message);
            // A null message leaves all fifteen counters null, the same as the no-argument
            // builder.
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            // Copying every field lets a caller change a few counters and rebuild, while the
            // source message keeps its final values unchanged.
            this.max_succ_num = message.max_succ_num;
            this.max_fail_num = message.max_fail_num;
            this.max_kill_num = message.max_kill_num;
            this.max_dead_num = message.max_dead_num;
            this.max_aid_num = message.max_aid_num;
            this.max_golden_num = message.max_golden_num;
            this.max_hurt = message.max_hurt;
            this.max_mvp_num = message.max_mvp_num;
            this.max_super_god_num = message.max_super_god_num;
            this.first_blood = message.first_blood;
            this.four_kill_num = message.four_kill_num;
            this.max_win_mvp_num = message.max_win_mvp_num;
            this.max_fail_mvp_num = message.max_fail_mvp_num;
            this.five_kill_num = message.five_kill_num;
            this.three_kill_num = message.three_kill_num;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Each setter returns this so calls chain, as in new
         * Builder().max_kill_num(5).max_dead_num(2).build(); passing null clears the field.
         */
        public Builder max_succ_num(Integer max_succ_num) {
            this.max_succ_num = max_succ_num;
            return this;
        }

        public Builder max_fail_num(Integer max_fail_num) {
            this.max_fail_num = max_fail_num;
            return this;
        }

        public Builder max_kill_num(Integer max_kill_num) {
            this.max_kill_num = max_kill_num;
            return this;
        }

        public Builder max_dead_num(Integer max_dead_num) {
            this.max_dead_num = max_dead_num;
            return this;
        }

        public Builder max_aid_num(Integer max_aid_num) {
            this.max_aid_num = max_aid_num;
            return this;
        }

        public Builder max_golden_num(Integer max_golden_num) {
            this.max_golden_num = max_golden_num;
            return this;
        }

        public Builder max_hurt(Integer max_hurt) {
            this.max_hurt = max_hurt;
            return this;
        }

        public Builder max_mvp_num(Integer max_mvp_num) {
            this.max_mvp_num = max_mvp_num;
            return this;
        }

        public Builder max_super_god_num(Integer max_super_god_num) {
            this.max_super_god_num = max_super_god_num;
            return this;
        }

        /**
         * Like every setter here, it accepts any Integer, including negative values, with no range
         * check.
         */
        public Builder first_blood(Integer first_blood) {
            this.first_blood = first_blood;
            return this;
        }

        public Builder four_kill_num(Integer four_kill_num) {
            this.four_kill_num = four_kill_num;
            return this;
        }

        public Builder max_win_mvp_num(Integer max_win_mvp_num) {
            this.max_win_mvp_num = max_win_mvp_num;
            return this;
        }

        public Builder max_fail_mvp_num(Integer max_fail_mvp_num) {
            this.max_fail_mvp_num = max_fail_mvp_num;
            return this;
        }

        public Builder five_kill_num(Integer five_kill_num) {
            this.five_kill_num = five_kill_num;
            return this;
        }

        public Builder three_kill_num(Integer three_kill_num) {
            this.three_kill_num = three_kill_num;
            return this;
        }

        @Override
        public TopInfo build() {
            // No field is required, so build() skips checkRequiredFields and succeeds even on an
            // empty builder.
            return new TopInfo(this);
        }
    }
}
