/*
 * Immutable Wire protobuf response with a required uint32 result, a repeated uint64
 * failed_user_list of Long values and optional err_msg bytes. Builder.build() checks result. The
 * private constructor then passes through the public one, which keeps an immutable copy of the
 * list, and attaches the builder's unknown-field data. equals compares all three fields, and
 * hashCode caches its combined value.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GlobalForbidUserRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    /**
     * Shared, unmodifiable empty list offered as the default for failed_user_list.
     */
    public static final List<Long> DEFAULT_FAILED_USER_LIST = Collections.emptyList();
    public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

    @ProtoField(label = REQUIRED, tag = 1, type = UINT32)
    public final Integer result;

    /**
     * UINT64 values sit in signed Longs, so a value above 9223372036854775807 reads as negative;
     * for example, 18446744073709551615 arrives as -1.
     */
    @ProtoField(label = REPEATED, tag = 2, type = UINT64)
    public final List<Long> failed_user_list;

    @ProtoField(tag = 3, type = BYTES)
    public final ByteString err_msg;

    private GlobalForbidUserRsp(Builder builder) {
        this(builder.result, builder.failed_user_list, builder.err_msg);
        setBuilder(builder);
        // Never runs; the reference to Hack keeps the class from being pre-verified (Nuwa hotfix)
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GlobalForbidUserRsp(Integer result, List<Long> failed_user_list, ByteString err_msg) {
        this.result = result;
        // The list is copied into an immutable one, so the response cannot change through the
        // caller's list or through this field.
        this.failed_user_list = immutableCopyOf(failed_user_list);
        this.err_msg = err_msg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GlobalForbidUserRsp)) return false;
        GlobalForbidUserRsp o = (GlobalForbidUserRsp) other;
        return equals(result, o.result)
                && equals(failed_user_list, o.failed_user_list)
                && equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = result != null ? result.hashCode() : 0;
            // Example: result 0, failed_user_list [5] and err_msg null give 0, then 0*37+36=36,
            // because [5] hashes to 31*1+5. The final step gives 36*37+0=1332.
            hashCode = hashCode * 37 + (failed_user_list != null ? failed_user_list.hashCode() : 1);
            hashCode = hashCode * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GlobalForbidUserRsp> {

        public Integer result;
        public List<Long> failed_user_list;
        public ByteString err_msg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GlobalForbidUserRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.result = message.result;
            // Makes an independent mutable copy, so changing the list through this builder leaves
            // the source response as it was.
            this.failed_user_list = copyOf(message.failed_user_list);
            this.err_msg = message.err_msg;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder failed_user_list(List<Long> failed_user_list) {
            // Passes the list through Wire's null-element check before storing it; the immutable
            // copy is taken at build().
            this.failed_user_list = checkForNulls(failed_user_list);
            return this;
        }

        public Builder err_msg(ByteString err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public GlobalForbidUserRsp build() {
            // Fails if result is null; an empty or unset failed_user_list is allowed.
            checkRequiredFields();
            return new GlobalForbidUserRsp(this);
        }
    }
}
