/*
 * Request message carrying a user id and an area info, both optional fields with tags 1 and 2.
 * Callers fill the nested Builder through its public fields or chained setters, and build() passes
 * both values to the private constructor. The Builder(message) constructor copies an existing
 * message so it can be edited. equals and hashCode cover both fields, and the hash is cached in
 * the inherited hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetBindAreaReq extends Message {

    @ProtoField(tag = 1)
    public final UserId user_id;

    @ProtoField(tag = 2)
    public final AreaInfo area_info;

    public SetBindAreaReq(UserId user_id, AreaInfo area_info) {
        this.user_id = user_id;
        this.area_info = area_info;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private SetBindAreaReq(Builder builder) {
        // Delegating to the public constructor sets both fields first; setBuilder then copies the
        // builder's unknown fields.
        this(builder.user_id, builder.area_info);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SetBindAreaReq)) {
            return false;
        }
        SetBindAreaReq o = (SetBindAreaReq) other;
        // Message.equals treats two nulls as equal, so an unset field matches only another unset
        // field.
        return equals(user_id, o.user_id) && equals(area_info, o.area_info);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed, so a hash that really comes to 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Example: a user_id hashing to 5 and an area_info hashing to 2 give 5 * 37 + 2 = 187;
            // a null field counts as 0.
            result = (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (area_info != null ? area_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SetBindAreaReq> {

        public UserId user_id;
        public AreaInfo area_info;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(SetBindAreaReq message) {
            super(message);
            // A null message yields an empty builder with both fields null.
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            // Only references are assigned, so the builder shares the same UserId and AreaInfo
            // objects as the source message.
            this.user_id = message.user_id;
            this.area_info = message.area_info;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder user_id(UserId user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder area_info(AreaInfo area_info) {
            this.area_info = area_info;
            return this;
        }

        @Override
        public SetBindAreaReq build() {
            // Neither field is required, so build() succeeds even with both fields null.
            return new SetBindAreaReq(this);
        }
    }
}
