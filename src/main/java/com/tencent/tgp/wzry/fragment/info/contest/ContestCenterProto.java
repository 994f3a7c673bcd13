/*
 * Describes the HTTP request for one contest's details and the shape of its JSON reply. buildUrl
 * derives the full URL from the contest id and keeps it in requestUrl, and getBaseUrl takes the
 * host from that stored value, so buildUrl must run first. The reply is mapped through Gson
 * serialized names into ContestDetailInfo, which also carries a list of VOD entries, each holding
 * several video ids.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.common.model.NonProguard;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.proto.SimpleHttpProtocol;

import java.util.List;

/**
 * 赛事中心协议
 */
public class ContestCenterProto extends SimpleHttpProtocol<ContestCenterProto.ContestRequest, ContestCenterProto.ContestDetailInfo> {
    /**
     * Shared by buildUrl and getBaseUrl; it stays null until buildUrl has run.
     */
    private String requestUrl;

    @Override
    protected String buildUrl(ContestRequest param) {
        requestUrl = UrlBuilder.getCompetitionUrl(param.contestId);
        return requestUrl;
    }

    @Override
    protected String getBaseUrl() {
        return extractHost(requestUrl);
    }

    public static class ContestRequest {
        public String contestId;
    }

    public static class ContestDetailInfo extends ProtocolResult implements NonProguard {
        @SerializedName("competition_id")
        public String id;
        @SerializedName("competition_name")
        public String competition_name;
        @SerializedName("game_name")
        public String game_name;
        @SerializedName("intent")
        public String intent;
        @SerializedName("image_url")
        public String image_url;
        @SerializedName("status")
        public String status;
        @SerializedName("flow")
        public String flow;
        @SerializedName("arc_url")
        public String introduceUrl;
        @SerializedName("vod_list")
        public List<VodItem> vodList;
        /**
         * With no annotation, Gson maps this field under its own name.
         */
        public String svid;

        public boolean isLive() {
            // The match ignores case, so "LIVE" also counts; a null or empty status gives false.
            return TextUtils.isEmpty(status) ? false : "live".equalsIgnoreCase(status);
        }
    }

    public static class VodItem {
        @SerializedName("id")
        public String vodId;
        @SerializedName("name")
        public String vodName;
        @SerializedName("image_url")
        public String vodImageUrl;
        /**
         * The "vid" key holds a list, so one VOD entry can refer to several videos.
         */
        @SerializedName("vid")
        public List<String> vodIds ;
    }
}
