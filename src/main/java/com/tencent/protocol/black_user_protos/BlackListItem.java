/*
 * Immutable Wire message describing one black-list entry with five optional fields: a byte-string
 * id, three unsigned integers and a byte-string reason, tagged 1 to 5. The request and event
 * messages that embed it check their own required fields, but its Builder performs no
 * required-field check, so even an all-null item builds. Both constructors assign fields in tag
 * order and equals compares all five. hashCode folds them with a multiplier of 37 and caches the
 * value.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class BlackListItem extends Message {
    /**
     * Zero and empty defaults for each field; neither constructor substitutes them, so an unset
     * field is null on the message.
     */
    public static final Integer DEFAULT_ADD_TIME = Integer.valueOf(0);
    public static final ByteString DEFAULT_BLACK_LIST_ITEM_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_EFFECT_DURATION = Integer.valueOf(0);
    public static final ByteString DEFAULT_REASON = ByteString.EMPTY;
    public static final Integer DEFAULT_SOURCE = Integer.valueOf(0);
    /**
     * uint32 values are held in a signed Integer, so anything above 2^31-1 reads as negative in
     * Java.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer add_time;
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString black_list_item_id;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer effect_duration;
    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString reason;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer source;

    public static final class Builder extends com.squareup.wire.Message.Builder<BlackListItem> {
        public Integer add_time;
        public ByteString black_list_item_id;
        public Integer effect_duration;
        public ByteString reason;
        public Integer source;

        public Builder() {
        }

        /**
         * Copies all five references from an existing item; with null, every field starts null.
         */
        public Builder(BlackListItem message) {
            super(message);
            if (message != null) {
                this.black_list_item_id = message.black_list_item_id;
                this.add_time = message.add_time;
                this.effect_duration = message.effect_duration;
                this.source = message.source;
                this.reason = message.reason;
            }
        }

        public Builder black_list_item_id(ByteString black_list_item_id) {
            this.black_list_item_id = black_list_item_id;
            return this;
        }

        public Builder add_time(Integer add_time) {
            this.add_time = add_time;
            return this;
        }

        public Builder effect_duration(Integer effect_duration) {
            this.effect_duration = effect_duration;
            return this;
        }

        public Builder source(Integer source) {
            this.source = source;
            return this;
        }

        public Builder reason(ByteString reason) {
            this.reason = reason;
            return this;
        }

        /**
         * No checkRequiredFields call: every field is optional, so any combination of set and
         * unset fields is accepted.
         */
        public BlackListItem build() {
            return new BlackListItem(this);
        }
    }

    private BlackListItem(Builder builder) {
        // Parameter order follows tags 1 to 5, not the alphabetical order in which the fields are
        // declared.
        this(builder.black_list_item_id, builder.add_time, builder.effect_duration, builder.source, builder.reason);
        setBuilder(builder);
    }

    public BlackListItem(ByteString black_list_item_id, Integer add_time, Integer effect_duration, Integer source, ByteString reason) {
        this.black_list_item_id = black_list_item_id;
        this.add_time = add_time;
        this.effect_duration = effect_duration;
        this.source = source;
        this.reason = reason;
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof BlackListItem)) {
            return false;
        }
        BlackListItem o = (BlackListItem) other;
        // id, add_time, effect_duration and source must all match before reason is compared; any
        // mismatch sets z to false.
        if (!(equals(this.black_list_item_id, o.black_list_item_id) && equals(this.add_time, o.add_time) && equals(this.effect_duration, o.effect_duration) && equals(this.source, o.source))) {
            z = false;
        } else if (!equals(this.reason, o.reason)) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // Zero marks an uncomputed hash, so an item with every field null hashes to 0 and is
        // recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2;
        int i;
        if (this.black_list_item_id != null) {
            result2 = this.black_list_item_id.hashCode();
        } else {
            result2 = 0;
        }
        int i2 = result2 * 37;
        if (this.add_time != null) {
            i = this.add_time.hashCode();
        } else {
            i = 0;
        }
        result2 = (i + i2) * 37;
        if (this.effect_duration != null) {
            i = this.effect_duration.hashCode();
        } else {
            i = 0;
        }
        // Example with only add_time 2 set: 0*37 = 0, (2+0)*37 = 74, (74+0)*37 = 2738, (2738+0)*37
        // = 101306, plus reason's 0 gives 101306.
        result2 = (result2 + i) * 37;
        if (this.source != null) {
            i = this.source.hashCode();
        } else {
            i = 0;
        }
        i = (result2 + i) * 37;
        if (this.reason != null) {
            result2 = this.reason.hashCode();
        } else {
            result2 = 0;
        }
        result = i + result2;
        this.hashCode = result;
        return result;
    }
}
