/*
 * Wire protocol-buffer request that carries a string openid (tag 1) and a numeric areaid (tag 2),
 * built either directly or through its Builder. build() passes the builder to a private
 * constructor, which copies both fields and then gives the builder to the base Message through
 * setBuilder. equals and hashCode both use the two fields, compare nulls as values, and the hash
 * is cached after its first computation.
 */
package com.tencent.protocol.mpvpact;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KplGiftConfigReq extends Message {

    /**
     * Neither constructor applies these defaults; a field that was never set stays null.
     */
    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_AREAID = 0;
    @ProtoField(type = Message.Datatype.STRING, tag = 1)
    public final String openid;
    @ProtoField(type = Message.Datatype.UINT32, tag = 2)
    public final Integer areaid;

    public KplGiftConfigReq(String openid, Integer areaid) {
        this.openid = openid;
        this.areaid = areaid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The Builder reaches the message only through here; setBuilder lets the base class take over
     * the builder's extra state, such as unknown fields.
     */
    private KplGiftConfigReq(Builder builder) {
        this(builder.openid, builder.areaid);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = true;
        if (object != this) {
            if (!(object instanceof KplGiftConfigReq)) {
                equal = false;
            } else {
                KplGiftConfigReq other = (KplGiftConfigReq) object;
                // Both fields must match; two null openids count as equal.
                if (!equals(openid, other.openid) || !equals(areaid, other.areaid)) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int cached = hashCode;
        if (cached == 0) {
            int openidHash = openid == null ? 0 : openid.hashCode();
            int areaidHash = areaid == null ? 0 : areaid.hashCode();
            // Example: openid null and areaid 5 give 0*37 + 5 = 5, which is stored so later calls
            // return it without recomputing.
            int hash = openidHash * 37 + areaidHash;
            hashCode = hash;
            return hash;
        } else {
            return cached;
        }
    }

    public static final class Builder extends Message.Builder<KplGiftConfigReq> {

        public String openid;
        public Integer areaid;

        @Override
        public KplGiftConfigReq build() {
            return new KplGiftConfigReq(this);
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder areaid(Integer areaid) {
            this.areaid = areaid;
            return this;
        }

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies both fields from source for edit-and-rebuild; with a null source the builder
         * starts with both fields null.
         */
        public Builder(KplGiftConfigReq source) {
            super(source);
            if (source == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            } else {
                openid = source.openid;
                areaid = source.areaid;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }
    }

}
