/*
 * Base for match feed items that read their fields from the inherited data map: id, name as title,
 * update time, logo, room id and a team pair parsed by TeamInfo. bindView fills the cover using a
 * placeholder chosen by the subclass, the two teams' names and logos, and the time elapsed since
 * the update. launchPlayer opens the room player when the base class does not handle the click.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.util.TimeUtils;
import com.tencent.qt.player.QTPlayerActivity;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.Pair;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

public abstract class MatchFeedItem extends BaseFeedItem {

    @Override
    public String getId() {
        return JsonUtil.getString(data, "id", "");
    }

    @Override
    public String getTitle() {
        return JsonUtil.getString(data, "name", "");
    }

    @Override
    public long getTimestamp() {
        // update_time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic,
        // so 90 becomes 90000 without int overflow.
        return JsonUtil.getInteger(data, "update_time", 0) * 1000L;
    }

    public String getLogoUrl() {
        return JsonUtil.getString(data, "logourl", "");
    }

    public Pair<TeamInfo, TeamInfo> getTeamPair() {
        return TeamInfo.parseTeamPair(data);
    }

    public static String formatTeamPair(Pair<TeamInfo, TeamInfo> teams) {
        // Relies on the team objects' own toString.
        return String.format("Pair<%s, %s>", teams.first, teams.second);
    }

    public String getRoomId() {
        return JsonUtil.getString(data, "room_id", "");
    }

    @Override
    public boolean launchPlayer(Context context, View view, String fromId) {
        if (super.launchPlayer(context, view, fromId)) {
            return true;
        }

        try {
            Intent intent = new Intent(context, QTPlayerActivity.class);
            intent.putExtra("roomid", this.getRoomId());
            intent.putExtra("title", this.getTitle());
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Parses the team pair again on each call; first is the left team and second is the right.
     */
    protected void bindTeams(ViewHolder holder, int position) {
        Pair<TeamInfo, TeamInfo> teams = getTeamPair();
        // left
        TeamInfo leftTeam = teams.first;
        ((TextView) holder.findView(R.id.left_team_name_view)).setText(leftTeam.getName());
        AsyncRoundedImageView leftTeamLogoView = (AsyncRoundedImageView) holder.findView(R.id.left_team_logo_view);
        loadImage(leftTeam.getLogoUrl(), leftTeamLogoView);
        // right
        TeamInfo rightTeam = teams.second;
        ((TextView) holder.findView(R.id.right_team_name_view)).setText(rightTeam.getName());
        AsyncRoundedImageView rightTeamLogoView = (AsyncRoundedImageView) holder.findView(R.id.right_team_logo_view);
        loadImage(rightTeam.getLogoUrl(), rightTeamLogoView);
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        super.bindView(holder, position);

        ImageView coverView = (ImageView) holder.findView(R.id.cover_view);
        loadImageWithDefault(getLogoUrl(), coverView, getCoverPlaceholder());

        bindTeams(holder, position);

        TextView completeTimeSpanView = (TextView) holder.findView(R.id.complete_time_span_view);
        // Items with no update time hide the span view instead of showing a value counted from the
        // epoch.
        completeTimeSpanView.setVisibility(getTimestamp() > 0 ? View.VISIBLE : View.GONE);
        if (getTimestamp() > 0) {
            // Elapsed seconds are now minus the timestamp, divided by 1000; for example, 125000 ms
            // elapsed passes 125 to formatTimeSpan, and the result is prefixed with a fixed label.
            completeTimeSpanView.setText(String.format("已播%s",
                    TimeUtils.formatTimeSpan((int) ((System.currentTimeMillis() - getTimestamp()) / 1000))));
        }
    }

    /**
     * Drawable resource passed to loadImageWithDefault as the cover's default image.
     */
    protected abstract int getCoverPlaceholder();
}
