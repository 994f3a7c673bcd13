/*
 * Holds one name/value pair as a Wire protobuf message, with name required and value optional,
 * both as raw bytes. The nested Builder collects the fields, build runs checkRequiredFields, and
 * the private constructor copies the fields and hands the builder to the Message base. equals and
 * hashCode compare and hash both fields, and the hash is cached in the inherited hashCode field.
 */
package com.tencent.protocol.push_tlogproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RecordItem extends Message {

    public static final ByteString DEFAULT_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;
    /**
     * Tag 1 is the field's identity on the wire, so renumbering it breaks decoding of bytes
     * written under the old number.
     */
    @ProtoField(
        tag = 1,
        type = Message.Datatype.BYTES,
        label = Message.Label.REQUIRED
    )
    public final ByteString name;
    @ProtoField(
        tag = 2,
        type = Message.Datatype.BYTES
    )
    public final ByteString value;

    private RecordItem(Builder builder) {
        this(builder.name, builder.value);
        setBuilder(builder);
    }

    public RecordItem(ByteString name, ByteString value) {
        this.name = name;
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecordItem)) {
            return false;
        }
        RecordItem o = (RecordItem) obj;
        return true
            && equals(name, o.name)
            && equals(value, o.value);
    }

    /**
     * The inherited hashCode field caches the result, with 0 meaning not yet computed; when both
     * fields are null the result is 0*37+0 = 0, so it is recomputed on every call.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RecordItem> {

        public ByteString name;
        public ByteString value;

        public Builder() {
        }

        /**
         * A null message leaves both builder fields unset.
         */
        public Builder(RecordItem message) {
            super(message);
            if (message == null) {
                return;
            } else {
                name = message.name;
                value = message.value;
                return;
            }
        }

        public Builder name(ByteString name) {
            this.name = name;
            return this;
        }

        public Builder value(ByteString value) {
            this.value = value;
            return this;
        }

        public RecordItem build() {
            checkRequiredFields();
            return new RecordItem(this);
        }
    }

}
