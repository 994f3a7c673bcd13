/*
 * Immutable Wire response message holding a uint32 result, a repeated list of GameFriendInfo
 * messages and a uint32 total_count, with a Builder that collects the three values and builds
 * through a private constructor, which then calls setBuilder. The list is wrapped by
 * immutableCopyOf at construction and passed through checkForNulls when set on the builder, while
 * the scalars are stored as given. equals and hashCode both cover all three fields.
 */
package com.tencent.protocol.gamefriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetGameFriendRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final List<GameFriendInfo> DEFAULT_GAME_FRIEND_INFO = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL_COUNT = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<GameFriendInfo> game_friend_info;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer total_count;

    public GetGameFriendRsp(Integer result, List<GameFriendInfo> game_friend_info, Integer total_count) {
        this.result = result;
        this.game_friend_info = immutableCopyOf(game_friend_info);
        this.total_count = total_count;
    }

    private GetGameFriendRsp(Builder builder) {
        this(builder.result, builder.game_friend_info, builder.total_count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GetGameFriendRsp)) return false;
        GetGameFriendRsp o = (GetGameFriendRsp) obj;
        return equals(result, o.result)
                && equals(game_friend_info, o.game_friend_info)
                && equals(total_count, o.total_count);
    }

    @Override
    public int hashCode() {
        // The cached value lives in the inherited hashCode field; while it is 0 the hash is
        // rebuilt, and the final value is written back.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // A null list adds 1, as an empty List would, so the two cannot be told apart by hash.
            result = result * 37 + (game_friend_info != null ? game_friend_info.hashCode() : 1);
            result = result * 37 + (total_count != null ? total_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetGameFriendRsp> {

        public Integer result;
        public List<GameFriendInfo> game_friend_info;
        public Integer total_count;

        public Builder() {
        }

        /**
         * Loads a builder from an existing message so it can be edited and rebuilt; a null message
         * gives a blank builder.
         */
        public Builder(GetGameFriendRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.game_friend_info = copyOf(message.game_friend_info);
            this.total_count = message.total_count;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder game_friend_info(List<GameFriendInfo> game_friend_info) {
            this.game_friend_info = checkForNulls(game_friend_info);
            return this;
        }

        public Builder total_count(Integer total_count) {
            this.total_count = total_count;
            return this;
        }

        @Override
        public GetGameFriendRsp build() {
            return new GetGameFriendRsp(this);
        }
    }
}
