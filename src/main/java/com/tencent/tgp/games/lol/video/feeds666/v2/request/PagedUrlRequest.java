package com.tencent.tgp.games.lol.video.feeds666.v2.request;

import android.net.Uri;

import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.UrlBuilder;

/**
 * Keyed by categoryId. The type is always -1 and buildUrl ignores id. A build failure returns
 * null, which load reports as an error.
 */
public class PagedUrlRequest extends DefaultFeedRequest {

    private int categoryId;

    public PagedUrlRequest(int categoryId) {
        super(-1);
        this.categoryId = categoryId;
    }

    @Override
    protected String buildUrl(int id, int lastTimestamp) {
        String url = null;
        try {
            url = Uri
                    .parse(UrlBuilder.getVodSubUrl(categoryId, lastTimestamp, AppVersion.getVersionCode()))
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

}
