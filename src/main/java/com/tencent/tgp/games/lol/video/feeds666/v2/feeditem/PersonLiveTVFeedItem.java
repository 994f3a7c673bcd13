/*
 * Single-streamer live item that reads id, title, publication date and image URL from the
 * inherited data map. bindView adds an elapsed-time span and the cover image to the base binding.
 * The cover goes through loadImage, without the placeholder that the match items pass.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.util.TimeUtils;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;

public class PersonLiveTVFeedItem extends BaseFeedItem {

    @Override
    public String getId() {
        return JsonUtil.getString(data, "id", "");
    }

    @Override
    public String getTitle() {
        return JsonUtil.getString(data, "title", "");
    }

    @Override
    public long getTimestamp() {
        // publication_date is in seconds; the long multiply turns it into milliseconds, so 60
        // becomes 60000.
        return JsonUtil.getInteger(data, "publication_date", 0) * 1000L;
    }

    public String getImageUrl() {
        return JsonUtil.getString(data, "image_url", "");
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        super.bindView(holder, position);

        TextView completeTimeSpanView = (TextView) holder.findView(R.id.complete_time_span_view);
        // A zero or missing date hides the span rather than counting from the epoch.
        completeTimeSpanView.setVisibility(getTimestamp() > 0 ? View.VISIBLE : View.GONE);
        if (getTimestamp() > 0) {
            completeTimeSpanView.setText(String.format("已播%s",
                    TimeUtils.formatTimeSpan((int) ((System.currentTimeMillis() - getTimestamp()) / 1000))));
        }

        ImageView coverView = (ImageView) holder.findView(R.id.cover_view);
        loadImage(getImageUrl(), coverView);
    }

    @Override
    public String toString() {
        return String.format("%s{id=%s, isTop=%s, title=%s, timestampInMS=%s, url=%s, intent=%s, coverImageUrl=%s, tags=%s}",
                getClass().getSimpleName(), getId(), isTop(), getTitle(),
                getTimestamp(), getUrl(), getIntent(),
                getImageUrl(), getTags());
    }
}
