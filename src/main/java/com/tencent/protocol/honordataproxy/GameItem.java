/*
 * Immutable Wire message holding an optional numeric id and two optional byte fields, with
 * published defaults of zero and the empty byte string. Values come in through the public
 * constructor or through Builder, whose setters chain and whose build passes the builder to the
 * private constructor. equals and hashCode both cover the same three fields, so adding a field
 * means updating the constructors, both Builder constructors, equals and hashCode together.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GameItem extends Message {

    /**
     * These defaults describe unset fields; the instance fields stay null when not given, because
     * the constructor stores its arguments as passed.
     */
    public static final Integer DEFAULT_ITEM_ID = Integer.valueOf(0);
    public static final ByteString DEFAULT_ITEM_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_ITEM_URL = ByteString.EMPTY;
    
    /**
     * The tag number is the field's identity on the wire; renumbering breaks decoding by peers
     * that use the old tag. A UINT32 lands in a signed Integer, so values above 2^31-1 read as
     * negatives.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer item_id;
    
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString item_name;
    
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString item_url;

    public GameItem(Integer item_id, ByteString item_name, ByteString item_url) {
        this.item_id = item_id;
        this.item_name = item_name;
        this.item_url = item_url;
        // Never runs; the reference to Hack is there for hot patching.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GameItem(Builder builder) {
        this(builder.item_id, builder.item_name, builder.item_url);
        // Runs after the fields are set so the base class can take what the builder carries beyond
        // the declared fields, such as unknown tags read off the wire.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GameItem))
            return false;
        GameItem o = (GameItem) obj;
        // The base-class equals helper is null-aware, so two null fields count as equal;
        // ByteString compares by content.
        return (equals(item_id, o.item_id)) && (equals(item_name, o.item_name)) && (equals(item_url, o.item_url));
    }

    public int hashCode() {
        // hashCode is a cache in the base class where 0 means not yet computed. Example: item_id 5
        // with both byte fields null gives 5*37+0 = 185, then 185*37+0 = 6845.
        int result = hashCode;
        if (result == 0) {
            result = (item_id != null ? item_id.hashCode() : 0);
            result = result * 37 + (item_name != null ? item_name.hashCode() : 0);
            result = result * 37 + (item_url != null ? item_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GameItem> {

        public Integer item_id;
        public ByteString item_name;
        public ByteString item_url;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies a message for editing; a null message leaves all three fields null, as the
         * no-argument constructor does.
         */
        public Builder(GameItem message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            } else {
                item_id = message.item_id;
                item_name = message.item_name;
                item_url = message.item_url;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
        }

        public Builder item_id(Integer item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder item_name(ByteString item_name) {
            this.item_name = item_name;
            return this;
        }

        public Builder item_url(ByteString item_url) {
            this.item_url = item_url;
            return this;
        }

        public GameItem build() {
            // No field is required, so build skips checkRequiredFields and accepts any mix of
            // nulls.
            return new GameItem(this);
        }
    }

}
