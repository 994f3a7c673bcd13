/*
 * Defines an immutable Wire protobuf message holding one unsigned 32-bit integer at tag 1, with a
 * Builder whose build() passes itself to the private constructor. equals compares that single
 * field, and hashCode caches its value in the inherited hashCode field.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DelUserFeedsRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    @ProtoField(tag=1, type=Datatype.UINT32)
    public final Integer result;

    public DelUserFeedsRsp(Integer result) {
        this.result = result;
    }

    private DelUserFeedsRsp(DelUserFeedsRsp.Builder builder) {
        this(builder.result);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        } else if(!(object instanceof DelUserFeedsRsp)) {
            return false;
        } else {
            DelUserFeedsRsp other = (DelUserFeedsRsp)object;
            return this.equals(this.result, other.result);
        }
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        // The hash is just the Integer's own hash, which is its value, so a result of 7 gives 7. A
        // null result and a result of 0 both yield 0, which leaves the cache marked empty, so the
        // hash is recomputed on each call.
        if(hash == 0) {
            if(this.result != null) {
                hash = this.result.hashCode();
            } else {
                hash = 0;
            }

            this.hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends Message.Builder<DelUserFeedsRsp> {

        public Integer result;

        public Builder() {}

        public Builder(DelUserFeedsRsp message) {
            super(message);
            if(message == null) {
                return;
            } else {
                this.result = message.result;
                return;
            }
        }

        public DelUserFeedsRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public DelUserFeedsRsp build() {
            return new DelUserFeedsRsp(this);
        }
    }

}
