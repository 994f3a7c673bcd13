/*
 * Wire protocol-buffer response with six unsigned 32-bit numbers, tags 1 to 6, built either
 * through the public constructor or through the Builder's chained setters and build(). The private
 * constructor copies the builder's fields and then calls setBuilder so the base Message keeps the
 * builder's extra state. equals compares all six fields in tag order, and hashCode folds them into
 * one value with multiplier 37 and caches it in the inherited hashCode field.
 */
package com.tencent.protocol.mpvpact;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KplGiftConfigRsp extends Message {

    /**
     * Defaults for readers; the constructors never fill them in, so unset fields stay null.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final Integer DEFAULT_ENTRY = 0;
    public static final Integer DEFAULT_NEXT_ACT_TIME = 0;
    public static final Integer DEFAULT_ACT_CONTINUE_TIME = 0;
    public static final Integer DEFAULT_LOCAL_PERCENT = 0;
    public static final Integer DEFAULT_GIFT_LIMIT_PER_ACT = 0;
    /**
     * Wire holds uint32 values in a Java Integer, so a value above Integer.MAX_VALUE shows up as
     * negative here.
     */
    @ProtoField(type = Message.Datatype.UINT32, tag = 1)
    public final Integer result;
    @ProtoField(type = Message.Datatype.UINT32, tag = 2)
    public final Integer entry;
    @ProtoField(type = Message.Datatype.UINT32, tag = 3)
    public final Integer next_act_time;
    @ProtoField(type = Message.Datatype.UINT32, tag = 4)
    public final Integer act_continue_time;
    @ProtoField(type = Message.Datatype.UINT32, tag = 5)
    public final Integer local_percent;
    @ProtoField(type = Message.Datatype.UINT32, tag = 6)
    public final Integer gift_limit_per_act;

    public KplGiftConfigRsp(Integer result, Integer entry, Integer next_act_time, Integer act_continue_time, Integer local_percent, Integer gift_limit_per_act) {
        this.result = result;
        this.entry = entry;
        this.next_act_time = next_act_time;
        this.act_continue_time = act_continue_time;
        this.local_percent = local_percent;
        this.gift_limit_per_act = gift_limit_per_act;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Argument order must match the public constructor's parameter order, since all six parameters
     * are Integers and a swap would still compile.
     */
    private KplGiftConfigRsp(Builder builder) {
        this(builder.result, builder.entry, builder.next_act_time, builder.act_continue_time, builder.local_percent, builder.gift_limit_per_act);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = true;
        if (object != this) {
            if (!(object instanceof KplGiftConfigRsp)) {
                equal = false;
            } else {
                KplGiftConfigRsp other = (KplGiftConfigRsp) object;
                // The checks short-circuit, so comparison stops at the first field that differs;
                // null matches only null.
                if (!equals(result, other.result) || !equals(entry, other.entry) || !equals(next_act_time, other.next_act_time) || !equals(act_continue_time, other.act_continue_time) || !equals(local_percent, other.local_percent) || !equals(gift_limit_per_act, other.gift_limit_per_act)) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A cached 0 is read as "not computed", so a message whose hash is really 0 recomputes it
        // on each call with the same result.
        int cached = hashCode;
        if (cached == 0) {
            int resultHash = result == null ? 0 : result.hashCode();
            int entryHash = entry == null ? 0 : entry.hashCode();
            int nextActTimeHash = next_act_time == null ? 0 : next_act_time.hashCode();
            int actContinueTimeHash = act_continue_time == null ? 0 : act_continue_time.hashCode();
            int localPercentHash = local_percent == null ? 0 : local_percent.hashCode();
            int giftLimitHash = gift_limit_per_act == null ? 0 : gift_limit_per_act.hashCode();
            // Example: entry 1 and every other field 0 or null gives 1*37^4 = 1874161, because
            // entry is multiplied by 37 four more times after it is added.
            int hash = ((((resultHash * 37 + entryHash) * 37 + nextActTimeHash) * 37 + actContinueTimeHash) * 37 + localPercentHash) * 37 + giftLimitHash;
            hashCode = hash;
            return hash;
        } else {
            return cached;
        }
    }

    public static final class Builder extends Message.Builder<KplGiftConfigRsp> {

        public Integer result;
        public Integer entry;
        public Integer next_act_time;
        public Integer act_continue_time;
        public Integer local_percent;
        public Integer gift_limit_per_act;

        @Override
        public KplGiftConfigRsp build() {
            return new KplGiftConfigRsp(this);
        }

        /**
         * Each setter returns this so that calls can be chained before build().
         */
        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder entry(Integer entry) {
            this.entry = entry;
            return this;
        }

        public Builder next_act_time(Integer next_act_time) {
            this.next_act_time = next_act_time;
            return this;
        }

        public Builder act_continue_time(Integer act_continue_time) {
            this.act_continue_time = act_continue_time;
            return this;
        }

        public Builder local_percent(Integer local_percent) {
            this.local_percent = local_percent;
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
         * Copies all six fields for edit-and-rebuild; a null source leaves them all null.
         */
        public Builder(KplGiftConfigRsp source) {
            super(source);
            if (source == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            } else {
                result = source.result;
                entry = source.entry;
                next_act_time = source.next_act_time;
                act_continue_time = source.act_continue_time;
                local_percent = source.local_percent;
                gift_limit_per_act = source.gift_limit_per_act;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }
    }

}
