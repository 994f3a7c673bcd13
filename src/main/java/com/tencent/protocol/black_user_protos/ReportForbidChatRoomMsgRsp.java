/*
 * A Wire protobuf reply that holds a required unsigned result and optional error bytes, and never
 * changes after it is made. A message comes either from the public constructor, which checks
 * nothing, or from Builder.build(), which rejects a null result. equals and hashCode use the same
 * two fields, and the hash is stored in the inherited hashCode field once it is nonzero.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReportForbidChatRoomMsgRsp extends Message
{
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;
    /**
     * Tag 1 is required and uint32 in a signed Integer, so 4294967295 on the wire reads as -1
     * here.
     */
    @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
    public final Integer result;
    @ProtoField(tag=2, type=Message.Datatype.BYTES)
    public final ByteString err_msg;

    private ReportForbidChatRoomMsgRsp(Builder builder)
    {
        this(builder.result, builder.err_msg);
        // Has to follow this(...). It hands the builder's unknown-field data to the message so
        // that those fields are kept.
        setBuilder(builder);
        // Never true; the branch only keeps a reference to Hack
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }
    /**
     * No check happens here, so result may be null when a message is built this way.
     */
    public ReportForbidChatRoomMsgRsp(Integer result, ByteString err_msg)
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
        if (!(obj instanceof ReportForbidChatRoomMsgRsp))
            return false;
        ReportForbidChatRoomMsgRsp other = (ReportForbidChatRoomMsgRsp)obj;
        // Two null values count as equal in each pairwise check, so two replies with no err_msg
        // still match.
        return (equals(this.result, other.result)) && (equals(this.err_msg, other.err_msg));
    }

    @Override
    public int hashCode()
    {
        // Computed once and then read back: result 2 with a null err_msg gives 2*37+0 = 74. A
        // total of exactly 0 is never stored, so it is recomputed on each call.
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

    public static final class Builder extends Message.Builder<ReportForbidChatRoomMsgRsp>
    {
        public Integer result;
        public ByteString err_msg;

        public Builder()
        {
            if (Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(ReportForbidChatRoomMsgRsp rsp)
        {
            super(rsp);
            if (Boolean.FALSE)
                System.out.println(Hack.class);
            // A null source leaves both fields null, and build() then throws until result is set.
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

        public ReportForbidChatRoomMsgRsp build()
        {
            // Rejects a null result. An unset err_msg is allowed and stays null on the message.
            checkRequiredFields();
            return new ReportForbidChatRoomMsgRsp(this);
        }
    }
}
