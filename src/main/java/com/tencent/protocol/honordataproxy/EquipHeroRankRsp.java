/*
 * Immutable Wire protobuf message carrying a REQUIRED UINT32 result, an optional error_msg byte
 * string, a repeated rank_list of EquipHeroRankDataItem entries and an optional total. The scalar
 * fields are assigned directly at every hand-off, while the list goes through immutableCopyOf in
 * the constructor, copyOf in the copying Builder constructor and checkForNulls in its setter.
 * build() checks the required result before constructing.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class EquipHeroRankRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ERROR_MSG = ByteString.EMPTY;
    /**
     * A shared empty list; like the other defaults the constructor never substitutes it for a null
     * argument.
     */
    public static final List<EquipHeroRankDataItem> DEFAULT_RANK_LIST = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL = 0;
    @ProtoField(label = REQUIRED, tag = 1, type = UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = BYTES)
    public final ByteString error_msg;
    @ProtoField(label = REPEATED, tag = 3)
    public final List<EquipHeroRankDataItem> rank_list;
    @ProtoField(tag = 4, type = UINT32)
    public final Integer total;

    public EquipHeroRankRsp(Integer result, ByteString error_msg, List<EquipHeroRankDataItem> rank_list, Integer total) {
        this.result = result;
        this.error_msg = error_msg;
        // Unlike the other fields, rank_list passes through immutableCopyOf instead of being
        // stored as given.
        this.rank_list = immutableCopyOf(rank_list);
        this.total = total;
    }

    private EquipHeroRankRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.rank_list, builder.total);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EquipHeroRankRsp)) return false;
        EquipHeroRankRsp o2 = (EquipHeroRankRsp) o;
        return equals(result, o2.result)
                   && equals(error_msg, o2.error_msg)
                   && equals(rank_list, o2.rank_list)
                   && equals(total, o2.total);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // this.result is needed because the local variable result shadows the field of the
            // same name.
            result = (this.result != null ? this.result.hashCode() : 0);
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            // A null rank_list contributes 1 rather than 0, unlike every other field; with all
            // four fields null the steps give 0, 0, 0 * 37 + 1 = 1, then 1 * 37 + 0 = 37.
            result = result * 37 + (rank_list != null ? rank_list.hashCode() : 1);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<EquipHeroRankRsp> {

        public Integer result;
        public ByteString error_msg;
        public List<EquipHeroRankDataItem> rank_list;
        public Integer total;

        public Builder() {
        }

        public Builder(EquipHeroRankRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.error_msg = message.error_msg;
            // rank_list goes through copyOf instead of plain assignment, since a list is mutable
            // while the ByteString and Integer values are immutable and can be shared.
            this.rank_list = copyOf(message.rank_list);
            this.total = message.total;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder error_msg(ByteString error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder rank_list(List<EquipHeroRankDataItem> rank_list) {
            // Unlike the other setters, this one routes its argument through checkForNulls before
            // storing it.
            this.rank_list = checkForNulls(rank_list);
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        @Override
        public EquipHeroRankRsp build() {
            // result is the only REQUIRED field, so a builder without it is rejected here;
            // error_msg, rank_list and total may stay null.
            checkRequiredFields();
            return new EquipHeroRankRsp(this);
        }
    }

}
