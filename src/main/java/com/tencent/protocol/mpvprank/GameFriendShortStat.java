/*
 * Immutable Wire protobuf message with four optional UINT32 fields, laid out like GameFriendStat
 * except that roleid is numeric here. The fields are declared alphabetically but tagged roleid=1,
 * stat=2, game_time=3 and area_id=4, and the constructors, equals and hashCode all follow tag
 * order. Builder collects values through chained setters, and build() routes them through the
 * private constructor into the public one before setBuilder runs.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameFriendShortStat extends Message {
    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_GAME_TIME = Integer.valueOf(0);
    public static final Integer DEFAULT_ROLEID = Integer.valueOf(0);
    public static final Integer DEFAULT_STAT = Integer.valueOf(0);
    /**
     * The order of declaration here differs from tag order; only the tag decides each field's
     * place in the encoding.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer area_id;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer game_time;
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer roleid;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer stat;

    public static final class Builder extends com.squareup.wire.Message.Builder<GameFriendShortStat> {
        public Integer area_id;
        public Integer game_time;
        public Integer roleid;
        public Integer stat;

        /**
         * A null other leaves every field null, which is the same state the no-argument
         * constructor gives.
         */
        public Builder(GameFriendShortStat other) {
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

        public Builder roleid(Integer roleid) {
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
        public GameFriendShortStat build() {
            return new GameFriendShortStat(this);
        }
    }

    /**
     * All four parameters are Integer and come in tag order, not declaration order, so two swapped
     * arguments compile without complaint and land in the wrong fields.
     */
    public GameFriendShortStat(Integer roleid, Integer stat, Integer game_time, Integer area_id) {
        this.roleid = roleid;
        this.stat = stat;
        this.game_time = game_time;
        this.area_id = area_id;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GameFriendShortStat(Builder builder) {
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
        if (!(other instanceof GameFriendShortStat)) {
            return false;
        }
        GameFriendShortStat o = (GameFriendShortStat) other;
        return equals(this.roleid, o.roleid) && equals(this.stat, o.stat) && equals(this.game_time, o.game_time) && equals(this.area_id, o.area_id);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Hash follows tag order with multiplier 37. For example, roleid 1, stat 2, game_time
            // 3 and area_id 4 give ((1*37+2)*37+3)*37+4 = 53506, which is then cached.
            result = this.roleid != null ? this.roleid.hashCode() : 0;
            result = result * 37 + (this.stat != null ? this.stat.hashCode() : 0);
            result = result * 37 + (this.game_time != null ? this.game_time.hashCode() : 0);
            result = result * 37 + (this.area_id != null ? this.area_id.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
