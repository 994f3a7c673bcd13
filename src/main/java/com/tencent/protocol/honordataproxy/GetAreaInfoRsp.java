/*
 * Response message pairing a required numeric result, default 0, with an optional nested AreaInfo.
 * Builder collects both fields, and build enforces that result is set; equals and hashCode cover
 * both.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetAreaInfoRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    /**
     * result is the only required field, so a built response can still have a null area_info.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    @ProtoField(tag = 2)
    public final AreaInfo area_info;

    public GetAreaInfoRsp(Integer result, AreaInfo area_info) {
        this.result = result;
        this.area_info = area_info;
        // Never runs; the reference to Hack is there for hot patching.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetAreaInfoRsp(Builder builder) {
        this(builder.result, builder.area_info);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GetAreaInfoRsp))
            return false;
        GetAreaInfoRsp o = (GetAreaInfoRsp) obj;
        return equals(result, o.result) && equals(area_info, o.area_info);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The local named result shadows the field, hence this.result. Example: result 0 and a
            // null area_info give 0*37+0 = 0, which the cache reads as not computed, so such a
            // message rehashes on every call.
            result = (this.result != null ? this.result.hashCode() : 0);
            result = result * 37 + (area_info != null ? area_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetAreaInfoRsp> {

        public Integer result;
        public AreaInfo area_info;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetAreaInfoRsp message) {
            // A null message leaves result and area_info null.
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            } else {
                result = message.result;
                area_info = message.area_info;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder area_info(AreaInfo area_info) {
            this.area_info = area_info;
            return this;
        }

        public GetAreaInfoRsp build() {
            // Throws when result is null; the public constructor performs no such check.
            checkRequiredFields();
            return new GetAreaInfoRsp(this);
        }
    }

}
