/*
 * Immutable protobuf message, built on Wire, that holds a result code and a repeated list of
 * GiftInfo entries. Instances come either from the public constructor or from Builder.build.
 * Builder.build forwards the builder's fields and then registers the builder with the Message
 * base. equals and hashCode compare the message field by field, and the hash is cached in the
 * inherited hashCode field after the first call.
 */
package com.tencent.protocol.mpvpact;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class KplMyGiftRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;

    public static final List<GiftInfo> DEFAULT_GIFT = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;

    @ProtoField(tag = 2, label = Label.REPEATED)
    public final List<GiftInfo> gift;

    private KplMyGiftRsp(Builder builder) {
        this(builder.result, builder.gift);
        setBuilder(builder);
    }

    public KplMyGiftRsp(Integer result, List<GiftInfo> gift) {
        this.result = result;
        // The list is stored as an immutable copy, so later changes to the caller's list do not
        // show up in the message.
        this.gift = immutableCopyOf(gift);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof KplMyGiftRsp)) return false;
        KplMyGiftRsp o = (KplMyGiftRsp) other;
        return equals(result, o.result)
                && equals(gift, o.gift);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // A null gift adds 1 here, not 0; e.g. result 5 with gift null gives 5*37+1 = 186.
            result = result * 37 + (gift != null ? gift.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<KplMyGiftRsp> {

        public Integer result;

        public List<GiftInfo> gift;

        public Builder() {
            super();
        }

        public Builder(KplMyGiftRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            // The list is copied so that edits made through the builder cannot touch the source
            // message.
            this.gift = copyOf(message.gift);
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder gift(List<GiftInfo> gift) {
            // checkForNulls rejects a list that has null elements before the builder keeps it.
            this.gift = checkForNulls(gift);
            return this;
        }

        @Override
        public KplMyGiftRsp build() {
            return new KplMyGiftRsp(this);
        }
    }

}
