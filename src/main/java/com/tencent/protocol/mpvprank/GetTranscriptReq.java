/*
 * Immutable Wire protobuf message with two fields: an openid string (tag 1) and a uint32 areaid
 * (tag 2). It is built either through the two-argument constructor or by filling a Builder and
 * calling build(), which goes through the private constructor and then setBuilder. Equality and
 * hashing depend only on the two fields, and the hash is cached in the inherited hashCode field
 * after its first computation.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetTranscriptReq extends Message {

    public static final String DEFAULT_OPENID = "";
    /**
     * The constructor never applies these defaults, so a field left unset stays null.
     */
    public static final Integer DEFAULT_AREAID = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String openid;

    /**
     * Tag numbers are the field's identity on the wire, so changing one breaks decoding of data
     * written with the old tag. A uint32 is held in a signed Integer, so values above 2147483647
     * show up as negative numbers.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer areaid;

    public GetTranscriptReq(String openid, Integer areaid) {
        this.openid = openid;
        this.areaid = areaid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetTranscriptReq(Builder builder) {
        this(builder.openid, builder.areaid);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GetTranscriptReq)) return false;
        GetTranscriptReq other = (GetTranscriptReq) obj;
        return equals(openid, other.openid)
                && equals(areaid, other.areaid);
    }

    @Override
    public int hashCode() {
        // Zero means "not computed yet". For example, openid null and areaid 5 give 0*37+5 = 5,
        // which is stored for later calls. A hash that really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = openid != null ? openid.hashCode() : 0;
            result = result * 37 + (areaid != null ? areaid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetTranscriptReq> {

        public String openid;
        public Integer areaid;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetTranscriptReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.openid = message.openid;
            this.areaid = message.areaid;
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
        public GetTranscriptReq build() {
            return new GetTranscriptReq(this);
        }
    }
}
