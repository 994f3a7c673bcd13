/*
 * Response message with a required numeric result and a repeated list of nested GameInfo entries,
 * which makes it the batch counterpart to the request carrying a list of user ids. The constructor
 * keeps an unmodifiable copy of the list, the Builder copies it out for editing and rejects null
 * elements, and build enforces that result is set. equals and hashCode cover both fields.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetBasicInfoBatchRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final List<GameInfo> DEFAULT_BASIC_INFO_LIST = Collections.emptyList();

    /**
     * The only required field; build throws without it, while the public constructor accepts null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<GameInfo> basic_info_list;

    public GetBasicInfoBatchRsp(Integer result, List<GameInfo> basic_info_list) {
        this.result = result;
        // The message holds its own unmodifiable copy of the list, so changes to the passed list
        // do not reach it.
        this.basic_info_list = immutableCopyOf(basic_info_list);
        // Never runs; the reference to Hack is there for hot patching.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetBasicInfoBatchRsp(Builder builder) {
        this(builder.result, builder.basic_info_list);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GetBasicInfoBatchRsp))
            return false;
        GetBasicInfoBatchRsp o = (GetBasicInfoBatchRsp) obj;
        return equals(result, o.result) && equals(basic_info_list, o.basic_info_list);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (this.result != null ? this.result.hashCode() : 0);
            // Example: result 1 with an empty list, whose List.hashCode is 1, gives 1*37+1 = 38; a
            // null list also adds 1.
            result = result * 37 + (basic_info_list != null ? basic_info_list.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetBasicInfoBatchRsp> {

        public Integer result;
        public List<GameInfo> basic_info_list;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBasicInfoBatchRsp message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            } else {
                result = message.result;
                // The builder gets a separate copy, so editing it leaves the source message's list
                // unchanged.
                basic_info_list = copyOf(message.basic_info_list);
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

        public Builder basic_info_list(List<GameInfo> basic_info_list) {
            // checkForNulls rejects a list holding a null element here, at set time.
            this.basic_info_list = checkForNulls(basic_info_list);
            return this;
        }

        public GetBasicInfoBatchRsp build() {
            // Throws when result is null; an unset basic_info_list still builds.
            checkRequiredFields();
            return new GetBasicInfoBatchRsp(this);
        }
    }

}
