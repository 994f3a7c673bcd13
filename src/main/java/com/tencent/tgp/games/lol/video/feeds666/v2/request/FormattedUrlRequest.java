package com.tencent.tgp.games.lol.video.feeds666.v2.request;

import android.net.Uri;

import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.UrlBuilder;

public class FormattedUrlRequest extends DefaultFeedRequest {

    public FormattedUrlRequest(int type) {
        super(type);
    }

    /**
     * A null session id becomes an empty string. Any exception leaves url null, which load reports
     * as an error.
     */
    @Override
    protected String buildUrl(int id, int lastTimestamp) {
        String url = null;
        try {
            url = Uri.parse(String.format(UrlBuilder.getArticleStrategyUrl(),
                    session.getSessionId() == null ? "" : session.getSessionId(),
                    lastTimestamp,
                    AppVersion.getVersionCode()
            )).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }
}
