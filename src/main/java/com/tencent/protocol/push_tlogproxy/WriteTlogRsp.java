/*
 * Wraps one required UINT32 result code as a Wire message. The Builder sets it, and build runs
 * checkRequiredFields on it before the private constructor stores it and registers the builder.
 * equals and hashCode consider only this field.
 */
package com.tencent.protocol.push_tlogproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WriteTlogRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    @ProtoField(
        type = Message.Datatype.UINT32,
        label = Message.Label.REQUIRED,
        tag = 1
    )
    public final Integer result;

    private WriteTlogRsp(Builder builder) {
        this(builder.result);
        setBuilder(builder);
    }

    public WriteTlogRsp(Integer result) {
        this.result = result;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WriteTlogRsp)) {
            return false;
        } else {
            return equals(result, ((WriteTlogRsp) obj).result);
        }
    }

    /**
     * The local variable shadows the field, hence this.result. Integer hashes to its own value, so
     * result 7 gives 7, while result 0 or null gives 0 and is recomputed on each call because 0
     * marks the cache as empty.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result == null ? 0 : this.result.hashCode();
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WriteTlogRsp> {

        public Integer result;

        public Builder() {
        }

        /**
         * A null message leaves result unset.
         */
        public Builder(WriteTlogRsp message) {
            super(message);
            if (message == null) {
                return;
            } else {
                result = message.result;
                return;
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public WriteTlogRsp build() {
            checkRequiredFields();
            return new WriteTlogRsp(this);
        }
    }

}
