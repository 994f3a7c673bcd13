/*
 * Immutable Wire protobuf reply holding a required uint32 result and an optional error_msg. It is
 * built either through the public constructor or through Builder, whose build() checks that result
 * is set before calling the private constructor. Builder(message) seeds a builder from an existing
 * reply. equals compares both fields null-safely, and hashCode memoizes a value mixed from them.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReloadBlackListRsp extends Message {
    public static final String DEFAULT_ERROR_MSG = "";
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * Optional, so build() accepts a null error_msg and the message keeps null rather than
     * DEFAULT_ERROR_MSG.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String error_msg;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    public static final class Builder extends com.squareup.wire.Message.Builder<ReloadBlackListRsp> {
        public String error_msg;
        public Integer result;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(ReloadBlackListRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.error_msg = message.error_msg;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public ReloadBlackListRsp build() {
            // Rejects a builder whose result is null; error_msg is not checked.
            checkRequiredFields();
            return new ReloadBlackListRsp(this);
        }
    }

    public ReloadBlackListRsp(Integer result, String error_msg) {
        this.result = result;
        this.error_msg = error_msg;
        // Never runs; the reference to Hack keeps the class from being pre-verified.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private ReloadBlackListRsp(Builder builder) {
        this(builder.result, builder.error_msg);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReloadBlackListRsp)) {
            return false;
        }
        ReloadBlackListRsp o = (ReloadBlackListRsp) obj;
        if (equals(this.result, o.result) && equals(this.error_msg, o.error_msg)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        // A nonzero cached value is returned directly. Result 0 with a null error_msg hashes to 0,
        // so that case is recomputed on every call.
        if (result != 0) {
            return result;
        }
        int hashCode;
        if (this.result != null) {
            hashCode = this.result.hashCode();
        } else {
            hashCode = 0;
        }
        // Result is weighted by 37 before error_msg is added, so moving values between fields
        // changes the hash. For example, result 1 with error_msg "a" gives 37 + 97 = 134.
        result = hashCode * 37;
        if (this.error_msg != null) {
            i = this.error_msg.hashCode();
        }
        result += i;
        this.hashCode = result;
        return result;
    }
}
