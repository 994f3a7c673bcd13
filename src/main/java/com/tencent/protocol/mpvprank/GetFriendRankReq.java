/*
 * Defines a Wire protobuf request message of nine optional fields: a string openid at tag 1 and
 * eight uint32 values at tags 2 to 9, each held as a nullable Integer. Callers set values on the
 * Builder, whose setters return the builder for chaining. build() passes all nine values through
 * the private constructor to the public one without checking or defaulting any of them. equals
 * compares all nine fields in tag order, and hashCode folds them with multiplier 37 and caches the
 * result.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class GetFriendRankReq extends Message {

    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_OS_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_RANK_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_TIME_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_RANGE_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    /**
     * The constructors never apply these constants, so an unset field stays null, and code that
     * reads a field has to handle null or substitute the matching default itself.
     */
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);

    /**
     * Values are matched by tag number on the wire, so the numbers here must stay in step with the
     * peer's schema; the order of fields in this class does not matter.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String openid;

    @ProtoField(tag = 2, type = UINT32)
    public final Integer account_type;

    @ProtoField(tag = 3, type = UINT32)
    public final Integer os_type;

    @ProtoField(tag = 4, type = UINT32)
    public final Integer area_id;

    @ProtoField(tag = 5, type = UINT32)
    public final Integer rank_type;

    @ProtoField(tag = 6, type = UINT32)
    public final Integer time_type;

    @ProtoField(tag = 7, type = UINT32)
    public final Integer range_type;

    @ProtoField(tag = 8, type = UINT32)
    public final Integer offset;

    @ProtoField(tag = 9, type = UINT32)
    public final Integer count;

    /**
     * Arguments are positional and eight of them share the type Integer, so swapping two, say
     * offset and count, still compiles; the Builder's named setters avoid that mistake.
     */
    public GetFriendRankReq(String openid, Integer account_type, Integer os_type, Integer area_id, Integer rank_type, Integer time_type, Integer range_type, Integer offset, Integer count) {
        this.openid = openid;
        this.account_type = account_type;
        this.os_type = os_type;
        this.area_id = area_id;
        this.rank_type = rank_type;
        this.time_type = time_type;
        this.range_type = range_type;
        this.offset = offset;
        this.count = count;
    }

    private GetFriendRankReq(Builder builder) {
        this(builder.openid, builder.account_type, builder.os_type, builder.area_id, builder.rank_type, builder.time_type, builder.range_type, builder.offset, builder.count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // The class is final, so the instanceof test admits only GetFriendRankReq itself, and
        // equality stays symmetric.
        if (!(other instanceof GetFriendRankReq)) return false;
        GetFriendRankReq o = (GetFriendRankReq) other;
        return equals(openid, o.openid)
                && equals(account_type, o.account_type)
                && equals(os_type, o.os_type)
                && equals(area_id, o.area_id)
                && equals(rank_type, o.rank_type)
                && equals(time_type, o.time_type)
                && equals(range_type, o.range_type)
                && equals(offset, o.offset)
                && equals(count, o.count);
    }

    @Override
    public int hashCode() {
        // A computed hash of 0 cannot be told apart from the not-yet-computed state. A message
        // with every field null, or with openid empty and every number 0, hashes to 0 on each call
        // and is never cached.
        int result = hashCode;
        if (result == 0) {
            result = openid != null ? openid.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field. For example, offset 2 and count
            // 3 with the rest null give 2*37 + 3 = 77. Earlier fields are multiplied by 37 once
            // per later field, so large products wrap around silently in int arithmetic.
            result = result * 37 + (account_type != null ? account_type.hashCode() : 0);
            result = result * 37 + (os_type != null ? os_type.hashCode() : 0);
            result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
            result = result * 37 + (rank_type != null ? rank_type.hashCode() : 0);
            result = result * 37 + (time_type != null ? time_type.hashCode() : 0);
            result = result * 37 + (range_type != null ? range_type.hashCode() : 0);
            result = result * 37 + (offset != null ? offset.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetFriendRankReq> {

        public String openid;
        public Integer account_type;
        public Integer os_type;
        public Integer area_id;
        public Integer rank_type;
        public Integer time_type;
        public Integer range_type;
        public Integer offset;
        public Integer count;

        public Builder() {
            super();
        }

        public Builder(GetFriendRankReq message) {
            super(message);
            // After the base constructor runs, a null message leaves all nine fields null, which
            // matches new Builder().
            if (message == null) return;
            this.openid = message.openid;
            this.account_type = message.account_type;
            this.os_type = message.os_type;
            this.area_id = message.area_id;
            this.rank_type = message.rank_type;
            this.time_type = message.time_type;
            this.range_type = message.range_type;
            this.offset = message.offset;
            this.count = message.count;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder account_type(Integer account_type) {
            this.account_type = account_type;
            return this;
        }

        public Builder os_type(Integer os_type) {
            this.os_type = os_type;
            return this;
        }

        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        public Builder rank_type(Integer rank_type) {
            this.rank_type = rank_type;
            return this;
        }

        public Builder time_type(Integer time_type) {
            this.time_type = time_type;
            return this;
        }

        public Builder range_type(Integer range_type) {
            this.range_type = range_type;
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

        /**
         * build() performs no validation, so a request with every field null still builds.
         */
        @Override public GetFriendRankReq build() {
            return new GetFriendRankReq(this);
        }
    }
}
