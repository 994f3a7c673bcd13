/*
 * Immutable Wire protobuf request holding two identifier strings under tags 1 and 2 and five
 * unsigned-int fields, areaid, range, type, offset and count, under tags 3 to 7. It is created
 * through its public constructor or its Builder, whose build() routes the builder fields through
 * that constructor and then registers the builder with the Message base; equals and a cached
 * hashCode cover all seven fields.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetAssistRankReq extends Message {

    /**
     * These defaults are not applied by the constructors or builder here, so unset fields stay
     * null rather than empty or 0.
     */
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_UUID = "";
    public static final Integer DEFAULT_AREAID = 0;
    public static final Integer DEFAULT_RANGE = Integer.valueOf(0);
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
    /**
     * Tag 1 carries uuid and tag 2 openid even though the defaults above are declared in the
     * opposite order; the tags, not declaration order, decide how each value is identified on the
     * wire.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String uuid;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer areaid;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer range;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer type;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer offset;
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer count;

    private GetAssistRankReq(Builder builder) {
        this(builder.uuid, builder.openid, builder.areaid, builder.range, builder.type, builder.offset, builder.count);
        setBuilder(builder);
    }

    public GetAssistRankReq(String uuid, String openid, Integer areaid, Integer range, Integer type, Integer offset, Integer count) {
        this.uuid = uuid;
        this.openid = openid;
        this.areaid = areaid;
        this.range = range;
        this.type = type;
        this.offset = offset;
        this.count = count;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetAssistRankReq)) {
            return false;
        }
        GetAssistRankReq o = (GetAssistRankReq) obj;
        // Every field must match under the null-aware helper, so a request with count null differs
        // from one with count 0.
        if (equals(this.uuid, o.uuid) && equals(this.openid, o.openid) && equals(this.areaid, o.areaid) && equals(this.range, o.range) && equals(this.type, o.type) && equals(this.offset, o.offset) && equals(this.count, o.count)) {
            return true;
        }
        return false;
    }

    /**
     * A cached value of 0 is treated as absent and recomputed.
     */
    public int hashCode() {
        int i = 0;
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // Folds uuid, openid, areaid, range, type and offset as h * 37 + fieldHash with null as 0,
        // and count is added last without a further multiply; with only offset = 3 and count = 10
        // set, the hash is 3 * 37 + 10 = 121.
        int hashCode3 = ((((((this.uuid != null ? this.uuid.hashCode() : 0) * 37 + (this.openid != null ? this.openid.hashCode() : 0)) * 37 + (this.areaid != null ? this.areaid.hashCode() : 0)) * 37 + (this.range != null ? this.range.hashCode() : 0)) * 37 + (this.type != null ? this.type.hashCode() : 0)) * 37 + (this.offset != null ? this.offset.hashCode() : 0)) * 37;
        if (this.count != null) {
            i = this.count.hashCode();
        }
        hashCode = hashCode3 + i;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetAssistRankReq> {

        public String uuid;
        public String openid;
        public Integer areaid;
        public Integer range;
        public Integer type;
        public Integer offset;
        public Integer count;

        public Builder() {
        }

        /**
         * Starts from an existing request by copying all seven fields, so one field such as offset
         * can be changed and a new request built; a null message gives an empty builder.
         */
        public Builder(GetAssistRankReq message) {
            super(message);
            if (message != null) {
                this.uuid = message.uuid;
                this.openid = message.openid;
                this.areaid = message.areaid;
                this.range = message.range;
                this.type = message.type;
                this.offset = message.offset;
                this.count = message.count;
            }
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder areaid(Integer areaid) {
            this.areaid = areaid;
            return this;
        }

        public Builder range(Integer range) {
            this.range = range;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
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

        public GetAssistRankReq build() {
            return new GetAssistRankReq(this);
        }
    }
}
