/*
 * Immutable Wire response message pairing a uint32 result with a repeated list of GameFriendStat
 * messages, with a Builder that gathers both and builds the message. Builder setters store values
 * unchecked except the list, which goes through checkForNulls, and the constructor wraps the list
 * with immutableCopyOf. equals compares both fields, and hashCode caches its value in the
 * inherited hashCode field.
 */
package com.tencent.protocol.gamefriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetFriendGameStatRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final List<GameFriendStat> DEFAULT_GAME_FRIEND_STAT = Collections.emptyList();
    /**
     * uint32 on the wire is held in a Java Integer, so values above Integer.MAX_VALUE read back
     * negative, e.g. 3000000000 becomes -1294967296.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    /**
     * No datatype is given here because the elements are nested messages, not scalars.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<GameFriendStat> game_friend_stat;

    public GetFriendGameStatRsp(Integer result, List<GameFriendStat> game_friend_stat) {
        this.result = result;
        this.game_friend_stat = immutableCopyOf(game_friend_stat);
    }

    private GetFriendGameStatRsp(Builder builder) {
        this(builder.result, builder.game_friend_stat);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GetFriendGameStatRsp)) return false;
        GetFriendGameStatRsp o = (GetFriendGameStatRsp) obj;
        return equals(result, o.result)
                && equals(game_friend_stat, o.game_friend_stat);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The local named result shadows the field, so the field has to be reached as
            // this.result.
            result = this.result != null ? this.result.hashCode() : 0;
            // A null list contributes 1, not 0, which matches the hashCode of an empty List.
            result = result * 37 + (game_friend_stat != null ? game_friend_stat.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetFriendGameStatRsp> {

        public Integer result;
        public List<GameFriendStat> game_friend_stat;

        public Builder() {
        }

        public Builder(GetFriendGameStatRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.game_friend_stat = copyOf(message.game_friend_stat);
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder game_friend_stat(List<GameFriendStat> game_friend_stat) {
            this.game_friend_stat = checkForNulls(game_friend_stat);
            return this;
        }

        @Override
        public GetFriendGameStatRsp build() {
            return new GetFriendGameStatRsp(this);
        }
    }
}
