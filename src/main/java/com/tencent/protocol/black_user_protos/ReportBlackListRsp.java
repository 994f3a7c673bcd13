/*
 * An immutable protobuf message, as the Wire library models it, holding a required unsigned result
 * code and optional error bytes. A message is made either by the public two-field constructor or
 * by Builder.build(), which first checks that result is set. equals and hashCode both work over
 * the same two fields, and the hash is kept in the inherited hashCode field after it is first
 * computed.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReportBlackListRsp extends Message
{
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    /**
     * Tag 1 is required and unsigned 32-bit on the wire but held in a signed Integer, so a wire
     * value of 4294967295 reads here as -1.
     */
    @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
    public final Integer result;
    @ProtoField(tag=2, type=Message.Datatype.BYTES)
    public final ByteString err_msg;

    private ReportBlackListRsp(Builder builder)
    {
        this(builder.result, builder.err_msg);
        // Runs after the field constructor, because Java puts this(...) first; it carries the
        // builder's unknown-field data over to the new message.
        setBuilder(builder);
        // Never true; the branch only keeps a reference to Hack
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }
    public ReportBlackListRsp(Integer result, ByteString err_msg)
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
        if (!(obj instanceof ReportBlackListRsp))
            return false;
        ReportBlackListRsp other = (ReportBlackListRsp)obj;
        // The inherited two-argument equals treats two nulls as equal, so two replies that both
        // lack err_msg still match.
        return (equals(this.result, other.result)) && (equals(this.err_msg, other.err_msg));
    }

    @Override
    public int hashCode()
    {
        int i = this.hashCode;
        // Zero means not yet computed. For example, result 1 with a null err_msg gives 1*37+0 =
        // 37, which is stored. A total that works out to 0 leaves the cache at 0, so it is
        // computed again on each call, with the same result.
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

    public static final class Builder extends Message.Builder<ReportBlackListRsp>
    {
        public Integer result;
        public ByteString err_msg;

        public Builder()
        {
            if (Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(ReportBlackListRsp rsp)
        {
            super(rsp);
            if (Boolean.FALSE)
                System.out.println(Hack.class);
            // With a null source the builder keeps every field null, so build() would then throw
            // for the missing result.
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

        public ReportBlackListRsp build()
        {
            // Throws while result is null, so a message is never made without it; err_msg may stay
            // null.
            checkRequiredFields();
            return new ReportBlackListRsp(this);
        }
    }
}
