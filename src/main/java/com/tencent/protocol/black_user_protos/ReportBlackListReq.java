/*
 * Immutable Wire request describing one report: an app number, an account-type number, the
 * reported user's id as bytes, a count, and optional content bytes. Values are staged in a
 * Builder, and build() rejects it if any of the first four is null. The private constructor then
 * copies all five into final fields. equals compares every field pairwise and stops at the first
 * difference, while hashCode folds the five field hashes with multiplier 37 and caches the result.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReportBlackListReq extends Message {

    /**
     * Fallbacks not applied by this class; a field never set on the builder stays null.
     * DEFAULT_REPORT_APPID 0 matches no REPORT_APPID constant, while DEFAULT_REPORT_ACCOUNT_TYPE 0
     * equals the number of REPORT_ACCOUNTTYPE_QQ.
     */
    public static final Integer DEFAULT_REPORT_APPID = Integer.valueOf(0);
    public static final Integer DEFAULT_REPORT_ACCOUNT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_REPORT_USER_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_SET_BLACK_LIST_NUM = Integer.valueOf(0);
    public static final ByteString DEFAULT_REPORT_CONTENT = ByteString.EMPTY;

    /**
     * Plain UINT32 integers, not the REPORT_APPID or REPORT_ACCOUNT_TYPE enums, so the builder
     * accepts any number unchecked.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer report_appid;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
    public final Integer report_account_type;

    /**
     * Required yet a ByteString, so an empty ByteString passes the required check; only null is
     * refused.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.BYTES)
    public final ByteString report_user_id;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.UINT32)
    public final Integer set_black_list_num;

    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final ByteString report_content;

    private ReportBlackListReq(Builder builder) {
        this(builder.report_appid, builder.report_account_type, builder.report_user_id, builder.set_black_list_num, builder.report_content);
        setBuilder(builder);
    }

    public ReportBlackListReq(Integer report_appid, Integer report_account_type, ByteString report_user_id, Integer set_black_list_num, ByteString report_content) {
        this.report_appid = report_appid;
        this.report_account_type = report_account_type;
        this.report_user_id = report_user_id;
        this.set_black_list_num = set_black_list_num;
        this.report_content = report_content;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReportBlackListReq)) return false;
        ReportBlackListReq o = (ReportBlackListReq) other;
        return equals(report_appid, o.report_appid)
                && equals(report_account_type, o.report_account_type)
                && equals(report_user_id, o.report_user_id)
                && equals(set_black_list_num, o.set_black_list_num)
                && equals(report_content, o.report_content);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: appid 1, account type 0 and the rest null give 1, then 1*37+0 = 37, 37*37 =
            // 1369, 1369*37 = 50653 and finally 50653*37 = 1874161. Larger hashes wrap silently in
            // int arithmetic.
            result = report_appid != null ? report_appid.hashCode() : 0;
            result = result * 37 + (report_account_type != null ? report_account_type.hashCode() : 0);
            result = result * 37 + (report_user_id != null ? report_user_id.hashCode() : 0);
            result = result * 37 + (set_black_list_num != null ? set_black_list_num.hashCode() : 0);
            result = result * 37 + (report_content != null ? report_content.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReportBlackListReq> {

        public Integer report_appid;
        public Integer report_account_type;
        public ByteString report_user_id;
        public Integer set_black_list_num;
        public ByteString report_content;

        public Builder() {
        }

        public Builder(ReportBlackListReq message) {
            super(message);
            // A null message leaves all five fields null, so the four required ones must be set
            // before build().
            if (message == null) return;
            this.report_appid = message.report_appid;
            this.report_account_type = message.report_account_type;
            this.report_user_id = message.report_user_id;
            this.set_black_list_num = message.set_black_list_num;
            this.report_content = message.report_content;
        }

        public Builder report_appid(Integer report_appid) {
            this.report_appid = report_appid;
            return this;
        }

        public Builder report_account_type(Integer report_account_type) {
            this.report_account_type = report_account_type;
            return this;
        }

        public Builder report_user_id(ByteString report_user_id) {
            this.report_user_id = report_user_id;
            return this;
        }

        public Builder set_black_list_num(Integer set_black_list_num) {
            this.set_black_list_num = set_black_list_num;
            return this;
        }

        public Builder report_content(ByteString report_content) {
            this.report_content = report_content;
            return this;
        }

        @Override
        public ReportBlackListReq build() {
            // Throws when report_appid, report_account_type, report_user_id or set_black_list_num
            // is null; report_content is optional.
            checkRequiredFields();
            return new ReportBlackListReq(this);
        }
    }

}
