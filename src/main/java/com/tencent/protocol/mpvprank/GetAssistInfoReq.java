/*
 * Immutable Wire protobuf message with three optional fields: uuid (tag 1, STRING), openid (tag 2,
 * STRING) and areaid (tag 3, UINT32). Callers create it either with the public three-argument
 * constructor or with Builder, whose build() goes through the private constructor into the public
 * one and then calls setBuilder. equals and hashCode both cover the three fields in tag order.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetAssistInfoReq extends Message {
    public static final Integer DEFAULT_AREAID = Integer.valueOf(0);
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_UUID = "";
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer areaid;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String openid;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String uuid;

    public static final class Builder extends com.squareup.wire.Message.Builder<GetAssistInfoReq> {
        public Integer areaid;
        public String openid;
        public String uuid;

        public Builder(GetAssistInfoReq other) {
            super(other);
            if (other != null) {
                this.uuid = other.uuid;
                this.openid = other.openid;
                this.areaid = other.areaid;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder() {
            // Never taken; only references the Hack class.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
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

        @Override
        public GetAssistInfoReq build() {
            return new GetAssistInfoReq(this);
        }
    }

    /**
     * uuid and openid are both String and come first in tag order; passing them the wrong way
     * round compiles and silently stores each in the other's field.
     */
    public GetAssistInfoReq(String uuid, String openid, Integer areaid) {
        this.uuid = uuid;
        this.openid = openid;
        this.areaid = areaid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetAssistInfoReq(Builder builder) {
        this(builder.uuid, builder.openid, builder.areaid);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetAssistInfoReq)) {
            return false;
        }
        GetAssistInfoReq o = (GetAssistInfoReq) other;
        // null matches null through Message's helper, so a message with only areaid set equals any
        // other message with only the same areaid set.
        return equals(this.uuid, o.uuid) && equals(this.openid, o.openid) && equals(this.areaid, o.areaid);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Trace: uuid and openid null with areaid 5 gives 0, then 0*37+0 = 0, then 0*37+5 = 5,
            // which is cached. With all three fields null the result is 0, so it is never cached
            // and is recomputed on every call.
            result = this.uuid != null ? this.uuid.hashCode() : 0;
            result = result * 37 + (this.openid != null ? this.openid.hashCode() : 0);
            result = result * 37 + (this.areaid != null ? this.areaid.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
