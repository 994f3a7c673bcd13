/*
 * Models one log row as a protobuf message: a required table name plus a repeated list of
 * RecordItem name/value pairs. The Builder collects the list and the table name, and build runs
 * checkRequiredFields before the private constructor. That constructor passes the list through
 * immutableCopyOf before storing it. equals and hashCode delegate element comparison to
 * RecordItem's own methods.
 */
package com.tencent.protocol.push_tlogproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class TlogRecord extends Message {

    public static final List<RecordItem> DEFAULT_ITEM_LIST = Collections.emptyList();
    public static final ByteString DEFAULT_TABLE_NAME = ByteString.EMPTY;
    /**
     * With the REPEATED label, each RecordItem is encoded as its own tag-1 entry, and the element
     * type is taken from the List's generic type.
     */
    @ProtoField(
        label = Message.Label.REPEATED,
        tag = 1
    )
    public final List<RecordItem> item_list;
    @ProtoField(
        tag = 2,
        type = Message.Datatype.BYTES,
        label = Message.Label.REQUIRED
    )
    public final ByteString table_name;

    private TlogRecord(Builder builder) {
        this(builder.item_list, builder.table_name);
        setBuilder(builder);
    }

    public TlogRecord(List<RecordItem> item_list, ByteString table_name) {
        this.item_list = immutableCopyOf(item_list);
        this.table_name = table_name;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TlogRecord)) {
            return false;
        }
        TlogRecord o = (TlogRecord) obj;
        return true
            && equals(item_list, o.item_list)
            && equals(table_name, o.table_name);
    }

    /**
     * Unlike the other fields, a null item_list seeds the hash with 1 instead of 0. With both
     * fields null the result is 1*37+0 = 37, which is non-zero and so stays cached.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = item_list != null ? item_list.hashCode() : 1;
            result = result * 37 + (table_name != null ? table_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TlogRecord> {

        public List<RecordItem> item_list;
        public ByteString table_name;

        public Builder() {
        }

        public Builder(TlogRecord message) {
            super(message);
            if (message == null) {
                return;
            } else {
                item_list = copyOf(message.item_list);
                table_name = message.table_name;
                return;
            }
        }

        public Builder item_list(List<RecordItem> item_list) {
            // The list goes through checkForNulls before it is stored.
            this.item_list = checkForNulls(item_list);
            return this;
        }

        public Builder table_name(ByteString table_name) {
            this.table_name = table_name;
            return this;
        }

        /**
         * table_name is the only REQUIRED field here, so an empty item_list does not affect the
         * required-field check.
         */
        public TlogRecord build() {
            checkRequiredFields();
            return new TlogRecord(this);
        }
    }

}
