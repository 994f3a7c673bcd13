/*
 * Immutable Wire protobuf request with an openid string, an unsigned-int area_id and a repeated
 * list of roleid strings under tags 1 to 3. The Builder gathers those values, and build() passes
 * them through the public constructor, which stores roleid via immutableCopyOf, before setBuilder
 * hands the builder to the Message base.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetFriendGameStatReq extends Message {

    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_AREA_ID = 0;
    public static final List<String> DEFAULT_ROLEID = Collections.emptyList();
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer area_id;
    /**
     * Repeated string field: each role id is a separate occurrence of tag 3, and list order is
     * kept.
     */
    @ProtoField(tag = 3, label = Label.REPEATED, type = Datatype.STRING)
    public final List<String> roleid;

    private GetFriendGameStatReq(Builder builder) {
        this(builder.openid, builder.area_id, builder.roleid);
        setBuilder(builder);
    }

    public GetFriendGameStatReq(String openid, Integer area_id, List<String> roleid) {
        this.openid = openid;
        this.area_id = area_id;
        this.roleid = immutableCopyOf(roleid);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetFriendGameStatReq)) {
            return false;
        }
        GetFriendGameStatReq o = (GetFriendGameStatReq) obj;
        if (equals(this.openid, o.openid) && equals(this.area_id, o.area_id) && equals(this.roleid, o.roleid)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // i starts at 1, so a null roleid adds 1, as an empty list would. For openid null, area_id
        // 5 and an empty roleid, the hash is (0 * 37 + 5) * 37 + 1 = 186.
        int i = 1;
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int hashCode2 = ((this.openid != null ? this.openid.hashCode() : 0) * 37 + (this.area_id != null ? this.area_id.hashCode() : 0)) * 37;
        if (this.roleid != null) {
            i = this.roleid.hashCode();
        }
        hashCode = hashCode2 + i;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetFriendGameStatReq> {

        public String openid;
        public Integer area_id;
        public List<String> roleid;

        public Builder() {
        }

        public Builder(GetFriendGameStatReq message) {
            super(message);
            if (message != null) {
                this.openid = message.openid;
                this.area_id = message.area_id;
                // copyOf gives the builder its own list, so roleid can be changed before build()
                // without touching the source message.
                this.roleid = GetFriendGameStatReq.copyOf(message.roleid);
            }
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        /**
         * checkForNulls checks each role id for null before the list is kept.
         */
        public Builder roleid(List<String> roleid) {
            this.roleid = checkForNulls(roleid);
            return this;
        }

        public GetFriendGameStatReq build() {
            return new GetFriendGameStatReq(this);
        }
    }
}
