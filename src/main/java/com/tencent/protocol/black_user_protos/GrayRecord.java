/*
 * Immutable Wire message pairing a Gray_Record_Type with a block of key bytes, both required.
 * Values go into a Builder, and build() checks that neither is null. The private constructor then
 * copies them into final fields, and equals and hashCode use only those two fields.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GrayRecord extends Message {

    /**
     * Fallbacks only; the class never applies them, so unset fields stay null.
     */
    public static final Gray_Record_Type DEFAULT_RECORD_TYPE = Gray_Record_Type.Gray_Record_Reported_User;
    public static final ByteString DEFAULT_RECORD_KEYS = ByteString.EMPTY;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.ENUM)
    public final Gray_Record_Type record_type;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString Record_keys;

    private GrayRecord(Builder builder) {
        this(builder.record_type, builder.Record_keys);
        setBuilder(builder);
    }

    public GrayRecord(Gray_Record_Type record_type, ByteString Record_keys) {
        this.record_type = record_type;
        this.Record_keys = Record_keys;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GrayRecord)) return false;
        GrayRecord o = (GrayRecord) other;
        return equals(record_type, o.record_type)
                && equals(Record_keys, o.Record_keys);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // An enum's hashCode is its identity hash, so this cached value can differ between JVM
            // runs even for equal messages; do not persist it.
            result = record_type != null ? record_type.hashCode() : 0;
            result = result * 37 + (Record_keys != null ? Record_keys.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GrayRecord> {

        public Gray_Record_Type record_type;
        public ByteString Record_keys;

        public Builder() {
        }

        public Builder(GrayRecord message) {
            super(message);
            // A null message yields an empty builder with both fields null.
            if (message == null) return;
            this.record_type = message.record_type;
            this.Record_keys = message.Record_keys;
        }

        public Builder record_type(Gray_Record_Type record_type) {
            this.record_type = record_type;
            return this;
        }

        public Builder Record_keys(ByteString Record_keys) {
            this.Record_keys = Record_keys;
            return this;
        }

        @Override
        public GrayRecord build() {
            // Both fields are required, so building with either left null throws before the
            // constructor runs.
            checkRequiredFields();
            return new GrayRecord(this);
        }
    }

}
