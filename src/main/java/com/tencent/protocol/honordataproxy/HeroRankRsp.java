/*
 * Immutable Wire protobuf response for a hero rank list, holding a return code, a repeated list of
 * HeroDataItem entries, a total count and a MaxValue. A message is made either through the public
 * constructor or by filling a Builder and calling build. The build path goes through the private
 * constructor, which assigns the fields and then attaches the builder's state with setBuilder.
 * Equality compares all four fields, and hashCode is computed once and then cached in the
 * inherited hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class HeroRankRsp extends Message {

    /**
     * Defaults follow protobuf defaults: zero for the uint32 fields and an empty list for the
     * repeated field.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final List<HeroDataItem> DEFAULT_RANK_LIST = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL = 0;

    /**
     * 通用返回码
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer result;

    /**
     * 排行榜的结果列表
     */
    @ProtoField(label = Label.REPEATED, tag = 2)
    public final List<HeroDataItem> rank_list;

    /**
     * 结果总数
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer total;

    /**
     * 最大值
     */
    @ProtoField(tag = 4)
    public final MaxValue max_value;

    public HeroRankRsp(Integer result, List<HeroDataItem> rank_list, Integer total, MaxValue max_value) {
        this.result = result;
        // The list is passed through immutableCopyOf so the message holds an unmodifiable list,
        // keeping the final field immutable as well as final.
        this.rank_list = immutableCopyOf(rank_list);
        this.total = total;
        this.max_value = max_value;
        // Never runs; only references Hack for the Nuwa patcher
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private HeroRankRsp(Builder builder) {
        this(builder.result, builder.rank_list, builder.total, builder.max_value);
        // Runs after the field assignments so the message also keeps the unknown fields the
        // builder collected.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof HeroRankRsp)) return false;
        HeroRankRsp o = (HeroRankRsp) obj;
        // Fields are compared with Message's null-safe equals helper in declaration order, and the
        // comparison stops at the first mismatch.
        return equals(result, o.result)
                && equals(rank_list, o.rank_list)
                && equals(total, o.total)
                && equals(max_value, o.max_value);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        // Zero marks the cache as empty, so a hash that really works out to zero is recomputed on
        // every call.
        if (hashCode == 0) {
            hashCode = result != null ? result.hashCode() : 0;
            // A null list adds 1, the same as an empty list. Example: result 0, empty rank_list,
            // total 0 and null max_value give 0, then 0*37+1=1, then 1*37+0=37, then 37*37+0=1369.
            hashCode = hashCode * 37 + (rank_list != null ? rank_list.hashCode() : 1);
            hashCode = hashCode * 37 + (total != null ? total.hashCode() : 0);
            hashCode = hashCode * 37 + (max_value != null ? max_value.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    /**
     * Mutable counterpart used to assemble a response field by field. Each setter returns this so
     * calls can be chained before build.
     */
    public static final class Builder extends Message.Builder<HeroRankRsp> {

        public Integer result;
        public List<HeroDataItem> rank_list;
        public Integer total;
        public MaxValue max_value;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(HeroRankRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // A null message leaves every builder field null.
            if (message == null) return;
            this.result = message.result;
            this.rank_list = copyOf(message.rank_list);
            this.total = message.total;
            this.max_value = message.max_value;
        }

        /**
         * 通用返回码
         */
        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        /**
         * 排行榜的结果列表
         */
        public Builder rank_list(List<HeroDataItem> rank_list) {
            // checkForNulls rejects a list that contains a null element when it is set, not later
            // at build time.
            this.rank_list = checkForNulls(rank_list);
            return this;
        }

        /**
         * 结果总数
         */
        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        /**
         * 最大值
         */
        public Builder max_value(MaxValue max_value) {
            this.max_value = max_value;
            return this;
        }

        @Override
        public HeroRankRsp build() {
            // No field here is required, so build skips checkRequiredFields and accepts any
            // combination of null fields.
            return new HeroRankRsp(this);
        }
    }

}
