/*
 * Defines a Wire protobuf response message with a uint32 result, a repeated GameFriendShortStat
 * list, and uint32 update_time, offset and count at tags 1 to 5. The Builder collects values
 * through chained setters, and build() passes them through the private constructor to the public
 * one. That constructor stores the list through immutableCopyOf and stores the scalar fields as
 * given. equals and hashCode cover all five fields in tag order, and the hash is cached in the
 * inherited hashCode field after the first nonzero result.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GetFriendGameStatV2Rsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final List<GameFriendShortStat> DEFAULT_GAME_FRIEND_STAT = Collections.emptyList();
    public static final Integer DEFAULT_UPDATE_TIME = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);

    @ProtoField(tag = 1, type = UINT32)
    public final Integer result;

    @ProtoField(tag = 2, label = REPEATED)
    public final List<GameFriendShortStat> game_friend_stat;

    @ProtoField(tag = 3, type = UINT32)
    public final Integer update_time;

    @ProtoField(tag = 4, type = UINT32)
    public final Integer offset;

    @ProtoField(tag = 5, type = UINT32)
    public final Integer count;

    public GetFriendGameStatV2Rsp(Integer result, List<GameFriendShortStat> game_friend_stat, Integer update_time, Integer offset, Integer count) {
        this.result = result;
        this.game_friend_stat = immutableCopyOf(game_friend_stat);
        this.update_time = update_time;
        this.offset = offset;
        this.count = count;
    }

    private GetFriendGameStatV2Rsp(Builder builder) {
        this(builder.result, builder.game_friend_stat, builder.update_time, builder.offset, builder.count);
        // setBuilder hands the builder to the Message base, so state the builder holds beyond
        // these five fields, such as unknown fields, carries into the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFriendGameStatV2Rsp)) return false;
        GetFriendGameStatV2Rsp o = (GetFriendGameStatV2Rsp) other;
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
            // A null list adds 1 rather than 0, the same value an empty List hashes to. Example:
            // result 0, an empty list, update_time null, offset 0 and count 0 step through 1, 37,
            // 1369 and end at 50653.
            result = result * 37 + (game_friend_stat != null ? game_friend_stat.hashCode() : 1);
            result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
            result = result * 37 + (offset != null ? offset.hashCode() : 0);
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
            super();
        }

        public Builder(GetFriendGameStatV2Rsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            // Only the list goes through copyOf; the other four fields are immutable Integers and
            // are shared with the source message.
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
            // checkForNulls rejects a list holding null elements, but assigning the public field
            // directly skips that check.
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

        @Override public GetFriendGameStatV2Rsp build() {
            return new GetFriendGameStatV2Rsp(this);
        }
    }
}
