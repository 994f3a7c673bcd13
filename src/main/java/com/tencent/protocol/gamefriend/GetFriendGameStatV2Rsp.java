/*
 * Immutable Wire response message carrying a uint32 result, a repeated list of GameFriendShortStat
 * messages and three more uint32 fields: update_time, offset and count. A Builder accumulates the
 * five values, and build passes them to the private constructor, which wraps the list with
 * immutableCopyOf and then calls setBuilder. equals checks all five fields in order, and hashCode
 * folds them with a multiplier of 37, caching the outcome in the inherited hashCode field.
 */
package com.tencent.protocol.gamefriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetFriendGameStatV2Rsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final List<GameFriendShortStat> DEFAULT_GAME_FRIEND_STAT = Collections.emptyList();
    public static final Integer DEFAULT_UPDATE_TIME = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
    /**
     * Tags 1 to 5 fix each field's identity in the encoding; renumbering or reusing one would
     * misread data from the other side.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<GameFriendShortStat> game_friend_stat;
    /**
     * Held as a signed Integer, so uint32 values at or above 2^31 appear negative here.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer update_time;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer offset;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer count;

    /**
     * Arguments are stored without defaults or range checks; only the list is wrapped.
     */
    public GetFriendGameStatV2Rsp(Integer result, List<GameFriendShortStat> game_friend_stat, Integer update_time, Integer offset, Integer count) {
        this.result = result;
        this.game_friend_stat = immutableCopyOf(game_friend_stat);
        this.update_time = update_time;
        this.offset = offset;
        this.count = count;
    }

    private GetFriendGameStatV2Rsp(Builder builder) {
        this(builder.result, builder.game_friend_stat, builder.update_time, builder.offset, builder.count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GetFriendGameStatV2Rsp)) return false;
        GetFriendGameStatV2Rsp o = (GetFriendGameStatV2Rsp) obj;
        return equals(result, o.result)
                && equals(game_friend_stat, o.game_friend_stat)
                && equals(update_time, o.update_time)
                && equals(offset, o.offset)
                && equals(count, o.count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // A null list contributes 1, like an empty List, so the two hash the same before the
            // later fields are folded in.
            result = result * 37 + (game_friend_stat != null ? game_friend_stat.hashCode() : 1);
            result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
            result = result * 37 + (offset != null ? offset.hashCode() : 0);
            // For result 0, an empty list, update_time 0, offset 2 and count 10, the steps give 0,
            // 1, 37, 37*37+2 = 1371, then 1371*37+10 = 50737.
            result = result * 37 + (count != null ? count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetFriendGameStatV2Rsp> {

        public Integer result;
        public List<GameFriendShortStat> game_friend_stat;
        public Integer update_time;
        public Integer offset;
        public Integer count;

        public Builder() {
        }

        public Builder(GetFriendGameStatV2Rsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.game_friend_stat = copyOf(message.game_friend_stat);
            this.update_time = message.update_time;
            this.offset = message.offset;
            this.count = message.count;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder game_friend_stat(List<GameFriendShortStat> game_friend_stat) {
            // Only the list setter runs a check (checkForNulls); the scalar setters accept any
            // value, null included.
            this.game_friend_stat = checkForNulls(game_friend_stat);
            return this;
        }

        public Builder update_time(Integer update_time) {
            this.update_time = update_time;
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        @Override
        public GetFriendGameStatV2Rsp build() {
            return new GetFriendGameStatV2Rsp(this);
        }
    }
}
