/*
 * Immutable Wire protobuf message with six optional fields: area_id (tag 1), server_id (2), openid
 * (3), role_name (4), game_stat (5) and update_time (6). Four of them are UINT32 and two are
 * strings. Values arrive either through the public constructor in that tag order or through
 * Builder's chained setters, after which build() hands the builder to the private constructor,
 * which delegates to the public one and then calls setBuilder. equals and hashCode walk the same
 * six fields in the same order, and the hash is cached once it computes to something other than
 * zero.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameStat extends Message {
    /**
     * These are the declared per-field defaults; nothing here assigns them, so an absent field
     * reads as null.
     */
    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_GAME_STAT = Integer.valueOf(0);
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_ROLE_NAME = "";
    public static final Integer DEFAULT_SERVER_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_UPDATE_TIME = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer area_id;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer game_stat;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String role_name;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer server_id;
    /**
     * Carried in a signed Integer, so a UINT32 wire value above 2147483647 appears negative.
     */
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer update_time;

    public static final class Builder extends com.squareup.wire.Message.Builder<GameStat> {
        public Integer area_id;
        public Integer game_stat;
        public String openid;
        public String role_name;
        public Integer server_id;
        public Integer update_time;

        /**
         * super(other) runs first so the Wire base builder can take its own state from other; a
         * null other leaves all six fields null.
         */
        public Builder(GameStat other) {
            super(other);
            if (other != null) {
                this.area_id = other.area_id;
                this.server_id = other.server_id;
                this.openid = other.openid;
                this.role_name = other.role_name;
                this.game_stat = other.game_stat;
                this.update_time = other.update_time;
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

        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        public Builder server_id(Integer server_id) {
            this.server_id = server_id;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder role_name(String role_name) {
            this.role_name = role_name;
            return this;
        }

        public Builder game_stat(Integer game_stat) {
            this.game_stat = game_stat;
            return this;
        }

        public Builder update_time(Integer update_time) {
            this.update_time = update_time;
            return this;
        }

        @Override
        public GameStat build() {
            return new GameStat(this);
        }
    }

    /**
     * Parameters follow tag order. area_id, server_id, game_stat and update_time are all Integer,
     * and openid and role_name are both String, so swapping arguments of the same type compiles
     * and stores values in the wrong fields.
     */
    public GameStat(Integer area_id, Integer server_id, String openid, String role_name, Integer game_stat, Integer update_time) {
        this.area_id = area_id;
        this.server_id = server_id;
        this.openid = openid;
        this.role_name = role_name;
        this.game_stat = game_stat;
        this.update_time = update_time;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The fields pass through the public constructor, then setBuilder lets the Wire base class
     * take over the state it keeps on the builder.
     */
    private GameStat(Builder builder) {
        this(builder.area_id, builder.server_id, builder.openid, builder.role_name, builder.game_stat, builder.update_time);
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
        if (!(other instanceof GameStat)) {
            return false;
        }
        GameStat o = (GameStat) other;
        // Equal only when all six fields match, with null matching null; the order only decides
        // how soon a mismatch ends the chain.
        return equals(this.area_id, o.area_id) && equals(this.server_id, o.server_id) && equals(this.openid, o.openid) && equals(this.role_name, o.role_name) && equals(this.game_stat, o.game_stat) && equals(this.update_time, o.update_time);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Example: area_id 1, server_id 2 and the rest null run 1, 39, 1443, 53391, 1975467
            // and finally 73092279.
            result = this.area_id != null ? this.area_id.hashCode() : 0;
            result = result * 37 + (this.server_id != null ? this.server_id.hashCode() : 0);
            result = result * 37 + (this.openid != null ? this.openid.hashCode() : 0);
            result = result * 37 + (this.role_name != null ? this.role_name.hashCode() : 0);
            result = result * 37 + (this.game_stat != null ? this.game_stat.hashCode() : 0);
            result = result * 37 + (this.update_time != null ? this.update_time.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
