/*
 * Defines a protocol-buffer request on the Wire base class that pairs an unsigned access id with a
 * token string and an account string, all three marked required. The nested Builder collects the
 * values through chained setters, and its build call refuses to create a message while any of the
 * three is null. Equality and the cached hash read the same three fields in tag order.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetAccountReq extends Message {
    public static final String DEFAULT_ACCOUNT = "";
    public static final String DEFAULT_TOKEN = "";
    /**
     * These defaults are only published; the fields stay null when unset, because no code here
     * substitutes the defaults.
     */
    public static final Integer DEFAULT_ACCESS_ID = Integer.valueOf(0);
    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.UINT32
    )
    public final Integer access_id;
    /**
     * Being required means build throws on a null token. An empty string still passes, because
     * only null is checked.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 2,
            type = Datatype.STRING
    )
    public final String token;
    /**
     * The account is also required, so every message produced by build has all three fields
     * non-null.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 3,
            type = Datatype.STRING
    )
    public final String account;

    /**
     * Unlike build(), this constructor checks nothing, so it can create a message with null
     * required fields.
     */
    public SetAccountReq(Integer access_id, String token, String account) {
        this.access_id = access_id;
        this.token = token;
        this.account = account;
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    private SetAccountReq(SetAccountReq.Builder builder) {
        // The final fields must be filled by this() before setBuilder attaches the builder's
        // remaining state.
        this(builder.access_id, builder.token, builder.account);
        this.setBuilder(builder);
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SetAccountReq)) {
            return false;
        } else {
            SetAccountReq o = (SetAccountReq)other;
            // The chain stops at the first unequal field. Nulls on both sides compare equal.
            return this.equals(this.access_id, o.access_id) && this.equals(this.token, o.token) && this.equals(this.account, o.account);
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            byte zero = 0;
            // The hash is ((a*37)+t)*37+c, with 0 for null. A message from the public constructor
            // with all fields null hashes to 0, which is never cached and is recomputed each time.
            hashCode = ((this.access_id != null?this.access_id.hashCode():0) * 37 + (this.token != null?this.token.hashCode():0)) * 37 + (this.account != null?this.account.hashCode():zero);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetAccountReq> {
        public Integer access_id;
        public String token;
        public String account;

        public Builder() {
            if(Boolean.FALSE) {
                System.out.println(Hack.class);
            }

        }

        /**
         * Passing null gives an empty builder. Otherwise the source's three values are copied,
         * ready to be changed and rebuilt.
         */
        public Builder(SetAccountReq message) {
            super(message);
            if(message == null) {
                if(Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            } else {
                this.access_id = message.access_id;
                this.token = message.token;
                this.account = message.account;
                if(Boolean.FALSE) {
                    System.out.println(Hack.class);
                }

            }
        }

        public SetAccountReq.Builder access_id(Integer access_id) {
            this.access_id = access_id;
            return this;
        }

        public SetAccountReq.Builder token(String token) {
            this.token = token;
            return this;
        }

        public SetAccountReq.Builder account(String account) {
            this.account = account;
            return this;
        }

        public SetAccountReq build() {
            // All three fields are checked, so a builder missing any one of them cannot produce a
            // message.
            this.checkRequiredFields();
            return new SetAccountReq(this);
        }
    }
}
