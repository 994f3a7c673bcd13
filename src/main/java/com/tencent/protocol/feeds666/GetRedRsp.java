/*
 * Defines an immutable Wire protobuf message with two unsigned 32-bit integer fields, at tags 1
 * and 2, and a nested Builder. build() hands the builder to the private constructor. equals needs
 * both fields to match, and hashCode caches a combined value in the inherited hashCode field.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRedRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * Like DEFAULT_RESULT, this constant is not applied by the constructors, so an unset has_red
     * stays null.
     */
    public static final Integer DEFAULT_HAS_RED = Integer.valueOf(0);
    @ProtoField(tag=1, type=Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag=2, type=Datatype.UINT32)
    public final Integer has_red;

    public GetRedRsp(Integer result, Integer has_red) {
        this.result = result;
        this.has_red = has_red;
    }

    private GetRedRsp(GetRedRsp.Builder builder) {
        this(builder.result, builder.has_red);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        } else if(!(object instanceof GetRedRsp)) {
            return false;
        } else {
            GetRedRsp other = (GetRedRsp)object;
            return this.equals(this.result, other.result) && this.equals(this.has_red, other.has_red);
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

            int hasRedHash;
            if(this.has_red != null) {
                hasRedHash = this.has_red.hashCode();
            } else {
                hasRedHash = 0;
            }

            // Example: result 1 with has_red 1 gives 1 + 1 * 37 = 38. Result 0 with has_red 38
            // also gives 38, so distinct messages can share a hash, and only equals tells them
            // apart.
            hash = hasRedHash + resultHash * 37;
            this.hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends Message.Builder<GetRedRsp> {

        public Integer result;
        public Integer has_red;

        public Builder() {}

        public Builder(GetRedRsp message) {
            super(message);
            // With a null message the builder starts with both fields null.
            if(message == null) {
                return;
            } else {
                this.result = message.result;
                this.has_red = message.has_red;
                return;
            }
        }

        public GetRedRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public GetRedRsp.Builder has_red(Integer has_red) {
            this.has_red = has_red;
            return this;
        }

        @Override
        public GetRedRsp build() {
            return new GetRedRsp(this);
        }
    }

}
