/*
 * Wire message with a required UINT32 result and an optional string errMsg. The nested Builder
 * collects both, and its build checks that result is set and hands the builder to the private
 * constructor. That constructor forwards result and errMsg to the public constructor in tag order
 * and then calls setBuilder. equals and hashCode use both fields, and the hash is cached in the
 * inherited hashCode field.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QTLoginRsp extends Message {
    /**
     * DEFAULT_ERRMSG is a compile-time constant, while DEFAULT_RESULT is set in the static block;
     * the constructor applies neither, so unset fields stay null.
     */
    public static final String DEFAULT_ERRMSG = "";
    public static final Integer DEFAULT_RESULT;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String errMsg;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    static {
        DEFAULT_RESULT = Integer.valueOf(0);
    }

    private QTLoginRsp(Builder builder) {
        this(builder.result, builder.errMsg);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public QTLoginRsp(Integer result, String errMsg) {
        this.result = result;
        // Both values are stored as the given references, with no copy made; String and Integer
        // are immutable.
        this.errMsg = errMsg;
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
        } else if (!(other instanceof QTLoginRsp)) {
            return false;
        } else {
            QTLoginRsp o = (QTLoginRsp) other;
            if (equals(this.result, o.result) && equals(this.errMsg, o.errMsg)) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public int hashCode() {
        int i;
        int i3 = this.hashCode;
        if (i3 != 0) {
            return i3;
        }
        // Null fields contribute 0. Example: result 1 and a null errMsg give 1*37+0 = 37. Result 0
        // with a null errMsg gives 0, which is recomputed on each call because 0 marks the cache
        // as empty.
        int result = this.result != null ? this.result.hashCode() : 0;
        i3 = result * 37;
        if (this.errMsg != null) {
            i = this.errMsg.hashCode();
        } else {
            i = 0;
        }
        i3 += i;
        this.hashCode = i3;
        return i3;
    }

    public static final class Builder extends Message.Builder<QTLoginRsp> {
        public Integer result;
        public String errMsg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(QTLoginRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.errMsg = message.errMsg;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder errMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        @Override
        public QTLoginRsp build() {
            // A builder that set only errMsg fails here before any message is made.
            checkRequiredFields();
            return new QTLoginRsp(this);
        }
    }
}
