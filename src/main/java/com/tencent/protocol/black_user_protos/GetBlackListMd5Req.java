/*
 * Holds a request with a REQUIRED type number and a REQUIRED black_list_key byte string as a Wire
 * message. It is built through its Builder, and build() refuses the builder while either field is
 * null. equals compares both fields, and hashCode combines them once and caches the result in the
 * field inherited from Message.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetBlackListMd5Req extends Message {

    /**
     * Defaults that this class never applies itself; an unset field stays null.
     */
    public static final Integer DEFAULT_TYPE = 0;
    public static final ByteString DEFAULT_BLACK_LIST_KEY = ByteString.EMPTY;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer type;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString black_list_key;

    /**
     * Unlike build(), this constructor accepts null for either field.
     */
    public GetBlackListMd5Req(Integer type, ByteString black_list_key) {
        this.type = type;
        this.black_list_key = black_list_key;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetBlackListMd5Req(Builder builder) {
        this(builder.type, builder.black_list_key);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GetBlackListMd5Req)) return false;
        GetBlackListMd5Req o = (GetBlackListMd5Req) obj;
        return equals(type, o.type) && equals(black_list_key, o.black_list_key);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, type 1 and a null black_list_key give 1, then 1*37+0 = 37.
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (black_list_key != null ? black_list_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetBlackListMd5Req> {

        public Integer type;
        public ByteString black_list_key;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetBlackListMd5Req message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // A null message returns here and leaves both fields null.
            if (message == null) return;
            this.type = message.type;
            this.black_list_key = message.black_list_key;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder black_list_key(ByteString black_list_key) {
            this.black_list_key = black_list_key;
            return this;
        }

        @Override
        public GetBlackListMd5Req build() {
            // Throws when type or black_list_key is null, because both fields are REQUIRED.
            checkRequiredFields();
            return new GetBlackListMd5Req(this);
        }
    }
}
