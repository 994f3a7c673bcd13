/*
 * Wire protocol-buffer request holding a string openid (tag 1) and an unsigned areaid (tag 2). A
 * Builder collects the values and build() passes them through a private constructor that also
 * calls setBuilder on the base Message. Equality and hashing use only these two fields, treat null
 * as a value, and store the hash after it is first computed.
 */
package com.tencent.protocol.mpvpact;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KplMyGiftReq extends Message {

    /**
     * The constructors don't use these defaults; an unset field remains null.
     */
    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_AREAID = 0;
    @ProtoField(type = Message.Datatype.STRING, tag = 1)
    public final String openid;
    @ProtoField(type = Message.Datatype.UINT32, tag = 2)
    public final Integer areaid;

    public KplMyGiftReq(String openid, Integer areaid) {
        this.openid = openid;
        this.areaid = areaid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * setBuilder lets the base class keep the builder's extra state, such as unknown fields, after
     * the two declared fields are copied.
     */
    private KplMyGiftReq(Builder builder) {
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
            if (!(object instanceof KplMyGiftReq)) {
                equal = false;
            } else {
                KplMyGiftReq other = (KplMyGiftReq) object;
                // Both fields must match, with null equal only to null.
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
            // Example: openid null and areaid 7 give 0*37 + 7 = 7, which is cached for later
            // calls.
            int hash = openidHash * 37 + areaidHash;
            hashCode = hash;
            return hash;
        } else {
            return cached;
        }
    }

    public static final class Builder extends Message.Builder<KplMyGiftReq> {

        public String openid;
        public Integer areaid;

        @Override
        public KplMyGiftReq build() {
            return new KplMyGiftReq(this);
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
         * Prefills both fields from source so one can be changed before rebuilding; a null source
         * leaves them null.
         */
        public Builder(KplMyGiftReq source) {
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
