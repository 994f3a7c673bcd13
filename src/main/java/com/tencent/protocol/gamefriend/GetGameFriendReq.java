/*
 * Immutable Wire request message with two strings, openid and uuid, and three uint32 fields,
 * area_id, offset and count, assembled through a chained Builder. There are no lists, so the
 * constructor assigns all five arguments directly and the copying builder constructor copies them
 * field by field. equals requires every field to match, and hashCode combines them with a
 * multiplier of 37, caching the result in the inherited hashCode field.
 */
package com.tencent.protocol.gamefriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetGameFriendReq extends Message {

    /**
     * These defaults are not applied by the constructor or the Builder; a field never set stays
     * null.
     */
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_UUID = "";
    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer area_id;
    /**
     * uuid has tag 3 although its default constant is listed second; the fields and constructor
     * parameters follow tag order, not the order of the DEFAULT_ constants.
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String uuid;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer offset;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer count;

    /**
     * offset and count are both Integer and sit next to each other, so swapping them at a call
     * site compiles without complaint.
     */
    public GetGameFriendReq(String openid, Integer area_id, String uuid, Integer offset, Integer count) {
        this.openid = openid;
        this.area_id = area_id;
        this.uuid = uuid;
        this.offset = offset;
        this.count = count;
    }

    private GetGameFriendReq(Builder builder) {
        this(builder.openid, builder.area_id, builder.uuid, builder.offset, builder.count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GetGameFriendReq)) return false;
        GetGameFriendReq o = (GetGameFriendReq) obj;
        return equals(openid, o.openid)
                && equals(area_id, o.area_id)
                && equals(uuid, o.uuid)
                && equals(offset, o.offset)
                && equals(count, o.count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Nulls count as 0 for every field; e.g. openid null, area_id 1, uuid null, offset 0 and
        // count 20 give 0, 1, 37, 1369, then 1369*37+20 = 50673.
        if (result == 0) {
            result = openid != null ? openid.hashCode() : 0;
            result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
            result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
            result = result * 37 + (offset != null ? offset.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetGameFriendReq> {

        public String openid;
        public Integer area_id;
        public String uuid;
        public Integer offset;
        public Integer count;

        public Builder() {
        }

        public Builder(GetGameFriendReq message) {
            super(message);
            // A null message leaves all five builder fields null.
            if (message == null) return;
            this.openid = message.openid;
            this.area_id = message.area_id;
            this.uuid = message.uuid;
            this.offset = message.offset;
            this.count = message.count;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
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

        @Override
        public GetGameFriendReq build() {
            return new GetGameFriendReq(this);
        }
    }
}
