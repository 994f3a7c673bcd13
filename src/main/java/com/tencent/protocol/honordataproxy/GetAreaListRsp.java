/*
 * Response message with a required numeric result and a repeated list of nested AreaInfo entries.
 * The constructor keeps its own unmodifiable copy of the list, the Builder copies it back out for
 * editing, and build enforces that result is set. equals and hashCode cover both fields.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetAreaListRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * Published default for the repeated field; it is empty and unmodifiable.
     */
    public static final List<AreaInfo> DEFAULT_AREA_LIST = Collections.emptyList();

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<AreaInfo> area_list;

    public GetAreaListRsp(Integer result, List<AreaInfo> area_list) {
        this.result = result;
        // immutableCopyOf gives the message its own unmodifiable list, so later changes to the
        // caller's list do not show through the message.
        this.area_list = immutableCopyOf(area_list);
        // Never runs; the reference to Hack is there for hot patching.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetAreaListRsp(Builder builder) {
        this(builder.result, builder.area_list);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GetAreaListRsp))
            return false;
        GetAreaListRsp o = (GetAreaListRsp) obj;
        return equals(result, o.result) && equals(area_list, o.area_list);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (this.result != null ? this.result.hashCode() : 0);
            // A null list adds 1 rather than 0. Example: result 2 with a null list gives 2*37+1 =
            // 75; with a non-null list whose hash is h, it gives 74+h.
            result = result * 37 + (area_list != null ? area_list.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetAreaListRsp> {

        public Integer result;
        public List<AreaInfo> area_list;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetAreaListRsp message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            } else {
                result = message.result;
                // copyOf gives the builder a separate list it can change without touching the
                // message's list.
                area_list = copyOf(message.area_list);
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

        public Builder area_list(List<AreaInfo> area_list) {
            // checkForNulls rejects a list holding a null element at set time rather than later
            // during encoding.
            this.area_list = checkForNulls(area_list);
            return this;
        }

        public GetAreaListRsp build() {
            // Throws when result is null; an absent area_list is allowed.
            checkRequiredFields();
            return new GetAreaListRsp(this);
        }
    }

}
