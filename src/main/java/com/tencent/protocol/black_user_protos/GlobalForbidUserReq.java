/*
 * Immutable Wire protobuf request with a required operator_name, a repeated list of
 * forbid_user_info entries and an optional uint32 client_type. A Builder gathers the fields, and
 * build() verifies operator_name before the private constructor delegates to the public one. The
 * public constructor freezes a copy of the list, and the builder's unknown-field data is attached
 * afterwards. equals and hashCode cover all three fields, and the hash is cached after first use.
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
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GlobalForbidUserReq extends Message {

    /**
     * No constructor applies these defaults, so a field left unset stays null and readers swap the
     * constants in for null themselves.
     */
    public static final ByteString DEFAULT_OPERATOR_NAME = ByteString.EMPTY;
    public static final List<forbid_user_info> DEFAULT_FORBID_USER_LIST = Collections.emptyList();
    public static final Integer DEFAULT_CLIENT_TYPE = 0;

    /**
     * This is the only REQUIRED field. build() fails while it is null, but the public constructor
     * below accepts null.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
    public final ByteString operator_name;

    /**
     * Encoded as repeated embedded forbid_user_info messages, since no scalar type is given.
     */
    @ProtoField(label = REPEATED, tag = 2)
    public final List<forbid_user_info> forbid_user_list;

    @ProtoField(tag = 3, type = UINT32)
    public final Integer client_type;

    private GlobalForbidUserReq(Builder builder) {
        this(builder.operator_name, builder.forbid_user_list, builder.client_type);
        setBuilder(builder);
        // Never runs; the reference to Hack keeps the class from being pre-verified (Nuwa hotfix)
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GlobalForbidUserReq(ByteString operator_name, List<forbid_user_info> forbid_user_list, Integer client_type) {
        this.operator_name = operator_name;
        // Copying decouples the message from the caller's list, so adding to that list afterwards
        // does not change this request.
        this.forbid_user_list = immutableCopyOf(forbid_user_list);
        this.client_type = client_type;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GlobalForbidUserReq)) return false;
        GlobalForbidUserReq o = (GlobalForbidUserReq) other;
        return equals(operator_name, o.operator_name)
                && equals(forbid_user_list, o.forbid_user_list)
                && equals(client_type, o.client_type);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = operator_name != null ? operator_name.hashCode() : 0;
            // A null list adds 1, the same as an empty List's hash. Example: operator_name null,
            // an empty list and client_type 2 give 0, then 0*37+1=1, then 1*37+2=39.
            hashCode = hashCode * 37 + (forbid_user_list != null ? forbid_user_list.hashCode() : 1);
            hashCode = hashCode * 37 + (client_type != null ? client_type.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GlobalForbidUserReq> {

        public ByteString operator_name;
        public List<forbid_user_info> forbid_user_list;
        public Integer client_type;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GlobalForbidUserReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.operator_name = message.operator_name;
            // The builder gets a mutable copy, so edits here do not touch the original message's
            // list; a null message has already returned with every field null.
            this.forbid_user_list = copyOf(message.forbid_user_list);
            this.client_type = message.client_type;
        }

        public Builder operator_name(ByteString operator_name) {
            this.operator_name = operator_name;
            return this;
        }

        public Builder forbid_user_list(List<forbid_user_info> forbid_user_list) {
            // Passes the list through Wire's null-element check before storing it; the immutable
            // copy is made later, at build().
            this.forbid_user_list = checkForNulls(forbid_user_list);
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        @Override
        public GlobalForbidUserReq build() {
            // Only operator_name is checked, so a request with no forbid_user_list entries still
            // builds.
            checkRequiredFields();
            return new GlobalForbidUserReq(this);
        }
    }
}
