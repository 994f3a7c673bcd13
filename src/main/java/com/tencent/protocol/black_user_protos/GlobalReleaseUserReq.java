/*
 * Immutable Wire protobuf request carrying a required operator_name and a repeated uint64
 * release_user_list of Long values. The Builder holds both fields, and build() checks
 * operator_name. The private constructor then goes through the public one, which stores an
 * immutable copy of the list, and attaches the builder's unknown-field data. equals and hashCode
 * use both fields, with the hash cached in the inherited field.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GlobalReleaseUserReq extends Message {

    public static final ByteString DEFAULT_OPERATOR_NAME = ByteString.EMPTY;
    public static final List<Long> DEFAULT_RELEASE_USER_LIST = Collections.emptyList();

    @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
    public final ByteString operator_name;

    /**
     * Each entry is an unsigned 64-bit value held in a signed Long, so values past
     * 9223372036854775807 read as negative.
     */
    @ProtoField(label = REPEATED, tag = 2, type = UINT64)
    public final List<Long> release_user_list;

    private GlobalReleaseUserReq(Builder builder) {
        this(builder.operator_name, builder.release_user_list);
        setBuilder(builder);
        // Never runs; the reference to Hack keeps the class from being pre-verified (Nuwa hotfix)
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GlobalReleaseUserReq(ByteString operator_name, List<Long> release_user_list) {
        this.operator_name = operator_name;
        // The copy is taken at construction, so later edits to the list that was passed in do not
        // affect the request.
        this.release_user_list = immutableCopyOf(release_user_list);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GlobalReleaseUserReq)) return false;
        GlobalReleaseUserReq o = (GlobalReleaseUserReq) other;
        return equals(operator_name, o.operator_name)
                && equals(release_user_list, o.release_user_list);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = operator_name != null ? operator_name.hashCode() : 0;
            // A null list counts as 1, matching an empty List's hash. Example: operator_name null
            // and list [7] give 0, then 0*37+38=38, since [7] hashes to 31*1+7.
            hashCode = hashCode * 37 + (release_user_list != null ? release_user_list.hashCode() : 1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GlobalReleaseUserReq> {

        public ByteString operator_name;
        public List<Long> release_user_list;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GlobalReleaseUserReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.operator_name = message.operator_name;
            // The builder gets its own mutable copy; a null message has already returned, leaving
            // both fields null.
            this.release_user_list = copyOf(message.release_user_list);
        }

        public Builder operator_name(ByteString operator_name) {
            this.operator_name = operator_name;
            return this;
        }

        public Builder release_user_list(List<Long> release_user_list) {
            // Passes the list through Wire's null-element check before storing it.
            this.release_user_list = checkForNulls(release_user_list);
            return this;
        }

        @Override
        public GlobalReleaseUserReq build() {
            // Fails if operator_name is null; release_user_list may be left unset.
            checkRequiredFields();
            return new GlobalReleaseUserReq(this);
        }
    }
}
