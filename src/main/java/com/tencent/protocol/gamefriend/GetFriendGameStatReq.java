/*
 * Immutable Wire protobuf message holding an openid string, a uint32 area_id and a repeated roleid
 * string list, with a mutable Builder that gathers the same three fields and produces the message
 * through build. The list passes through checkForNulls when set on the builder and through
 * immutableCopyOf in the constructor, while the scalars are stored as given. equals compares all
 * three fields, and hashCode caches its value in the inherited hashCode field.
 */
package com.tencent.protocol.gamefriend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetFriendGameStatReq extends Message {

    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
    public static final List<String> DEFAULT_ROLEID = Collections.emptyList();
    /**
     * Tag numbers 1 to 3 identify each field in the encoded bytes, so they must stay in step with
     * the other side's schema.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer area_id;
    @ProtoField(label = Message.Label.REPEATED, tag = 3, type = Message.Datatype.STRING)
    public final List<String> roleid;

    public GetFriendGameStatReq(String openid, Integer area_id, List<String> roleid) {
        this.openid = openid;
        this.area_id = area_id;
        this.roleid = immutableCopyOf(roleid);
    }

    /**
     * Java requires this(...) to come first, so setBuilder runs only after every field has been
     * assigned.
     */
    private GetFriendGameStatReq(Builder builder) {
        this(builder.openid, builder.area_id, builder.roleid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GetFriendGameStatReq)) return false;
        GetFriendGameStatReq o = (GetFriendGameStatReq) obj;
        return equals(openid, o.openid)
                && equals(area_id, o.area_id)
                && equals(roleid, o.roleid);
    }

    @Override
    public int hashCode() {
        // Zero marks "not yet computed"; a message whose hash works out to 0 is recomputed on each
        // call but still yields the same value.
        int result = hashCode;
        if (result == 0) {
            result = openid != null ? openid.hashCode() : 0;
            result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
            // A null list counts as 1, the same as an empty List's hashCode, so null and empty
            // roleid hash alike; e.g. openid null, area_id 5, empty roleid gives 0, then 5, then
            // 5*37+1 = 186.
            result = result * 37 + (roleid != null ? roleid.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetFriendGameStatReq> {

        public String openid;
        public Integer area_id;
        public List<String> roleid;

        public Builder() {
        }

        public Builder(GetFriendGameStatReq message) {
            super(message);
            // A null message yields a builder with every field left null.
            if (message == null) return;
            this.openid = message.openid;
            this.area_id = message.area_id;
            this.roleid = copyOf(message.roleid);
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        public Builder roleid(List<String> roleid) {
            this.roleid = checkForNulls(roleid);
            return this;
        }

        @Override
        public GetFriendGameStatReq build() {
            return new GetFriendGameStatReq(this);
        }
    }
}
