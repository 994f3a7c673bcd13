/*
 * JSON protocol for a contest member list in which the constructor argument is the whole request
 * URL. buildUrl returns it unchanged and getBaseUrl extracts its host. MemberRequest carries
 * nothing, so an instance always requests the same address. The reply holds a code and a list of
 * members, each with a name, an image and a content link.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import com.google.gson.annotations.SerializedName;
import com.tencent.common.model.NonProguard;
import com.tencent.tgp.net.JsonProtocol;
import com.tencent.tgp.net.ProtocolResult;

import java.util.List;

public class ContestMemberProto extends JsonProtocol<ContestMemberProto.MemberRequest, ContestMemberProto.ContestMemberBeans> {

    private String contestId;
    public ContestMemberProto(String contestId) {
        this.contestId = contestId;
    }

    @Override
    protected String buildUrl(MemberRequest arg) {
        return contestId;
    }

    @Override
    protected String getBaseUrl() {
        return extractHost(contestId);
    }

    public static class ContestMemberBeans extends ProtocolResult implements NonProguard {

        @SerializedName("code")
        int code;
        @SerializedName("list")
        public List<MemberBean> memberBeanList;

    }

    public static class MemberRequest {

    }

    public static class MemberBean {
        @SerializedName("name")
        public String memberName;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("content_url")
        public String contentUrl;
    }
}
