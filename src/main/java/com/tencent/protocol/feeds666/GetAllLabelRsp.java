/*
 * Defines an immutable Wire protobuf message that pairs an unsigned 32-bit integer at tag 1 with a
 * repeated list of LabelInfo at tag 2. The public constructor stores the list after passing it
 * through immutableCopyOf. The Builder's copy constructor loads the list back through copyOf, and
 * its setter runs the list through checkForNulls. build() hands the builder to the private
 * constructor, which forwards to the public one. equals compares both fields, and hashCode caches
 * a combined value in the inherited hashCode field.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetAllLabelRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final List<LabelInfo> DEFAULT_LABEL_LIST = Collections.emptyList();
    @ProtoField(tag=1, type=Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag=2, label=Label.REPEATED)
    public final List<LabelInfo> label_list;

    public GetAllLabelRsp(Integer result, List<LabelInfo> list) {
        this.result = result;
        this.label_list = immutableCopyOf(list);
    }

    private GetAllLabelRsp(GetAllLabelRsp.Builder builder) {
        this(builder.result, builder.label_list);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        } else if(!(object instanceof GetAllLabelRsp)) {
            return false;
        } else {
            GetAllLabelRsp getAllLabelRsp = (GetAllLabelRsp)object;
            return this.equals(this.result, getAllLabelRsp.result) && this.equals(this.label_list, getAllLabelRsp.label_list);
        }
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        if(hash == 0) {
            int resultHash;
            if(this.result != null) {
                resultHash = this.result.hashCode();
            } else {
                resultHash = 0;
            }

            int labelListHash;
            if(this.label_list != null) {
                labelListHash = this.label_list.hashCode();
            } else {
                // A null list counts as 1, the hash an empty List has, so null and empty lists
                // hash alike. Example: result 2 with an empty list gives 1 + 2 * 37 = 75.
                labelListHash = 1;
            }

            hash = labelListHash + resultHash * 37;
            this.hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends Message.Builder<GetAllLabelRsp> {

        public Integer result;
        public List<LabelInfo> label_list;

        public Builder() {}

        public Builder(GetAllLabelRsp message) {
            super(message);
            // A null message leaves both builder fields null, so build() then receives a null
            // list.
            if(message == null) {
                return;
            } else {
                this.result = message.result;
                this.label_list = copyOf(message.label_list);
                return;
            }
        }

        public GetAllLabelRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        /**
         * label_list is a public field, so assigning it directly skips the checkForNulls step that
         * this setter applies.
         */
        public GetAllLabelRsp.Builder label_list(List<LabelInfo> list) {
            this.label_list = checkForNulls(list);
            return this;
        }

        @Override
        public GetAllLabelRsp build() {
            return new GetAllLabelRsp(this);
        }
    }

}
