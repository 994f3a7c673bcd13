/*
 * Carries one report request with three required fields: an EReportTypes type, a UINT32 version
 * and a string extra. Values go into the Builder, either field by field or copied from an existing
 * request. build() refuses to produce a message until all three are non-null, and the private
 * constructor then copies them along with the builder's unknown fields. equals and hashCode cover
 * all three fields, and the hash is cached after its first non-zero computation.
 */
package com.tencent.protocol.report;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReportReq extends Message
{
	public static final EReportTypes DEFAULT_TYPE = EReportTypes.PUSH;
    @ProtoField(label = Message.Label.REQUIRED, tag=1, type = Message.Datatype.ENUM)
    public final EReportTypes type;
    public static final Integer DEFAULT_VERSION = Integer.valueOf(0);
    @ProtoField(label = Message.Label.REQUIRED, tag=2, type = Message.Datatype.UINT32)
    public final Integer version;
    public static final String DEFAULT_EXTRA = "";
    @ProtoField(label = Message.Label.REQUIRED, tag=3, type = Message.Datatype.STRING)
    public final String extra;

    // Used by Builder.build(); the second argument is ignored
    ReportReq(Builder builder, Builder ignored)
    {
        this(builder);
    }

    /**
     * Skips the required-field check that build() performs, so a request made here can hold nulls.
     */
    public ReportReq(EReportTypes type, Integer version, String extra)
    {
        this.type = type;
        this.version = version;
        this.extra = extra;
    }

    private ReportReq(Builder builder)
    {
        this(builder.type, builder.version, builder.extra);

        setBuilder(builder);
    }

    public final boolean equals(Object other)
    {
        boolean result = false;
        if (other == this)
        {
            result = true;
        }
        else if (!(other  instanceof ReportReq))
        {
            result = false;
        }
        else
        {
            ReportReq report_req = (ReportReq)other;
            result = ((equals(type,report_req.type)) && (equals(version,report_req.version)) && (equals(extra,report_req.extra)));
        }

        return result;
    }

    public final int hashCode()
    {
        int hashCode = this.hashCode;

        if (hashCode == 0)
        {
            // Enum hashCode is identity-based, so this value can differ between JVM runs for the
            // same type. With type null, version 2 and extra null, the first step gives
            // (0*37+0)*37+2 = 2, and the next gives 2*37+0 = 74.
            hashCode = (hashCode * 37 + (type != null ? type.hashCode() : 0)) * 37 + (
                version != null ? version.hashCode() : 0);
            hashCode = hashCode * 37 + (extra != null ? extra.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<ReportReq>
    {
        public EReportTypes type;
        public Integer version;
        public String extra;

        public Builder()
        {
        }

        public Builder(ReportReq homepage_young_req)
        {
            // The superclass constructor copies the unknown fields; a null request then leaves
            // every field unset.
            super(homepage_young_req);

            if (homepage_young_req == null)
            {
                return;
            }
            type = homepage_young_req.type;
            version = homepage_young_req.version;
            extra = homepage_young_req.extra;
        }

        public final Builder type(EReportTypes type)
        {
            this.type = type;
            return this;
        }

        public final Builder version(Integer version)
        {
            this.version = version;
            return this;
        }

        public final Builder extra(String extra)
        {
            this.extra = extra;
            return this;
        }

        public final ReportReq build()
        {
            // Throws IllegalStateException naming whichever of type, version and extra are still
            // null.
            checkRequiredFields();
            return new ReportReq(this,null);
        }
    }
}
