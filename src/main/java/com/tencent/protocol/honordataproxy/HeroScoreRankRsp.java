/*
 * Immutable Wire protobuf response for the hero score ranking, holding a required return code and
 * a repeated list of ranked UserItem entries. A Builder collects the values, and build checks that
 * result is set. The private constructor then wraps the list as unmodifiable and attaches the
 * builder's unknown fields. Equality compares both fields, and the hash is cached once computed.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class HeroScoreRankRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    /**
     * Empty default for the repeated rank_user field, alongside zero for the uint32 result.
     */
    public static final List<UserItem> DEFAULT_RANK_USER = Collections.emptyList();

    /**
     * 通用返回码
     */
    @ProtoField(tag = 1, label = Label.REQUIRED, type = Datatype.UINT32)
    public final Integer result;

    /**
     * 排行榜用户
     */
    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<UserItem> rank_user;

    public HeroScoreRankRsp(Integer result, List<UserItem> rank_user) {
        this.result = result;
        // immutableCopyOf gives the message an unmodifiable list, so rank_user cannot be changed
        // through this object.
        this.rank_user = immutableCopyOf(rank_user);
        // Never runs; only references Hack for the Nuwa patcher
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private HeroScoreRankRsp(Builder builder) {
        this(builder.result, builder.rank_user);
        // Runs after the fields are assigned so the builder's unknown fields are carried into the
        // message.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof HeroScoreRankRsp)) return false;
        HeroScoreRankRsp o = (HeroScoreRankRsp) obj;
        // Null-safe comparison of result first, then the list element by element.
        return equals(result, o.result)
                && equals(rank_user, o.rank_user);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = result != null ? result.hashCode() : 0;
            // A null list adds 1, the same as an empty list. Example: result 0 with an empty
            // rank_user gives 0*37+1=1, which is then cached.
            hashCode = hashCode * 37 + (rank_user != null ? rank_user.hashCode() : 1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<HeroScoreRankRsp> {

        public Integer result;
        public List<UserItem> rank_user;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(HeroScoreRankRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.result = message.result;
            // The list is taken through copyOf, while result is assigned directly.
            this.rank_user = copyOf(message.rank_user);
        }

        /**
         * 通用返回码
         */
        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        /**
         * 排行榜用户
         */
        public Builder rank_user(List<UserItem> rank_user) {
            // checkForNulls rejects a list that contains a null element at the moment it is set.
            this.rank_user = checkForNulls(rank_user);
            return this;
        }

        @Override
        public HeroScoreRankRsp build() {
            // Only result is required, so a null or empty rank_user still passes this check.
            checkRequiredFields();
            return new HeroScoreRankRsp(this);
        }
    }

}
