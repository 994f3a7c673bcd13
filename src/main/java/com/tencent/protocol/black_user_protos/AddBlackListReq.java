/*
 * Immutable Wire request message with the same three required fields and layout as AddBlackEvent:
 * an unsigned type, a byte-string black_list_key and a nested BlackListItem under tags 1 to 3.
 * Builder.build() checks that all three are set before calling the private constructor, while the
 * public constructor accepts nulls unchecked. equals and hashCode cover exactly these three
 * fields, and the hash is cached after first use.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AddBlackListReq extends Message {
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_BLACK_LIST_KEY = ByteString.EMPTY;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer type;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
    public final ByteString black_list_key;
    @ProtoField(label = Label.REQUIRED, tag = 3)
    public final BlackListItem black_list_item;

    public static final class Builder extends com.squareup.wire.Message.Builder<AddBlackListReq> {
        public ByteString black_list_key;
        public BlackListItem black_list_item;
        public Integer type;

        public Builder() {
        }

        /**
         * Copies references, not contents, which suffices because the message's fields are final
         * and ByteString is immutable.
         */
        public Builder(AddBlackListReq message) {
            super(message);
            if (message != null) {
                this.type = message.type;
                this.black_list_key = message.black_list_key;
                this.black_list_item = message.black_list_item;
            }
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder black_list_key(ByteString black_list_key) {
            this.black_list_key = black_list_key;
            return this;
        }

        public Builder black_list_item(BlackListItem black_list_item) {
            this.black_list_item = black_list_item;
            return this;
        }

        public AddBlackListReq build() {
            // A null in any of the three required fields makes this throw instead of building.
            checkRequiredFields();
            return new AddBlackListReq(this);
        }
    }

    private AddBlackListReq(Builder builder) {
        // Delegates field assignment to the public constructor, then hands the builder to the base
        // class through setBuilder.
        this(builder.type, builder.black_list_key, builder.black_list_item);
        setBuilder(builder);
    }

    public AddBlackListReq(Integer type, ByteString black_list_key, BlackListItem black_list_item) {
        this.type = type;
        this.black_list_key = black_list_key;
        this.black_list_item = black_list_item;
    }

    public boolean equals(Object other) {
        boolean z = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof AddBlackListReq)) {
            return false;
        }
        AddBlackListReq o = (AddBlackListReq) other;
        // Short-circuits: black_list_item is compared only when type and key already match, and z
        // stays false otherwise.
        if (equals(this.type, o.type) && equals(this.black_list_key, o.black_list_key)) {
            z = equals(this.black_list_item, o.black_list_item);
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int i;
            if (this.type != null) {
                result = this.type.hashCode();
            } else {
                result = 0;
            }
            result *= 37;
            if (this.black_list_key != null) {
                i = this.black_list_key.hashCode();
            } else {
                i = 0;
            }
            // Example: type 2 with key and item null gives (2*37+0)*37+0 = 2738; overflow from
            // large field hashes simply wraps in int arithmetic.
            i = (result + i) * 37;
            if (this.black_list_item != null) {
                result = this.black_list_item.hashCode();
            } else {
                result = 0;
            }
            result = i + result;
            this.hashCode = result;
        }
        return result;
    }
}
