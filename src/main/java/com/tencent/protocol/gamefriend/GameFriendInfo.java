/*
 * Immutable protobuf message for one game friend entry, handled by the Wire runtime through
 * @ProtoField tags 1 to 9. A Builder collects values and build() passes them through the private
 * constructor to the public one. The public constructor stores the repeated flag list as an
 * unmodifiable copy. equals compares all nine fields, and hashCode combines them with a multiplier
 * of 37 and caches the result in the inherited hashCode field.
 */
package com.tencent.protocol.gamefriend;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GameFriendInfo extends Message {

    /**
     * These defaults are not applied anywhere in this class: unset Builder fields reach the
     * message as null.
     */
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_LOGO = "";
    public static final String DEFAULT_ROLE_NAME = "";
    public static final Integer DEFAULT_FIGHT = 0;
    public static final List<Integer> DEFAULT_FLAG = Collections.emptyList();
    public static final String DEFAULT_ROLEID = "";
    public static final Integer DEFAULT_AREA_ID = 0;
    public static final Integer DEFAULT_GRADE = 0;
    public static final Integer DEFAULT_ROLEID_NUM = 0;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String openid;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String logo;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String role_name;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer fight;

    /**
     * Each flag element is an unsigned 32-bit value held in a signed Integer, so a value above
     * 2147483647 reads back as negative.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT32, label = Message.Label.REPEATED)
    public final List<Integer> flag;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String roleid;

    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer area_id;

    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer grade;

    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer roleid_num;

    /**
     * Used only by build(). setBuilder runs after all fields are assigned, handing the builder to
     * the base Message.
     */
    private GameFriendInfo(Builder builder) {
        this(builder.openid, builder.logo, builder.role_name, builder.fight, builder.flag, builder.roleid, builder.area_id, builder.grade, builder.roleid_num);
        setBuilder(builder);
        // Never runs; only references Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GameFriendInfo(String openid, String logo, String role_name, Integer fight, List<Integer> flag, String roleid, Integer area_id, Integer grade, Integer roleid_num) {
        this.openid = openid;
        this.logo = logo;
        this.role_name = role_name;
        this.fight = fight;
        // The list is copied into an unmodifiable list, so later changes to the caller's list
        // cannot alter this message or its cached hash.
        this.flag = immutableCopyOf(flag);
        this.roleid = roleid;
        this.area_id = area_id;
        this.grade = grade;
        this.roleid_num = roleid_num;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GameFriendInfo)) return false;
        GameFriendInfo other = (GameFriendInfo) o;
        // Compares all nine fields in declaration order with the inherited two-argument equals, so
        // a null field on both sides counts as equal.
        return equals(openid, other.openid)
                && equals(logo, other.logo)
                && equals(role_name, other.role_name)
                && equals(fight, other.fight)
                && equals(flag, other.flag)
                && equals(roleid, other.roleid)
                && equals(area_id, other.area_id)
                && equals(grade, other.grade)
                && equals(roleid_num, other.roleid_num);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. A message whose real hash
        // is 0 simply recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            // Worked example: with empty strings, fight 5, an empty flag list and other numbers 0,
            // the steps run 5, 5*37+1 = 186, then 6882, 254634, 9421458 and 348593946. Larger
            // values wrap around in int arithmetic.
            result = openid != null ? openid.hashCode() : 0;
            result = result * 37 + (logo != null ? logo.hashCode() : 0);
            result = result * 37 + (role_name != null ? role_name.hashCode() : 0);
            result = result * 37 + (fight != null ? fight.hashCode() : 0);
            // A null list contributes 1 rather than 0, which is the same as the hash of an empty
            // list.
            result = result * 37 + (flag != null ? flag.hashCode() : 1);
            result = result * 37 + (roleid != null ? roleid.hashCode() : 0);
            result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
            result = result * 37 + (grade != null ? grade.hashCode() : 0);
            result = result * 37 + (roleid_num != null ? roleid_num.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GameFriendInfo> {

        public String openid;
        public String logo;
        public String role_name;
        public Integer fight;
        public List<Integer> flag;
        public String roleid;
        public Integer area_id;
        public Integer grade;
        public Integer roleid_num;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * super(message) lets the base builder copy what it keeps from the message. A null message
         * returns early and leaves every field unset.
         */
        public Builder(GameFriendInfo message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.openid = message.openid;
            this.logo = message.logo;
            this.role_name = message.role_name;
            this.fight = message.fight;
            // The builder gets its own copy of flag, so changing it does not affect the source
            // message.
            this.flag = copyOf(message.flag);
            this.roleid = message.roleid;
            this.area_id = message.area_id;
            this.grade = message.grade;
            this.roleid_num = message.roleid_num;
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
            // checkForNulls throws at once if the list contains a null element. The list is kept
            // by reference until build() makes an immutable copy.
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

        @Override
        public GameFriendInfo build() {
            // Each call builds a new message from the current field values, without validation.
            return new GameFriendInfo(this);
        }
    }
}
