/*
 * Immutable Wire protobuf message for one reply entry: a required reply_id and content bytes, plus
 * optional from_uuid, to_uuid and a uint32 timestamp. Builder setters collect the values, and
 * build() runs Wire's required-field check before handing them to the private constructor. That
 * constructor delegates to the public five-argument constructor in tag order. equals and hashCode
 * walk the five fields in that same order, and hashCode caches its result in the inherited field.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReplyItem extends Message {
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    public static final String DEFAULT_FROM_UUID = "";
    public static final String DEFAULT_REPLY_ID = "";
    public static final String DEFAULT_TO_UUID = "";
    public static final Integer DEFAULT_TIMESTAMP = Integer.valueOf(0);
    /**
     * Required, yet only build() enforces it; the public constructor accepts null here as well as
     * for reply_id.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.BYTES)
    public final ByteString content;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String from_uuid;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String reply_id;
    /**
     * A uint32 held in a signed Integer, so decoded values above Integer.MAX_VALUE read as
     * negative; it is null when absent, not DEFAULT_TIMESTAMP.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer timestamp;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String to_uuid;

    public static final class Builder extends com.squareup.wire.Message.Builder<ReplyItem> {
        public ByteString content;
        public String from_uuid;
        public String reply_id;
        public Integer timestamp;
        public String to_uuid;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(ReplyItem message) {
            super(message);
            if (message != null) {
                this.reply_id = message.reply_id;
                this.from_uuid = message.from_uuid;
                this.to_uuid = message.to_uuid;
                this.content = message.content;
                this.timestamp = message.timestamp;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder reply_id(String reply_id) {
            this.reply_id = reply_id;
            return this;
        }

        public Builder from_uuid(String from_uuid) {
            this.from_uuid = from_uuid;
            return this;
        }

        public Builder to_uuid(String to_uuid) {
            this.to_uuid = to_uuid;
            return this;
        }

        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ReplyItem build() {
            // Throws IllegalStateException when reply_id or content is still null, before any
            // ReplyItem is created.
            checkRequiredFields();
            return new ReplyItem(this);
        }
    }

    /**
     * Parameters follow tag order. The three Strings are adjacent, so swapping reply_id, from_uuid
     * and to_uuid compiles without complaint.
     */
    public ReplyItem(String reply_id, String from_uuid, String to_uuid, ByteString content, Integer timestamp) {
        this.reply_id = reply_id;
        this.from_uuid = from_uuid;
        this.to_uuid = to_uuid;
        this.content = content;
        this.timestamp = timestamp;
        // Never runs; the reference to Hack keeps the class from being pre-verified.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private ReplyItem(Builder builder) {
        this(builder.reply_id, builder.from_uuid, builder.to_uuid, builder.content, builder.timestamp);
        // Copies over the builder's unknown fields after the known ones are assigned.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReplyItem)) {
            return false;
        }
        ReplyItem o = (ReplyItem) obj;
        // Content is compared as bytes through ByteString equality; all five fields must match,
        // and a null matches only a null.
        if (equals(this.reply_id, o.reply_id) && equals(this.from_uuid, o.from_uuid) && equals(this.to_uuid, o.to_uuid) && equals(this.content, o.content) && equals(this.timestamp, o.timestamp)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        // Zero means uncomputed, so an item hashing to 0 is recomputed on each call.
        if (result != 0) {
            return result;
        }
        int hashCode;
        if (this.reply_id != null) {
            hashCode = this.reply_id.hashCode();
        } else {
            hashCode = 0;
        }
        // Each field is added and the sum multiplied by 37, so reply_id ends up weighted by 37 to
        // the fourth power.
        result = hashCode * 37;
        if (this.from_uuid != null) {
            hashCode = this.from_uuid.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.to_uuid != null) {
            hashCode = this.to_uuid.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.content != null) {
            hashCode = this.content.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (result + hashCode) * 37;
        if (this.timestamp != null) {
            i = this.timestamp.hashCode();
        }
        // Example: reply_id "a" (hash 97), timestamp 10 and the rest null give 97 * 1874161 + 10 =
        // 181793627; with longer strings the int overflows and wraps silently.
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }
}
