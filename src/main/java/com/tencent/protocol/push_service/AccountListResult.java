/*
 * Holds one account string and a UINT32 result code as a Wire message with both fields optional;
 * AccountListRsp carries these as the elements of its repeated tag 3 field. Instances come from
 * the nested Builder through the private constructor, equals compares both fields, and the hash is
 * cached in the inherited hashCode field.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AccountListResult extends Message {

    /**
     * Absent-value constants; unset fields stay null and this class does not read these.
     */
    public static final String DEFAULT_ACCOUNT = "";
    public static final Integer DEFAULT_RESULT  = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String account;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer result;

    private AccountListResult(Builder builder) {
        this(builder.account, builder.result);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AccountListResult(String account, Integer result) {
        this.account = account;
        this.result = result;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AccountListResult)) return false;
        AccountListResult o = (AccountListResult) other;
        return equals(account, o.account)
            && equals(result, o.result);
    }

    @Override
    public int hashCode() {
        // The local result shadows the result field, which is why the field is read as
        // this.result; with account null and result 5 the hash is 0*37+5 = 5.
        int result = hashCode;
        if (result == 0) {
            result = account != null ? account.hashCode() : 0;
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AccountListResult> {

        public String account;
        public Integer result;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(AccountListResult message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.account = message.account;
            this.result = message.result;
        }

        public Builder account(String account) {
            this.account = account;
            return this;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public AccountListResult build() {
            return new AccountListResult(this);
        }
    }
}
