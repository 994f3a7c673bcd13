/*
 * Immutable Wire request message with an openid string and two uint32 fields, area_id and offset,
 * built through a nested Builder whose setters each store one value and return the builder for
 * chaining. It carries no list, so every field is stored exactly as passed, nulls included. equals
 * and hashCode cover all three fields, and the hash is cached after first use.
 */
package com.tencent.protocol.gamefriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetFriendGameStatV2Req extends Message {

    /**
     * Defaults are kept beside the fields, but the constructor does not apply them, so a field
     * left unset in the Builder stays null in the built message.
     */
    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer area_id;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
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
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GetFriendGameStatV2Req)) return false;
        GetFriendGameStatV2Req o = (GetFriendGameStatV2Req) obj;
        return equals(openid, o.openid)
                && equals(area_id, o.area_id)
                && equals(offset, o.offset);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // When openid is null and area_id and offset are both 0, each step yields 0 (0, 0*37+0,
        // 0*37+0), so the cache never fills and the hash is redone on each call.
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
        }

        public Builder(GetFriendGameStatV2Req message) {
            super(message);
            // With a null message the builder starts blank, as it would from the no-argument
            // constructor.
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

        @Override
        public GetFriendGameStatV2Req build() {
            return new GetFriendGameStatV2Req(this);
        }
    }
}
