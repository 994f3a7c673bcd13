/*
 * Immutable protobuf message with four unsigned 32-bit fields, all stored as Integer, handled by
 * Wire through tags 1 to 4. A Builder gathers the values and build() passes them through the
 * private constructor to the public one. equals and hashCode cover all four fields, and the hash
 * is cached in the inherited hashCode field. Unlike GameFriendStat, roleid here is a number rather
 * than a string.
 */
package com.tencent.protocol.gamefriend;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameFriendShortStat extends Message {

    /**
     * These defaults are not used by this class: an unset Builder field becomes null in the
     * message.
     */
    public static final Integer DEFAULT_ROLEID = 0;
    public static final Integer DEFAULT_STAT = 0;
    public static final Integer DEFAULT_GAME_TIME = 0;
    public static final Integer DEFAULT_AREA_ID = 0;

    /**
     * UINT32 maps onto a signed Integer, so a wire value above 2147483647 appears negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer roleid;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer stat;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer game_time;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer area_id;

    /**
     * setBuilder runs after the field assignment and hands the builder to the base Message.
     */
    private GameFriendShortStat(Builder builder) {
        this(builder.roleid, builder.stat, builder.game_time, builder.area_id);
        setBuilder(builder);
        // Never runs; only references Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GameFriendShortStat(Integer roleid, Integer stat, Integer game_time, Integer area_id) {
        this.roleid = roleid;
        this.stat = stat;
        this.game_time = game_time;
        this.area_id = area_id;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GameFriendShortStat)) return false;
        GameFriendShortStat other = (GameFriendShortStat) o;
        // Each field is compared with the inherited two-argument equals, so two nulls match.
        return equals(roleid, other.roleid)
                && equals(stat, other.stat)
                && equals(game_time, other.game_time)
                && equals(area_id, other.area_id);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed, so a message whose true hash is 0
        // recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            // Worked example: roleid 1, stat 2 and the other two fields 0 give 1, then 1*37+2 =
            // 39, then 1443, then 53391. A null field adds 0.
            result = roleid != null ? roleid.hashCode() : 0;
            result = result * 37 + (stat != null ? stat.hashCode() : 0);
            result = result * 37 + (game_time != null ? game_time.hashCode() : 0);
            result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GameFriendShortStat> {

        public Integer roleid;
        public Integer stat;
        public Integer game_time;
        public Integer area_id;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies the four values from an existing message. A null message leaves them all null,
         * and super(message) lets the base builder take what it keeps.
         */
        public Builder(GameFriendShortStat message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.roleid = message.roleid;
            this.stat = message.stat;
            this.game_time = message.game_time;
            this.area_id = message.area_id;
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
            // Each call makes a new message from the current values, with no checks.
            return new GameFriendShortStat(this);
        }
    }
}
