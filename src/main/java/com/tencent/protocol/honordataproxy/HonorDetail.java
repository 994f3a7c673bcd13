/*
 * Holds one immutable protobuf message of twenty-eight unsigned 32-bit fields, tagged 1 through
 * 28, each kept as a nullable Integer. Instances come either from the all-fields constructor or
 * from filling a Builder and calling build(), which routes the builder's fields through the
 * private constructor and then passes the builder to the Wire base class. equals and hashCode
 * compare and mix all twenty-eight fields in tag order. The hash is cached in the inherited
 * hashCode field after it is first computed.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Extends Wire's Message, which supplies the cached hashCode field, the two-argument equals helper
 * and the setBuilder call used below.
 */
public final class HonorDetail extends Message {

    /**
     * Each DEFAULT_ constant is 0, but nothing in this class applies them: a field left unset in
     * the constructor or builder stays null, so a reader must substitute the default itself.
     */
    public static final Integer DEFAULT_FIVE_KILL = 0;
    public static final Integer DEFAULT_FOUR_KILL = 0;
    public static final Integer DEFAULT_CARRY = 0;
    public static final Integer DEFAULT_THREE_KILL = 0;
    public static final Integer DEFAULT_SUPER_GOD = 0;
    public static final Integer DEFAULT_AID_MOST = 0;
    public static final Integer DEFAULT_GOLDEN = 0;
    public static final Integer DEFAULT_TUITA = 0;
    public static final Integer DEFAULT_AFFORD = 0;
    public static final Integer DEFAULT_ADD_SOLDIER = 0;
    public static final Integer DEFAULT_MVP = 0;
    public static final Integer DEFAULT_HURT_MOST = 0;
    public static final Integer DEFAULT_KILL_MOST = 0;
    public static final Integer DEFAULT_SOLDIER_MOST = 0;
    public static final Integer DEFAULT_HAS_FRIEND = 0;
    public static final Integer DEFAULT_FIRST_BLOOD = 0;
    public static final Integer DEFAULT_WARM_BATTLE = 0;
    public static final Integer DEFAULT_NIAN_YA = 0;
    public static final Integer DEFAULT_BEI_NUE = 0;
    public static final Integer DEFAULT_FU_LI = 0;
    public static final Integer DEFAULT_GUA_JI = 0;
    public static final Integer DEFAULT_FAN_PAN = 0;
    public static final Integer DEFAULT_LANG_SHU = 0;
    public static final Integer DEFAULT_CARRY_BATTLE = 0;
    public static final Integer DEFAULT_TANG_YING = 0;
    public static final Integer DEFAULT_JIN_LI = 0;
    public static final Integer DEFAULT_BEI_GUO = 0;
    public static final Integer DEFAULT_SHUI_GUO = 0;

    /**
     * Every field is UINT32 on the wire but held in a signed Java Integer, so a wire value above
     * 2147483647 shows up as a negative number; the tags fix the wire encoding and must stay
     * unique and unchanged.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer five_kill;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer four_kill;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer carry;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer three_kill;

    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer super_god;

    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer aid_most;

    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer golden;

    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer tuita;

    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer afford;

    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer add_soldier;

    @ProtoField(tag = 11, type = Message.Datatype.UINT32)
    public final Integer mvp;

    @ProtoField(tag = 12, type = Message.Datatype.UINT32)
    public final Integer hurt_most;

    @ProtoField(tag = 13, type = Message.Datatype.UINT32)
    public final Integer kill_most;

    @ProtoField(tag = 14, type = Message.Datatype.UINT32)
    public final Integer soldier_most;

    @ProtoField(tag = 15, type = Message.Datatype.UINT32)
    public final Integer has_friend;

    @ProtoField(tag = 16, type = Message.Datatype.UINT32)
    public final Integer first_blood;

    @ProtoField(tag = 17, type = Message.Datatype.UINT32)
    public final Integer warm_battle;

    @ProtoField(tag = 18, type = Message.Datatype.UINT32)
    public final Integer nian_ya;

    @ProtoField(tag = 19, type = Message.Datatype.UINT32)
    public final Integer bei_nue;

    @ProtoField(tag = 20, type = Message.Datatype.UINT32)
    public final Integer fu_li;

    @ProtoField(tag = 21, type = Message.Datatype.UINT32)
    public final Integer gua_ji;

    @ProtoField(tag = 22, type = Message.Datatype.UINT32)
    public final Integer fan_pan;

    @ProtoField(tag = 23, type = Message.Datatype.UINT32)
    public final Integer lang_shu;

    @ProtoField(tag = 24, type = Message.Datatype.UINT32)
    public final Integer carry_battle;

    @ProtoField(tag = 25, type = Message.Datatype.UINT32)
    public final Integer tang_ying;

    @ProtoField(tag = 26, type = Message.Datatype.UINT32)
    public final Integer jin_li;

    @ProtoField(tag = 27, type = Message.Datatype.UINT32)
    public final Integer bei_guo;

    /**
     * Tag 28 is the last field. hashCode adds it without a following multiply, so any field
     * appended after it has to be added to the hash chain as well as to equals, both constructors
     * and the Builder.
     */
    @ProtoField(tag = 28, type = Message.Datatype.UINT32)
    public final Integer shui_guo;

    /**
     * Stores each argument as given, nulls included, with no range check and no DEFAULT_
     * substitution. The parameters follow tag order and all share the type Integer, so swapping
     * two arguments still compiles but silently puts the values under the wrong tags.
     */
    public HonorDetail(Integer five_kill, Integer four_kill, Integer carry, Integer three_kill, Integer super_god, Integer aid_most, Integer golden, Integer tuita, Integer afford, Integer add_soldier, Integer mvp, Integer hurt_most, Integer kill_most, Integer soldier_most, Integer has_friend, Integer first_blood, Integer warm_battle, Integer nian_ya, Integer bei_nue, Integer fu_li, Integer gua_ji, Integer fan_pan, Integer lang_shu, Integer carry_battle, Integer tang_ying, Integer jin_li, Integer bei_guo, Integer shui_guo) {
        this.five_kill = five_kill;
        this.four_kill = four_kill;
        this.carry = carry;
        this.three_kill = three_kill;
        this.super_god = super_god;
        this.aid_most = aid_most;
        this.golden = golden;
        this.tuita = tuita;
        this.afford = afford;
        this.add_soldier = add_soldier;
        this.mvp = mvp;
        this.hurt_most = hurt_most;
        this.kill_most = kill_most;
        this.soldier_most = soldier_most;
        this.has_friend = has_friend;
        this.first_blood = first_blood;
        this.warm_battle = warm_battle;
        this.nian_ya = nian_ya;
        this.bei_nue = bei_nue;
        this.fu_li = fu_li;
        this.gua_ji = gua_ji;
        this.fan_pan = fan_pan;
        this.lang_shu = lang_shu;
        this.carry_battle = carry_battle;
        this.tang_ying = tang_ying;
        this.jin_li = jin_li;
        this.bei_guo = bei_guo;
        this.shui_guo = shui_guo;
    }

    /**
     * Called only from Builder.build(). It forwards the builder's twenty-eight fields in tag order
     * through the public constructor, then hands the builder to the Wire base class through
     * setBuilder.
     */
    private HonorDetail(Builder builder) {
        this(builder.five_kill, builder.four_kill, builder.carry, builder.three_kill, builder.super_god, builder.aid_most, builder.golden, builder.tuita, builder.afford, builder.add_soldier, builder.mvp, builder.hurt_most, builder.kill_most, builder.soldier_most, builder.has_friend, builder.first_blood, builder.warm_battle, builder.nian_ya, builder.bei_nue, builder.fu_li, builder.gua_ji, builder.fan_pan, builder.lang_shu, builder.carry_battle, builder.tang_ying, builder.jin_li, builder.bei_guo, builder.shui_guo);
        setBuilder(builder);
    }

    /**
     * Two messages are equal only if every field matches pairwise through the inherited
     * two-argument equals. Because Integer.equals treats null and 0 as different, a message with a
     * field unset is not equal to one where that field was set to its DEFAULT_ value of 0.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(object instanceof HonorDetail)) {
            return false;
        }
        HonorDetail m = (HonorDetail) object;
        // The && chain checks fields in tag order starting at tag 1 and stops at the first pair
        // that differs.
        return equals(this.five_kill, m.five_kill) && equals(this.four_kill, m.four_kill) && equals(this.carry, m.carry) && equals(this.three_kill, m.three_kill) && equals(this.super_god, m.super_god) && equals(this.aid_most, m.aid_most) && equals(this.golden, m.golden) && equals(this.tuita, m.tuita) && equals(this.afford, m.afford) && equals(this.add_soldier, m.add_soldier) && equals(this.mvp, m.mvp) && equals(this.hurt_most, m.hurt_most) && equals(this.kill_most, m.kill_most) && equals(this.soldier_most, m.soldier_most) && equals(this.has_friend, m.has_friend) && equals(this.first_blood, m.first_blood) && equals(this.warm_battle, m.warm_battle) && equals(this.nian_ya, m.nian_ya) && equals(this.bei_nue, m.bei_nue) && equals(this.fu_li, m.fu_li) && equals(this.gua_ji, m.gua_ji) && equals(this.fan_pan, m.fan_pan) && equals(this.lang_shu, m.lang_shu) && equals(this.carry_battle, m.carry_battle) && equals(this.tang_ying, m.tang_ying) && equals(this.jin_li, m.jin_li) && equals(this.bei_guo, m.bei_guo) && equals(this.shui_guo, m.shui_guo);
    }

    /**
     * The inherited hashCode field doubles as a cache in which 0 means not yet computed. A message
     * whose hash really is 0, such as one with every field null, therefore recomputes it on each
     * call. The fields are final, so a cached value cannot go stale.
     */
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // A null field contributes 0, and each step multiplies the running value by 37 before
        // adding the next field. The first field therefore ends up weighted by 37 to the 27th
        // power, and int overflow wraps silently. For example, with only bei_guo set to 1, i
        // becomes 1 at tag 27, then 37 after the next multiply, and the result is 37; with only
        // shui_guo set to 5, the result is 5.
        int i = this.five_kill != null ? this.five_kill.hashCode() : 0;
        i = i * 37 + (this.four_kill != null ? this.four_kill.hashCode() : 0);
        i = i * 37 + (this.carry != null ? this.carry.hashCode() : 0);
        i = i * 37 + (this.three_kill != null ? this.three_kill.hashCode() : 0);
        i = i * 37 + (this.super_god != null ? this.super_god.hashCode() : 0);
        i = i * 37 + (this.aid_most != null ? this.aid_most.hashCode() : 0);
        i = i * 37 + (this.golden != null ? this.golden.hashCode() : 0);
        i = i * 37 + (this.tuita != null ? this.tuita.hashCode() : 0);
        i = i * 37 + (this.afford != null ? this.afford.hashCode() : 0);
        i = i * 37 + (this.add_soldier != null ? this.add_soldier.hashCode() : 0);
        i = i * 37 + (this.mvp != null ? this.mvp.hashCode() : 0);
        i = i * 37 + (this.hurt_most != null ? this.hurt_most.hashCode() : 0);
        i = i * 37 + (this.kill_most != null ? this.kill_most.hashCode() : 0);
        i = i * 37 + (this.soldier_most != null ? this.soldier_most.hashCode() : 0);
        i = i * 37 + (this.has_friend != null ? this.has_friend.hashCode() : 0);
        i = i * 37 + (this.first_blood != null ? this.first_blood.hashCode() : 0);
        i = i * 37 + (this.warm_battle != null ? this.warm_battle.hashCode() : 0);
        i = i * 37 + (this.nian_ya != null ? this.nian_ya.hashCode() : 0);
        i = i * 37 + (this.bei_nue != null ? this.bei_nue.hashCode() : 0);
        i = i * 37 + (this.fu_li != null ? this.fu_li.hashCode() : 0);
        i = i * 37 + (this.gua_ji != null ? this.gua_ji.hashCode() : 0);
        i = i * 37 + (this.fan_pan != null ? this.fan_pan.hashCode() : 0);
        i = i * 37 + (this.lang_shu != null ? this.lang_shu.hashCode() : 0);
        i = i * 37 + (this.carry_battle != null ? this.carry_battle.hashCode() : 0);
        i = i * 37 + (this.tang_ying != null ? this.tang_ying.hashCode() : 0);
        i = i * 37 + (this.jin_li != null ? this.jin_li.hashCode() : 0);
        i = i * 37 + (this.bei_guo != null ? this.bei_guo.hashCode() : 0);
        // The final multiply is written apart from the last field's term, but the result is still
        // i * 37 plus the hash of shui_guo, the same pattern as every line above.
        i = i * 37;
        int i2 = 0;
        if (this.shui_guo != null) {
            i2 = this.shui_guo.hashCode();
        }
        hashCode = i2 + i;
        // Storing the result lets later calls return at the early exit without walking the fields
        // again. Threads that reach this point concurrently each compute and store the same value.
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * A mutable collector for the message fields. Each public field can be assigned directly or
     * through the setter of the same name, and build() reads the fields by name, so their
     * alphabetical declaration order does not matter.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<HonorDetail> {
        public Integer add_soldier;
        public Integer afford;
        public Integer aid_most;
        public Integer bei_guo;
        public Integer bei_nue;
        public Integer carry;
        public Integer carry_battle;
        public Integer fan_pan;
        public Integer first_blood;
        public Integer five_kill;
        public Integer four_kill;
        public Integer fu_li;
        public Integer gua_ji;
        public Integer golden;
        public Integer has_friend;
        public Integer hurt_most;
        public Integer jin_li;
        public Integer kill_most;
        public Integer lang_shu;
        public Integer mvp;
        public Integer nian_ya;
        public Integer shui_guo;
        public Integer soldier_most;
        public Integer super_god;
        public Integer tang_ying;
        public Integer three_kill;
        public Integer tuita;
        public Integer warm_battle;

        /**
         * Starts with all twenty-eight fields null, so calling build() on a fresh builder yields a
         * message with no field set.
         */
        public Builder() {
        }

        /**
         * Copies every field from an existing message so the copy can be changed and rebuilt while
         * the original stays as it is. A null message leaves every field null, the same as the
         * no-argument constructor.
         */
        public Builder(HonorDetail message) {
            super(message);
            if (message != null) {
                this.five_kill = message.five_kill;
                this.four_kill = message.four_kill;
                this.carry = message.carry;
                this.three_kill = message.three_kill;
                this.super_god = message.super_god;
                this.aid_most = message.aid_most;
                this.golden = message.golden;
                this.tuita = message.tuita;
                this.afford = message.afford;
                this.add_soldier = message.add_soldier;
                this.mvp = message.mvp;
                this.hurt_most = message.hurt_most;
                this.kill_most = message.kill_most;
                this.soldier_most = message.soldier_most;
                this.has_friend = message.has_friend;
                this.first_blood = message.first_blood;
                this.warm_battle = message.warm_battle;
                this.nian_ya = message.nian_ya;
                this.bei_nue = message.bei_nue;
                this.fu_li = message.fu_li;
                this.gua_ji = message.gua_ji;
                this.fan_pan = message.fan_pan;
                this.lang_shu = message.lang_shu;
                this.carry_battle = message.carry_battle;
                this.tang_ying = message.tang_ying;
                this.jin_li = message.jin_li;
                this.bei_guo = message.bei_guo;
                this.shui_guo = message.shui_guo;
            }
        }

        /**
         * Each setter assigns without validation, accepts null to clear the field and returns this
         * so calls can chain, for example new Builder().five_kill(1).mvp(2).build().
         */
        public Builder five_kill(Integer five_kill) {
            this.five_kill = five_kill;
            return this;
        }

        public Builder four_kill(Integer four_kill) {
            this.four_kill = four_kill;
            return this;
        }

        public Builder carry(Integer carry) {
            this.carry = carry;
            return this;
        }

        public Builder three_kill(Integer three_kill) {
            this.three_kill = three_kill;
            return this;
        }

        public Builder super_god(Integer super_god) {
            this.super_god = super_god;
            return this;
        }

        public Builder aid_most(Integer aid_most) {
            this.aid_most = aid_most;
            return this;
        }

        public Builder golden(Integer golden) {
            this.golden = golden;
            return this;
        }

        public Builder tuita(Integer tuita) {
            this.tuita = tuita;
            return this;
        }

        public Builder afford(Integer afford) {
            this.afford = afford;
            return this;
        }

        public Builder add_soldier(Integer add_soldier) {
            this.add_soldier = add_soldier;
            return this;
        }

        public Builder mvp(Integer mvp) {
            this.mvp = mvp;
            return this;
        }

        public Builder hurt_most(Integer hurt_most) {
            this.hurt_most = hurt_most;
            return this;
        }

        public Builder kill_most(Integer kill_most) {
            this.kill_most = kill_most;
            return this;
        }

        public Builder soldier_most(Integer soldier_most) {
            this.soldier_most = soldier_most;
            return this;
        }

        public Builder has_friend(Integer has_friend) {
            this.has_friend = has_friend;
            return this;
        }

        public Builder first_blood(Integer first_blood) {
            this.first_blood = first_blood;
            return this;
        }

        public Builder warm_battle(Integer warm_battle) {
            this.warm_battle = warm_battle;
            return this;
        }

        public Builder nian_ya(Integer nian_ya) {
            this.nian_ya = nian_ya;
            return this;
        }

        public Builder bei_nue(Integer bei_nue) {
            this.bei_nue = bei_nue;
            return this;
        }

        public Builder fu_li(Integer fu_li) {
            this.fu_li = fu_li;
            return this;
        }

        public Builder gua_ji(Integer gua_ji) {
            this.gua_ji = gua_ji;
            return this;
        }

        public Builder fan_pan(Integer fan_pan) {
            this.fan_pan = fan_pan;
            return this;
        }

        public Builder lang_shu(Integer lang_shu) {
            this.lang_shu = lang_shu;
            return this;
        }

        public Builder carry_battle(Integer carry_battle) {
            this.carry_battle = carry_battle;
            return this;
        }

        public Builder tang_ying(Integer tang_ying) {
            this.tang_ying = tang_ying;
            return this;
        }

        public Builder jin_li(Integer jin_li) {
            this.jin_li = jin_li;
            return this;
        }

        public Builder bei_guo(Integer bei_guo) {
            this.bei_guo = bei_guo;
            return this;
        }

        /**
         * The setter for tag 28. Like the others, it overwrites any value copied in from a source
         * message.
         */
        public Builder shui_guo(Integer shui_guo) {
            this.shui_guo = shui_guo;
            return this;
        }

        /**
         * Makes a new message from the builder's current values on every call. Changing the
         * builder later does not affect messages already built, because the message fields are
         * final and Integer is immutable.
         */
        public HonorDetail build() {
            return new HonorDetail(this);
        }
    }
}
