/*
 * Defines a Wire protobuf response message with a uint32 result, a repeated RankUser list, a
 * single nested RankUser in my_rank, and uint32 rank_count and time_type. The Builder gathers
 * these values, and build() feeds them through the private constructor into the public one, where
 * only rank_user is wrapped by immutableCopyOf. equals and hashCode rely on RankUser's own equals
 * and hashCode for both the list elements and my_rank.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GetFriendRankRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final List<RankUser> DEFAULT_RANK_USER = Collections.emptyList();
    public static final Integer DEFAULT_RANK_COUNT = Integer.valueOf(0);
    public static final Integer DEFAULT_TIME_TYPE = Integer.valueOf(0);

    @ProtoField(tag = 1, type = UINT32)
    public final Integer result;

    @ProtoField(tag = 2, label = REPEATED)
    public final List<RankUser> rank_user;

    /**
     * With no type given, tag 3 is encoded as an embedded RankUser message; unlike rank_user it is
     * a single optional value and may be null.
     */
    @ProtoField(tag = 3)
    public final RankUser my_rank;

    @ProtoField(tag = 4, type = UINT32)
    public final Integer rank_count;

    @ProtoField(tag = 5, type = UINT32)
    public final Integer time_type;

    public GetFriendRankRsp(Integer result, List<RankUser> rank_user, RankUser my_rank, Integer rank_count, Integer time_type) {
        this.result = result;
        this.rank_user = immutableCopyOf(rank_user);
        this.my_rank = my_rank;
        this.rank_count = rank_count;
        this.time_type = time_type;
    }

    private GetFriendRankRsp(Builder builder) {
        this(builder.result, builder.rank_user, builder.my_rank, builder.rank_count, builder.time_type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFriendRankRsp)) return false;
        GetFriendRankRsp o = (GetFriendRankRsp) other;
        return equals(result, o.result)
                && equals(rank_user, o.rank_user)
                && equals(my_rank, o.my_rank)
                && equals(rank_count, o.rank_count)
                && equals(time_type, o.time_type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // A null rank_user adds 1 and a null my_rank adds 0. Example: result 0, an empty
            // rank_user, my_rank null, rank_count 4 and time_type 1 step through 1, 37, 1373 and
            // end at 50802.
            result = result * 37 + (rank_user != null ? rank_user.hashCode() : 1);
            result = result * 37 + (my_rank != null ? my_rank.hashCode() : 0);
            result = result * 37 + (rank_count != null ? rank_count.hashCode() : 0);
            result = result * 37 + (time_type != null ? time_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetFriendRankRsp> {

        public Integer result;
        public List<RankUser> rank_user;
        public RankUser my_rank;
        public Integer rank_count;
        public Integer time_type;

        public Builder() {
            super();
        }

        public Builder(GetFriendRankRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            // rank_user goes through copyOf, but my_rank is assigned directly, so the builder and
            // the source message refer to the same RankUser instance.
            this.rank_user = copyOf(message.rank_user);
            this.my_rank = message.my_rank;
            this.rank_count = message.rank_count;
            this.time_type = message.time_type;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder rank_user(List<RankUser> rank_user) {
            // checkForNulls rejects a list with null elements; my_rank has no such check and
            // accepts null, which clears the field.
            this.rank_user = checkForNulls(rank_user);
            return this;
        }

        public Builder my_rank(RankUser my_rank) {
            this.my_rank = my_rank;
            return this;
        }

        public Builder rank_count(Integer rank_count) {
            this.rank_count = rank_count;
            return this;
        }

        public Builder time_type(Integer time_type) {
            this.time_type = time_type;
            return this;
        }

        @Override public GetFriendRankRsp build() {
            return new GetFriendRankRsp(this);
        }
    }
}
