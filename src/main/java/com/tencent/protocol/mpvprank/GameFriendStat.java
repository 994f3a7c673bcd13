/*
 * Immutable Wire protobuf message pairing a STRING roleid (tag 1) with three UINT32 values: stat
 * (2), game_time (3) and area_id (4). Apart from roleid being a string, it matches
 * GameFriendShortStat field for field, and objects are made the same way: Builder setters, then
 * build(), then the private constructor delegating to the public one, then setBuilder. equals and
 * hashCode cover all four fields in tag order.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameFriendStat extends Message {
    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_GAME_TIME = Integer.valueOf(0);
    /**
     * A field that was never set stays null rather than taking this default, and equals treats
     * null as different from any string.
     */
    public static final String DEFAULT_ROLEID = "";
    public static final Integer DEFAULT_STAT = Integer.valueOf(0);
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer area_id;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer game_time;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String roleid;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer stat;

    public static final class Builder extends com.squareup.wire.Message.Builder<GameFriendStat> {
        public Integer area_id;
        public Integer game_time;
        public String roleid;
        public Integer stat;

        /**
         * Seeds the builder from an existing message so that chosen fields can be overwritten
         * before build(); a null other leaves all four fields unset.
         */
        public Builder(GameFriendStat other) {
            super(other);
            if (other != null) {
                this.roleid = other.roleid;
                this.stat = other.stat;
                this.game_time = other.game_time;
                this.area_id = other.area_id;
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

        public Builder roleid(String roleid) {
            this.roleid = roleid;
            return this;
        }

        public Builder stat(Integer stat) {
            this.stat = stat;
            return this;
        }

        public Builder game_time(Integer game_time) {
            this.game_time = game_time;
            return this;
        }

        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        @Override
        public GameFriendStat build() {
            return new GameFriendStat(this);
        }
    }

    /**
     * Parameters come in tag order, which differs from declaration order; only roleid is a String,
     * so the three Integer arguments can be swapped without a compile error.
     */
    public GameFriendStat(String roleid, Integer stat, Integer game_time, Integer area_id) {
        this.roleid = roleid;
        this.stat = stat;
        this.game_time = game_time;
        this.area_id = area_id;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GameFriendStat(Builder builder) {
        this(builder.roleid, builder.stat, builder.game_time, builder.area_id);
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
        if (!(other instanceof GameFriendStat)) {
            return false;
        }
        GameFriendStat o = (GameFriendStat) other;
        // Because of the instanceof check, a GameFriendShortStat never matches, even when it holds
        // the same numbers.
        return equals(this.roleid, o.roleid) && equals(this.stat, o.stat) && equals(this.game_time, o.game_time) && equals(this.area_id, o.area_id);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Worked case: roleid null, stat 1, game_time 0 and area_id 0 give
            // ((0*37+1)*37+0)*37+0 = 1369.
            result = this.roleid != null ? this.roleid.hashCode() : 0;
            result = result * 37 + (this.stat != null ? this.stat.hashCode() : 0);
            result = result * 37 + (this.game_time != null ? this.game_time.hashCode() : 0);
            result = result * 37 + (this.area_id != null ? this.area_id.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
