/*
 * Replay match item that keeps MatchFeedItem's binding unchanged and only sets its cover
 * placeholder and log format.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import com.tencent.tgp.wzry.R;

public class MatchReplayTVFeedItem extends MatchFeedItem {

    @Override
    protected int getCoverPlaceholder() {
        return R.drawable.wzry_flat_bg;
    }

    @Override
    public String toString() {
        return String.format("%s{id=%s, isTop=%s, title=%s, timestampInMS=%s, coverImageUrl=%s, url=%s, intent=%s, roomId=%s, teamPair=%s, tags=%s}",
                getClass().getSimpleName(), getId(), isTop(), getTitle(), getTimestamp(), getLogoUrl(), getUrl(), getIntent(), getRoomId(), formatTeamPair(getTeamPair()), getTags());
    }
}
