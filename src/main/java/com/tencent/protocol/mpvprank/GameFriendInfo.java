/*
 * Holds one game friend's record as an immutable Wire protobuf message with nine optional fields:
 * seven single values and a repeated UINT32 list under tag 5. Instances come either from the
 * public nine-argument constructor or from Builder, whose build() goes through the private
 * constructor, which delegates to the public one and then calls setBuilder. The Builder copy
 * constructor seeds a builder from an existing message, so a few fields can be changed before
 * building a new one. equals and hashCode both walk all nine fields, so adding a field means
 * updating both.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GameFriendInfo extends Message {
    /**
     * Nothing here copies these defaults into the fields: an unset field stays null, and code that
     * needs a value must fall back to these constants itself.
     */
    public static final String DEFAULT_LOGO = "";
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_ROLEID = "";
    public static final String DEFAULT_ROLE_NAME = "";
    public static final Integer DEFAULT_FIGHT = Integer.valueOf(0);
    public static final List<Integer> DEFAULT_FLAG = Collections.emptyList();
    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_GRADE = Integer.valueOf(0);
    public static final Integer DEFAULT_ROLEID_NUM = Integer.valueOf(0);
    /**
     * The tag number, not the field name or its place in the class, fixes the field's position in
     * the encoding; changing a tag breaks compatibility with peers encoding this message.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String logo;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String role_name;
    /**
     * UINT32 travels in a signed Java Integer, so a wire value above 2147483647 shows up here as a
     * negative number.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer fight;
    /**
     * Encoded as zero or more tag-5 entries; the constructor stores it through immutableCopyOf, so
     * later changes to the caller's list do not reach the message.
     */
    @ProtoField(label = Label.REPEATED, tag = 5, type = Datatype.UINT32)
    public final List<Integer> flag;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String roleid;
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer area_id;
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer grade;
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer roleid_num;

    public static final class Builder extends com.squareup.wire.Message.Builder<GameFriendInfo> {
        public String openid;
        public String logo;
        public String role_name;
        public Integer fight;
        public List<Integer> flag;
        public String roleid;
        public Integer area_id;
        public Integer grade;
        public Integer roleid_num;

        public Builder(GameFriendInfo other) {
            super(other);
            if (other != null) {
                this.openid = other.openid;
                this.logo = other.logo;
                this.role_name = other.role_name;
                this.fight = other.fight;
                // copyOf gives the builder its own list, so edits made through this builder do not
                // touch the source message's list.
                this.flag = GameFriendInfo.copyOf(other.flag);
                this.roleid = other.roleid;
                this.area_id = other.area_id;
                this.grade = other.grade;
                this.roleid_num = other.roleid_num;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder() {
            // Never taken; only references the Hack class.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder logo(String logo) {
            this.logo = logo;
            return this;
        }

        public Builder role_name(String role_name) {
            this.role_name = role_name;
            return this;
        }

        public Builder fight(Integer fight) {
            this.fight = fight;
            return this;
        }

        public Builder flag(List<Integer> flag) {
            // checkForNulls screens the list for null elements; the list itself is kept as given
            // and is only copied when build() reaches the constructor.
            this.flag = checkForNulls(flag);
            return this;
        }

        public Builder roleid(String roleid) {
            this.roleid = roleid;
            return this;
        }

        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        public Builder grade(Integer grade) {
            this.grade = grade;
            return this;
        }

        public Builder roleid_num(Integer roleid_num) {
            this.roleid_num = roleid_num;
            return this;
        }

        /**
         * No field is required, so build() checks nothing and any field may be left null.
         */
        @Override
        public GameFriendInfo build() {
            return new GameFriendInfo(this);
        }
    }

    public GameFriendInfo(String openid, String logo, String role_name, Integer fight, List<Integer> flag, String roleid, Integer area_id, Integer grade, Integer roleid_num) {
        this.openid = openid;
        this.logo = logo;
        this.role_name = role_name;
        this.fight = fight;
        this.flag = immutableCopyOf(flag);
        this.roleid = roleid;
        this.area_id = area_id;
        this.grade = grade;
        this.roleid_num = roleid_num;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Delegating to the public constructor keeps the copy of flag in one place; setBuilder then
     * hands the builder to the Wire base class so state it tracks there carries over.
     */
    private GameFriendInfo(Builder builder) {
        this(builder.openid, builder.logo, builder.role_name, builder.fight, builder.flag, builder.roleid, builder.area_id, builder.grade, builder.roleid_num);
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
        if (!(other instanceof GameFriendInfo)) {
            return false;
        }
        GameFriendInfo o = (GameFriendInfo) other;
        // Uses Message's null-safe equals helper, so null matches null; the chain stops at the
        // first field that differs.
        return equals(this.openid, o.openid) && equals(this.logo, o.logo) && equals(this.role_name, o.role_name) && equals(this.fight, o.fight) && equals(this.flag, o.flag) && equals(this.roleid, o.roleid) && equals(this.area_id, o.area_id) && equals(this.grade, o.grade) && equals(this.roleid_num, o.roleid_num);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not computed yet; a
        // message whose hash really is 0 is recomputed on each call, and the int multiplications
        // simply wrap on overflow.
        int result = this.hashCode;
        if (result == 0) {
            result = this.openid != null ? this.openid.hashCode() : 0;
            result = result * 37 + (this.logo != null ? this.logo.hashCode() : 0);
            result = result * 37 + (this.role_name != null ? this.role_name.hashCode() : 0);
            result = result * 37 + (this.fight != null ? this.fight.hashCode() : 0);
            // A null flag adds 1 rather than 0, the same as an empty list, whose List.hashCode is
            // 1. With every field null the running value is 0 for the first four fields, then 1,
            // 37, 1369, 50653 and 1874161.
            result = result * 37 + (this.flag != null ? this.flag.hashCode() : 1);
            result = result * 37 + (this.roleid != null ? this.roleid.hashCode() : 0);
            result = result * 37 + (this.area_id != null ? this.area_id.hashCode() : 0);
            result = result * 37 + (this.grade != null ? this.grade.hashCode() : 0);
            result = result * 37 + (this.roleid_num != null ? this.roleid_num.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
