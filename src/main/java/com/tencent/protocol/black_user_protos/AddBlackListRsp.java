/*
 * Immutable Wire response message pairing a required unsigned result with two optional byte
 * strings, errormsg and md5, under tags 1 to 3. Builder.build() enforces only that result is set;
 * errormsg and md5 may stay null. equals compares the three fields in tag order, and hashCode
 * folds them with a multiplier of 37 and caches the outcome.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AddBlackListRsp extends Message {
    /**
     * Empty-bytes default for errormsg; the constructors leave a missing errormsg null rather than
     * substituting this.
     */
    public static final ByteString DEFAULT_ERRORMSG = ByteString.EMPTY;
    public static final ByteString DEFAULT_MD5 = ByteString.EMPTY;
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * No label, so checkRequiredFields does not require this field.
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString errormsg;
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString md5;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;

    public static final class Builder extends com.squareup.wire.Message.Builder<AddBlackListRsp> {
        public ByteString errormsg;
        public ByteString md5;
        public Integer result;

        public Builder() {
        }

        /**
         * Copies result, errormsg and md5 from an existing response; passing null yields an empty
         * builder.
         */
        public Builder(AddBlackListRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.errormsg = message.errormsg;
                this.md5 = message.md5;
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder errormsg(ByteString errormsg) {
            this.errormsg = errormsg;
            return this;
        }

        public Builder md5(ByteString md5) {
            this.md5 = md5;
            return this;
        }

        public AddBlackListRsp build() {
            // Only result is required, so a builder with just result set passes this check.
            checkRequiredFields();
            return new AddBlackListRsp(this);
        }
    }

    private AddBlackListRsp(Builder builder) {
        this(builder.result, builder.errormsg, builder.md5);
        setBuilder(builder);
    }

    public AddBlackListRsp(Integer result, ByteString errormsg, ByteString md5) {
        this.result = result;
        this.errormsg = errormsg;
        this.md5 = md5;
    }

    public boolean equals(Object other) {
        boolean z = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof AddBlackListRsp)) {
            return false;
        }
        AddBlackListRsp o = (AddBlackListRsp) other;
        if (equals(this.result, o.result) && equals(this.errormsg, o.errormsg)) {
            z = equals(this.md5, o.md5);
        }
        return z;
    }

    public int hashCode() {
        // A response with result 0 and both byte strings null hashes to 0, which reads as "not
        // cached", so it is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            int i;
            if (this.result != null) {
                result = this.result.hashCode();
            } else {
                result = 0;
            }
            result *= 37;
            if (this.errormsg != null) {
                i = this.errormsg.hashCode();
            } else {
                i = 0;
            }
            // Holds (result*37 + errormsg hash)*37, to which md5's hash is added next.
            i = (result + i) * 37;
            if (this.md5 != null) {
                result = this.md5.hashCode();
            } else {
                result = 0;
            }
            result = i + result;
            this.hashCode = result;
        }
        return result;
    }
}
