/*
 * An immutable Wire protobuf request with nine fields, eight of them required. report_id, tag 8,
 * is the only optional field, even though tag 9 after it is required. Callers set values on
 * Builder and call build(), which refuses while any required field is null. The public
 * nine-argument constructor accepts anything. equals compares all nine fields in tag order, and
 * hashCode folds the same nine fields with a factor of 37. Once the hash is nonzero it is stored
 * in the inherited hashCode field.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReportUserInfoReq extends Message
{
    public static final Integer DEFAULT_REPORT_APPID = Integer.valueOf(0);

    public static final Integer DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);

    public static final ByteString DEFAULT_USER_ID = ByteString.EMPTY;

    public static final Integer DEFAULT_REPORT_ACCOUNT_TYPE = Integer.valueOf(0);

    public static final ByteString DEFAULT_REPORT_USER_ID = ByteString.EMPTY;

    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);

    public static final Integer DEFAULT_REPORT_REASON = Integer.valueOf(0);

    public static final ByteString DEFAULT_REPORT_ID = ByteString.EMPTY;

    public static final ByteString DEFAULT_REPORT_CONTENT = ByteString.EMPTY;
    /**
     * The unsigned tags (1, 2, 4, 6 and 7) are held in signed Integers, so a wire value above
     * 2147483647 shows up as a negative number.
     */
    @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
    public final Integer report_appid;
    @ProtoField(tag=2, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
    public final Integer account_type;
    /**
     * The required byte fields (tags 3, 5 and 9) only have to be non-null: an empty ByteString
     * passes the build() check.
     */
    @ProtoField(tag=3, type=Message.Datatype.BYTES, label=Message.Label.REQUIRED)
    public final ByteString user_id;
    @ProtoField(tag=4, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
    public final Integer report_account_type;
    @ProtoField(tag=5, type=Message.Datatype.BYTES, label=Message.Label.REQUIRED)
    public final ByteString report_user_id;
    @ProtoField(tag=6, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
    public final Integer client_type;
    @ProtoField(tag=7, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
    public final Integer report_reason;
    /**
     * This field is the only one that may be null after build(), so code that reads it has to
     * allow for null.
     */
    @ProtoField(tag=8, type=Message.Datatype.BYTES)
    public final ByteString report_id;
    @ProtoField(tag=9, type=Message.Datatype.BYTES, label=Message.Label.REQUIRED)
    public final ByteString report_content;

    private ReportUserInfoReq(Builder builder)
    {
        this(builder.report_appid, builder.account_type, builder.user_id, builder.report_account_type, builder.report_user_id, builder.client_type, builder.report_reason, builder.report_id, builder.report_content);
        // Has to come after the this(...) call. It brings the builder's unknown-field data onto
        // the message so that it is not lost.
        setBuilder(builder);
        // Never true; the branch only keeps a reference to Hack
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }
    /**
     * This path skips the required-field check, so any of the nine arguments may be null here, and
     * each null adds 0 to the hash.
     */
    public ReportUserInfoReq(Integer report_appid, Integer account_type, ByteString user_id, Integer report_account_type, ByteString report_user_id, Integer client_type, Integer report_reason, ByteString report_id, ByteString report_content)
    {
        this.report_appid = report_appid;
        this.account_type = account_type;
        this.user_id = user_id;
        this.report_account_type = report_account_type;
        this.report_user_id = report_user_id;
        this.client_type = client_type;
        this.report_reason = report_reason;
        this.report_id = report_id;
        this.report_content = report_content;
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof ReportUserInfoReq))
            return false;
        ReportUserInfoReq other = (ReportUserInfoReq)obj;
        // Pairs are compared in tag order, and the first mismatch ends the check. Each pairwise
        // comparison counts two nulls as equal.
        return (equals(this.report_appid, other.report_appid)) && (equals(this.account_type, other.account_type)) && (equals(this.user_id, other.user_id)) && (equals(this.report_account_type, other.report_account_type)) && (equals(this.report_user_id, other.report_user_id)) && (equals(this.client_type, other.client_type)) && (equals(this.report_reason, other.report_reason)) && (equals(this.report_id, other.report_id)) && (equals(this.report_content, other.report_content));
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
            // i takes each field's hash and j carries the running total, so the steps amount to
            // ((h1*37+h2)*37+...)*37+h9. For example, report_reason 5 with every other field null
            // gives 5*37*37 = 6845, because tags 8 and 9 each add one more multiplication.
            int j = i * 37;
            if (this.account_type != null)
                i = this.account_type.hashCode();
            else
                i = 0;
            j = (i + j) * 37;
            if (this.user_id != null)
                i = this.user_id.hashCode();
            else
                i = 0;
            // The total briefly passes through i and then goes back to j. Only the variable roles
            // change, and the fold stays the same.
            i += j;
            j = i * 37;
            if (this.report_account_type != null)
                i = this.report_account_type.hashCode();
            else
                i = 0;
            j = (i + j) * 37;
            if (this.report_user_id != null)
                i = this.report_user_id.hashCode();
            else
                i = 0;
            j = (i + j) * 37;
            if (this.client_type != null)
                i = this.client_type.hashCode();
            else
                i = 0;
            j = (i + j) * 37;
            if (this.report_reason != null)
                i = this.report_reason.hashCode();
            else
                i = 0;
            j = (i + j) * 37;
            if (this.report_id != null)
                i = this.report_id.hashCode();
            else
                i = 0;
            // Near the end the roles swap again: j takes the sum so far, i its product by 37, and
            // j then holds report_content's hash.
            j += i;
            i = j * 37;
            if (this.report_content != null)
                j = this.report_content.hashCode();
            else
                j = 0;
            // The int products wrap around on overflow, and the wrapped value is what gets stored.
            // A total of 0, for example when all fields are null, is never cached and is computed
            // again on each call.
            this.hashCode = (i + j);
            i = this.hashCode;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ReportUserInfoReq>
    {
        public Integer report_appid;
        public Integer account_type;
        public ByteString user_id;
        public Integer report_account_type;
        public ByteString report_user_id;
        public Integer client_type;
        public Integer report_reason;
        public ByteString report_id;
        public ByteString report_content;

        public Builder()
        {
            if (Boolean.FALSE)
                System.out.println(Hack.class);
        }

        public Builder(ReportUserInfoReq req)
        {
            super(req);
            if (Boolean.FALSE)
                System.out.println(Hack.class);
            // A null source leaves all nine fields null, so build() would throw until the eight
            // required ones are set.
            if (req == null)
                return;
            this.report_appid = req.report_appid;
            this.account_type = req.account_type;
            this.user_id = req.user_id;
            this.report_account_type = req.report_account_type;
            this.report_user_id = req.report_user_id;
            this.client_type = req.client_type;
            this.report_reason = req.report_reason;
            this.report_id = req.report_id;
            this.report_content = req.report_content;
        }

        public Builder report_appid(Integer report_appid)
        {
            this.report_appid = report_appid;
            return this;
        }

        public Builder account_type(Integer account_type)
        {
            this.account_type = account_type;
            return this;
        }

        public Builder user_id(ByteString user_id)
        {
            this.user_id = user_id;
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

        public Builder client_type(Integer client_type)
        {
            this.client_type = client_type;
            return this;
        }

        public Builder report_reason(Integer report_reason)
        {
            this.report_reason = report_reason;
            return this;
        }

        public Builder report_id(ByteString report_id)
        {
            this.report_id = report_id;
            return this;
        }

        public Builder report_content(ByteString report_content)
        {
            this.report_content = report_content;
            return this;
        }

        public ReportUserInfoReq build()
        {
            // Throws while any field other than report_id is null, so no message comes out of the
            // builder without its eight required values.
            checkRequiredFields();
            return new ReportUserInfoReq(this);
        }
    }
}
