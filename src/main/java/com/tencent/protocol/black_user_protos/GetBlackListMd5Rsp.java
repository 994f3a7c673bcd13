/*
 * Immutable Wire protobuf response with a required uint32 result and optional errormsg and md5
 * byte strings. Builder.build() checks the required field, then the private constructor runs the
 * public field constructor and attaches the builder's unknown-field data; calling the public
 * constructor directly skips both steps. equals compares all three fields, and hashCode caches its
 * combined value in the inherited hashCode field after first use.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 通用黑名单MD5回包
 */
public final class GetBlackListMd5Rsp extends Message {

    /**
     * No constructor here applies these defaults, so an absent optional field stays null and
     * readers must substitute the constant themselves.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERRORMSG = ByteString.EMPTY;
    public static final ByteString DEFAULT_MD5 = ByteString.EMPTY;

    /**
     * UINT32 is held in a signed Integer, so a wire value above 2147483647 reads as negative; for
     * example, 4294967295 arrives as -1.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = UINT32)
    public final Integer result;

    @ProtoField(tag = 2, type = BYTES)
    public final ByteString errormsg;

    @ProtoField(tag = 3, type = BYTES)
    public final ByteString md5;

    /**
     * The field constructor runs first, and setBuilder then attaches the builder's unknown-field
     * data, which the public constructor alone does not carry.
     */
    private GetBlackListMd5Rsp(Builder builder) {
        this(builder.result, builder.errormsg, builder.md5);
        setBuilder(builder);
        // Never runs; the reference to Hack keeps the class from being pre-verified (Nuwa hotfix)
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GetBlackListMd5Rsp(Integer result, ByteString errormsg, ByteString md5) {
        this.result = result;
        this.errormsg = errormsg;
        this.md5 = md5;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetBlackListMd5Rsp)) return false;
        GetBlackListMd5Rsp o = (GetBlackListMd5Rsp) other;
        return equals(result, o.result)
                && equals(errormsg, o.errormsg)
                && equals(md5, o.md5);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        // Zero doubles as "not yet computed", so a message whose real hash is 0 is recomputed on
        // every call with the same answer. For example, result 0 with errormsg and md5 null gives
        // 0, then 0*37+0, then 0*37+0.
        if (hashCode == 0) {
            hashCode = result != null ? result.hashCode() : 0;
            hashCode = hashCode * 37 + (errormsg != null ? errormsg.hashCode() : 0);
            hashCode = hashCode * 37 + (md5 != null ? md5.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetBlackListMd5Rsp> {

        public Integer result;
        public ByteString errormsg;
        public ByteString md5;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBlackListMd5Rsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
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
        public GetBlackListMd5Rsp build() {
            // Fails while result, the only REQUIRED field, is null; errormsg and md5 may be left
            // unset.
            checkRequiredFields();
            return new GetBlackListMd5Rsp(this);
        }
    }
}
