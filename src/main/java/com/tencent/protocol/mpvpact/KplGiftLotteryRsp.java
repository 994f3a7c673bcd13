/*
 * Wire protocol-buffer response with four unsigned numbers and a nested GiftInfo message at tag 3.
 * The Builder collects the five values and build() passes them to a private constructor that also
 * hands the builder to the base Message via setBuilder. equals delegates the gift comparison to
 * GiftInfo.equals, so two responses match only when their gifts match field by field, and hashCode
 * likewise folds in GiftInfo's own cached hash.
 */
package com.tencent.protocol.mpvpact;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KplGiftLotteryRsp extends Message {

    /**
     * Defaults for readers; the constructors never apply them, and there is no default for gift,
     * which stays null when unset.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final Integer DEFAULT_LUCKY = 0;
    public static final Integer DEFAULT_NEXT_ACT_TIME = 0;
    public static final Integer DEFAULT_GIFT_LIMIT_PER_ACT = 0;
    @ProtoField(type = Message.Datatype.UINT32, tag = 1)
    public final Integer result;
    @ProtoField(type = Message.Datatype.UINT32, tag = 2)
    public final Integer lucky;
    /**
     * Having no datatype marks this field as an embedded message whose type comes from the field's
     * declared class.
     */
    @ProtoField(tag = 3)
    public final GiftInfo gift;
    @ProtoField(type = Message.Datatype.UINT32, tag = 4)
    public final Integer next_act_time;
    @ProtoField(type = Message.Datatype.UINT32, tag = 5)
    public final Integer gift_limit_per_act;

    public KplGiftLotteryRsp(Integer result, Integer lucky, GiftInfo gift, Integer next_act_time, Integer gift_limit_per_act) {
        this.result = result;
        this.lucky = lucky;
        this.gift = gift;
        this.next_act_time = next_act_time;
        this.gift_limit_per_act = gift_limit_per_act;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Copies the builder's five fields in constructor order, then calls setBuilder so that the
     * base class keeps the builder's extra state.
     */
    private KplGiftLotteryRsp(Builder builder) {
        this(builder.result, builder.lucky, builder.gift, builder.next_act_time, builder.gift_limit_per_act);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = true;
        if (object != this) {
            if (!(object instanceof KplGiftLotteryRsp)) {
                equal = false;
            } else {
                KplGiftLotteryRsp other = (KplGiftLotteryRsp) object;
                // The gift comparison recurses into GiftInfo.equals; two null gifts count as
                // equal.
                if (!equals(result, other.result) || !equals(lucky, other.lucky) || !equals(gift, other.gift) || !equals(next_act_time, other.next_act_time) || !equals(gift_limit_per_act, other.gift_limit_per_act)) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Zero means "not cached yet"; a true hash of 0 is recomputed on each call with the same
        // result, because the fields are final.
        int cached = hashCode;
        if (cached == 0) {
            int resultHash = result == null ? 0 : result.hashCode();
            int luckyHash = lucky == null ? 0 : lucky.hashCode();
            int giftHash = gift == null ? 0 : gift.hashCode();
            int nextActTimeHash = next_act_time == null ? 0 : next_act_time.hashCode();
            int giftLimitHash = gift_limit_per_act == null ? 0 : gift_limit_per_act.hashCode();
            int hash = ((resultHash * 37 + luckyHash) * 37 + giftHash) * 37 + nextActTimeHash;
            hash = hash * 37 + giftLimitHash;
            hashCode = hash;
            return hash;
        } else {
            return cached;
        }
    }

    public static final class Builder extends Message.Builder<KplGiftLotteryRsp> {

        public Integer result;
        public Integer lucky;
        public GiftInfo gift;
        public Integer next_act_time;
        public Integer gift_limit_per_act;

        @Override
        public KplGiftLotteryRsp build() {
            return new KplGiftLotteryRsp(this);
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder lucky(Integer lucky) {
            this.lucky = lucky;
            return this;
        }

        /**
         * The GiftInfo reference is stored as given; sharing it is harmless because its fields are
         * final.
         */
        public Builder gift(GiftInfo gift) {
            this.gift = gift;
            return this;
        }

        public Builder next_act_time(Integer next_act_time) {
            this.next_act_time = next_act_time;
            return this;
        }

        public Builder gift_limit_per_act(Integer gift_limit_per_act) {
            this.gift_limit_per_act = gift_limit_per_act;
            return this;
        }

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies all five fields, including the gift reference, for edit-and-rebuild; a null
         * source leaves them null.
         */
        public Builder(KplGiftLotteryRsp source) {
            super(source);
            if (source == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            } else {
                result = source.result;
                lucky = source.lucky;
                gift = source.gift;
                next_act_time = source.next_act_time;
                gift_limit_per_act = source.gift_limit_per_act;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }
    }

}
