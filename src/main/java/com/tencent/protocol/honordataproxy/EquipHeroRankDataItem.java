/*
 * Immutable Wire protobuf message pairing an optional UINT32 hero_id with an optional UINT32
 * win_rate; EquipHeroRankRsp carries a list of these in its rank_list.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;

public final class EquipHeroRankDataItem extends Message {

    public static final Integer DEFAULT_HERO_ID = 0;
    public static final Integer DEFAULT_WIN_RATE = 0;
    @ProtoField(tag = 1, type = UINT32)
    public final Integer hero_id;
    @ProtoField(tag = 2, type = UINT32)
    public final Integer win_rate;

    /**
     * Stores both values as given, so an unset field is null rather than DEFAULT_HERO_ID or
     * DEFAULT_WIN_RATE.
     */
    public EquipHeroRankDataItem(Integer hero_id, Integer win_rate) {
        this.hero_id = hero_id;
        this.win_rate = win_rate;
    }

    private EquipHeroRankDataItem(Builder builder) {
        this(builder.hero_id, builder.win_rate);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EquipHeroRankDataItem)) return false;
        EquipHeroRankDataItem o2 = (EquipHeroRankDataItem) o;
        return equals(hero_id, o2.hero_id)
                   && equals(win_rate, o2.win_rate);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For hero_id 5 and win_rate 60 the hash is 5 * 37 + 60 = 245; a null field
            // contributes 0, and the result is cached in the inherited hashCode field unless it
            // comes out as 0.
            result = hero_id != null ? hero_id.hashCode() : 0;
            result = result * 37 + (win_rate != null ? win_rate.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<EquipHeroRankDataItem> {

        public Integer hero_id;
        public Integer win_rate;

        public Builder() {
        }

        /**
         * Copy constructor; a null message leaves both fields null.
         */
        public Builder(EquipHeroRankDataItem message) {
            super(message);
            if (message == null) return;
            this.hero_id = message.hero_id;
            this.win_rate = message.win_rate;
        }

        public Builder hero_id(Integer hero_id) {
            this.hero_id = hero_id;
            return this;
        }

        public Builder win_rate(Integer win_rate) {
            this.win_rate = win_rate;
            return this;
        }

        @Override
        public EquipHeroRankDataItem build() {
            return new EquipHeroRankDataItem(this);
        }
    }

}
