/*
 * Immutable Wire protobuf message with three required fields: a uint32 type (tag 1) and two byte
 * strings (tags 2 and 3). Callers fill a Builder, and its build() checks that every required field
 * is set before calling the private constructor; the public constructor skips that check. equals
 * and hashCode compare all three fields, and the hash is cached in the inherited hashCode field
 * after it is first computed.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class DeleteBlackListReq extends Message {

    /**
     * Declared defaults for the three fields; no constructor applies them, so an unset field stays
     * null instead of taking these values.
     */
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_BLACK_LIST_KEY =
            ByteString.EMPTY;
    public static final ByteString DEFAULT_BLACK_LIST_ITEM_ID =
            ByteString.EMPTY;

    /**
     * uint32 is held in a Java Integer, so values above 2147483647 read as negative numbers.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer type;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
    public final ByteString black_list_key;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.BYTES)
    public final ByteString black_list_item_id;

    public DeleteBlackListReq(Integer type, ByteString black_list_key, ByteString black_list_item_id) {
        this.type = type;
        this.black_list_key = black_list_key;
        this.black_list_item_id = black_list_item_id;
    }

    private DeleteBlackListReq(Builder builder) {
        this(builder.type, builder.black_list_key, builder.black_list_item_id);
        // Java requires the this(...) call to come first, so the builder reaches the base class
        // only after the fields are assigned.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DeleteBlackListReq)) return false;
        DeleteBlackListReq o = (DeleteBlackListReq) other;
        return equals(type, o.type)
                && equals(black_list_key, o.black_list_key)
                && equals(black_list_item_id, o.black_list_item_id);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed yet. Example: type 1 with both byte
        // strings null gives 1*37+0 = 37, then 37*37+0 = 1369, which is stored.
        int result = hashCode;
        if (result == 0) {
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (black_list_key != null ? black_list_key.hashCode() : 0);
            result = result * 37 + (black_list_item_id != null ? black_list_item_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DeleteBlackListReq> {

        public Integer type;
        public ByteString black_list_key;
        public ByteString black_list_item_id;

        public Builder() {
        }

        public Builder(DeleteBlackListReq message) {
            super(message);
            // A null message leaves all three builder fields null.
            if (message == null) return;
            this.type = message.type;
            this.black_list_key = message.black_list_key;
            this.black_list_item_id = message.black_list_item_id;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder black_list_key(ByteString black_list_key) {
            this.black_list_key = black_list_key;
            return this;
        }

        public Builder black_list_item_id(ByteString black_list_item_id) {
            this.black_list_item_id = black_list_item_id;
            return this;
        }

        @Override
        public DeleteBlackListReq build() {
            // Throws if any of the three required fields is still null.
            checkRequiredFields();
            return new DeleteBlackListReq(this);
        }
    }
}
