/*
 * Carries a required UINT32 result code, optional error bytes and a repeated list of
 * AccountListResult messages under tag 3, whose annotation names no Datatype as is the form for
 * message-typed fields. The nested Builder's build() enforces the required result before the
 * private constructor forwards the three fields to the public one. The public constructor stores
 * the list through immutableCopyOf. equals compares all three fields, and hashCode is cached in
 * the inherited field.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class AccountListRsp extends Message {

    public static final Integer DEFAULT_RESULT               = 0;
    public static final ByteString DEFAULT_ERROR_MSG                  = ByteString.EMPTY;
    public static final List<AccountListResult> DEFAULT_ACCOUNT_LIST_RESULT = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString error_msg;

    @ProtoField(tag = 3, label = Label.REPEATED)
    public final List<AccountListResult> account_list_result;

    private AccountListRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.account_list_result);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AccountListRsp(Integer result, ByteString error_msg, List<AccountListResult> account_list_result) {
        this.result = result;
        this.error_msg = error_msg;
        this.account_list_result = immutableCopyOf(account_list_result);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AccountListRsp)) return false;
        AccountListRsp o = (AccountListRsp) other;
        return equals(result, o.result)
            && equals(error_msg, o.error_msg)
            && equals(account_list_result, o.account_list_result);
    }

    @Override
    public int hashCode() {
        // The local result shadows the result field, hence this.result; with all three fields null
        // the steps give 0, 0, then 1, because a null list contributes 1.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            result = result * 37 + (account_list_result != null ? account_list_result.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AccountListRsp> {

        public Integer result;
        public ByteString error_msg;
        public List<AccountListResult> account_list_result;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(AccountListRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.result = message.result;
            this.error_msg = message.error_msg;
            // The nested list goes through copyOf, while its AccountListResult elements, being
            // immutable messages, are shared.
            this.account_list_result = copyOf(message.account_list_result);
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder error_msg(ByteString error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder account_list_result(List<AccountListResult> account_list_result) {
            // checkForNulls screens the list for null AccountListResult entries before it is
            // stored.
            this.account_list_result = checkForNulls(account_list_result);
            return this;
        }

        @Override
        public AccountListRsp build() {
            // Only result is REQUIRED, so a response with just a result code and no error or
            // entries builds successfully.
            checkRequiredFields();
            return new AccountListRsp(this);
        }
    }
}
