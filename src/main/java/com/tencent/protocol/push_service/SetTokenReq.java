/*
 * Defines a protocol-buffer request on the Wire base class with a required unsigned access id, a
 * required token, and four optional model and version strings. Values enter through the
 * six-argument constructor or the nested Builder's chained setters. The Builder's build call
 * checks both required fields before constructing the message, while the public constructor checks
 * nothing. equals and hashCode walk all six fields in tag order.
 */
package com.tencent.protocol.push_service;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetTokenReq extends Message {

    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_MODEL = "";
    public static final String DEFAULT_SYSTEM_VER = "";
    public static final String DEFAULT_APP_VER = "";
    public static final String DEFAULT_SDK_VER = "";
    /**
     * Only the access id default is non-zero. No code here writes these defaults into the fields,
     * so unset strings stay null.
     */
    public static final Integer DEFAULT_ACCESS_ID = Integer.valueOf(0);
    /**
     * This is an unsigned 32-bit value in a signed Integer, so wire values above 2147483647 read
     * as negative.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.UINT32
    )
    public final Integer access_id;
    /**
     * The token is the second required field. build rejects null here but accepts an empty string.
     */
    @ProtoField(
            label = Label.REQUIRED,
            tag = 2,
            type = Datatype.STRING
    )
    public final String token;
    @ProtoField(
            tag = 3,
            type = Datatype.STRING
    )
    public final String model;
    @ProtoField(
            tag = 4,
            type = Datatype.STRING
    )
    public final String system_ver;
    @ProtoField(
            tag = 5,
            type = Datatype.STRING
    )
    public final String app_ver;
    @ProtoField(
            tag = 6,
            type = Datatype.STRING
    )
    public final String sdk_ver;

    /**
     * The parameters follow tag order. Because the last five are all String, swapping two
     * arguments compiles without error and silently stores the values in the wrong fields.
     */
    public SetTokenReq(Integer access_id, String token, String model, String system_ver, String app_ver, String sdk_ver) {
        this.access_id = access_id;
        this.token = token;
        this.model = model;
        this.system_ver = system_ver;
        this.app_ver = app_ver;
        this.sdk_ver = sdk_ver;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private SetTokenReq(SetTokenReq.Builder builder) {
        // this() fills the final fields first, then setBuilder passes the builder to the Wire base
        // for any state held beyond them.
        this(builder.access_id, builder.token, builder.model, builder.system_ver, builder.app_ver, builder.sdk_ver);
        this.setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SetTokenReq)) {
            return false;
        } else {
            SetTokenReq o = (SetTokenReq) other;
            // The fields are compared in tag order and the chain stops at the first difference.
            // Null on both sides counts as equal.
            return this.equals(this.access_id, o.access_id) && this.equals(this.token, o.token) && this.equals(this.model, o.model) && this.equals(this.system_ver, o.system_ver) && this.equals(this.app_ver, o.app_ver) && this.equals(this.sdk_ver, o.sdk_ver);
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            byte zero = 0;
            // This is a six-step fold that multiplies by 37 before adding each next hash, with 0
            // for null. With only access_id = 1 set, the sum is 37^5 = 69343957. Larger values
            // wrap on int overflow.
            hashCode = (((((this.access_id != null ? this.access_id.hashCode() : 0) * 37 + (this.token != null ? this.token.hashCode() : 0)) * 37 + (this.model != null ? this.model.hashCode() : 0)) * 37 + (this.system_ver != null ? this.system_ver.hashCode() : 0)) * 37 + (this.app_ver != null ? this.app_ver.hashCode() : 0)) * 37 + (this.sdk_ver != null ? this.sdk_ver.hashCode() : zero);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SetTokenReq> {

        public Integer access_id;
        public String token;
        public String model;
        public String system_ver;
        public String app_ver;
        public String sdk_ver;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }

        }

        /**
         * A null source leaves every field unset. Otherwise all six references are copied, so a
         * caller can alter one and rebuild.
         */
        public Builder(SetTokenReq message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            } else {
                this.access_id = message.access_id;
                this.token = message.token;
                this.model = message.model;
                this.system_ver = message.system_ver;
                this.app_ver = message.app_ver;
                this.sdk_ver = message.sdk_ver;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }

            }
        }

        public SetTokenReq.Builder access_id(Integer access_id) {
            this.access_id = access_id;
            return this;
        }

        /**
         * Setting null here is allowed, but it makes a later build throw, because token is
         * required.
         */
        public SetTokenReq.Builder token(String token) {
            this.token = token;
            return this;
        }

        public SetTokenReq.Builder model(String model) {
            this.model = model;
            return this;
        }

        public SetTokenReq.Builder system_ver(String system_ver) {
            this.system_ver = system_ver;
            return this;
        }

        public SetTokenReq.Builder app_ver(String app_ver) {
            this.app_ver = app_ver;
            return this;
        }

        public SetTokenReq.Builder sdk_ver(String sdk_ver) {
            this.sdk_ver = sdk_ver;
            return this;
        }

        public SetTokenReq build() {
            // This throws if access_id or token is null. The four optional strings are not
            // checked.
            this.checkRequiredFields();
            return new SetTokenReq(this);
        }
    }
}
