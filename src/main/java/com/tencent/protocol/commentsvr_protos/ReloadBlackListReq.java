/*
 * Immutable Wire protobuf message carrying a uint32 type and a string key, both marked required.
 * Callers either use the public two-argument constructor directly or fill a Builder and call
 * build(). build() checks the required fields and then delegates to the private constructor, while
 * Builder(message) copies an existing message for editing. equals and hashCode cover both fields,
 * and hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReloadBlackListReq extends Message {
    public static final String DEFAULT_BLACK_LIST_KEY = "";
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    /**
     * Wire decodes uint32 into a Java int, so values above Integer.MAX_VALUE appear negative here.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer type;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String black_list_key;

    public static final class Builder extends com.squareup.wire.Message.Builder<ReloadBlackListReq> {
        public String black_list_key;
        public Integer type;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(ReloadBlackListReq message) {
            super(message);
            if (message != null) {
                this.type = message.type;
                this.black_list_key = message.black_list_key;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder black_list_key(String black_list_key) {
            this.black_list_key = black_list_key;
            return this;
        }

        public ReloadBlackListReq build() {
            // Throws if type or black_list_key is still null, so a builder missing either never
            // yields a message; the public constructor performs no such check.
            checkRequiredFields();
            return new ReloadBlackListReq(this);
        }
    }

    public ReloadBlackListReq(Integer type, String black_list_key) {
        this.type = type;
        this.black_list_key = black_list_key;
        // Never runs; the reference to Hack keeps the class from being pre-verified.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private ReloadBlackListReq(Builder builder) {
        this(builder.type, builder.black_list_key);
        // Carries the builder's unknown fields over to the message after the field values are
        // assigned.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReloadBlackListReq)) {
            return false;
        }
        ReloadBlackListReq o = (ReloadBlackListReq) obj;
        if (equals(this.type, o.type) && equals(this.black_list_key, o.black_list_key)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        // Zero means not yet computed, so a message whose hash really is zero, for example with
        // both fields null, is rehashed on each call.
        if (result == 0) {
            int hashCode;
            if (this.type != null) {
                hashCode = this.type.hashCode();
            } else {
                hashCode = 0;
            }
            int i = hashCode * 37;
            if (this.black_list_key != null) {
                hashCode = this.black_list_key.hashCode();
            } else {
                hashCode = 0;
            }
            // Example: type 2 and key "a" give 2 * 37 + 97 = 171.
            result = i + hashCode;
            this.hashCode = result;
        }
        return result;
    }
}
