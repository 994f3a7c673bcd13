/*
 * Pairs an optional upload request message with an optional response message under tags 1 and 2.
 * Neither field is required, so build constructs the event directly. equals and hashCode delegate
 * to the nested messages' own equals and hashCode, and either side may be null.
 */
package com.tencent.protocol.uploadsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PicUploadEvent extends Message {

    /**
     * No type attribute is given because the field is a nested message, so Wire infers it from the
     * declared Java type.
     */
    @ProtoField(
        tag = 1
    )
    public final PicUploadReq req;
    @ProtoField(
        tag = 2
    )
    public final PicUploadRsp rsp;

    private PicUploadEvent(Builder builder) {
        this(builder.req, builder.rsp);
        setBuilder(builder);
    }

    public PicUploadEvent(PicUploadReq req, PicUploadRsp rsp) {
        this.req = req;
        this.rsp = rsp;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PicUploadEvent)) {
            return false;
        }
        PicUploadEvent o = (PicUploadEvent) obj;
        return true
            && equals(req, o.req)
            && equals(rsp, o.rsp);
    }

    /**
     * With only req set, the result is req.hashCode()*37 + 0. With both fields null it is 0, which
     * is not cached.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = req != null ? req.hashCode() : 0;
            result = result * 37 + (rsp != null ? rsp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PicUploadEvent> {

        public PicUploadReq req;
        public PicUploadRsp rsp;

        public Builder() {
        }

        /**
         * A null message leaves both req and rsp null, and build accepts that since neither field
         * is required.
         */
        public Builder(PicUploadEvent message) {
            super(message);
            if (message == null) {
                return;
            } else {
                req = message.req;
                rsp = message.rsp;
                return;
            }
        }

        public Builder req(PicUploadReq req) {
            this.req = req;
            return this;
        }

        public Builder rsp(PicUploadRsp rsp) {
            this.rsp = rsp;
            return this;
        }

        public PicUploadEvent build() {
            return new PicUploadEvent(this);
        }
    }

}
