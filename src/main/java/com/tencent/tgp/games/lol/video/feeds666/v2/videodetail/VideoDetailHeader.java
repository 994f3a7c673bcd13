/*
 * Parcelable value object describing a video for the detail page. It is built either through the
 * constructors or from a VideoFeedItem, HeroTimeFeedItem or CollectInfo. Fields the constructors
 * don't take, such as coverUrl, subtitle and description, are added through setters. Parcelling
 * lets it travel in fragment arguments, and the parcel constructor reads the fields in exactly the
 * order writeToParcel writes them.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.HeroTimeFeedItem;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.VideoFeedItem;
import com.tencent.tgp.wzry.collect.CollectInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailHeader implements Parcelable {
    /**
     * Rebuilds instances through the private parcel constructor when unparcelled.
     */
    public static final Creator<VideoDetailHeader> CREATOR = new Creator<VideoDetailHeader>() {
        @Override
        public VideoDetailHeader createFromParcel(Parcel in) {
            return new VideoDetailHeader(in);
        }

        @Override
        public VideoDetailHeader[] newArray(int size) {
            return new VideoDetailHeader[size];
        }
    };
    private String id;
    private String title;
    private String coverUrl;
    private String commentId;
    private String playUrl;
    private String authorName;
    private String authorHeadUrl;
    /**
     * Publish time in milliseconds; the short constructor and fromCollectInfo store 0.
     */
    private long timestampInMs;
    /**
     * Stored by reference, not copied, by the constructor and setTags.
     */
    private List<String> tags;
    private String simpleTagListText;
    private String subtitle;
    private String description;

    /**
     * coverUrl, simpleTagListText, subtitle and description stay null here.
     */
    public VideoDetailHeader(String id, String title, String commentId, String playUrl, String authorName, String authorHeadUrl, long timestampInMs, List<String> tags) {
        this.id = id;
        this.title = title;
        this.commentId = commentId;
        this.playUrl = playUrl;
        this.authorName = authorName;
        this.authorHeadUrl = authorHeadUrl;
        this.timestampInMs = timestampInMs;
        this.tags = tags;
    }

    /**
     * Takes the tags only as one text string; play URL, author fields, tag list and time are left
     * null or 0.
     */
    public VideoDetailHeader(String id, String title, String commentId, String simpleTagListText) {
        this(id, title, commentId, null, null, null, 0L, null);
        this.simpleTagListText = simpleTagListText;
    }

    /**
     * Returns null for null input. Play URL and tags stay null, so the detail fragment shows its
     * player loading state until its request supplies a URL.
     */
    public static VideoDetailHeader fromVideoFeedItem(VideoFeedItem item) {
        if (item != null) {
            return new VideoDetailHeader(item.getId(), item.getTitle(),
                    item.getCommentInfo3(), null, item.getPublisherName(),
                    item.getPublisherUrl(), item.getPublishTime(), null);
        }

        return null;
    }

    /**
     * Uses the hero-time vid as the id and leaves the author head URL null.
     */
    public static VideoDetailHeader fromHeroTimeFeedItem(HeroTimeFeedItem item) {
        if (item != null) {
            return new VideoDetailHeader(item.getHeroTimeVid(), item.getTitle(),
                    item.getCommentInfo2(), null, item.getAuthor(),
                    null, item.getPublishTime(), null);
        }

        return null;
    }

    public static VideoDetailHeader fromCollectInfo(CollectInfo collectInfo) {
        if (collectInfo != null) {
            List<String> tags = null;
            // Label names are copied in order, so three labels become a three-element list; null
            // or empty label_info leaves tags null.
            if (collectInfo.label_info != null && collectInfo.label_info.size() > 0) {
                tags = new ArrayList<>(collectInfo.label_info.size());
                for (CollectInfo.LabelInfo labelInfo : collectInfo.label_info) {
                    tags.add(labelInfo.label_name);
                }
            }
            return new VideoDetailHeader(collectInfo.id, collectInfo.title, collectInfo.comment_info, null, null, null, 0L, tags);
        }

        return null;
    }

    /**
     * Reads in the same order as writeToParcel. Tags is always a fresh list here, so a header read
     * from a parcel never has a null tag list.
     */
    private VideoDetailHeader(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.commentId = in.readString();
        this.coverUrl = in.readString();
        this.playUrl = in.readString();
        this.authorName = in.readString();
        this.authorHeadUrl = in.readString();
        this.timestampInMs = in.readLong();
        tags = new ArrayList<>();
        in.readList(tags, String.class.getClassLoader());
        this.simpleTagListText = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.commentId);
        dest.writeString(this.coverUrl);
        dest.writeString(this.playUrl);
        dest.writeString(this.authorName);
        dest.writeString(this.authorHeadUrl);
        dest.writeLong(this.timestampInMs);
        dest.writeList(this.tags);
        dest.writeString(this.simpleTagListText);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
    }

    @Override
    public String toString() {
        String ret = "VideoDetailHeader{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", commentId='" + commentId + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", authorName='" + authorName + '\'' +
                ", authorHeadUrl='" + authorHeadUrl + '\'' +
                ", timestampInMS=" + timestampInMs +
                ", tags=" + tags +
                ", simpleTagListText=" + simpleTagListText +
                '}';

        return ret;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorHeadUrl() {
        return authorHeadUrl;
    }

    public long getTimestampInMs() {
        return timestampInMs;
    }

    /**
     * Returns the stored list itself, so a caller's changes affect this header.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getSimpleTagListText() {
        return simpleTagListText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * id has no setter and stays fixed after construction.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorHeadUrl(String authorHeadUrl) {
        this.authorHeadUrl = authorHeadUrl;
    }

    public void setTimestampInMs(long timestampInMs) {
        this.timestampInMs = timestampInMs;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
