/*
 * Immutable Wire protobuf request carrying a required uint32 type, a required byte-string
 * black_list_key, and optional uint32 start and num. Callers fill a Builder and call build(),
 * which rejects a missing required field before the private constructor copies the values and
 * attaches the builder's unknown-field data. The public constructor does neither check nor attach.
 * equals and hashCode cover all four fields, and the hash is cached after it is first computed.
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
 * 拉取通用黑名单请求包
 */
public final class GetBlackListReq extends Message {

    /**
     * DEFAULT_START and DEFAULT_NUM are 0 but are not substituted for null here, so an unset start
     * or num stays null in the message.
     */
    public static final Integer DEFAULT_TYPE = 0;
    public static final ByteString DEFAULT_BLACK_LIST_KEY = ByteString.EMPTY;
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_NUM = 0;

    /**
     * Required, as is black_list_key. build() fails if either is null, while the public
     * constructor accepts nulls without checking.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = UINT32)
    public final Integer type;

    @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
    public final ByteString black_list_key;

    /**
     * Optional UINT32 values live in Integers, so values past 2147483647 come back negative; for
     * example, 3000000000 reads as -1294967296.
     */
    @ProtoField(tag = 3, type = UINT32)
    public final Integer start;

    @ProtoField(tag = 4, type = UINT32)
    public final Integer num;

    private GetBlackListReq(Builder builder) {
        this(builder.type, builder.black_list_key, builder.start, builder.num);
        setBuilder(builder);
        // Never runs; the reference to Hack keeps the class from being pre-verified (Nuwa hotfix)
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GetBlackListReq(Integer type, ByteString black_list_key, Integer start, Integer num) {
        this.type = type;
        this.black_list_key = black_list_key;
        this.start = start;
        this.num = num;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetBlackListReq)) return false;
        GetBlackListReq o = (GetBlackListReq) other;
        return equals(type, o.type)
                && equals(black_list_key, o.black_list_key)
                && equals(start, o.start)
                && equals(num, o.num);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        // Example: type 1, key null, start 0 and num 10 give 1, then 1*37+0=37, then 37*37+0=1369,
        // then 1369*37+10=50663, which is cached. A result of 0 is not cached and is recomputed on
        // each call.
        if (hashCode == 0) {
            hashCode = type != null ? type.hashCode() : 0;
            hashCode = hashCode * 37 + (black_list_key != null ? black_list_key.hashCode() : 0);
            hashCode = hashCode * 37 + (start != null ? start.hashCode() : 0);
            hashCode = hashCode * 37 + (num != null ? num.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetBlackListReq> {

        public Integer type;
        public ByteString black_list_key;
        public Integer start;
        public Integer num;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies every field from an existing message so a caller can change one value and
         * rebuild. A null message returns early and leaves all four fields null.
         */
        public Builder(GetBlackListReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.type = message.type;
            this.black_list_key = message.black_list_key;
            this.start = message.start;
            this.num = message.num;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder black_list_key(ByteString black_list_key) {
            this.black_list_key = black_list_key;
            return this;
        }

        public Builder start(Integer start) {
            this.start = start;
            return this;
        }

        public Builder num(Integer num) {
            this.num = num;
            return this;
        }

        @Override
        public GetBlackListReq build() {
            // Checks type and black_list_key before construction, so a request built this way
            // cannot be missing either one.
            checkRequiredFields();
            return new GetBlackListReq(this);
        }
    }
}
