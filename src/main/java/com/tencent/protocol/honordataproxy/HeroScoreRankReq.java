/*
 * Immutable Wire protobuf request for a hero score ranking, naming the caller by a UserId and the
 * hero by a uint32 id. Both fields are labelled required. The Builder enforces this in build
 * through checkRequiredFields, while the public constructor assigns whatever it is given without
 * checking. Equality covers both fields, and the hash is cached after it is first computed.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 英雄评分排行榜
 */
public final class HeroScoreRankReq extends Message {

    /**
     * Protobuf default for hero_id. user_id is a message type, so it has no default constant.
     */
    public static final Integer DEFAULT_HERO_ID = 0;

    /**
     * 通用请求头 必须
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final UserId user_id;

    /**
     * 英雄id 必要
     */
    @ProtoField(tag = 2, label = Label.REQUIRED, type = Datatype.UINT32)
    public final Integer hero_id;

    public HeroScoreRankReq(UserId user_id, Integer hero_id) {
        this.user_id = user_id;
        this.hero_id = hero_id;
        // Never runs; only references Hack for the Nuwa patcher
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private HeroScoreRankReq(Builder builder) {
        this(builder.user_id, builder.hero_id);
        // Runs after the field assignments so the message keeps the unknown fields gathered by the
        // builder.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof HeroScoreRankReq)) return false;
        HeroScoreRankReq o = (HeroScoreRankReq) obj;
        // Null-safe field-by-field comparison, with user_id checked first.
        return equals(user_id, o.user_id)
                && equals(hero_id, o.hero_id);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = user_id != null ? user_id.hashCode() : 0;
            // Example: a null user_id and hero_id 5 give 0*37+5=5. A pair whose hash is zero is
            // recomputed on every call, because zero marks the cache as empty.
            hashCode = hashCode * 37 + (hero_id != null ? hero_id.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<HeroScoreRankReq> {

        public UserId user_id;
        public Integer hero_id;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(HeroScoreRankReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // With a null message the builder starts with both fields null.
            if (message == null) return;
            this.user_id = message.user_id;
            this.hero_id = message.hero_id;
        }

        /**
         * 通用请求头 必须
         */
        public Builder user_id(UserId user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * 英雄id 必要
         */
        public Builder hero_id(Integer hero_id) {
            this.hero_id = hero_id;
            return this;
        }

        @Override
        public HeroScoreRankReq build() {
            // Throws if user_id or hero_id is still null, so a request made through the Builder
            // has both fields set.
            checkRequiredFields();
            return new HeroScoreRankReq(this);
        }
    }

}
