/*
 * Live match item that adds each team's score to the names and logos bound by MatchFeedItem, with
 * the flat background as its cover placeholder.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.widget.TextView;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.Pair;

public class MatchLiveTVFeedItem extends MatchFeedItem {

    @Override
    protected void bindTeams(ViewHolder holder, int position) {
        // The base binding runs first; the team pair is then parsed again, and each score is
        // written with %s, so a null prints as "null".
        super.bindTeams(holder, position);

        Pair<TeamInfo, TeamInfo> teams = getTeamPair();
        // left
        TeamInfo leftTeam = teams.first;
        ((TextView) holder.findView(R.id.left_team_score_view)).setText(String.format("%s", leftTeam.getScore()));

        // right
        TeamInfo rightTeam = teams.second;
        ((TextView) holder.findView(R.id.right_team_score_view)).setText(String.format("%s", rightTeam.getScore()));
    }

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
