/*
 * Represents a video entry whose values sit in public fields filled by the caller instead of JSON
 * data, by overriding each getter of the hero-time item. Binding adds a count label. A tap records
 * a VIDEO_CLICK statistics event, then opens the video detail page with a search URL built from
 * the video id, without asking the parent's click handling first.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.tgp.games.lol.video.feeds666.v2.FeedItemType;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailActivity;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailHeader;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.fragment.info.FragmentVideo;

import java.util.Properties;

/**
 * Leo视频
 */
public class LeoVideoFeedItem extends HeroTimeFeedItem {
    /**
     * Serves as both getId and getHeroTimeVid.
     */
    public String videoId;
    public String subtitle;
    public String title;
    /**
     * getPublishTime returns this as is; it is not multiplied by 1000 the way the JSON-backed
     * items' second values are.
     */
    public long timestamp;
    public String coverUrl;
    public String authorName;
    public String commentInfo;
    public String countText;

    /**
     * Sets the type that getType reports in the click statistics.
     */
    public LeoVideoFeedItem() {
        type = FeedItemType.LEO_VIDEO;
    }

    @Override
    public String getId() {
        return videoId;
    }

    @Override
    public String getHeroTimeVid() {
        return getId();
    }

    /**
     * Always null here, so the click event records an empty url property.
     */
    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public long getPublishTime() {
        return timestamp;
    }

    @Override
    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public String getAuthor() {
        return authorName;
    }

    @Override
    public String getCommentInfo2() {
        return commentInfo;
    }

    @Override
    protected String getSrc() {
        return "video";
    }

    @Override
    public void bindItem(ViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        TextView countView = (TextView) viewHolder.findView(R.id.count_view);
        // A null or empty count makes the view INVISIBLE, which keeps its space in the layout,
        // unlike GONE.
        if (TextUtils.isEmpty(countText)) {
            countView.setVisibility(View.INVISIBLE);
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText(countText);
        }
    }

    /**
     * Returns true only when the detail page launch succeeds. The event is tracked before the
     * attempt, so failed launches are counted too.
     */
    @Override
    public boolean handleClick(Context context, View view, String tag) {
        Properties properties = new Properties();
        properties.setProperty("type", "" + getType().getTypeDesc());
        properties.setProperty("url", (getUrl() == null) ? "" : getUrl());
        MtaHelper.trackEvent("VIDEO_CLICK", properties, true);

        boolean handled = false;
        try {
            String searchUrlTemplate = FragmentVideo.getSearchUrlTemplate();
            VideoDetailActivity.launch(context, VideoDetailHeader.fromHeroTimeFeedItem(this), String.format(searchUrlTemplate, getId()));
            handled = true;
        } catch (Exception e) {
            Logger.e("LeoVideoFeedItem", e.getMessage());
        }
        return handled;
    }
}
