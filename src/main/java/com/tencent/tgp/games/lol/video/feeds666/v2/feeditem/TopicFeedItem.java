/*
 * Topic item that reads id, title, click count, publication date and image URL from the inherited
 * data map. After the base binding, bindItem shows them as a click counter, a formatted date and a
 * cover image. Unlike the other items here it overrides getPublishTime and bindItem, and its
 * toString uses getIntentUri and getLabels.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;

public class TopicFeedItem extends BaseFeedItem {

    @Override
    public String getId() {
        return JsonUtil.getString(data, "id", "");
    }

    @Override
    public String getTitle() {
        return JsonUtil.getString(data, "title", "");
    }

    public int getClickNum() {
        return JsonUtil.getInteger(data, "click_num", 0);
    }

    @Override
    public long getPublishTime() {
        // Seconds from publication_date become milliseconds in long arithmetic; a missing value
        // gives 0.
        return JsonUtil.getInteger(data, "publication_date", 0) * 1000L;
    }

    public String getImageUrl() {
        return JsonUtil.getString(data, "image_url", "");
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // The base binding runs first; then the click count is shown as a plain number (0 when
        // absent) and the date through formatDate.
        super.bindItem(holder, position);

        ((TextView) holder.findView(R.id.count_view))
                .setText(String.format("%s", getClickNum()));

        ((TextView) holder.findView(R.id.timestamp_view))
                .setText(formatDate(getPublishTime()));

        ImageView coverView = (ImageView) holder.findView(R.id.cover_view);
        loadImage(getImageUrl(), coverView);
    }

    @Override
    public String toString() {
        return String.format("%s{id=%s, isTop=%s, title=%s, timestampInMS=%s, readCount=%s, url=%s, intent=%s, coverImageUrl=%s, tags=%s}",
                getClass().getSimpleName(), getId(), isTop(), getTitle(),
                getPublishTime(), getClickNum(), getUrl(), getIntentUri(),
                getImageUrl(), getLabels());
    }
}
