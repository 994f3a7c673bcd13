/*
 * Holds a protobuf message of six UINT32 fields, each held as a nullable Integer; a message comes
 * from the public constructor or from the nested Builder, which copies its fields into it and then
 * hands itself to the Wire base class. Instances never change after construction. equals compares
 * the six fields in declaration order, and hashCode caches their combination in the inherited
 * field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 雷达数据详情
 */
public final class RadarData extends Message {

    /**
     * These zero defaults only document the fallback values. Nothing here applies them, so an
     * unset field stays null.
     */
    public static final Integer DEFAULT_OUTPUT = 0;
    public static final Integer DEFAULT_AID = 0;
    public static final Integer DEFAULT_SURVIVE = 0;
    public static final Integer DEFAULT_KDA = 0;
    public static final Integer DEFAULT_ECONOMIC = 0;
    public static final Integer DEFAULT_MULTI_SITE = 0;

    /**
     * 输出
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer output;

    /**
     * 助攻
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer aid;

    /**
     * 生存
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer survive;

    /**
     * KDA
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer kda;

    /**
     * 经济
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer economic;

    /**
     * 多场景
     */
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer multi_site;

    /**
     * Stores each argument as given, so null means the field is absent. Every field is UINT32, so
     * a wire value of 3000000000 shows up here as -1294967296, because Java's int is signed.
     */
    public RadarData(Integer output, Integer aid, Integer survive, Integer kda, Integer economic, Integer multi_site) {
        this.output = output;
        this.aid = aid;
        this.survive = survive;
        this.kda = kda;
        this.economic = economic;
        this.multi_site = multi_site;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only build() calls this constructor. All six parameters are Integer, so a wrong argument
     * order would still compile; the order must follow the public constructor's list.
     */
    private RadarData(Builder builder) {
        this(builder.output, builder.aid, builder.survive, builder.kda, builder.economic, builder.multi_site);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RadarData)) {
            return false;
        }
        RadarData o = (RadarData) obj;
        // Two nulls compare equal through the inherited helper, and the chain stops at the first
        // field that differs.
        return (equals(output, o.output))
                && (equals(aid, o.aid))
                && (equals(survive, o.survive))
                && (equals(kda, o.kda))
                && (equals(economic, o.economic))
                && (equals(multi_site, o.multi_site));
    }

    /**
     * Cached after the first call, since every field is final. With output=1, aid=2 and the rest
     * null, the steps give 1, 39, 1443, 53391, 1975467, 73092279.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = output != null ? output.hashCode() : 0;
            result = result * 37 + (aid != null ? aid.hashCode() : 0);
            result = result * 37 + (survive != null ? survive.hashCode() : 0);
            result = result * 37 + (kda != null ? kda.hashCode() : 0);
            result = result * 37 + (economic != null ? economic.hashCode() : 0);
            result = result * 37 + (multi_site != null ? multi_site.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * 雷达数据详情
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<RadarData> {

        /**
         * 输出
         */
        public Integer output;

        /**
         * 助攻
         */
        public Integer aid;

        /**
         * 生存
         */
        public Integer survive;

        /**
         * KDA
         */
        public Integer kda;

        /**
         * 经济
         */
        public Integer economic;

        /**
         * 多场景
         */
        public Integer multi_site;

        /**
         * Every field starts null, so building right away gives an empty message.
         */
        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message yields an empty builder. Otherwise the builder copies the six Integer
         * references, which cannot change, so the source message is left untouched.
         */
        public Builder(RadarData message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.output = message.output;
            this.aid = message.aid;
            this.survive = message.survive;
            this.kda = message.kda;
            this.economic = message.economic;
            this.multi_site = message.multi_site;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * 输出
         */
        public Builder output(Integer output) {
            // Returns this so that setters can be chained. Passing null clears the field.
            this.output = output;
            return this;
        }

        /**
         * 助攻
         */
        public Builder aid(Integer aid) {
            this.aid = aid;
            return this;
        }

        /**
         * 生存
         */
        public Builder survive(Integer survive) {
            this.survive = survive;
            return this;
        }

        /**
         * KDA
         */
        public Builder kda(Integer kda) {
            this.kda = kda;
            return this;
        }

        /**
         * 经济
         */
        public Builder economic(Integer economic) {
            this.economic = economic;
            return this;
        }

        /**
         * 多场景
         */
        public Builder multi_site(Integer multi_site) {
            this.multi_site = multi_site;
            return this;
        }

        /**
         * No field is required, so build() never rejects. Every call returns a new message built
         * from the current values.
         */
        public RadarData build() {
            return new RadarData(this);
        }
    }

}
