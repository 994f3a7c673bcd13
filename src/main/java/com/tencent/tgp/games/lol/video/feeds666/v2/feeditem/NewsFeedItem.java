/*
 * Backs a news article row with JSON fields and loads its cover image. On a tap the parent does
 * not handle, it opens the article page with the item's URL and comment info. toString gathers the
 * main getters into one line.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.web.InfoDetailActivity;
import com.tencent.tgp.wzry.R;

/**
 * 资讯页FeedItem
 */
public class NewsFeedItem extends BaseFeedItem {

    @Override
    public String getId() {
        return JsonUtil.getString(data, "id", "");
    }


    @Override
    public String getTitle() {
        return JsonUtil.getString(data, "title", "");
    }

    /**
     * Seconds from "publication_date" times 1000L give milliseconds as a long; a missing field
     * gives 0.
     */
    @Override
    public long getPublishTime() {
        return JsonUtil.getInteger(data, "publication_date", 0) * 1000L;
    }


    public String getCoverUrl() {
        return JsonUtil.getString(data, "image_url", "");
    }


    @Override
    public void bindItem(ViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);

        ImageView coverView = (ImageView) viewHolder.findView(R.id.cover_view);

        loadImage(getCoverUrl(), coverView);
    }

    /**
     * Returns false only when the parent declines the tap and launching InfoDetailActivity throws.
     */
    @Override
    public boolean handleClick(Context context, View view, String tag) {
        boolean handled = true;
        if (!super.handleClick(context, view, tag)) {
            try {
                InfoDetailActivity.launch(context, getUrl(), null, null, getCommentInfo());
            } catch (Exception e) {
                e.printStackTrace();
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public String toString() {
        return String.format(
                "%s{id=%s, isTop=%s, title=%s, timestampInMS=%s, readCount=%s, url=%s, intent=%s, coverImageUrl=%s, tags=%s}",
                getClass().getSimpleName(),
                getId(),
                isTop(),
                getTitle(),
                getPublishTime(),
                getClickNum(),
                getUrl(),
                getIntentUri(),
                getCoverUrl(),
                getLabels()
        );
    }
}
