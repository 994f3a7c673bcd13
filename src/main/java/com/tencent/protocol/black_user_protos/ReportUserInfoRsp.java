/*
 * A Wire protobuf reply that holds a required unsigned result and optional error bytes, fixed once
 * made. It is built either through Builder.build(), which checks that result is present, or
 * through the public constructor, which does not check it. equals and hashCode both use the two
 * fields, and the hash is stored in the inherited hashCode field.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReportUserInfoRsp extends Message
{
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    /**
     * Tag 1 is required. The unsigned wire value sits in a signed Integer, so 4294967295 reads as
     * -1.
     */
    @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
    public final Integer result;
    @ProtoField(tag=2, type=Message.Datatype.BYTES)
    public final ByteString err_msg;

    private ReportUserInfoRsp(Builder builder)
    {
        this(builder.result, builder.err_msg);
        // Follows this(...) as Java requires. It copies the builder's unknown-field data onto the
        // finished message.
        setBuilder(builder);
        // Never true; the branch only keeps a reference to Hack
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }
    public ReportUserInfoRsp(Integer result, ByteString err_msg)
    {
        this.result = result;
        this.err_msg = err_msg;
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof ReportUserInfoRsp))
            return false;
        ReportUserInfoRsp other = (ReportUserInfoRsp)obj;
        // Each field comparison counts null against null as equal, so replies that both lack
        // err_msg still match.
        return (equals(this.result, other.result)) && (equals(this.err_msg, other.err_msg));
    }

    @Override
    public int hashCode()
    {
        // Cached after the first nonzero result: result 3 with null err_msg gives 3*37+0 = 111.
        // When the total is 0, for example when both fields are null, the value is computed again
        // on every call.
        int i = this.hashCode;
        if (i == 0)
        {
            if (this.result != null)
                i = this.result.hashCode();
            else
                i = 0;
            i = i * 37 + (this.err_msg != null ? this.err_msg.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ReportUserInfoRsp>
    {
        public Integer result;
        public ByteString err_msg;

        public Builder()
        {
            if (Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(ReportUserInfoRsp rsp)
        {
            super(rsp);
            if (Boolean.FALSE)
                System.out.println(Hack.class);
            // With a null source both fields stay null, and build() throws until result is set.
            if (rsp == null)
                return;
            this.result = rsp.result;
            this.err_msg = rsp.err_msg;
        }

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public Builder err_msg(ByteString err_msg)
        {
            this.err_msg = err_msg;
            return this;
        }

        public ReportUserInfoRsp build()
        {
            // Rejects a null result before the message is made. err_msg may stay null.
            checkRequiredFields();
            return new ReportUserInfoRsp(this);
        }
    }
}
