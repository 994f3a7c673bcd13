/*
 * Immutable Wire protobuf message holding a required uint32 result (tag 1) and two optional byte
 * strings (tags 2 and 3). Builder setters fill public fields, and build() requires only result to
 * be set, so the optional fields may reach the message as null. Equality and the cached hash cover
 * all three fields.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class DeleteBlackListRsp extends Message {

    /**
     * Defaults declared per field; the constructors do not substitute them, so an optional field
     * that was never set stays null.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERRORMSG =
            ByteString.EMPTY;
    public static final ByteString DEFAULT_MD5 =
            ByteString.EMPTY;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString errormsg;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString md5;

    public DeleteBlackListRsp(Integer result, ByteString errormsg, ByteString md5) {
        this.result = result;
        this.errormsg = errormsg;
        this.md5 = md5;
    }

    private DeleteBlackListRsp(Builder builder) {
        this(builder.result, builder.errormsg, builder.md5);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DeleteBlackListRsp)) return false;
        DeleteBlackListRsp o = (DeleteBlackListRsp) other;
        return equals(result, o.result)
                && equals(errormsg, o.errormsg)
                && equals(md5, o.md5);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // this.result names the field because the local variable result hides it here. With
            // result 0 and both byte strings null the hash is 0, so it never counts as cached and
            // is recomputed on every call.
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (errormsg != null ? errormsg.hashCode() : 0);
            result = result * 37 + (md5 != null ? md5.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DeleteBlackListRsp> {

        public Integer result;
        public ByteString errormsg;
        public ByteString md5;

        public Builder() {
        }

        public Builder(DeleteBlackListRsp message) {
            super(message);
            // A null message leaves every builder field null.
            if (message == null) return;
            this.result = message.result;
            this.errormsg = message.errormsg;
            this.md5 = message.md5;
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

        @Override
        public DeleteBlackListRsp build() {
            // Fails when result is null; errormsg and md5 are not checked because they are not
            // labelled required.
            checkRequiredFields();
            return new DeleteBlackListRsp(this);
        }
    }
}
