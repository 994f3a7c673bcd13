/*
 * Wire message returning a required UINT32 result plus a repeated list of ConnInfo messages under
 * conns_success. Its Builder gathers both fields, and build checks that result is set before the
 * private constructor forwards both, result first as tag 1, to the public constructor and calls
 * setBuilder. equals and hashCode use both fields, and the hash is cached in the inherited
 * hashCode field.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PushByFlowRsp extends Message {
    public static final List<ConnInfo> DEFAULT_CONNS_SUCCESS;
    public static final Integer DEFAULT_RESULT;
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<ConnInfo> conns_success;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    static {
        DEFAULT_RESULT = Integer.valueOf(0);
        DEFAULT_CONNS_SUCCESS = Collections.emptyList();
    }

    private PushByFlowRsp(Builder builder) {
        this(builder.result, builder.conns_success);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The parameter order, result then conns_success, matches tags 1 and 2; only the list goes
     * through immutableCopyOf.
     */
    public PushByFlowRsp(Integer result, List<ConnInfo> conns_success) {
        this.result = result;
        this.conns_success = immutableCopyOf(conns_success);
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
        } else if (!(other instanceof PushByFlowRsp)) {
            return false;
        } else {
            PushByFlowRsp o = (PushByFlowRsp) other;
            // result is compared before conns_success, so a differing result skips the list
            // comparison.
            if (equals(this.result, o.result) && equals(this.conns_success, o.conns_success)) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public int hashCode() {
        int hashCode;
        int result = 0;
        int hashCode2 = this.hashCode;
        if (hashCode2 != 0) {
            return hashCode2;
        }
        // A null result contributes 0 and a null list 1. Example: result 3 with an empty
        // conns_success (hash 1) gives 3*37+1 = 112, and a null result with a null list gives 1.
        if (this.result != null) {
            hashCode = this.result.hashCode();
        } else {
            hashCode = 0;
        }
        result = (hashCode * 37) + (this.conns_success != null ? this.conns_success.hashCode() : 1);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<PushByFlowRsp> {
        public Integer result;
        public List<ConnInfo> conns_success;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(PushByFlowRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                // conns_success goes through copyOf, while result takes the same Integer
                // reference.
                this.conns_success = PushByFlowRsp.copyOf(message.conns_success);
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder conns_success(List<ConnInfo> conns_success) {
            this.conns_success = checkForNulls(conns_success);
            return this;
        }

        @Override
        public PushByFlowRsp build() {
            // Rejects a builder with no result; conns_success may be left unset.
            checkRequiredFields();
            return new PushByFlowRsp(this);
        }
    }
}
