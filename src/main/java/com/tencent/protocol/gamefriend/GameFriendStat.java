/*
 * Immutable protobuf message with a string roleid and three unsigned 32-bit numbers, handled by
 * Wire through tags 1 to 4. Values go through a Builder whose build() routes them via the private
 * constructor into the public one. equals and hashCode use all four fields, and the hash is cached
 * in the inherited hashCode field. The layout matches GameFriendShortStat except that tag 1 here
 * is a string, so the two encodings are not interchangeable.
 */
package com.tencent.protocol.gamefriend;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameFriendStat extends Message {

    /**
     * Not applied by this class: a field left unset on the Builder is null in the message.
     */
    public static final String DEFAULT_ROLEID = "";
    public static final Integer DEFAULT_STAT = 0;
    public static final Integer DEFAULT_GAME_TIME = 0;
    public static final Integer DEFAULT_AREA_ID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String roleid;

    /**
     * UINT32 is held in a signed Integer, so values above 2147483647 read as negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer stat;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer game_time;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer area_id;

    /**
     * setBuilder runs only after every field is assigned, handing the builder to the base Message.
     */
    private GameFriendStat(Builder builder) {
        this(builder.roleid, builder.stat, builder.game_time, builder.area_id);
        setBuilder(builder);
        // Never runs; only references Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GameFriendStat(String roleid, Integer stat, Integer game_time, Integer area_id) {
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
        if (!(o instanceof GameFriendStat)) return false;
        GameFriendStat other = (GameFriendStat) o;
        // Compares field by field with the inherited two-argument equals, which treats two nulls
        // as equal.
        return equals(roleid, other.roleid)
                && equals(stat, other.stat)
                && equals(game_time, other.game_time)
                && equals(area_id, other.area_id);
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, so a true hash of 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            // Worked example: roleid "" (hash 0), stat 1, game_time 0 and area_id 2 give 0, then
            // 1, then 37, then 37*37+2 = 1371.
            result = roleid != null ? roleid.hashCode() : 0;
            result = result * 37 + (stat != null ? stat.hashCode() : 0);
            result = result * 37 + (game_time != null ? game_time.hashCode() : 0);
            result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GameFriendStat> {

        public String roleid;
        public Integer stat;
        public Integer game_time;
        public Integer area_id;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies the four values from an existing message. A null message leaves every field null.
         */
        public Builder(GameFriendStat message) {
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
            // Makes a new message from the current values, without validation.
            return new GameFriendStat(this);
        }
    }
}
