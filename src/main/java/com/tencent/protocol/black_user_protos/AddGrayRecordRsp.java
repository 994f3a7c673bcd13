/*
 * Immutable Wire response message with a required unsigned result plus an optional nested
 * GrayRecord and an optional err_msg byte string, tagged 1 to 3. build() verifies only that result
 * is set before constructing the message. equals compares result, record_info and err_msg in that
 * order, and hashCode combines them the same way, caching a non-zero result.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AddGrayRecordRsp extends Message {
    /**
     * Empty default for err_msg; the constructors do not apply it, so an absent err_msg remains
     * null.
     */
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString err_msg;
    /**
     * Optional here, unlike record_info in AddGrayRecordReq, so a response may omit the record.
     */
    @ProtoField(tag = 2)
    public final GrayRecord record_info;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;

    public static final class Builder extends com.squareup.wire.Message.Builder<AddGrayRecordRsp> {
        public ByteString err_msg;
        public GrayRecord record_info;
        public Integer result;

        public Builder() {
        }

        /**
         * Copies the three field references of an existing response; a null response leaves the
         * builder empty.
         */
        public Builder(AddGrayRecordRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.record_info = message.record_info;
                this.err_msg = message.err_msg;
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder record_info(GrayRecord record_info) {
            this.record_info = record_info;
            return this;
        }

        public Builder err_msg(ByteString err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public AddGrayRecordRsp build() {
            // Throws if result is null; record_info and err_msg are not checked.
            checkRequiredFields();
            return new AddGrayRecordRsp(this);
        }
    }

    private AddGrayRecordRsp(Builder builder) {
        // The public constructor does the assignment; setBuilder then passes the builder to the
        // Wire base class.
        this(builder.result, builder.record_info, builder.err_msg);
        setBuilder(builder);
    }

    public AddGrayRecordRsp(Integer result, GrayRecord record_info, ByteString err_msg) {
        this.result = result;
        this.record_info = record_info;
        this.err_msg = err_msg;
    }

    public boolean equals(Object other) {
        boolean z = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof AddGrayRecordRsp)) {
            return false;
        }
        AddGrayRecordRsp o = (AddGrayRecordRsp) other;
        if (equals(this.result, o.result) && equals(this.record_info, o.record_info)) {
            z = equals(this.err_msg, o.err_msg);
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int i;
            if (this.result != null) {
                result = this.result.hashCode();
            } else {
                result = 0;
            }
            result *= 37;
            if (this.record_info != null) {
                i = this.record_info.hashCode();
            } else {
                i = 0;
            }
            // Example: result 1 with record_info and err_msg null gives (1*37+0)*37+0 = 1369.
            i = (result + i) * 37;
            if (this.err_msg != null) {
                result = this.err_msg.hashCode();
            } else {
                result = 0;
            }
            result = i + result;
            this.hashCode = result;
        }
        return result;
    }
}
