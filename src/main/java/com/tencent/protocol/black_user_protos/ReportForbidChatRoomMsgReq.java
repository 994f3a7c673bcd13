/*
 * An immutable Wire protobuf request with four required fields (two unsigned ids, user id bytes
 * and an unsigned count) and one optional byte field. Callers either set fields on Builder and
 * call build(), which refuses while any required field is null, or pass all five values to the
 * public constructor, which checks nothing. equals compares all five fields, and hashCode folds
 * the same five in tag order. The hash is kept in the inherited hashCode field once it is nonzero.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReportForbidChatRoomMsgReq extends Message
{
    public static final Integer DEFAULT_REPORT_APPID = Integer.valueOf(0);

    public static final Integer DEFAULT_REPORT_ACCOUNT_TYPE = Integer.valueOf(0);

    public static final ByteString DEFAULT_REPORT_USER_ID = ByteString.EMPTY;

    public static final Integer DEFAULT_FORBID_CHAT_MSG_REPORT_NUM = Integer.valueOf(0);

    public static final ByteString DEFAULT_REPORT_CONTENT = ByteString.EMPTY;
    /**
     * Unsigned 32-bit on the wire but stored in a signed Integer, so values above 2147483647 show
     * up as negative numbers here.
     */
    @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
    public final Integer report_appid;
    @ProtoField(tag=2, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
    public final Integer report_account_type;
    /**
     * Required means non-null only: an empty ByteString passes the build() check, and only null
     * fails it.
     */
    @ProtoField(tag=3, type=Message.Datatype.BYTES, label=Message.Label.REQUIRED)
    public final ByteString report_user_id;
    @ProtoField(tag=4, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
    public final Integer forbid_chat_msg_report_num;
    /**
     * Tag 5 is the only optional field, so it can still be null after build().
     */
    @ProtoField(tag=5, type=Message.Datatype.BYTES)
    public final ByteString report_content;

    private ReportForbidChatRoomMsgReq(Builder builder)
    {
        this(builder.report_appid, builder.report_account_type, builder.report_user_id, builder.forbid_chat_msg_report_num, builder.report_content);
        // This has to follow the this(...) call. It copies the builder's unknown-field data onto
        // the message so that it is kept.
        setBuilder(builder);
        // Never true; the branch only keeps a reference to Hack
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }
    /**
     * This path skips the required-field check, so any argument, including the four required ones,
     * may arrive as null.
     */
    public ReportForbidChatRoomMsgReq(Integer report_appid, Integer report_account_type, ByteString report_user_id, Integer forbid_chat_msg_report_num, ByteString report_content)
    {
        this.report_appid = report_appid;
        this.report_account_type = report_account_type;
        this.report_user_id = report_user_id;
        this.forbid_chat_msg_report_num = forbid_chat_msg_report_num;
        this.report_content = report_content;
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof ReportForbidChatRoomMsgReq))
            return false;
        ReportForbidChatRoomMsgReq other = (ReportForbidChatRoomMsgReq)obj;
        // Fields are compared in tag order, and && stops at the first mismatch. Each pairwise
        // check treats two nulls as equal.
        return (equals(this.report_appid, other.report_appid)) && (equals(this.report_account_type, other.report_account_type)) && (equals(this.report_user_id, other.report_user_id)) && (equals(this.forbid_chat_msg_report_num, other.forbid_chat_msg_report_num)) && (equals(this.report_content, other.report_content));
    }

    @Override
    public int hashCode()
    {
        int i = this.hashCode;
        if (i == 0)
        {
            if (this.report_appid != null)
                i = this.report_appid.hashCode();
            else
                i = 0;
            // j holds the running total and i each field's hash, and a null field adds 0. The
            // steps amount to (((a*37+b)*37+c)*37+d)*37+e. For example, report_appid 1 with every
            // other field null gives 1*37^4 = 1874161.
            int j = i * 37;
            if (this.report_account_type != null)
                i = this.report_account_type.hashCode();
            else
                i = 0;
            j = (i + j) * 37;
            if (this.report_user_id != null)
                i = this.report_user_id.hashCode();
            else
                i = 0;
            // Here i briefly holds the sum and j its product by 37, which keeps the same fold with
            // the variable roles swapped.
            i += j;
            j = i * 37;
            if (this.forbid_chat_msg_report_num != null)
                i = this.forbid_chat_msg_report_num.hashCode();
            else
                i = 0;
            j = (i + j) * 37;
            if (this.report_content != null)
                i = this.report_content.hashCode();
            else
                i = 0;
            // A total of 0, as when every field is null, leaves the cache at its unset value, so
            // the next call computes the hash again.
            this.hashCode = (j + i);
            i = this.hashCode;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ReportForbidChatRoomMsgReq>
    {
        public Integer report_appid;
        public Integer report_account_type;
        public ByteString report_user_id;
        public Integer forbid_chat_msg_report_num;
        public ByteString report_content;

        public Builder()
        {
            if (Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(ReportForbidChatRoomMsgReq req)
        {
            super(req);
            if (Boolean.FALSE)
                System.out.println(Hack.class);
            // A null source leaves all five fields null, so build() would throw until the four
            // required ones are set.
            if (req == null)
                return;
            this.report_appid = req.report_appid;
            this.report_account_type = req.report_account_type;
            this.report_user_id = req.report_user_id;
            this.forbid_chat_msg_report_num = req.forbid_chat_msg_report_num;
            this.report_content = req.report_content;
        }

        public Builder report_appid(Integer report_appid)
        {
            this.report_appid = report_appid;
            return this;
        }

        public Builder report_account_type(Integer report_account_type)
        {
            this.report_account_type = report_account_type;
            return this;
        }

        public Builder report_user_id(ByteString report_user_id)
        {
            this.report_user_id = report_user_id;
            return this;
        }

        public Builder forbid_chat_msg_report_num(Integer forbid_chat_msg_report_num)
        {
            this.forbid_chat_msg_report_num = forbid_chat_msg_report_num;
            return this;
        }

        public Builder report_content(ByteString report_content)
        {
            this.report_content = report_content;
            return this;
        }

        public ReportForbidChatRoomMsgReq build()
        {
            // Throws while report_appid, report_account_type, report_user_id or
            // forbid_chat_msg_report_num is null. report_content may stay unset.
            checkRequiredFields();
            return new ReportForbidChatRoomMsgReq(this);
        }
    }
}
