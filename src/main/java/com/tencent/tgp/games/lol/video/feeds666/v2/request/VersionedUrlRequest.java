package com.tencent.tgp.games.lol.video.feeds666.v2.request;

import android.net.Uri;

import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.UrlBuilder;

/**
 * Builds the same sub-list URL as PagedUrlRequest, but keyed by gameId and keeping the caller's
 * type instead of -1.
 */
public class VersionedUrlRequest extends DefaultFeedRequest {

    private int gameId;

    public VersionedUrlRequest(int gameId, int type) {
        super(type);
        this.gameId = gameId;
    }

    @Override
    protected String buildUrl(int id, int lastTimestamp) {
        String url = null;
        try {
            url = Uri
                    .parse(UrlBuilder.getVodSubUrl(gameId, lastTimestamp, AppVersion.getVersionCode()))
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

}
