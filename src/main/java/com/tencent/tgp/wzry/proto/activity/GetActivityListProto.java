/*
 * Fetches a page of activities over HTTP with a JSON reply, which the base class maps into
 * ActivityListRsp through the SerializedName keys. buildUrl builds the full URL from offset,
 * userId and count and stores it, and getBaseUrl derives the host from that stored URL.
 */
package com.tencent.tgp.wzry.proto.activity;

import cn.dalderel.nuwa.Hack;

import com.google.gson.annotations.SerializedName;
import com.tencent.tgp.net.JsonProtocol;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.bean.ActivityInfo;

import java.util.List;

import okio.ByteString;

public class GetActivityListProto extends JsonProtocol<GetActivityListProto.ActivityListReq, GetActivityListProto.ActivityListRsp> {
    /**
     * URL of the latest request, shared by buildUrl and getBaseUrl on the same instance.
     */
    private String key;

    public GetActivityListProto() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getBaseUrl() {
        // Reads key, so it only yields the host after buildUrl has run on this instance.
        return extractHost(key);
    }

    @Override
    protected String buildUrl(ActivityListReq param) {
        this.key = UrlBuilder.getActivityListUrl(param.offset, param.userId, param.count);
        return key;
    }

    public static class ActivityListReq {
        public int offset;
        public String userId;
        public int count;

        public ActivityListReq() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static class ActivityListRsp extends ActivityListData {
        @SerializedName("is_end")
        public boolean isEnd;
        @SerializedName("i_count")
        public int iCount;
        @SerializedName("b_count")
        public int bCount;
        @SerializedName("a_count")
        public int aCount;

        public ActivityListRsp() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Shared page shape: the socket-based subscribed-list request fills this same type, including
     * the binary offset that the JSON keys above do not name.
     */
    public static class ActivityListData extends ProtocolResult {
        @SerializedName("list")
        public List<ActivityInfo> activities;
        public ByteString offset;

        public ActivityListData() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
