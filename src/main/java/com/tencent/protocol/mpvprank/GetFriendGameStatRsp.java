/*
 * Defines a protobuf response message on Square's Wire runtime, with a uint32 result at tag 1 and
 * a repeated GameFriendStat list at tag 2. Callers fill the nested Builder and call build(), which
 * passes its fields through the private constructor into the public one, so both paths store the
 * list the same way. Instances are compared and hashed by field value, and the hash is cached
 * after first use.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GetFriendGameStatRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * Neither constructor applies these constants, so a field that is never set stays null rather
     * than taking its default.
     */
    public static final List<GameFriendStat> DEFAULT_GAME_FRIEND_STAT = Collections.emptyList();

    @ProtoField(tag = 1, type = UINT32)
    public final Integer result;

    @ProtoField(tag = 2, label = REPEATED)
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
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFriendGameStatRsp)) return false;
        GetFriendGameStatRsp o = (GetFriendGameStatRsp) other;
        return equals(result, o.result)
                && equals(game_friend_stat, o.game_friend_stat);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache inherited from Message, and 0 means not yet computed, so a message
        // whose fields hash to 0 recomputes on every call. Example: result 5 with an empty list
        // gives 5*37 + 1 = 186, because an empty List hashes to 1.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (game_friend_stat != null ? game_friend_stat.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetFriendGameStatRsp> {

        public Integer result;
        public List<GameFriendStat> game_friend_stat;

        public Builder() {
            super();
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
            // checkForNulls rejects a list holding null elements, but assigning the public field
            // directly skips that check.
            this.game_friend_stat = checkForNulls(game_friend_stat);
            return this;
        }

        @Override public GetFriendGameStatRsp build() {
            return new GetFriendGameStatRsp(this);
        }
    }
}
