/*
 * Wire protobuf message for the reply to a user report: a required numeric result and an optional
 * error message as raw bytes. It is built through its Builder, whose build() rejects a missing
 * result before calling the private constructor. equals and hashCode both cover the two fields.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReportUserRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

    /**
     * required
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString err_msg;

    /**
     * No required check here, so result may be null when this constructor is called directly.
     */
    public ReportUserRsp(Integer result, ByteString err_msg) {
        this.result = result;
        this.err_msg = err_msg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only build() calls this, after its check. setBuilder then gives Message the builder's
     * base-class state.
     */
    private ReportUserRsp(Builder builder) {
        this(builder.result, builder.err_msg);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ReportUserRsp)) return false;
        ReportUserRsp o = (ReportUserRsp) obj;
        return equals(result, o.result)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        // Cached in Message's hashCode field, with 0 meaning not computed. If the combined value
        // is itself 0, it is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            // The local variable is also named result and shadows the field, hence this.result for
            // the message field.
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReportUserRsp> {

        public Integer result;
        public ByteString err_msg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(ReportUserRsp message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.result = message.result;
            this.err_msg = message.err_msg;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder err_msg(ByteString err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public ReportUserRsp build() {
            // Throws if result is null. err_msg may stay unset.
            checkRequiredFields();
            return new ReportUserRsp(this);
        }

    }

}
