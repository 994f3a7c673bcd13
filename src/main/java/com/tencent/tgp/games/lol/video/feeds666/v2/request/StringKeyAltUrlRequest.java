package com.tencent.tgp.games.lol.video.feeds666.v2.request;

import android.net.Uri;

import com.tencent.tgp.util.UrlBuilder;

public class StringKeyAltUrlRequest extends DefaultFeedRequest {

    private String key;

    public StringKeyAltUrlRequest(String key, int type) {
        super(type);
        this.key = key;
    }

    /**
     * Same as StringKeyUrlRequest but builds the competition video URL. id is ignored, and a
     * failure yields null.
     */
    @Override
    protected String buildUrl(int id, int lastTimestamp) {
        String url = null;

        try {
            url = Uri
                    .parse(UrlBuilder.getCompetitionVodUrl(key, lastTimestamp))
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }
}
