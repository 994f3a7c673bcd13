/*
 * Fetches a VideoJsonBean from a URL built by placing the request's videoId into a format string
 * supplied by the caller.
 */
package com.tencent.tgp.wzry.proto.video;

import com.tencent.tgp.wzry.fragment.info.VideoJsonBean;
import com.tencent.tgp.wzry.proto.SimpleHttpProtocol;

public class VideoJsonProto extends SimpleHttpProtocol<VideoJsonProto.VideoJsonRequest, VideoJsonBean> {

    private String urlFormat;
    private String result;

    public VideoJsonProto(String urlFormat) {
        this.urlFormat = urlFormat;
    }

    @Override
    protected String buildUrl(VideoJsonRequest videoJsonRequest) {
        // urlFormat needs one placeholder that takes an int, for example the default videoId 1;
        // getBaseUrl takes its host from this stored URL.
        result = String.format(urlFormat, videoJsonRequest.videoId);
        return result;
    }

    @Override
    protected String getBaseUrl() {
        return extractHost(result);
    }

    public static class VideoJsonRequest {
        public int videoId = 1;
    }
}
