/*
 * Immutable protobuf message holding a required title as raw bytes, an optional style as raw bytes
 * and an optional unsigned type number. Instances come from the nested Builder, which collects the
 * fields and checks the required title in build(). It then hands itself to the private
 * constructor. equals and hashCode compare and hash the three fields in declaration order.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class CustomTitleInfo extends Message {

    /**
     * These are fallback values for absent fields. The fields themselves stay null when a sender
     * leaves them out, so readers must apply the defaults themselves.
     */
    public static final ByteString DEFAULT_TITLE = ByteString.EMPTY;
    public static final ByteString DEFAULT_STYLE = ByteString.EMPTY;
    public static final Integer DEFAULT_TYPE = 0;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString title;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString style;
    /**
     * UINT32 is carried in a signed Java Integer, so wire values above 2147483647 read back as
     * negative numbers.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer type;

    public CustomTitleInfo(ByteString title, ByteString style, Integer type) {
        this.title = title;
        this.style = style;
        this.type = type;
    }

    private CustomTitleInfo(Builder builder) {
        this(builder.title, builder.style, builder.type);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CustomTitleInfo)) {
            return false;
        }
        CustomTitleInfo o = (CustomTitleInfo) other;
        return equals(this.title, o.title) && equals(this.style, o.style) && equals(this.type, o.type);
    }

    public int hashCode() {
        // Zero marks the cached hash as not yet computed, so a combined hash that really is 0 is
        // recomputed on every call. Example: a null title and style with type 3 gives
        // (0*37+0)*37+3 = 3.
        int result = this.hashCode;
        if (result == 0) {
            result = ((((this.title != null ? this.title.hashCode() : 0) * 37) + (this.style != null ? this.style.hashCode() : 0)) * 37) + (this.type != null ? this.type.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CustomTitleInfo> {

        public ByteString title;
        public ByteString style;
        public Integer type;

        public Builder() {
        }

        public Builder(CustomTitleInfo message) {
            super(message);
            if (message != null) {
                this.title = message.title;
                this.style = message.style;
                this.type = message.type;
            }
        }

        public Builder title(ByteString title) {
            this.title = title;
            return this;
        }

        public Builder style(ByteString style) {
            this.style = style;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        @Override
        public CustomTitleInfo build() {
            checkRequiredFields();
            return new CustomTitleInfo(this);
        }
    }
}
