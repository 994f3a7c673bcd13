/*
 * Immutable protobuf message for one video entry, encoded and decoded by the Wire runtime from the
 * @ProtoField tags 1 to 9. A caller can fill a Builder and call build(), which goes through the
 * private constructor into the public field-by-field constructor, or can call that public
 * constructor directly. The repeated label list is stored as an unmodifiable copy, so later
 * changes to the caller's list do not show in the message. equals and hashCode cover all nine
 * fields, and the hash is cached in the inherited hashCode field after its first computation.
 */
package com.tencent.protocol.feeds666;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class VideoInfo extends Message {

    /**
     * None of these defaults is applied by this class: a field left unset on the Builder stays
     * null in the built message, so code that needs a non-null value must substitute the matching
     * constant itself.
     */
    public static final String DEFAULT_VIDEO_ID = "";
    public static final String DEFAULT_VIDEO_NAME = "";
    public static final String DEFAULT_PUBLISHER_NAME = "";
    public static final String DEFAULT_PUBLISHER_URL = "";
    public static final List<LabelInfo> DEFAULT_LABEL_LIST = Collections.emptyList();
    public static final String DEFAULT_LOGOS_URL = "";
    public static final Integer DEFAULT_UPDATE_TIME = 0;
    public static final Integer DEFAULT_LIKE_NUM = 0;
    public static final String DEFAULT_HERO_URL = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String video_id;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String video_name;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String publisher_name;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String publisher_url;

    /**
     * No datatype is given, so Wire treats each element as an embedded LabelInfo message.
     */
    @ProtoField(tag = 5, label = Message.Label.REPEATED)
    public final List<LabelInfo> label_list;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String logos_url;

    /**
     * UINT32 values are held in a signed Integer, so a value above 2147483647 on the wire reads
     * back as a negative number here.
     */
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer update_time;

    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer like_num;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String hero_url;

    /**
     * Only build() calls this. It delegates to the public constructor so the list copy happens in
     * one place, and only then passes the builder to the base Message through setBuilder.
     */
    private VideoInfo(Builder builder) {
        this(builder.video_id, builder.video_name, builder.publisher_name, builder.publisher_url, builder.label_list, builder.logos_url, builder.update_time, builder.like_num, builder.hero_url);
        setBuilder(builder);
        // Never runs; only references Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public VideoInfo(String video_id, String video_name, String publisher_name, String publisher_url, List<LabelInfo> label_list, String logos_url, Integer update_time, Integer like_num, String hero_url) {
        this.video_id = video_id;
        this.video_name = video_name;
        this.publisher_name = publisher_name;
        this.publisher_url = publisher_url;
        // immutableCopyOf detaches the stored list from the caller's list. Because the field is
        // final and the list cannot be modified, the message cannot change after construction,
        // which the cached hash relies on.
        this.label_list = immutableCopyOf(label_list);
        this.logos_url = logos_url;
        this.update_time = update_time;
        this.like_num = like_num;
        this.hero_url = hero_url;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VideoInfo)) return false;
        VideoInfo other = (VideoInfo) o;
        // Each pair goes through the inherited two-argument equals, which also handles null
        // fields. The chain stops at the first field that differs.
        return equals(video_id, other.video_id)
                && equals(video_name, other.video_name)
                && equals(publisher_name, other.publisher_name)
                && equals(publisher_url, other.publisher_url)
                && equals(label_list, other.label_list)
                && equals(logos_url, other.logos_url)
                && equals(update_time, other.update_time)
                && equals(like_num, other.like_num)
                && equals(hero_url, other.hero_url);
    }

    @Override
    public int hashCode() {
        // hashCode here is the cache field inherited from Message, and 0 means not yet computed. A
        // message whose real hash is 0 is therefore recomputed on every call, with the same result
        // each time.
        int result = hashCode;
        if (result == 0) {
            result = video_id != null ? video_id.hashCode() : 0;
            // Each step is result * 37 plus the field's hash, with int overflow wrapping. Worked
            // example: with every string empty, both numbers 0 and an empty list, the sum stays 0
            // until the list step, which gives 0*37+1 = 1. Four more steps of *37 then give
            // 1874161.
            result = result * 37 + (video_name != null ? video_name.hashCode() : 0);
            result = result * 37 + (publisher_name != null ? publisher_name.hashCode() : 0);
            result = result * 37 + (publisher_url != null ? publisher_url.hashCode() : 0);
            // A null list adds 1 where every other null field adds 0. An empty list also hashes to
            // 1.
            result = result * 37 + (label_list != null ? label_list.hashCode() : 1);
            result = result * 37 + (logos_url != null ? logos_url.hashCode() : 0);
            result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
            result = result * 37 + (like_num != null ? like_num.hashCode() : 0);
            result = result * 37 + (hero_url != null ? hero_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VideoInfo> {

        public String video_id;
        public String video_name;
        public String publisher_name;
        public String publisher_url;
        public List<LabelInfo> label_list;
        public String logos_url;
        public Integer update_time;
        public Integer like_num;
        public String hero_url;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Seeds a builder from an existing message so it can be copied and changed. super(message)
         * lets the base builder take what it keeps from the message, and a null message leaves
         * every field null.
         */
        public Builder(VideoInfo message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.video_id = message.video_id;
            this.video_name = message.video_name;
            this.publisher_name = message.publisher_name;
            this.publisher_url = message.publisher_url;
            // copyOf gives the builder a list of its own, so edits through the builder never reach
            // the message's unmodifiable list.
            this.label_list = copyOf(message.label_list);
            this.logos_url = message.logos_url;
            this.update_time = message.update_time;
            this.like_num = message.like_num;
            this.hero_url = message.hero_url;
        }

        public Builder video_id(String video_id) {
            this.video_id = video_id;
            return this;
        }

        public Builder video_name(String video_name) {
            this.video_name = video_name;
            return this;
        }

        public Builder publisher_name(String publisher_name) {
            this.publisher_name = publisher_name;
            return this;
        }

        public Builder publisher_url(String publisher_url) {
            this.publisher_url = publisher_url;
            return this;
        }

        public Builder label_list(List<LabelInfo> label_list) {
            // checkForNulls throws as soon as the list is set if it holds a null element. The list
            // is kept by reference until build(), which copies it.
            this.label_list = checkForNulls(label_list);
            return this;
        }

        public Builder logos_url(String logos_url) {
            this.logos_url = logos_url;
            return this;
        }

        public Builder update_time(Integer update_time) {
            this.update_time = update_time;
            return this;
        }

        public Builder like_num(Integer like_num) {
            this.like_num = like_num;
            return this;
        }

        public Builder hero_url(String hero_url) {
            this.hero_url = hero_url;
            return this;
        }

        @Override
        public VideoInfo build() {
            // Nothing is validated here. Each call makes a new message from the builder's current
            // fields, and unset fields become null.
            return new VideoInfo(this);
        }
    }
}
