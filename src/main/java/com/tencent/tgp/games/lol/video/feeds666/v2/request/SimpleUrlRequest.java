package com.tencent.tgp.games.lol.video.feeds666.v2.request;

import android.net.Uri;

import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.UrlBuilder;

public class SimpleUrlRequest extends DefaultFeedRequest {

    public SimpleUrlRequest(int type) {
        super(type);
    }

    /**
     * Only lastTimestamp and the version code fill the template. The type given to the constructor
     * plays no part in the URL.
     */
    @Override
    protected String buildUrl(int id, int lastTimestamp) {
        String url = null;
        try {
            url = Uri
                    .parse(String.format(UrlBuilder.getVodListUrl(), lastTimestamp, AppVersion.getVersionCode()))
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

}
