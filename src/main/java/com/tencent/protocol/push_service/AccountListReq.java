/*
 * Models a Wire protobuf message with nine tagged fields, one of them a repeated list of account
 * strings; access_id, timestamp, message_type and message are REQUIRED. Callers fill the nested
 * Builder through its chained setters. build() then checks the required fields and passes the
 * builder to the private constructor. That constructor forwards every field to the public
 * all-argument constructor and afterwards hands the builder to setBuilder. Fields are final,
 * equals compares all nine, and hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class AccountListReq extends Message {

    /**
     * Absent-value constants: zero for the numbers, ByteString.EMPTY for the bytes and an empty
     * list for the accounts; the fields themselves hold null when unset, and nothing in this class
     * reads these constants.
     */
    public static final Integer DEFAULT_ACCESS_ID     = 0;
    public static final Integer DEFAULT_TIMESTAMP     = 0;
    public static final Integer DEFAULT_VALID_TIME    = 0;
    public static final List<String> DEFAULT_ACCOUNT    = Collections.emptyList();
    public static final Integer DEFAULT_MESSAGE_TYPE  = 0;
    public static final ByteString DEFAULT_MESSAGE      = ByteString.EMPTY;
    public static final Integer DEFAULT_EXPIRE_TIME   = 0;
    public static final Integer DEFAULT_MULTI_PKG     = 0;
    public static final Integer DEFAULT_ENVIRONMENT   = 0;

    /**
     * Tags 1 to 9 fix each field's identity on the wire, so renumbering breaks any peer using the
     * same schema; UINT32 values land in a signed Integer, so a value above 2147483647 reads back
     * negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer access_id;

    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer timestamp;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer valid_time;

    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> account;

    @ProtoField(tag = 5, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer message_type;

    @ProtoField(tag = 6, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString message;

    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer expire_time;

    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer multi_pkg;
    
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer environment;

    private AccountListReq(Builder builder) {
        this(builder.access_id, builder.timestamp, builder.valid_time, builder.account, builder.message_type,builder.message, builder.expire_time, builder.multi_pkg,builder.environment);
        setBuilder(builder);
        // Boolean.FALSE unboxes to false, so the print never runs, but since it is not a
        // compile-time constant the branch and its reference to Hack.class stay in the
        // constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AccountListReq(Integer access_id, Integer timestamp, Integer valid_time, List<String> account, Integer message_type, ByteString message, Integer expire_time, Integer multi_pkg , Integer environment) {
        this.access_id = access_id;
        this.timestamp = timestamp;
        this.valid_time = valid_time;
        // Only the list goes through immutableCopyOf; the Integer and ByteString values are stored
        // as given.
        this.account = immutableCopyOf(account);
        this.message_type = message_type;
        this.message = message;
        this.expire_time = expire_time;
        this.multi_pkg = multi_pkg;
        this.environment = environment;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AccountListReq)) return false;
        AccountListReq o = (AccountListReq) other;
        return equals(access_id, o.access_id)
            && equals(timestamp, o.timestamp)
            && equals(valid_time, o.valid_time)
            && equals(account, o.account)
            && equals(message_type, o.message_type)
            && equals(message, o.message)
            && equals(expire_time, o.expire_time)
            && equals(multi_pkg, o.multi_pkg)
            && equals(environment , o.environment);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash is not yet computed, so it is built once and cached; a message
        // whose hash really comes out 0 recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            result = access_id != null ? access_id.hashCode() : 0;
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (valid_time != null ? valid_time.hashCode() : 0);
            // A null list contributes 1 rather than 0: access_id 7 with every other field null
            // gives 7, 259, 9583, then 354572 after this step.
            result = result * 37 + (account != null ? account.hashCode() : 1);
            result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (expire_time != null ? expire_time.hashCode() : 0);
            result = result * 37 + (multi_pkg != null ? multi_pkg.hashCode() : 0);
            result = result * 37 + (environment != null ? environment.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area mirroring the message fields; each setter stores its argument and
     * returns this so calls chain.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<AccountListReq> {

        public Integer access_id;
        public Integer timestamp;
        public Integer valid_time;
        public List<String> account;
        public Integer message_type;
        public ByteString message;
        public Integer expire_time;
        public Integer multi_pkg;
        public Integer environment;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(AccountListReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // super(message) must run first; a null message then leaves every field null, as with
            // the no-argument constructor.
            if (message == null) return;
            this.access_id = message.access_id;
            this.timestamp = message.timestamp;
            this.valid_time = message.valid_time;
            // The account list passes through copyOf while the other fields are shared as they
            // stand.
            this.account = copyOf(message.account);
            this.message_type = message.message_type;
            this.message = message.message;
            this.expire_time = message.expire_time;
            this.multi_pkg = message.multi_pkg;
            this.environment = message.environment;
        }

        public Builder access_id(Integer access_id) {
            this.access_id = access_id;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder valid_time(Integer valid_time) {
            this.valid_time = valid_time;
            return this;
        }

        public Builder account(List<String> account) {
            // checkForNulls screens the list for null elements before it is stored.
            this.account = checkForNulls(account);
            return this;
        }

        public Builder message_type(Integer message_type) {
            this.message_type = message_type;
            return this;
        }

        public Builder message(ByteString message) {
            this.message = message;
            return this;
        }

        public Builder expire_time(Integer expire_time) {
            this.expire_time = expire_time;
            return this;
        }

        public Builder multi_pkg(Integer multi_pkg) {
            this.multi_pkg = multi_pkg;
            return this;
        }
        
        public Builder environment(Integer environment) {
            this.environment = environment;
            return this;
        }

        @Override
        public AccountListReq build() {
            // Runs before construction so a builder missing access_id, timestamp, message_type or
            // message fails here instead of yielding a message without them.
            checkRequiredFields();
            return new AccountListReq(this);
        }
    }
}
