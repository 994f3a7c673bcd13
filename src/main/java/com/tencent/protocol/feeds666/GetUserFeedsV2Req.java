/*
 * Represents an immutable request message of a string id, seven unsigned 32-bit numbers and one
 * unsigned 64-bit area id, tagged 1 to 9. Compared with GetUserFeedsReq it adds op_type at tag 2
 * and areaid at tag 9, which moves every timestamp, count and label tag up by one, so bytes of one
 * type do not decode field for field as the other. It is built directly or through the nested
 * Builder, and equals and a cached hashCode cover all nine fields.
 */
package com.tencent.protocol.feeds666;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;

public final class GetUserFeedsV2Req extends Message {

    public static final String DEFAULT_UUID = "";
    /**
     * These are unset-field values that the constructor does not apply, so an omitted field stays
     * null.
     */
    public static final Integer DEFAULT_OP_TYPE = 0;
    public static final Integer DEFAULT_NEWS_TIMESTAMP = 0;
    public static final Integer DEFAULT_VIDEO_TIMESTAMP = 0;
    public static final Integer DEFAULT_NEED_NEWS_NUM = 0;
    public static final Integer DEFAULT_NEED_VIDEO_NUM = 0;
    public static final Integer DEFAULT_LABEL = 0;
    public static final Integer DEFAULT_LABEL_TYPE = 0;
    public static final Long DEFAULT_AREAID = 0L;

    @ProtoField(tag = 1, type = STRING)
    public final String uuid;

    @ProtoField(tag = 2, type = UINT32)
    public final Integer op_type;

    @ProtoField(tag = 3, type = UINT32)
    public final Integer news_timestamp;

    @ProtoField(tag = 4, type = UINT32)
    public final Integer video_timestamp;

    @ProtoField(tag = 5, type = UINT32)
    public final Integer need_news_num;

    @ProtoField(tag = 6, type = UINT32)
    public final Integer need_video_num;

    @ProtoField(tag = 7, type = UINT32)
    public final Integer label;

    @ProtoField(tag = 8, type = UINT32)
    public final Integer label_type;

    /**
     * UINT64 is kept in a signed Long, so values of 2^63 and above read back as negative.
     * GetUserLabelReq sends its areaid as a UINT32 Integer, so moving a value between the two
     * needs an explicit conversion.
     */
    @ProtoField(tag = 9, type = UINT64)
    public final Long areaid;

    /**
     * Arguments follow tag order, and several are Integers of the same type, so swapping two of
     * them still compiles without complaint. Each one is stored as given, null included.
     */
    public GetUserFeedsV2Req(String uuid, Integer op_type, Integer news_timestamp, Integer video_timestamp, Integer need_news_num, Integer need_video_num, Integer label, Integer label_type, Long areaid) {
        this.uuid = uuid;
        this.op_type = op_type;
        this.news_timestamp = news_timestamp;
        this.video_timestamp = video_timestamp;
        this.need_news_num = need_news_num;
        this.need_video_num = need_video_num;
        this.label = label;
        this.label_type = label_type;
        this.areaid = areaid;
        // Keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetUserFeedsV2Req(Builder builder) {
        // Builder values are passed in the tag order the public constructor expects, and then
        // setBuilder keeps the builder's unknown fields with the message.
        this(builder.uuid, builder.op_type, builder.news_timestamp, builder.video_timestamp, builder.need_news_num, builder.need_video_num, builder.label, builder.label_type, builder.areaid);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetUserFeedsV2Req)) return false;
        GetUserFeedsV2Req other = (GetUserFeedsV2Req) o;
        // The null-safe per-field comparison comes from the base class, so a null field matches
        // only another null field.
        return equals(uuid, other.uuid)
                && equals(op_type, other.op_type)
                && equals(news_timestamp, other.news_timestamp)
                && equals(video_timestamp, other.video_timestamp)
                && equals(need_news_num, other.need_news_num)
                && equals(need_video_num, other.need_video_num)
                && equals(label, other.label)
                && equals(label_type, other.label_type)
                && equals(areaid, other.areaid);
    }

    @Override
    public int hashCode() {
        // Uses the same lazily cached fold with a multiplier of 37, with a null field counting as
        // 0. A Long hashes as its high and low 32 bits XORed, so areaid = 1 adds 1 in the last
        // step. A result that works out to 0 is not cached and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = uuid != null ? uuid.hashCode() : 0;
            result = result * 37 + (op_type != null ? op_type.hashCode() : 0);
            result = result * 37 + (news_timestamp != null ? news_timestamp.hashCode() : 0);
            result = result * 37 + (video_timestamp != null ? video_timestamp.hashCode() : 0);
            result = result * 37 + (need_news_num != null ? need_news_num.hashCode() : 0);
            result = result * 37 + (need_video_num != null ? need_video_num.hashCode() : 0);
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 + (label_type != null ? label_type.hashCode() : 0);
            result = result * 37 + (areaid != null ? areaid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The builder has public fields plus one chainable setter per field, and build applies no
     * checks.
     */
    public static final class Builder extends Message.Builder<GetUserFeedsV2Req> {

        public String uuid;
        public Integer op_type;
        public Integer news_timestamp;
        public Integer video_timestamp;
        public Integer need_news_num;
        public Integer need_video_num;
        public Integer label;
        public Integer label_type;
        public Long areaid;

        public Builder() {
            // Boolean.FALSE unboxes to false, so this print never runs and only the class
            // reference remains.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Starts from a copy of an existing message's nine fields so it can be edited and rebuilt,
         * and a null message gives an all-null builder.
         */
        public Builder(GetUserFeedsV2Req message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.uuid = message.uuid;
            this.op_type = message.op_type;
            this.news_timestamp = message.news_timestamp;
            this.video_timestamp = message.video_timestamp;
            this.need_news_num = message.need_news_num;
            this.need_video_num = message.need_video_num;
            this.label = message.label;
            this.label_type = message.label_type;
            this.areaid = message.areaid;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder op_type(Integer op_type) {
            this.op_type = op_type;
            return this;
        }

        public Builder news_timestamp(Integer news_timestamp) {
            this.news_timestamp = news_timestamp;
            return this;
        }

        public Builder video_timestamp(Integer video_timestamp) {
            this.video_timestamp = video_timestamp;
            return this;
        }

        public Builder need_news_num(Integer need_news_num) {
            this.need_news_num = need_news_num;
            return this;
        }

        public Builder need_video_num(Integer need_video_num) {
            this.need_video_num = need_video_num;
            return this;
        }

        public Builder label(Integer label) {
            this.label = label;
            return this;
        }

        public Builder label_type(Integer label_type) {
            this.label_type = label_type;
            return this;
        }

        public Builder areaid(Long areaid) {
            this.areaid = areaid;
            return this;
        }

        /**
         * Each call yields a separate message from the builder's current values.
         */
        @Override
        public GetUserFeedsV2Req build() {
            return new GetUserFeedsV2Req(this);
        }
    }
}
