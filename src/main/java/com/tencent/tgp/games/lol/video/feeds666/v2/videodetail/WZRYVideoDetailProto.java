/*
 * Defines the HTTP protocol for the video detail. The request carries a full api URL, which
 * buildUrl returns unchanged as the request URL, and getBaseUrl takes its host from that same URL.
 * Replies map through Gson field names into VideoDetailInfo, whose "msg" holds a VideoDetail with
 * its "linkList" entries as RecommendItem objects. buildUrl stores the api in a field that
 * getBaseUrl reads, so the two share state on one instance.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import com.google.gson.annotations.SerializedName;
import com.tencent.common.model.NonProguard;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.SimpleHttpProtocol;

import java.util.List;

/**
 * 王者荣耀视频详情页协议
 */
public class WZRYVideoDetailProto
        extends SimpleHttpProtocol<WZRYVideoDetailProto.VideoDetailRequest, WZRYVideoDetailProto.VideoDetailInfo> {

    /**
     * The api of the most recent request. It is overwritten by every buildUrl call.
     */
    private String lastKey;

    /**
     * The assignment records the api for getBaseUrl and also returns it as the request URL.
     */
    @Override
    protected String buildUrl(VideoDetailRequest parameter) {
        return lastKey = parameter.api;
    }

    @Override
    protected String getBaseUrl() {
        // The host comes from the api stored by the latest buildUrl call, so buildUrl must have
        // run for the current request first. Concurrent requests with different apis on one
        // instance would see whichever was stored last.
        return extractHost(lastKey);
    }

    /**
     * Holds the full api URL, which the fragment takes from its arguments.
     */
    public static class VideoDetailRequest {
        public String api;
    }

    /**
     * One linked video from "linkList". The fragment reads ivId, svid, author, img, totalPlay,
     * created and title. Here "iTime" and "iTotalPlay" arrive as strings, while VideoDetail maps
     * "iTime" to an int.
     */
    public static class RecommendItem {
        @SerializedName("iVideoId")
        public int ivId;

        @SerializedName("sVID")
        public String svid;

        @SerializedName("iFrom")
        public int from;

        @SerializedName("iType")
        public int type;

        @SerializedName("iSubType")
        public int subType;

        @SerializedName("sAuthor")
        public String author;

        @SerializedName("sTitle")
        public String title;

        @SerializedName("sUrl")
        public String url;

        @SerializedName("sIMG")
        public String img;

        @SerializedName("iTime")
        public String time;

        @SerializedName("iTotalPlay")
        public String totalPlay;

        @SerializedName("sCreated")
        public String created;

        @SerializedName("tagflag")
        public String tagFlag;

        @SerializedName("tagkey")
        public String tagKey;

        /**
         * Prints every field for logs; VideoDetail.toString embeds these entries through
         * recommendList.
         */
        @Override
        public String toString() {
            return "Recommend{" +
                    "ivid=" + ivId +
                    ", svid='" + svid + '\'' +
                    ", from=" + from +
                    ", itype=" + type +
                    ", subType=" + subType +
                    ", author='" + author + '\'' +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    ", img='" + img + '\'' +
                    ", time='" + time + '\'' +
                    ", totalPlay='" + totalPlay + '\'' +
                    ", created='" + created + '\'' +
                    ", tagflag='" + tagFlag + '\'' +
                    ", tagkey='" + tagKey + '\'' +
                    '}';
        }
    }

    /**
     * Main detail under "msg". The fragment copies its non-empty text fields into the header, and
     * "iComment" is mapped to a String.
     */
    public static class VideoDetail {
        @SerializedName("iVideoId")
        public int ivId;

        @SerializedName("iType")
        public int type;

        @SerializedName("iSubType")
        public int subType;

        @SerializedName("sAuthor")
        public String author;

        @SerializedName("sCreater")
        public String creater;

        @SerializedName("sVID")
        public String svid;

        @SerializedName("iFrom")
        public int from;

        @SerializedName("sTitle")
        public String title;

        @SerializedName("sDesc")
        public String desc;

        @SerializedName("sUrl")
        public String url;

        @SerializedName("sIMG")
        public String img;

        @SerializedName("sCreated")
        public String created;

        @SerializedName("sUpdated")
        public String updated;

        @SerializedName("sUpdater")
        public String updater;

        @SerializedName("iTime")
        public int time;

        @SerializedName("iComment")
        public String commentId;

        @SerializedName("tagflag")
        public String tagFlag;

        @SerializedName("tagkey")
        public String tagKey;

        @SerializedName("linkList")
        public List<RecommendItem> recommendList;

        /**
         * The labels differ from the Gson keys, for example author printed as authorName and desc
         * as content, so logs use these names.
         */
        @Override
        public String toString() {
            return "VideoDetail{" +
                    "ivid=" + ivId +
                    ", itype=" + type +
                    ", subType=" + subType +
                    ", authorName='" + author + '\'' +
                    ", creatorUin='" + creater + '\'' +
                    ", svid='" + svid + '\'' +
                    ", from=" + from +
                    ", title='" + title + '\'' +
                    ", content='" + desc + '\'' +
                    ", url='" + url + '\'' +
                    ", img='" + img + '\'' +
                    ", createdTime='" + created + '\'' +
                    ", updateTime='" + updated + '\'' +
                    ", updaterUin='" + updater + '\'' +
                    ", time=" + time +
                    ", commentId='" + commentId + '\'' +
                    ", tagflag='" + tagFlag + '\'' +
                    ", tagkey='" + tagKey + '\'' +
                    ", recommendList=" + recommendList +
                    '}';
        }
    }

    /**
     * Reply envelope. The fragment treats a non-zero result or a null detail as failure.
     */
    public static class VideoDetailInfo extends ProtocolResult implements NonProguard {
        @SerializedName("msg")
        public VideoDetail detail;
    }

}
