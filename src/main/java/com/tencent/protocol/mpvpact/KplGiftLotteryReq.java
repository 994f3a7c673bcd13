/*
 * Wire protocol-buffer request made of a string openid (tag 1) and an unsigned areaid (tag 2). Its
 * Builder gathers the values and build() hands them to a private constructor, which also passes
 * the builder to the base Message through setBuilder. equals and hashCode depend only on these two
 * fields, null counts as a value, and the hash is computed once and then cached.
 */
package com.tencent.protocol.mpvpact;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KplGiftLotteryReq extends Message {

    /**
     * Not applied by the constructors; a field that is left unset stays null.
     */
    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_AREAID = 0;
    @ProtoField(type = Message.Datatype.STRING, tag = 1)
    public final String openid;
    @ProtoField(type = Message.Datatype.UINT32, tag = 2)
    public final Integer areaid;

    public KplGiftLotteryReq(String openid, Integer areaid) {
        this.openid = openid;
        this.areaid = areaid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Copies openid and areaid, then setBuilder lets the base class take over the builder's extra
     * state, such as unknown fields.
     */
    private KplGiftLotteryReq(Builder builder) {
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
            if (!(object instanceof KplGiftLotteryReq)) {
                equal = false;
            } else {
                KplGiftLotteryReq other = (KplGiftLotteryReq) object;
                // A null field equals only a null field in the other message.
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
            // Example: openid null and areaid 3 give 0*37 + 3 = 3; any nonzero result is stored
            // and returned from then on.
            int hash = openidHash * 37 + areaidHash;
            hashCode = hash;
            return hash;
        } else {
            return cached;
        }
    }

    public static final class Builder extends Message.Builder<KplGiftLotteryReq> {

        public String openid;
        public Integer areaid;

        @Override
        public KplGiftLotteryReq build() {
            return new KplGiftLotteryReq(this);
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
         * Prefills the builder from an existing request so one value can be changed; a null source
         * yields an empty builder.
         */
        public Builder(KplGiftLotteryReq source) {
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
