package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Response message sent by field tag. Each tag must match the peer's schema, so renumbering breaks
 * decoding of existing data. Unset fields stay null; the DEFAULT_ constants are never assigned by
 * this class.
 */
public final class GetRankRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final List<RankUser> DEFAULT_RANK_USER = Collections.emptyList();
    public static final Integer DEFAULT_RANK_COUNT = Integer.valueOf(0);

    /**
     * UINT32 is held in a signed Integer, so values of 2^31 and above read as negative in Java.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer result;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<RankUser> rank_user;

    @ProtoField(tag = 3)
    public final RankUser my_rank;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer rank_count;

    public GetRankRsp(Integer result, List<RankUser> rank_user, RankUser my_rank, Integer rank_count) {
        this.result = result;
        this.rank_user = immutableCopyOf(rank_user);
        this.my_rank = my_rank;
        this.rank_count = rank_count;
        // Boolean.FALSE unboxes to false, so this block never runs. It only leaves a reference to
        // Hack in the class. The same block recurs in every constructor below.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetRankRsp(Builder builder) {
        this(builder.result, builder.rank_user, builder.my_rank, builder.rank_count);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GetRankRsp))
            return false;
        GetRankRsp o2 = (GetRankRsp) o;
        return equals(result, o2.result)
                && equals(rank_user, o2.rank_user)
                && equals(my_rank, o2.my_rank)
                && equals(rank_count, o2.rank_count);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A
        // message whose hash really is 0 recomputes it on every call. With all fields null the
        // steps are 0, 0, 1, 37, 1369.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int result = 0;
            result = result * 37 + ((this.result != null) ? this.result.hashCode() : 0);
            // A null list adds 1, the same as an empty list's hashCode, so null and empty lists
            // hash alike.
            result = result * 37 + ((this.rank_user != null) ? this.rank_user.hashCode() : 1);
            result = result * 37 + ((this.my_rank != null) ? this.my_rank.hashCode() : 0);
            result = result * 37 + ((this.rank_count != null) ? this.rank_count.hashCode() : 0);
            this.hashCode = result;
            return result;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetRankRsp> {

        public Integer result;
        public List<RankUser> rank_user;
        public RankUser my_rank;
        public Integer rank_count;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetRankRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // A null message leaves every field null, the same state as the no-argument builder.
            if (message == null)
                return;
            this.result = message.result;
            this.rank_user = copyOf(message.rank_user);
            this.my_rank = message.my_rank;
            this.rank_count = message.rank_count;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder rank_user(List<RankUser> rank_user) {
            // Lists set through the builder pass checkForNulls. Lists given straight to the public
            // constructor do not.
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

        @Override
        public GetRankRsp build() {
            return new GetRankRsp(this);
        }
    }

}
