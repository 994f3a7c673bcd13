/*
 * Holds the response to a broadcast request as an immutable Wire protobuf message with a required
 * result code and optional error text. The nested Builder collects both values, and build() checks
 * that result is set before the private constructor copies them. equals and hashCode use the same
 * two fields, and hashCode caches its value in the inherited hashCode field.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BroadcastMsgRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final String DEFAULT_ERROR_MSG = "";

    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String error_msg;

    public BroadcastMsgRsp(Integer result, String error_msg) {
        this.result = result;
        this.error_msg = error_msg;
    }

    /**
     * build() is the only caller, so a message made this way always has a non-null result.
     */
    private BroadcastMsgRsp(Builder builder) {
        this(builder.result, builder.error_msg);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BroadcastMsgRsp)) {
            return false;
        } else {
            BroadcastMsgRsp rsp = (BroadcastMsgRsp)other;
            return this.equals(this.result, rsp.result) && this.equals(this.error_msg, rsp.error_msg);
        }
    }

    public int hashCode() {
        int cached = this.hashCode;
        // Zero doubles as "not cached", so result 0 with no error_msg hashes to 0 and is
        // recomputed on every call.
        if (cached == 0) {
            int resultHash = this.result != null?this.result.hashCode():0;
            int errorMsgHash = this.error_msg != null?this.error_msg.hashCode():0;
            // For result 1 and error_msg null this gives 1 * 37 + 0 = 37.
            int hash = (resultHash * 37 + errorMsgHash);
            this.hashCode = hash;
            return hash;
        } else {
            return cached;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BroadcastMsgRsp> {

        public Integer result;
        public String error_msg;

        public Builder() {
        }

        public Builder(BroadcastMsgRsp rsp) {
            super(rsp);
            if(rsp != null) {
                this.result = rsp.result;
                this.error_msg = rsp.error_msg;
            }

        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public BroadcastMsgRsp build() {
            // Stops when result is null; error_msg may be left unset.
            this.checkRequiredFields();
            return new BroadcastMsgRsp(this);
        }
    }
}
