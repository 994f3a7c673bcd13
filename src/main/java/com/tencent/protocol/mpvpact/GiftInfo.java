/*
 * Immutable Wire protocol-buffer message for one gift: a numeric id (tag 1), a name (tag 2) and a
 * count (tag 3). Callers either pass all three values to the public constructor or fill a Builder
 * and call build(), which routes through the private constructor so the base Message also receives
 * the builder's state. equals and hashCode compare field by field, treating null as a value, and
 * hashCode caches its result in the inherited hashCode field. KplGiftLotteryRsp embeds this
 * message as its gift field.
 */
package com.tencent.protocol.mpvpact;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftInfo extends Message {

    /**
     * These defaults are for readers to fall back on; neither constructor substitutes them, so a
     * field that was never set stays null.
     */
    public static final String DEFAULT_GIFT_NAME = "";
    public static final Integer DEFAULT_GIFT_ID = 0;
    public static final Integer DEFAULT_GIFT_NUM = 0;
    /**
     * Tag numbers are each field's identity on the wire, so changing one breaks compatibility with
     * peers encoding the same schema.
     */
    @ProtoField(type = Message.Datatype.UINT32, tag = 1)
    public final Integer gift_id;
    @ProtoField(type = Message.Datatype.STRING, tag = 2)
    public final String gift_name;
    @ProtoField(type = Message.Datatype.UINT32, tag = 3)
    public final Integer gift_num;

    public GiftInfo(Integer gift_id, String gift_name, Integer gift_num) {
        this.gift_id = gift_id;
        this.gift_name = gift_name;
        this.gift_num = gift_num;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Copies the builder's three fields, then setBuilder hands the builder to the Wire base class,
     * which keeps state the builder holds beyond the declared fields, such as unknown fields.
     */
    private GiftInfo(Builder builder) {
        this(builder.gift_id, builder.gift_name, builder.gift_num);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = true;
        if (object != this) {
            if (!(object instanceof GiftInfo)) {
                equal = false;
            } else {
                GiftInfo other = (GiftInfo) object;
                // The inherited two-argument equals treats two nulls as equal, so a null gift_name
                // matches only another null gift_name.
                if (!equals(gift_id, other.gift_id) || !equals(gift_name, other.gift_name) || !equals(gift_num, other.gift_num)) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Zero means "not yet computed"; a message whose real hash is 0 recomputes it on every
        // call, which still gives the same value because all fields are final.
        int cached = hashCode;
        if (cached == 0) {
            int giftIdHash = gift_id == null ? 0 : gift_id.hashCode();
            int giftNameHash = gift_name == null ? 0 : gift_name.hashCode();
            int giftNumHash = gift_num == null ? 0 : gift_num.hashCode();
            // Example: gift_id 1, gift_name null and gift_num 2 give (1*37 + 0)*37 + 2 = 1371; int
            // overflow on large values simply wraps.
            int hash = (giftIdHash * 37 + giftNameHash) * 37 + giftNumHash;
            hashCode = hash;
            return hash;
        } else {
            return cached;
        }
    }

    public static final class Builder extends Message.Builder<GiftInfo> {

        public Integer gift_id;
        public String gift_name;
        public Integer gift_num;

        @Override
        public GiftInfo build() {
            return new GiftInfo(this);
        }

        public Builder gift_id(Integer gift_id) {
            this.gift_id = gift_id;
            return this;
        }

        public Builder gift_name(String gift_name) {
            this.gift_name = gift_name;
            return this;
        }

        public Builder gift_num(Integer gift_num) {
            this.gift_num = gift_num;
            return this;
        }

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Starts from an existing message so that one field can be changed and a new GiftInfo
         * built; a null source leaves every field null.
         */
        public Builder(GiftInfo source) {
            super(source);
            if (source == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            } else {
                gift_id = source.gift_id;
                gift_name = source.gift_name;
                gift_num = source.gift_num;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }
    }

}
