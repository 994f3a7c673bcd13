/*
 * Defines a Wire protobuf request message with a string openid at tag 1 and uint32 area_id and
 * offset at tags 2 and 3, all optional and all nullable. Code fills the Builder's public fields or
 * setters, then build() hands them to the public constructor and passes the builder to Message
 * through setBuilder. Equality and hashing compare all three fields in declaration order.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class GetFriendGameStatV2Req extends Message {

    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);

    @ProtoField(tag = 1, type = STRING)
    public final String openid;

    /**
     * UINT32 is carried in a signed Integer, so a wire value above 2147483647 reads as negative:
     * 3000000000 arrives as -1294967296.
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer area_id;

    @ProtoField(tag = 3, type = UINT32)
    public final Integer offset;

    public GetFriendGameStatV2Req(String openid, Integer area_id, Integer offset) {
        this.openid = openid;
        this.area_id = area_id;
        this.offset = offset;
    }

    private GetFriendGameStatV2Req(Builder builder) {
        this(builder.openid, builder.area_id, builder.offset);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFriendGameStatV2Req)) return false;
        GetFriendGameStatV2Req o = (GetFriendGameStatV2Req) other;
        return equals(openid, o.openid)
                && equals(area_id, o.area_id)
                && equals(offset, o.offset);
    }

    @Override
    public int hashCode() {
        // Fields are folded in order with multiplier 37, and a null field counts as 0. For
        // example, openid null, area_id 2 and offset 10 give (0*37 + 2)*37 + 10 = 84, which is
        // then cached.
        int result = hashCode;
        if (result == 0) {
            result = openid != null ? openid.hashCode() : 0;
            result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
            result = result * 37 + (offset != null ? offset.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetFriendGameStatV2Req> {

        public String openid;
        public Integer area_id;
        public Integer offset;

        public Builder() {
            super();
        }

        public Builder(GetFriendGameStatV2Req message) {
            super(message);
            // Once the base constructor returns, a null message leaves every field null, the same
            // state as new Builder().
            if (message == null) return;
            this.openid = message.openid;
            this.area_id = message.area_id;
            this.offset = message.offset;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        @Override public GetFriendGameStatV2Req build() {
            return new GetFriendGameStatV2Req(this);
        }
    }
}
