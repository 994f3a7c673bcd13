/*
 * Immutable Wire protocol-buffer message carrying three required fields: a numeric type, a
 * byte-string key and a nested BlackListItem. Callers either fill the nested Builder and call
 * build(), which rejects a message with any required field unset, or call the public constructor,
 * which checks nothing. equals compares all three fields through the base class's null-safe
 * helper. hashCode combines them with a multiplier of 37 and caches the result in the inherited
 * hashCode field.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AddBlackEvent extends Message {
    /**
     * Zero default for type; neither constructor applies it, so a field left unset stays null on
     * the message.
     */
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_BLACK_LIST_KEY = ByteString.EMPTY;
    /**
     * Declared uint32 on the wire but held in a signed Integer, so values above 2^31-1 appear
     * negative in Java.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer type;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
    public final ByteString black_list_key;
    @ProtoField(label = Label.REQUIRED, tag = 3)
    public final BlackListItem black_list_item;

    public static final class Builder extends com.squareup.wire.Message.Builder<AddBlackEvent> {
        public ByteString black_list_key;
        public BlackListItem black_list_item;
        public Integer type;

        public Builder() {
        }

        /**
         * Starts from an existing message's field references so one field can be changed and
         * rebuilt; a null message leaves every field null.
         */
        public Builder(AddBlackEvent message) {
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

        public AddBlackEvent build() {
            // Fails when type, black_list_key or black_list_item is null, so build() never yields
            // a message lacking a required field.
            checkRequiredFields();
            return new AddBlackEvent(this);
        }
    }

    private AddBlackEvent(Builder builder) {
        this(builder.type, builder.black_list_key, builder.black_list_item);
        setBuilder(builder);
    }

    public AddBlackEvent(Integer type, ByteString black_list_key, BlackListItem black_list_item) {
        this.type = type;
        this.black_list_key = black_list_key;
        this.black_list_item = black_list_item;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AddBlackEvent)) {
            return false;
        }
        AddBlackEvent o = (AddBlackEvent) other;
        if (equals(this.type, o.type) && equals(this.black_list_key, o.black_list_key) && equals(this.black_list_item, o.black_list_item)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Zero means not yet computed, so fields that happen to hash to 0 are rehashed on every
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2;
        int i;
        if (this.type != null) {
            result2 = this.type.hashCode();
        } else {
            result2 = 0;
        }
        int i2 = result2 * 37;
        if (this.black_list_key != null) {
            i = this.black_list_key.hashCode();
        } else {
            i = 0;
        }
        // The running total is multiplied by 37 before each next field is added: type 1 with both
        // other fields null gives (1*37+0)*37+0 = 1369.
        i = (i + i2) * 37;
        if (this.black_list_item != null) {
            result2 = this.black_list_item.hashCode();
        } else {
            result2 = 0;
        }
        result = i + result2;
        this.hashCode = result;
        return result;
    }
}
