package com.tencent.tgp.games.lol.video.feeds666.v2.request;

import android.net.Uri;

import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.UrlBuilder;

public class ThreeArgUrlRequest extends DefaultFeedRequest {

    private int gameId;

    public ThreeArgUrlRequest(int type, int gameId) {
        super(type);
        this.gameId = gameId;
    }

    @Override
    protected String buildUrl(int id, int lastTimestamp) {
        String url = null;
        try {
            // Arguments are passed as timestamp, gameId, version code, so the template's
            // placeholders must follow that order. id is ignored.
            url = Uri.parse(String.format(UrlBuilder.getHeroStrategyUrl(),
                    lastTimestamp,
                    gameId,
                    AppVersion.getVersionCode()
            )).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

}
