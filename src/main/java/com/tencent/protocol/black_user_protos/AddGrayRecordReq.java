/*
 * Immutable Wire request message holding a required operator_name byte string, a required nested
 * GrayRecord and an optional unsigned client_type, tagged 1, 2 and 3. The Builder collects the
 * fields in any order, and build() refuses to produce a message while operator_name or record_info
 * is null. equals and hashCode both walk the fields in tag order. The hash is kept in the
 * inherited hashCode field once it has been computed as non-zero.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AddGrayRecordReq extends Message {
    /**
     * Zero default for client_type; an unset client_type stays null on the built message.
     */
    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_OPERATOR_NAME = ByteString.EMPTY;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer client_type;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString operator_name;
    /**
     * Nested GrayRecord message; its own equals and hashCode feed into this message's.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2)
    public final GrayRecord record_info;

    public static final class Builder extends com.squareup.wire.Message.Builder<AddGrayRecordReq> {
        public Integer client_type;
        public ByteString operator_name;
        public GrayRecord record_info;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing request's references; with a null argument all three
         * fields start null.
         */
        public Builder(AddGrayRecordReq message) {
            super(message);
            if (message != null) {
                this.operator_name = message.operator_name;
                this.record_info = message.record_info;
                this.client_type = message.client_type;
            }
        }

        public Builder operator_name(ByteString operator_name) {
            this.operator_name = operator_name;
            return this;
        }

        public Builder record_info(GrayRecord record_info) {
            this.record_info = record_info;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public AddGrayRecordReq build() {
            // client_type is left out of the required check, so it may remain null.
            checkRequiredFields();
            return new AddGrayRecordReq(this);
        }
    }

    private AddGrayRecordReq(Builder builder) {
        // Arguments follow tag order: operator_name, record_info, client_type.
        this(builder.operator_name, builder.record_info, builder.client_type);
        setBuilder(builder);
    }

    public AddGrayRecordReq(ByteString operator_name, GrayRecord record_info, Integer client_type) {
        this.operator_name = operator_name;
        this.record_info = record_info;
        this.client_type = client_type;
    }

    public boolean equals(Object other) {
        boolean z = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof AddGrayRecordReq)) {
            return false;
        }
        AddGrayRecordReq o = (AddGrayRecordReq) other;
        // record_info is compared only if operator_name matched, and client_type only if both did.
        if (equals(this.operator_name, o.operator_name) && equals(this.record_info, o.record_info)) {
            z = equals(this.client_type, o.client_type);
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int i;
            if (this.operator_name != null) {
                result = this.operator_name.hashCode();
            } else {
                result = 0;
            }
            result *= 37;
            if (this.record_info != null) {
                i = this.record_info.hashCode();
            } else {
                i = 0;
            }
            // Example with operator_name and record_info null and client_type 3: (0*37+0)*37+3 =
            // 3.
            i = (result + i) * 37;
            if (this.client_type != null) {
                result = this.client_type.hashCode();
            } else {
                result = 0;
            }
            result = i + result;
            this.hashCode = result;
        }
        return result;
    }
}
