/*
 * Backs a video row with JSON fields named differently from the news and hero-time items. It binds
 * the cover, hero head, author and time text, and on a tap the parent does not handle it opens the
 * video detail page built from this item. The cover comes from the logos URL, which gets a width
 * suffix when it ends in a slash.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailActivity;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailHeader;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;

/**
 * 视频FeedItem
 */
public class VideoFeedItem extends BaseFeedItem {

    @Override
    public String getId() {
        return JsonUtil.getString(data, "video_id", "");
    }

    @Override
    public String getUrl() {
        return JsonUtil.getString(data, "video_url", "");
    }

    @Override
    public String getTitle() {
        return JsonUtil.getString(data, "video_name", "");
    }

    /**
     * Seconds from "update_time" times 1000L become milliseconds as a long; a missing field gives
     * 0.
     */
    @Override
    public long getPublishTime() {
        return JsonUtil.getInteger(data, "update_time", 0) * 1000L;
    }

    /**
     * If the URL ends in "/", the width 420 is appended, so ".../logo/" becomes ".../logo/420".
     * Any other URL, an empty one or null is returned unchanged.
     */
    public String getLogosUrl() {
        String url = JsonUtil.getString(data, "logos_url");
        if (!TextUtils.isEmpty(url) && url.endsWith("/")) {
            int logoWidth = 420;
            url = String.format("%s%s", url, logoWidth);
        }
        return url;
    }

    public int getVideoSpan() {
        return JsonUtil.getInteger(data, "video_span", 0);
    }

    public String getHeroUrl() {
        return JsonUtil.getString(data, "hero_url");
    }

    public String getPublisherName() {
        return JsonUtil.getString(data, "publisher_name", "");
    }

    public String getPublisherUrl() {
        return JsonUtil.getString(data, "publisher_url");
    }

    public String getCommentInfo3() {
        return JsonUtil.getString(data, "comment_info");
    }

    @Override
    public void bindItem(ViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        ImageView coverView = (ImageView) viewHolder.findView(R.id.cover_view);
        loadImage(getLogosUrl(), coverView);

        ImageView headView = (ImageView) viewHolder.findView(R.id.hero_head_view);
        // The hero head passes the single_default_head drawable to the loader for when no image is
        // shown.
        loadImage(getHeroUrl(), headView, R.drawable.single_default_head);

        TextView authorView = (TextView) viewHolder.findView(R.id.author_view);
        // The publisher name defaults to "", so a missing name still shows the prefix.
        authorView.setText(String.format("作者：%s", getPublisherName()));

        TextView timestampView = (TextView) viewHolder.findView(R.id.timestamp_view);
        // timestampText comes from the parent; this method does not compute it.
        timestampView.setText(timestampText);
    }

    /**
     * Returns false only when the parent declines the tap and the launch throws.
     */
    @Override
    public boolean handleClick(Context context, View view, String tag) {
        boolean handled = true;
        if (!super.handleClick(context, view, tag)) {
            try {
                VideoDetailActivity.launch(context, VideoDetailHeader.fromVideoFeedItem(this));
            } catch (Exception e) {
                e.printStackTrace();
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Uses getLogosUrl as the cover, so it shows the URL after any width suffix has been added.
     */
    @Override
    public String toString() {
        return String.format(
                "%s{id=%s, isTop=%s, title=%s, timestampInMS=%s, url=%s, intent=%s, coverImageUrl=%s, heroHeadUrl=%s, authorName=%s, videoSpanInSec=%s, tags=%s}",
                getClass().getSimpleName(),
                getId(),
                isTop(),
                getTitle(),
                getPublishTime(),
                getUrl(),
                getIntentUri(),
                getLogosUrl(),
                getHeroUrl(),
                getPublisherName(),
                getVideoSpan(),
                getLabels()
        );
    }
}
