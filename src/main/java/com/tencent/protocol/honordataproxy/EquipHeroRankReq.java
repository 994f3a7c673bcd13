/*
 * Immutable Wire protobuf message holding a time_type, an equip_id and optional offset and count
 * values. time and equip_id are labelled REQUIRED, and the Builder's build() checks them before
 * constructing, whereas the public constructor accepts any arguments, nulls included.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class EquipHeroRankReq extends Message {

    /**
     * As with the other defaults, the constructor never applies DEFAULT_TIME (e_time_date); an
     * unset time stays null.
     */
    public static final time_type DEFAULT_TIME = time_type.e_time_date;//类型
    public static final Integer DEFAULT_EQUIP_ID = 0;//装备ID
    public static final Integer DEFAULT_OFFSET = 0;//数据偏移
    public static final Integer DEFAULT_COUNT = 0;//显示数目
    /**
     * The REQUIRED label on time and equip_id is what checkRequiredFields in build() examines;
     * offset and count carry no label and are optional.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = ENUM)
    public final time_type time;
    @ProtoField(label = REQUIRED, tag = 2, type = UINT32)
    public final Integer equip_id;
    /**
     * Nothing here bounds offset or count: each may be null, 0 or any UINT32, and a value above
     * 2147483647 reads back negative in this signed Integer.
     */
    @ProtoField(tag = 3, type = UINT32)
    public final Integer offset;
    @ProtoField(tag = 4, type = UINT32)
    public final Integer count;

    /**
     * Calling this directly skips the required-field check, so a message made here can have a null
     * time or equip_id.
     */
    public EquipHeroRankReq(time_type time, Integer equip_id, Integer offset, Integer count) {
        this.time = time;
        this.equip_id = equip_id;
        this.offset = offset;
        this.count = count;
    }

    private EquipHeroRankReq(Builder builder) {
        this(builder.time, builder.equip_id, builder.offset, builder.count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EquipHeroRankReq)) return false;
        EquipHeroRankReq o2 = (EquipHeroRankReq) o;
        return equals(time, o2.time)
                   && equals(equip_id, o2.equip_id)
                   && equals(offset, o2.offset)
                   && equals(count, o2.count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = time != null ? time.hashCode() : 0;
            result = result * 37 + (equip_id != null ? equip_id.hashCode() : 0);
            result = result * 37 + (offset != null ? offset.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<EquipHeroRankReq> {

        public time_type time;
        public Integer equip_id;
        public Integer offset;
        public Integer count;

        public Builder() {
        }

        public Builder(EquipHeroRankReq message) {
            super(message);
            if (message == null) return;
            this.time = message.time;
            this.equip_id = message.equip_id;
            this.offset = message.offset;
            this.count = message.count;
        }

        public Builder time(time_type time) {
            this.time = time;
            return this;
        }

        public Builder equip_id(Integer equip_id) {
            this.equip_id = equip_id;
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        @Override
        public EquipHeroRankReq build() {
            // Runs before construction so a builder missing time or equip_id is rejected instead
            // of yielding a message without its required fields.
            checkRequiredFields();
            return new EquipHeroRankReq(this);
        }
    }

}
