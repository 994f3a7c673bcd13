/*
 * Defines a protocol-buffer response message on the Wire base class with three fields: a required
 * unsigned result code, optional raw error bytes and an optional push id string. Callers either
 * pass all three values to the public constructor or set them one at a time on the nested Builder.
 * The Builder's build call rejects a missing result before copying the values into an immutable
 * instance. Equality and hashing both read the same three fields in the same order, so two
 * responses that are equal also hash alike.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AllDeviceRsp extends Message {

    /**
     * These defaults are exposed for readers to fall back on, but no constructor here applies
     * them, so an unset field stays null.
     */
    public static final String DEFAULT_PUSH_ID = "";
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERROR_MSG = ByteString.EMPTY;
    /**
     * Tag 1 is an unsigned 32-bit value kept in a signed Integer, so a wire value above 2147483647
     * reads back as negative. It is the only field that build checks.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.UINT32
    )
    public final Integer result;
    @ProtoField(
            tag = 2,
            type = Datatype.BYTES
    )
    public final ByteString error_msg;
    @ProtoField(
            tag = 3,
            type = Datatype.STRING
    )
    public final String push_id;

    public AllDeviceRsp(Integer result, ByteString error_msg, String push_id) {
        this.result = result;
        this.error_msg = error_msg;
        this.push_id = push_id;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The three fields are copied first, and then setBuilder hands the builder to the Wire base so
     * it can pick up any state held there beyond these fields.
     */
    private AllDeviceRsp(AllDeviceRsp.Builder builder) {
        this(builder.result, builder.error_msg, builder.push_id);
        this.setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AllDeviceRsp)) {
            return false;
        } else {
            AllDeviceRsp o = (AllDeviceRsp) other;
            // The base class's two-argument equals is used, so two nulls count as a match and a
            // message with nothing set equals another such message.
            return this.equals(this.result, o.result) && this.equals(this.error_msg, o.error_msg) && this.equals(this.push_id, o.push_id);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not yet computed. Values that
        // truly hash to 0 are recomputed on every call: result 0 with both other fields null gives
        // (0*37+0)*37+0 = 0.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            byte zero = 0;
            hashCode = ((this.result != null ? this.result.hashCode() : 0) * 37 + (this.error_msg != null ? this.error_msg.hashCode() : 0)) * 37 + (this.push_id != null ? this.push_id.hashCode() : zero);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AllDeviceRsp> {

        public Integer result;
        public ByteString error_msg;
        public String push_id;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message leaves every field unset instead of failing. Otherwise the three
         * references are copied as they stand.
         */
        public Builder(AllDeviceRsp message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            } else {
                this.result = message.result;
                this.error_msg = message.error_msg;
                this.push_id = message.push_id;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }

        public AllDeviceRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public AllDeviceRsp.Builder error_msg(ByteString error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public AllDeviceRsp.Builder push_id(String push_id) {
            this.push_id = push_id;
            return this;
        }

        public AllDeviceRsp build() {
            // This throws if result is still null; error_msg and push_id may stay null.
            this.checkRequiredFields();
            return new AllDeviceRsp(this);
        }
    }
}
