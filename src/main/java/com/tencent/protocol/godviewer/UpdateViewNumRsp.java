/*
 * Wire protobuf message with a required uint32 result and an optional bytes errmsg. Builder
 * collects both and build() checks only that result is set, then the private constructor copies
 * the fields and calls setBuilder. equals compares both fields null-safely, and hashCode caches a
 * nonzero result in Message's hashCode field.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateViewNumRsp extends Message {
    /**
     * errmsg defaults to ByteString.EMPTY, result to 0.
     */
    public static final ByteString DEFAULT_ERRMSG = ByteString.EMPTY;
    public static final Integer DEFAULT_RESULT = 0;
    /**
     * Optional, so build() succeeds with errmsg null; note the constructor takes result first even
     * though errmsg is declared first here.
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString errmsg;
    /**
     * uint32 held in a signed Integer, so values of 2^31 or more read back negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;

    public UpdateViewNumRsp(Integer result, ByteString errmsg) {
        this.result = result;
        this.errmsg = errmsg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private UpdateViewNumRsp(Builder builder) {
        this(builder.result, builder.errmsg);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpdateViewNumRsp)) {
            return false;
        }
        UpdateViewNumRsp o = (UpdateViewNumRsp) obj;
        if (!equals(this.result, o.result) || !equals(this.errmsg, o.errmsg)) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Example: result 1 and errmsg null give 1*37+0 = 37; result 0 with errmsg null gives
            // 0, which stays uncached and is recomputed each call.
            result = (this.result != null ? this.result.hashCode() : 0) * 37;
            result += this.errmsg != null ? this.errmsg.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UpdateViewNumRsp> {
        public Integer result;
        public ByteString errmsg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(UpdateViewNumRsp message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.result = message.result;
            this.errmsg = message.errmsg;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder errmsg(ByteString errmsg) {
            this.errmsg = errmsg;
            return this;
        }

        public UpdateViewNumRsp build() {
            // Throws when result is unset; a missing errmsg is allowed.
            checkRequiredFields();
            return new UpdateViewNumRsp(this);
        }
    }
}
