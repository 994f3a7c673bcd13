/*
 * Defines an immutable Wire protobuf message with one string field at tag 1 and four unsigned
 * 32-bit integer fields at tags 2 to 5, plus a nested Builder with a chained setter for each
 * field. build() passes the builder to the private constructor, which forwards all five values in
 * tag order to the public one. equals requires all five fields to match. hashCode folds them into
 * one value and caches it in the inherited hashCode field.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRedReq extends Message {

    public static final String DEFAULT_UUID = "";
    /**
     * The zero defaults are not applied by the constructors, so an unset timestamp stays null
     * instead of becoming 0.
     */
    public static final Integer DEFAULT_NEWS_TIMESTAMP = Integer.valueOf(0);
    public static final Integer DEFAULT_VIDEO_TIMESTAMP = Integer.valueOf(0);
    public static final Integer DEFAULT_LIVE_TIMESTAMP = Integer.valueOf(0);
    public static final Integer DEFAULT_BACK_TIMESTAMP = Integer.valueOf(0);
    @ProtoField(tag=1, type=Datatype.STRING)
    public final String uuid;
    /**
     * UINT32 values are held in a signed Integer, so wire values above 2147483647 appear here as
     * negative numbers.
     */
    @ProtoField(tag=2, type=Datatype.UINT32)
    public final Integer news_timestamp;
    @ProtoField(tag=3, type=Datatype.UINT32)
    public final Integer video_timestamp;
    @ProtoField(tag=4, type=Datatype.UINT32)
    public final Integer live_timestamp;
    @ProtoField(tag=5, type=Datatype.UINT32)
    public final Integer back_timestamp;

    public GetRedReq(String uuid, Integer news_timestamp, Integer video_timestamp, Integer live_timestamp, Integer back_timestamp) {
        this.uuid = uuid;
        this.news_timestamp = news_timestamp;
        this.video_timestamp = video_timestamp;
        this.live_timestamp = live_timestamp;
        this.back_timestamp = back_timestamp;
    }

    private GetRedReq(GetRedReq.Builder builder) {
        // The argument order must match the public constructor's parameters. Swapping two
        // timestamps would still compile, since all four are Integers, but would store them under
        // the wrong fields.
        this(builder.uuid, builder.news_timestamp, builder.video_timestamp, builder.live_timestamp, builder.back_timestamp);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        } else if(!(object instanceof GetRedReq)) {
            return false;
        } else {
            GetRedReq other = (GetRedReq)object;
            return this.equals(this.uuid, other.uuid) && this.equals(this.news_timestamp, other.news_timestamp) && this.equals(this.video_timestamp, other.video_timestamp) && this.equals(this.live_timestamp, other.live_timestamp) && this.equals(this.back_timestamp, other.back_timestamp);
        }
    }

    @Override
    public int hashCode() {
        int hash = this.hashCode;
        // A computed hash of 0, such as when every field is null, cannot be told apart from the
        // not-yet-computed marker, so it is recomputed on each call.
        if(hash == 0) {
            int uuidHash;
            if(this.uuid != null) {
                uuidHash = this.uuid.hashCode();
            } else {
                uuidHash = 0;
            }

            int newsHash;
            if(this.news_timestamp != null) {
                newsHash = this.news_timestamp.hashCode();
            } else {
                newsHash = 0;
            }

            int videoHash;
            if(this.video_timestamp != null) {
                videoHash = this.video_timestamp.hashCode();
            } else {
                videoHash = 0;
            }

            int liveHash;
            if(this.live_timestamp != null) {
                liveHash = this.live_timestamp.hashCode();
            } else {
                liveHash = 0;
            }

            int backHash;
            if(this.back_timestamp != null) {
                backHash = this.back_timestamp.hashCode();
            } else {
                backHash = 0;
            }

            // Folds the fields in tag order with multiplier 37; null fields count as 0 and int
            // overflow wraps silently. Example: only news_timestamp set to 1 gives 1 * 37 * 37 *
            // 37 = 50653, while only back_timestamp set to 1 gives 1. Equal values in different
            // fields therefore hash differently.
            hash = backHash + (liveHash + (videoHash + (newsHash + uuidHash * 37) * 37) * 37) * 37;
            this.hashCode = hash;
        }

        return hash;
    }

    public static final class Builder extends Message.Builder<GetRedReq> {

        public String uuid;
        public Integer news_timestamp;
        public Integer video_timestamp;
        public Integer live_timestamp;
        public Integer back_timestamp;

        public Builder() {}

        public Builder(GetRedReq message) {
            super(message);
            // A null message leaves all five builder fields null.
            if(message == null) {
                return;
            } else {
                this.uuid = message.uuid;
                this.news_timestamp = message.news_timestamp;
                this.video_timestamp = message.video_timestamp;
                this.live_timestamp = message.live_timestamp;
                this.back_timestamp = message.back_timestamp;
                return;
            }
        }

        public GetRedReq.Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public GetRedReq.Builder news_timestamp(Integer news_timestamp) {
            this.news_timestamp = news_timestamp;
            return this;
        }

        public GetRedReq.Builder video_timestamp(Integer video_timestamp) {
            this.video_timestamp = video_timestamp;
            return this;
        }

        public GetRedReq.Builder live_timestamp(Integer live_timestamp) {
            this.live_timestamp = live_timestamp;
            return this;
        }

        public GetRedReq.Builder back_timestamp(Integer back_timestamp) {
            this.back_timestamp = back_timestamp;
            return this;
        }

        @Override
        public GetRedReq build() {
            return new GetRedReq(this);
        }
    }

}
