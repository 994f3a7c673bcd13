/*
 * Wire message with final fields, carrying a required byte body, a repeated list of ConnInfo
 * messages and an optional UINT32 batch_flag. The nested Builder collects the fields, and its
 * build checks that body is present and passes the builder to the private constructor. That
 * constructor forwards conns, body and batch_flag in tag order to the public constructor and then
 * calls setBuilder. equals and hashCode cover the same three fields, and the hash is cached in the
 * inherited hashCode field.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class PushByFlowReq extends Message {
    /**
     * The defaults are zero batch_flag, empty body and empty conns, but neither constructor
     * substitutes them for null values.
     */
    public static final Integer DEFAULT_BATCH_FLAG;
    public static final ByteString DEFAULT_BODY;
    public static final List<ConnInfo> DEFAULT_CONNS;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer batch_flag;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString body;
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public final List<ConnInfo> conns;

    static {
        DEFAULT_CONNS = Collections.emptyList();
        DEFAULT_BODY = ByteString.EMPTY;
        DEFAULT_BATCH_FLAG = Integer.valueOf(0);
    }

    private PushByFlowReq(Builder builder) {
        this(builder.conns, builder.body, builder.batch_flag);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public PushByFlowReq(List<ConnInfo> conns, ByteString body, Integer batch_flag) {
        // Only conns goes through immutableCopyOf; body and batch_flag keep the caller's
        // references and stay null if null was passed.
        this.conns = immutableCopyOf(conns);
        this.body = body;
        this.batch_flag = batch_flag;
        // Never runs; only keeps a reference to the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        } else if (!(other instanceof PushByFlowReq)) {
            return false;
        } else {
            PushByFlowReq o = (PushByFlowReq) other;
            // Comparison runs through conns, body and batch_flag and stops at the first mismatch.
            if (equals(this.conns, o.conns) && equals(this.body, o.body) && equals(this.batch_flag, o.batch_flag)) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public int hashCode() {
        int i = 0;
        int i2 = this.hashCode;
        if (i2 != 0) {
            return i2;
        }
        // Null conns contributes 1, while a null body or batch_flag contributes 0. Example: empty
        // conns (hash 1), null body and batch_flag 1 give (1*37+0)*37+1 = 1370. i2 holds the
        // cached value first and is then reused for body's hash.
        int result = (this.conns != null ? this.conns.hashCode() : 1) * 37;
        if (this.body != null) {
            i2 = this.body.hashCode();
        } else {
            i2 = 0;
        }
        result = (result + i2) * 37;
        if (this.batch_flag != null) {
            i = this.batch_flag.hashCode();
        }
        i2 = result + i;
        this.hashCode = i2;
        return i2;
    }

    public static final class Builder extends Message.Builder<PushByFlowReq> {
        public List<ConnInfo> conns;
        public ByteString body;
        public Integer batch_flag;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(PushByFlowReq message) {
            super(message);
            if (message != null) {
                // A null message leaves every field null; otherwise conns goes through copyOf,
                // while body and batch_flag take the same references.
                this.conns = PushByFlowReq.copyOf(message.conns);
                this.body = message.body;
                this.batch_flag = message.batch_flag;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder conns(List<ConnInfo> conns) {
            this.conns = checkForNulls(conns);
            return this;
        }

        public Builder body(ByteString body) {
            this.body = body;
            return this;
        }

        public Builder batch_flag(Integer batch_flag) {
            this.batch_flag = batch_flag;
            return this;
        }

        @Override
        public PushByFlowReq build() {
            // Stops a builder without body before construction; conns and batch_flag may stay
            // unset.
            checkRequiredFields();
            return new PushByFlowReq(this);
        }
    }
}
