/*
 * Wire message with one required UINT32 result code, built through its nested Builder, whose build
 * checks that result is set and hands the builder to the private constructor. equals compares only
 * result, and hashCode caches result's hash in the inherited hashCode field.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PushByFilterRsp extends Message {
    /**
     * The default result is 0, but the constructor does not apply it, so a null result passed to
     * the public constructor stays null.
     */
    public static final Integer DEFAULT_RESULT;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    static {
        DEFAULT_RESULT = Integer.valueOf(0);
    }

    private PushByFilterRsp(Builder builder) {
        this(builder.result);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public PushByFilterRsp(Integer result) {
        this.result = result;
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
        } else if (!(other instanceof PushByFilterRsp)) {
            return false;
        } else {
            PushByFilterRsp o = (PushByFilterRsp) other;
            if (equals(this.result, o.result)) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public int hashCode() {
        // The hash is just result's Integer hash, for example 7 for result 7. A null or zero
        // result yields 0, which never counts as cached and so is recomputed on each call.
        int i = 0;
        int i2 = this.hashCode;
        if (i2 != 0) {
            return i2;
        }
        if (this.result != null) {
            i = this.result.hashCode();
        }
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends Message.Builder<PushByFilterRsp> {
        public Integer result;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(PushByFilterRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public PushByFilterRsp build() {
            // Rejects a builder with no result before the private constructor runs.
            checkRequiredFields();
            return new PushByFilterRsp(this);
        }
    }
}
