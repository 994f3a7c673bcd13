/*
 * Carries a report reply: a required EResultTypes result and an optional error message. The
 * Builder collects both, and build() rejects it only when result is null. The private constructor
 * copies both values plus the builder's unknown fields. equals compares both fields null-safely,
 * and hashCode mixes them with multiplier 37 and caches the outcome.
 */
package com.tencent.protocol.report;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReportRsp extends Message
{
    public static final EResultTypes DEFAULT_RESULT = EResultTypes.RET_SUCCESS;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.ENUM)
    public final EResultTypes result;
    public static final String DEFAULT_ERR_MSG = "";
    /**
     * Optional, so build() accepts a null err_msg, and the message then simply lacks this field.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String err_msg;

    // Used by Builder.build(); the second argument is ignored
    ReportRsp(Builder builder, Builder ignored)
    {
        this(builder);
    }

    public ReportRsp(EResultTypes result, String err_msg)
    {
        this.result = result;
        this.err_msg = err_msg;
    }

    private ReportRsp(Builder builder)
    {
        this(builder.result, builder.err_msg);
        setBuilder(builder);
    }

    public final boolean equals(Object other)
    {
        boolean result = false;
        if (other == this)
        {
            result = true;
        }
        else if (!(other instanceof ReportRsp))
        {
            result = false;
        }
        else
        {
            ReportRsp report_rsp = (ReportRsp)other;
            // this.result is needed here because the local boolean named result hides the field.
            result = ((equals(this.result, report_rsp.result)) && (equals(err_msg, report_rsp.err_msg)));
        }
        return result;
    }

    public final int hashCode()
    {
        int hashCode = this.hashCode;
        if (hashCode == 0)
        {
            // With result null and err_msg null the hash is 0, and a stored 0 counts as not
            // cached, so it is recomputed on each call; an enum result adds its identity hash,
            // which is stable only within one JVM run.
            hashCode = (hashCode * 37 + (result != null ? result.hashCode() : 0)) * 37 + (
                    err_msg != null ? err_msg.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<ReportRsp>
    {
        public EResultTypes result;
        public String err_msg;

        public Builder()
        {
        }

        public Builder(ReportRsp homepage_young_rsp)
        {
            super(homepage_young_rsp);
            if (homepage_young_rsp == null)
                return;
            result = homepage_young_rsp.result;
            err_msg = homepage_young_rsp.err_msg;
        }

        public final Builder result(EResultTypes result)
        {
            this.result = result;
            return this;
        }

        public final Builder err_msg(String err_msg)
        {
            this.err_msg = err_msg;
            return this;
        }

        public final ReportRsp build()
        {
            checkRequiredFields();
            return new ReportRsp(this, null);
        }
    }
}
