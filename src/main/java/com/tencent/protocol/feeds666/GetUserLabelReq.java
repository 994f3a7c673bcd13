/*
 * Defines an immutable request message of a string id and an unsigned 32-bit area id at tags 1 and
 * 2, built directly or through the nested Builder, with equals and a cached hashCode over both
 * fields.
 */
package com.tencent.protocol.feeds666;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class GetUserLabelReq extends Message {

    public static final String DEFAULT_UUID = "";
    public static final Integer DEFAULT_AREAID = 0;

    @ProtoField(tag = 1, type = STRING)
    public final String uuid;

    /**
     * UINT32 is kept in a signed Integer, unlike the Long areaid in GetUserFeedsV2Req, so ids of
     * 2^31 or more read back as negative.
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer areaid;

    public GetUserLabelReq(String uuid, Integer areaid) {
        this.uuid = uuid;
        this.areaid = areaid;
        // Keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetUserLabelReq(Builder builder) {
        this(builder.uuid, builder.areaid);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetUserLabelReq)) return false;
        GetUserLabelReq other = (GetUserLabelReq) o;
        return equals(uuid, other.uuid)
                && equals(areaid, other.areaid);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base hashCode field, with 0 meaning not computed. With uuid
        // null and areaid 3 the result is 0*37+3 = 3, and it is stored. With both fields null it
        // stays 0 and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = uuid != null ? uuid.hashCode() : 0;
            result = result * 37 + (areaid != null ? areaid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUserLabelReq> {

        public String uuid;
        public Integer areaid;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies both fields from an existing message, and a null message gives a builder with
         * both fields null.
         */
        public Builder(GetUserLabelReq message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.uuid = message.uuid;
            this.areaid = message.areaid;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder areaid(Integer areaid) {
            this.areaid = areaid;
            return this;
        }

        /**
         * Returns a new message on each call without validating either field.
         */
        @Override
        public GetUserLabelReq build() {
            return new GetUserLabelReq(this);
        }
    }
}
