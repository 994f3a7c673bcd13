/*
 * Immutable Wire protobuf request that carries a REQUIRED unsigned 64-bit uin and an optional
 * unsigned 32-bit clienttype. It is made either through Builder, whose build checks that uin is
 * set, or through the public constructor, which checks nothing. equals and hashCode cover both
 * fields, and the hash is cached after its first computation.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetAllBuidMaskReq extends Message {

    public static final Long DEFAULT_UIN = Long.valueOf(0L);
    public static final Integer DEFAULT_CLIENTTYPE = Integer.valueOf(0);

    /**
     * UINT64 is held in a signed Long, so values at or above 2^63 read back as negative numbers.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long uin;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer clienttype;

    private GetAllBuidMaskReq(GetAllBuidMaskReq.Builder builder) {
        this(builder.uin, builder.clienttype);
        this.setBuilder(builder);
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    public GetAllBuidMaskReq(Long uin, Integer clienttype) {
        this.uin = uin;
        this.clienttype = clienttype;
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A full match breaks out of the labeled block to the true return; otherwise false is
     * returned.
     */
    public boolean equals(Object other) {
        boolean isEqual;
        if (other != this) {
            matches:
            {
                if (other instanceof GetAllBuidMaskReq) {
                    GetAllBuidMaskReq req = (GetAllBuidMaskReq) other;
                    if (equals(this.uin, req.uin) && equals(this.clienttype, req.clienttype)) {
                        break matches;
                    }
                }

                isEqual = false;
                return isEqual;
            }
        }

        isEqual = true;
        return isEqual;
    }

    /**
     * The hash is uin.hashCode()*37 + clienttype, with each null counting as 0. Long.hashCode
     * folds the high and low 32 bits together, so uin 5 with clienttype 2 gives 5*37 + 2 = 187.
     * The result is cached in the inherited hashCode, where 0 means not computed yet.
     */
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
            int fieldHash = this.uin != null ? this.uin.hashCode() : 0;
            int partial = fieldHash * 37;
            if (this.clienttype != null) {
                fieldHash = this.clienttype.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = partial + fieldHash;
            this.hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetAllBuidMaskReq> {
        public Long uin;
        public Integer clienttype;

        public Builder() {
            if (Boolean.FALSE.booleanValue()) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Starts from an existing request's values; a null request leaves both fields unset.
         */
        public Builder(GetAllBuidMaskReq req) {
            super(req);
            if (req == null) {
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            } else {
                this.uin = req.uin;
                this.clienttype = req.clienttype;
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            }
        }

        public GetAllBuidMaskReq.Builder clienttype(Integer clienttype) {
            this.clienttype = clienttype;
            return this;
        }

        public GetAllBuidMaskReq build() {
            // Throws if uin is null; clienttype may stay unset.
            this.checkRequiredFields();
            return new GetAllBuidMaskReq(this);
        }

        public GetAllBuidMaskReq.Builder uin(Long uin) {
            this.uin = uin;
            return this;
        }
    }
}
