/*
 * Immutable Wire protobuf response holding a REQUIRED unsigned result code and two repeated
 * unsigned 32-bit lists, one masked and one unmasked. The constructor stores both lists through
 * immutableCopyOf. The builder's list setters pass their input through checkForNulls, so null
 * elements are rejected before build. equals compares the result and both lists element by
 * element, and hashCode folds all three into one cached value.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetAllBuidMaskRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final List<Integer> DEFAULT_MASKED_BUID_LIST = Collections.emptyList();
    public static final List<Integer> DEFAULT_UNMASKED_BUID_LIST = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    /**
     * Repeated UINT32 elements are held as signed Integers, so 4294967295 appears as -1.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REPEATED)
    public final List<Integer> masked_buid_list;

    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REPEATED)
    public final List<Integer> unmasked_buid_list;

    private GetAllBuidMaskRsp(GetAllBuidMaskRsp.Builder builder) {
        this(builder.result, builder.masked_buid_list, builder.unmasked_buid_list);
        this.setBuilder(builder);
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    /**
     * list fills masked_buid_list and list1 fills unmasked_buid_list, so swapping the two
     * arguments swaps the lists without any error.
     */
    public GetAllBuidMaskRsp(Integer result, List<Integer> list, List<Integer> list1) {
        this.result = result;
        this.masked_buid_list = immutableCopyOf(list);
        this.unmasked_buid_list = immutableCopyOf(list1);
        if (Boolean.FALSE.booleanValue()) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other) {
        boolean isEqual;
        if (other != this) {
            matches:
            {
                if (other instanceof GetAllBuidMaskRsp) {
                    GetAllBuidMaskRsp rsp = (GetAllBuidMaskRsp) other;
                    if (equals(this.result, rsp.result) && equals(this.masked_buid_list, rsp.masked_buid_list) && equals(this.unmasked_buid_list, rsp.unmasked_buid_list)) {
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
     * Computes (result*37 + masked)*37 + unmasked, where a null result adds 0 and a null list adds
     * 1. Example: result 0 with both lists empty, each with List hash 1, gives (0 + 1)*37 + 1 =
     * 38. The result is cached in the inherited hashCode, where 0 means not yet computed.
     */
    public int hashCode() {
        int hash = this.hashCode;
        if (hash == 0) {
            int fieldHash = this.result != null ? this.result.hashCode() : 0;
            int partial = fieldHash * 37;
            if (this.masked_buid_list != null) {
                fieldHash = this.masked_buid_list.hashCode();
            } else {
                fieldHash = 1;
            }

            fieldHash = (partial + fieldHash) * 37;
            hash = this.unmasked_buid_list != null ? this.unmasked_buid_list.hashCode() : 1;
            hash = fieldHash + hash;
            this.hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetAllBuidMaskRsp> {
        public Integer result;
        public List<Integer> masked_buid_list;
        public List<Integer> unmasked_buid_list;

        public Builder() {
            if (Boolean.FALSE.booleanValue()) {
                System.out.println(Hack.class);
            }
        }

        /**
         * The result is taken as it stands, and both lists go through copyOf rather than being
         * assigned directly; a null response gives an empty builder.
         */
        public Builder(GetAllBuidMaskRsp rsp) {
            super(rsp);
            if (rsp == null) {
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            } else {
                this.result = rsp.result;
                this.masked_buid_list = com.tencent.protocol.serviceproxy.GetAllBuidMaskRsp.copyOf(rsp.masked_buid_list);
                this.unmasked_buid_list = com.tencent.protocol.serviceproxy.GetAllBuidMaskRsp.copyOf(rsp.unmasked_buid_list);
                if (Boolean.FALSE.booleanValue()) {
                    System.out.println(Hack.class);
                }
            }
        }

        public GetAllBuidMaskRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public GetAllBuidMaskRsp build() {
            // Only result is required, so unset lists do not fail the check.
            this.checkRequiredFields();
            return new GetAllBuidMaskRsp(this);
        }

        /**
         * checkForNulls rejects a list that contains a null element; the unmasked setter below
         * does the same.
         */
        public GetAllBuidMaskRsp.Builder masked_buid_list(List<Integer> list) {
            this.masked_buid_list = checkForNulls(list);
            return this;
        }

        public GetAllBuidMaskRsp.Builder unmasked_buid_list(List<Integer> list) {
            this.unmasked_buid_list = checkForNulls(list);
            return this;
        }
    }
}
