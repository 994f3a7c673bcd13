/*
 * Describes a shared video as a Wire message with nine tagged fields: three REQUIRED (vid, url,
 * share_time) and six optional, one of them a nested CustomTitleInfo. Values pass from the nested
 * Builder's public fields through build, which checks the required ones, into the private
 * constructor. That constructor hands them by position to the public nine-argument constructor and
 * then calls setBuilder. equals compares all nine fields in tag order, and hashCode folds them in
 * the same order and caches the result in the inherited hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class VideoItem extends Message
{
    /**
     * Defaults for each tag are constants only and the constructor does not apply them, so unset
     * optional fields stay null in the built message.
     */
    public static final ByteString DEFAULT_VID = ByteString.EMPTY;
    public static final ByteString DEFAULT_URL = ByteString.EMPTY;
    public static final ByteString DEFAULT_NICK = ByteString.EMPTY;
    public static final ByteString DEFAULT_GAME_TOKEN = ByteString.EMPTY;

    public static final Integer DEFAULT_SHARE_TIME = Integer.valueOf(0);
    public static final Integer DEFAULT_VIDEO_VIEWS = Integer.valueOf(0);
    public static final Integer DEFAULT_PRAISE_NUM = Integer.valueOf(0);
    public static final Integer DEFAULT_GRADE_LEVEL = Integer.valueOf(0);

    /**
     * vid, url and share_time are the fields checkRequiredFields insists on; uint32 fields such as
     * share_time are held in Integer and read as negative above Integer.MAX_VALUE.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString vid;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
    public final ByteString url;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    public final Integer share_time;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer video_views;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer praise_num;
    /**
     * Nested message field; its own equals and hashCode take part in this message's equality and
     * hash.
     */
    @ProtoField(tag = 6)
    public final CustomTitleInfo custom_title;
    @ProtoField(tag = 7, type = Datatype.BYTES)
    public final ByteString nick;

    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer grade_level;
    @ProtoField(tag = 9, type = Datatype.BYTES)
    public final ByteString game_token;
    private VideoItem(Builder builder)
    {
        // Argument order must match the public constructor's parameters, which follow tags 1 to 9;
        // swapping two arguments of the same type, such as nick and game_token, still compiles but
        // stores each value in the wrong field.
        this(builder.vid, builder.url, builder.share_time, builder.video_views, builder.praise_num, builder.custom_title, builder.nick, builder.grade_level, builder.game_token);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * Parameter names differ from the fields in places: video_share_time fills share_time and
     * rader_level fills grade_level.
     */
    public VideoItem(ByteString byteString, ByteString byteString1, Integer video_share_time, Integer video_views,Integer praise_num, CustomTitleInfo custom_title, ByteString nick, Integer rader_level, ByteString game_token)
    {
        vid = byteString;
        url = byteString1;
        share_time = video_share_time;
        this.video_views = video_views;
        this.praise_num = praise_num;
        this.custom_title = custom_title;
        this.nick = nick;
        this.grade_level = rader_level;
        this.game_token = game_token;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof VideoItem))
        {
            return false;
        } else
        {
            obj = (VideoItem)obj;
            // Fields are compared in tag order with &&, so the first mismatch ends the comparison;
            // custom_title is compared with CustomTitleInfo's equals.
            return equals(vid, ((VideoItem) (obj)).vid) && equals(url, ((VideoItem) (obj)).url) && equals(share_time, ((VideoItem) (obj)).share_time) && equals(video_views, ((VideoItem) (obj)).video_views)
                    && equals(praise_num, ((VideoItem) (obj)).praise_num) && equals(custom_title, ((VideoItem) (obj)).custom_title) && equals(nick, ((VideoItem) (obj)).nick) && equals(grade_level, ((VideoItem) (obj)).grade_level)
                    && equals(game_token, ((VideoItem) (obj)).game_token) ;
        }
    }

    @Override
    public int hashCode()
    {
        int j = hashCode;
        int i = j;
        // Zero means not yet computed, so a video whose fields all hash to zero is rehashed on
        // every call.
        if (j == 0)
        {
            j = 0;
            int k;
            int l;
            int i1;
            int j1;
            int k1;
            int l1;
            int i2;
            int j2;
            if (vid != null)
            {
                k = vid.hashCode();
            } else
            {
                k = 0;
            }
            if (url != null)
            {
                l = url.hashCode();
            } else
            {
                l = 0;
            }
            if (share_time != null)
            {
                i1 = share_time.hashCode();
            } else
            {
                i1 = 0;
            }
            if (video_views != null)
            {
                j1 = video_views.hashCode();
            } else
            {
                j1 = 0;
            }
            if (praise_num != null)
            {
                k1 = praise_num.hashCode();
            } else
            {
                k1 = 0;
            }
            if (custom_title != null)
            {
                l1 = custom_title.hashCode();
            } else
            {
                l1 = 0;
            }
            if (nick != null)
            {
                i2 = nick.hashCode();
            } else
            {
                i2 = 0;
            }
            if (grade_level != null)
            {
                j2 = grade_level.hashCode();
            } else
            {
                j2 = 0;
            }
            if (game_token != null)
            {
                // game_token is added last without a multiplier, so j keeps its reset value 0 when
                // game_token is null.
                j = game_token.hashCode();
            }
            // Folds tags 1 to 9 Horner-style with multiplier 37, each null field counting 0 and
            // int overflow wrapping; with only grade_level hash 2 and game_token hash 3 set, the
            // result is 2 × 37 + 3 = 77.
            i = (j2 + (i2 + (l1 + (k1 + (j1 + (i1 + (l + k * 37) * 37) * 37) * 37) * 37) * 37) * 37) * 37 + j;

            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VideoItem>
    {

        public ByteString vid;
        public ByteString url;
        public Integer share_time;

        public Integer video_views;

        public Integer praise_num;
        public CustomTitleInfo custom_title;
        public ByteString nick;


        public Integer grade_level;
        public ByteString game_token;

        @Override
        public VideoItem build()
        {
            // Rejects the build while vid, url or share_time is still null; the optional fields
            // need not be set.
            checkRequiredFields();
            return new VideoItem(this);
        }

        public Builder vid(ByteString byteString)
        {
            vid = byteString;
            return this;
        }

        public Builder url(ByteString byteString)
        {
            url = byteString;
            return this;
        }

        public Builder share_time(Integer integer)
        {
            share_time = integer;
            return this;
        }

        public Builder video_views(Integer integer)
        {
            video_views = integer;
            return this;
        }

        public Builder praise_num(Integer integer)
        {
            praise_num = integer;
            return this;
        }

        public Builder custom_title(CustomTitleInfo customTitleInfo)
        {
            custom_title = customTitleInfo;
            return this;
        }

        public Builder nick(ByteString byteString)
        {
            nick = byteString;
            return this;
        }

        public Builder grade_level(Integer integer)
        {
            grade_level = integer;
            return this;
        }

        public Builder game_token(ByteString byteString)
        {
            game_token = byteString;
            return this;
        }

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Takes each field reference from an existing message, so build on the unchanged builder
         * yields an equal VideoItem; a null argument leaves every field null.
         */
        public Builder(VideoItem video)
        {
            super(video);

            if (video == null)
            {
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            } else
            {
                vid = video.vid;
                url = video.url;
                share_time = video.share_time;
                this.video_views = video.video_views;
                this.praise_num = video.praise_num;
                this.custom_title = video.custom_title;
                this.nick = video.nick;
                this.grade_level = video.grade_level;
                this.game_token = video.game_token;
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            }
        }
    }

}
