package com.tencent.tgp.games.lol.video.feeds666.v2.request;

import android.net.Uri;

import com.tencent.tgp.util.UrlBuilder;

public class StringKeyUrlRequest extends DefaultFeedRequest {

    private String key;

    public StringKeyUrlRequest(String key, int type) {
        super(type);
        this.key = key;
    }

    /**
     * Only key and lastTimestamp reach the URL, and id is ignored. An exception yields null, which
     * load reports as an error.
     */
    @Override
    protected String buildUrl(int id, int lastTimestamp) {
        String url = null;

        try {
            url = Uri
                    .parse(UrlBuilder.getCompetitionArticleUrl(key, lastTimestamp))
                    .toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }
}
