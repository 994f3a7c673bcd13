/*
 * Models an immutable request message made of a string id and six unsigned 32-bit numbers, where
 * each field's protobuf tag and wire type come from its ProtoField annotation. Callers either use
 * the public constructor or fill the nested Builder and call build, which goes through the private
 * constructor so the builder's unknown fields come along. Fields are public and final, and equals
 * and a lazily cached hashCode treat null as an ordinary value.
 */
package com.tencent.protocol.feeds666;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class GetUserFeedsReq extends Message {

    /**
     * These values stand for an unset field, but the constructors never apply them, so a field
     * that is left out stays null instead of taking these values.
     */
    public static final String DEFAULT_UUID = "";
    public static final Integer DEFAULT_LAST_NEWS_TIMESTAMP = 0;
    public static final Integer DEFAULT_LAST_VIDEO_TIMESTAMP = 0;
    public static final Integer DEFAULT_NEED_NEWS_NUM = 0;
    public static final Integer DEFAULT_NEED_VIDEO_NUM = 0;
    public static final Integer DEFAULT_LABEL = 0;
    public static final Integer DEFAULT_LABEL_TYPE = 0;

    @ProtoField(tag = 1, type = STRING)
    public final String uuid;

    /**
     * UINT32 values are kept in a signed Java Integer, so a wire value of 2^31 or more reads back
     * as a negative number.
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer last_news_timestamp;

    @ProtoField(tag = 3, type = UINT32)
    public final Integer last_video_timestamp;

    @ProtoField(tag = 4, type = UINT32)
    public final Integer need_news_num;

    @ProtoField(tag = 5, type = UINT32)
    public final Integer need_video_num;

    @ProtoField(tag = 6, type = UINT32)
    public final Integer label;

    @ProtoField(tag = 7, type = UINT32)
    public final Integer label_type;

    /**
     * Each argument is stored exactly as given, null included, with no range or null checks.
     */
    public GetUserFeedsReq(String uuid, Integer last_news_timestamp, Integer last_video_timestamp, Integer need_news_num, Integer need_video_num, Integer label, Integer label_type) {
        this.uuid = uuid;
        this.last_news_timestamp = last_news_timestamp;
        this.last_video_timestamp = last_video_timestamp;
        this.need_news_num = need_news_num;
        this.need_video_num = need_video_num;
        this.label = label;
        this.label_type = label_type;
        // Keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The public constructor runs first so every field is set, and then setBuilder lets the Wire
     * base class keep the unknown fields the builder gathered.
     */
    private GetUserFeedsReq(Builder builder) {
        this(builder.uuid, builder.last_news_timestamp, builder.last_video_timestamp, builder.need_news_num, builder.need_video_num, builder.label, builder.label_type);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetUserFeedsReq)) return false;
        GetUserFeedsReq other = (GetUserFeedsReq) o;
        // Fields are compared one by one with the base class's null-safe equals, so two messages
        // that both lack a field still match, and unknown fields play no part.
        return equals(uuid, other.uuid)
                && equals(last_news_timestamp, other.last_news_timestamp)
                && equals(last_video_timestamp, other.last_video_timestamp)
                && equals(need_news_num, other.need_news_num)
                && equals(need_video_num, other.need_video_num)
                && equals(label, other.label)
                && equals(label_type, other.label_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. Each
        // field folds in as result*37 plus its own hash, with null counting as 0. With only
        // last_news_timestamp = 5 set, the steps run 0, 5, 185, 6845 and so on. A message whose
        // hash works out to 0, such as one with every field null, is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = uuid != null ? uuid.hashCode() : 0;
            result = result * 37 + (last_news_timestamp != null ? last_news_timestamp.hashCode() : 0);
            result = result * 37 + (last_video_timestamp != null ? last_video_timestamp.hashCode() : 0);
            result = result * 37 + (need_news_num != null ? need_news_num.hashCode() : 0);
            result = result * 37 + (need_video_num != null ? need_video_num.hashCode() : 0);
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 + (label_type != null ? label_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The builder is a mutable holder with public fields and setters that return this for
     * chaining, and nothing is validated before build.
     */
    public static final class Builder extends Message.Builder<GetUserFeedsReq> {

        public String uuid;
        public Integer last_news_timestamp;
        public Integer last_video_timestamp;
        public Integer need_news_num;
        public Integer need_video_num;
        public Integer label;
        public Integer label_type;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Seeds the builder from an existing message so a caller can change a few fields and build
         * a new one. A null message leaves every field null, the same as the empty constructor.
         */
        public Builder(GetUserFeedsReq message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.uuid = message.uuid;
            this.last_news_timestamp = message.last_news_timestamp;
            this.last_video_timestamp = message.last_video_timestamp;
            this.need_news_num = message.need_news_num;
            this.need_video_num = message.need_video_num;
            this.label = message.label;
            this.label_type = message.label_type;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder last_news_timestamp(Integer last_news_timestamp) {
            this.last_news_timestamp = last_news_timestamp;
            return this;
        }

        public Builder last_video_timestamp(Integer last_video_timestamp) {
            this.last_video_timestamp = last_video_timestamp;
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

        /**
         * Each call makes a new, independent message from the builder's current values, so the
         * builder can be changed and built again.
         */
        @Override
        public GetUserFeedsReq build() {
            return new GetUserFeedsReq(this);
        }
    }
}
