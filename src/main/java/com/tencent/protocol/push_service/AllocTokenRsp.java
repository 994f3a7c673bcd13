/*
 * Defines a protocol-buffer response on the Wire base class that carries a required unsigned
 * result, optional raw error bytes and an optional token string. It is assembled through the
 * constructor or the nested Builder, whose build call checks that result is set before creating
 * the immutable instance. equals and hashCode cover exactly these three fields, so the two stay
 * consistent.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AllocTokenRsp extends Message {
    public static final String DEFAULT_TOKEN = "";
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * The default error is an empty byte string, not null. Nothing here applies it, so an absent
     * error_msg remains null.
     */
    public static final ByteString DEFAULT_ERROR_MSG = ByteString.EMPTY;
    /**
     * The unsigned wire value is held in a signed Integer, so anything above 2147483647 reads as
     * negative.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.UINT32
    )
    public final Integer result;
    /**
     * The field is typed as raw bytes rather than a string, so any text decoding is left to
     * whoever reads it.
     */
    @ProtoField(
            tag = 2,
            type = Datatype.BYTES
    )
    public final ByteString error_msg;
    /**
     * This field is not required, so build succeeds with a null token whatever the result value
     * is.
     */
    @ProtoField(
            tag = 3,
            type = Datatype.STRING
    )
    public final String token;

    public AllocTokenRsp(Integer result, ByteString error_msg, String token) {
        this.result = result;
        this.error_msg = error_msg;
        this.token = token;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * setBuilder runs only after this() has filled the final fields, handing the builder's extra
     * state to the Wire base.
     */
    private AllocTokenRsp(AllocTokenRsp.Builder builder) {
        this(builder.result, builder.error_msg, builder.token);
        this.setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AllocTokenRsp)) {
            return false;
        } else {
            AllocTokenRsp o = (AllocTokenRsp)other;
            // The fields are compared in declaration order through the base class's null-tolerant
            // equals.
            return this.equals(this.result, o.result) && this.equals(this.error_msg, o.error_msg) && this.equals(this.token, o.token);
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            byte zero = 0;
            // With result 1 and both other fields null, the hash is (1*37+0)*37+0 = 1369. A total
            // of 0 is never cached, so it is recomputed on each call.
            hashCode = ((this.result != null ? this.result.hashCode() : 0) * 37 + (this.error_msg != null ? this.error_msg.hashCode() : 0)) * 37 + (this.token != null ? this.token.hashCode() : zero);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AllocTokenRsp> {

        public Integer result;
        public ByteString error_msg;
        public String token;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null source yields an empty builder; otherwise all three references are shared with
         * the source message.
         */
        public Builder(AllocTokenRsp message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            } else {
                this.result = message.result;
                this.error_msg = message.error_msg;
                this.token = message.token;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }

        public AllocTokenRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public AllocTokenRsp.Builder error_msg(ByteString error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public AllocTokenRsp.Builder token(String token) {
            this.token = token;
            return this;
        }

        public AllocTokenRsp build() {
            // This throws if result was never set, before any object is created.
            this.checkRequiredFields();
            return new AllocTokenRsp(this);
        }
    }
}
