/*
 * Immutable Wire protobuf response with a result code, a repeated list of AssistRank entries, a
 * single AssistRank under tag 3, and unsigned-int offset and is_finish fields. Its constructor
 * stores the list through immutableCopyOf while the other fields are kept as given, and the
 * Builder copies the list again with copyOf when seeded from a message, so builder edits and
 * message contents do not share a list object. equals and a cached hashCode cover all five fields.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetAssistRankRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    public static final List<AssistRank> DEFAULT_RANK_USER = Collections.emptyList();
    public static final Integer DEFAULT_OFFSET = 0;
    public static final Integer DEFAULT_IS_FINISH = 0;
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer result;
    /**
     * Tag 2 is repeated, so each AssistRank is encoded as its own occurrence of the tag and their
     * order is kept in the list.
     */
    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<AssistRank> rank_user;
    @ProtoField(tag = 3)
    public final AssistRank my_rank;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer offset;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer is_finish;

    private GetAssistRankRsp(Builder builder) {
        this(builder.result, builder.rank_user, builder.my_rank, builder.offset, builder.is_finish);
        setBuilder(builder);
    }

    public GetAssistRankRsp(Integer result, List<AssistRank> rank_user, AssistRank my_rank, Integer offset, Integer is_finish) {
        this.result = result;
        this.rank_user = immutableCopyOf(rank_user);
        this.my_rank = my_rank;
        this.offset = offset;
        this.is_finish = is_finish;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetAssistRankRsp)) {
            return false;
        }
        GetAssistRankRsp o = (GetAssistRankRsp) obj;
        // rank_user is compared through List.equals, so the same entries in a different order make
        // the responses unequal.
        if (equals(this.result, o.result) && equals(this.rank_user, o.rank_user) && equals(this.my_rank, o.my_rank) && equals(this.offset, o.offset) && equals(this.is_finish, o.is_finish)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = 0;
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int hashCode2;
        // A null rank_user contributes 1, not 0, matching an empty list's hashCode of 1. With
        // every field null, the fold gives ((0 * 37 + 1) * 37 + 0) * 37 = 1369, then 1369 * 37 + 0
        // = 50653.
        int hashCode3 = (((this.result != null ? this.result.hashCode() : 0) * 37 + (this.rank_user != null ? this.rank_user.hashCode() : 1)) * 37 + (this.my_rank != null ? this.my_rank.hashCode() : 0)) * 37;
        if (this.offset != null) {
            hashCode2 = this.offset.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode3 = (hashCode3 + hashCode2) * 37;
        if (this.is_finish != null) {
            i = this.is_finish.hashCode();
        }
        hashCode = hashCode3 + i;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Public fields let callers set values directly as well as through the chaining setters.
     */
    public static final class Builder extends Message.Builder<GetAssistRankRsp> {

        public Integer result;
        public List<AssistRank> rank_user;
        public AssistRank my_rank;
        public Integer offset;
        public Integer is_finish;

        public Builder() {
        }

        public Builder(GetAssistRankRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.rank_user = GetAssistRankRsp.copyOf(message.rank_user);
                this.my_rank = message.my_rank;
                this.offset = message.offset;
                this.is_finish = message.is_finish;
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        /**
         * checkForNulls from the Wire builder checks the list's elements for null before the list
         * is stored.
         */
        public Builder rank_user(List<AssistRank> rank_user) {
            this.rank_user = checkForNulls(rank_user);
            return this;
        }

        public Builder my_rank(AssistRank my_rank) {
            this.my_rank = my_rank;
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder is_finish(Integer is_finish) {
            this.is_finish = is_finish;
            return this;
        }

        public GetAssistRankRsp build() {
            return new GetAssistRankRsp(this);
        }
    }
}
