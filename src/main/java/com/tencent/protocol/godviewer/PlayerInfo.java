/*
 * Holds one player's record as an immutable Wire protobuf message of nineteen fields tagged 1 to
 * 19. Two fields, nick_name and heroname, are byte strings, openid is a String, and the other
 * sixteen are UINT32 counters and ids. Eight fields are REQUIRED (tags 1 to 6, 17 and 19), and
 * build() refuses to create a message while any of them is null. Values flow from the Builder's
 * public fields through the private constructor into the public one in tag order. equals compares
 * all nineteen fields, and hashCode folds them in the same order into a cached value.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PlayerInfo extends Message {

    /**
     * Defaults are declared in a different order from the tags (openid first, though it is tag 17)
     * and are not applied by the constructors. Absent optional fields stay null, and readers
     * substitute these values.
     */
    public static final String DEFAULT_OPENID = "";
    public static final ByteString DEFAULT_NICK_NAME = ByteString.EMPTY;
    public static final Integer DEFAULT_HERO_ID = 0;
    public static final Integer DEFAULT_FIGHT = 0;
    public static final Integer DEFAULT_KDA = 0;
    public static final Integer DEFAULT_ICON = 0;
    public static final Integer DEFAULT_GRADE_LEVEL = 0;
    public static final Integer DEFAULT_TUITA = 0;
    public static final Integer DEFAULT_FIVE_KILL = 0;
    public static final Integer DEFAULT_FOUR_KILL = 0;
    public static final Integer DEFAULT_CARRY = 0;
    public static final Integer DEFAULT_THREE_KILL = 0;
    public static final Integer DEFAULT_SUPER_GOD = 0;
    public static final Integer DEFAULT_HURT_MOST = 0;
    public static final Integer DEFAULT_KILL_MOST = 0;
    public static final Integer DEFAULT_SOLDIER_MOST = 0;
    public static final Integer DEFAULT_GOLDEN = 0;
    public static final Integer DEFAULT_AREAID = 0;
    public static final ByteString DEFAULT_HERONAME = ByteString.EMPTY;
    /**
     * nick_name and heroname are raw BYTES rather than STRING, so any text encoding is decided by
     * whoever reads them.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString nick_name;
    /**
     * Each UINT32 travels in a signed Integer, so a wire value above 2147483647 shows up negative
     * in Java.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
    public final Integer hero_id;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT32)
    public final Integer fight;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.UINT32)
    public final Integer kda;
    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.UINT32)
    public final Integer icon;
    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.UINT32)
    public final Integer grade_level;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer tuita;
    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer five_kill;
    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer four_kill;
    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer carry;
    @ProtoField(tag = 11, type = Message.Datatype.UINT32)
    public final Integer three_kill;
    @ProtoField(tag = 12, type = Message.Datatype.UINT32)
    public final Integer super_god;
    @ProtoField(tag = 13, type = Message.Datatype.UINT32)
    public final Integer hurt_most;
    @ProtoField(tag = 14, type = Message.Datatype.UINT32)
    public final Integer kill_most;
    @ProtoField(tag = 15, type = Message.Datatype.UINT32)
    public final Integer soldier_most;
    @ProtoField(tag = 16, type = Message.Datatype.UINT32)
    public final Integer golden;
    /**
     * openid is a required String placed at tag 17, after the optional counters. Tag numbers, not
     * field order, decide the wire layout.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 17, type = Message.Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 18, type = Message.Datatype.UINT32)
    public final Integer areaid;
    @ProtoField(label = Message.Label.REQUIRED, tag = 19, type = Message.Datatype.BYTES)
    public final ByteString heroname;

    /**
     * Parameters follow tag order 1 to 19. Sixteen of them are Integer, so transposing two
     * counters compiles and silently swaps their values. No argument is checked here, so this path
     * can create a message with required fields still null, which Builder.build() would refuse.
     */
    public PlayerInfo(ByteString nick_name, Integer hero_id, Integer fight, Integer kda, Integer icon, Integer grade_level, Integer tuita, Integer five_kill, Integer four_kill, Integer carry, Integer three_kill, Integer super_god, Integer hurt_most, Integer kill_most, Integer soldier_most, Integer golden, String openid, Integer areaid, ByteString heroname) {
        this.nick_name = nick_name;
        this.hero_id = hero_id;
        this.fight = fight;
        this.kda = kda;
        this.icon = icon;
        this.grade_level = grade_level;
        this.tuita = tuita;
        this.five_kill = five_kill;
        this.four_kill = four_kill;
        this.carry = carry;
        this.three_kill = three_kill;
        this.super_god = super_god;
        this.hurt_most = hurt_most;
        this.kill_most = kill_most;
        this.soldier_most = soldier_most;
        this.golden = golden;
        this.openid = openid;
        this.areaid = areaid;
        this.heroname = heroname;
        // Never runs; keeps a reference to the hotfix hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private PlayerInfo(Builder builder) {
        // Passes the builder fields in the same tag order as the public constructor's parameters.
        // A new field must be added at the matching position in both places.
        this(builder.nick_name, builder.hero_id, builder.fight, builder.kda, builder.icon, builder.grade_level, builder.tuita, builder.five_kill, builder.four_kill, builder.carry, builder.three_kill, builder.super_god, builder.hurt_most, builder.kill_most, builder.soldier_most, builder.golden, builder.openid, builder.areaid, builder.heroname);
        // Lets the Wire base class take over any unknown fields held by the builder.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerInfo)) return false;
        PlayerInfo o = (PlayerInfo) other;
        // Compares field by field with the base class's null-tolerant helper, stopping at the
        // first difference.
        return equals(nick_name, o.nick_name)
                && equals(hero_id, o.hero_id)
                && equals(fight, o.fight)
                && equals(kda, o.kda)
                && equals(icon, o.icon)
                && equals(grade_level, o.grade_level)
                && equals(tuita, o.tuita)
                && equals(five_kill, o.five_kill)
                && equals(four_kill, o.four_kill)
                && equals(carry, o.carry)
                && equals(three_kill, o.three_kill)
                && equals(super_god, o.super_god)
                && equals(hurt_most, o.hurt_most)
                && equals(kill_most, o.kill_most)
                && equals(soldier_most, o.soldier_most)
                && equals(golden, o.golden)
                && equals(openid, o.openid)
                && equals(areaid, o.areaid)
                && equals(heroname, o.heroname);
    }

    @Override
    public int hashCode() {
        // Uses the same cache as the other messages, with 0 meaning unset. With nineteen fields,
        // the repeated multiply by 37 wraps around int many times, and the result is still
        // deterministic for the same field values.
        int result = hashCode;
        if (result == 0) {
            result = nick_name != null ? nick_name.hashCode() : 0;
            // For nick_name null, hero_id 5 and fight 2, the first steps give 0, 5 and 187. Every
            // later field multiplies the running value by 37 before adding its own hash.
            result = result * 37 + (hero_id != null ? hero_id.hashCode() : 0);
            result = result * 37 + (fight != null ? fight.hashCode() : 0);
            result = result * 37 + (kda != null ? kda.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            result = result * 37 + (grade_level != null ? grade_level.hashCode() : 0);
            result = result * 37 + (tuita != null ? tuita.hashCode() : 0);
            result = result * 37 + (five_kill != null ? five_kill.hashCode() : 0);
            result = result * 37 + (four_kill != null ? four_kill.hashCode() : 0);
            result = result * 37 + (carry != null ? carry.hashCode() : 0);
            result = result * 37 + (three_kill != null ? three_kill.hashCode() : 0);
            result = result * 37 + (super_god != null ? super_god.hashCode() : 0);
            result = result * 37 + (hurt_most != null ? hurt_most.hashCode() : 0);
            result = result * 37 + (kill_most != null ? kill_most.hashCode() : 0);
            result = result * 37 + (soldier_most != null ? soldier_most.hashCode() : 0);
            result = result * 37 + (golden != null ? golden.hashCode() : 0);
            result = result * 37 + (openid != null ? openid.hashCode() : 0);
            result = result * 37 + (areaid != null ? areaid.hashCode() : 0);
            result = result * 37 + (heroname != null ? heroname.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Plain mutable holder whose setters store values without checks. build() checks only that the
     * required fields are non-null, not their ranges.
     */
    public static final class Builder extends Message.Builder<PlayerInfo> {

        public ByteString nick_name;
        public Integer hero_id;
        public Integer fight;
        public Integer kda;
        public Integer icon;
        public Integer grade_level;
        public Integer tuita;
        public Integer five_kill;
        public Integer four_kill;
        public Integer carry;
        public Integer three_kill;
        public Integer super_god;
        public Integer hurt_most;
        public Integer kill_most;
        public Integer soldier_most;
        public Integer golden;
        public String openid;
        public Integer areaid;
        public ByteString heroname;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies every field reference from an existing message so it can be changed and rebuilt.
         * ByteString is immutable, so sharing nick_name and heroname is enough. A null message
         * leaves an empty builder.
         */
        public Builder(PlayerInfo message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.nick_name = message.nick_name;
            this.hero_id = message.hero_id;
            this.fight = message.fight;
            this.kda = message.kda;
            this.icon = message.icon;
            this.grade_level = message.grade_level;
            this.tuita = message.tuita;
            this.five_kill = message.five_kill;
            this.four_kill = message.four_kill;
            this.carry = message.carry;
            this.three_kill = message.three_kill;
            this.super_god = message.super_god;
            this.hurt_most = message.hurt_most;
            this.kill_most = message.kill_most;
            this.soldier_most = message.soldier_most;
            this.golden = message.golden;
            this.openid = message.openid;
            this.areaid = message.areaid;
            this.heroname = message.heroname;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Setters accept null, which clears a field. Clearing any of the eight required fields
         * makes build() fail.
         */
        public Builder nick_name(ByteString nick_name) {
            this.nick_name = nick_name;
            return this;
        }

        public Builder hero_id(Integer hero_id) {
            this.hero_id = hero_id;
            return this;
        }

        public Builder fight(Integer fight) {
            this.fight = fight;
            return this;
        }

        public Builder kda(Integer kda) {
            this.kda = kda;
            return this;
        }

        public Builder icon(Integer icon) {
            this.icon = icon;
            return this;
        }

        public Builder grade_level(Integer grade_level) {
            this.grade_level = grade_level;
            return this;
        }

        /**
         * tuita through golden (tags 7 to 16) are optional, so leaving them null is valid and they
         * are simply not encoded.
         */
        public Builder tuita(Integer tuita) {
            this.tuita = tuita;
            return this;
        }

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

        public Builder golden(Integer golden) {
            this.golden = golden;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        /**
         * areaid, at tag 18, is the only optional field after the required openid.
         */
        public Builder areaid(Integer areaid) {
            this.areaid = areaid;
            return this;
        }

        public Builder heroname(ByteString heroname) {
            this.heroname = heroname;
            return this;
        }

        @Override
        public PlayerInfo build() {
            // Throws when any of nick_name, hero_id, fight, kda, icon, grade_level, openid or
            // heroname is null, before any message is created.
            checkRequiredFields();
            return new PlayerInfo(this);
        }
    }
}
