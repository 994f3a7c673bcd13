/*
 * Reads a hero-time video feed entry from its JSON data, with empty-string defaults for most
 * fields. It loads the entry's cover into the row, and on a tap the parent does not handle it
 * opens the video detail page built from this item. Subclasses override the getters to change
 * which fields back the item.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailActivity;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailHeader;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;

public class HeroTimeFeedItem extends BaseFeedItem {

    @Override
    public String getId() {
        return JsonUtil.getString(data, "id", "");
    }

    public String getHeroTimeVid() {
        return JsonUtil.getString(data, "hero_time_vid", "");
    }

    @Override
    public String getTitle() {
        return JsonUtil.getString(data, "title", "");
    }

    /**
     * The field holds seconds; multiplying by 1000L makes the product a long, so 1500 becomes
     * 1500000 ms with no int overflow, and a missing field gives 0.
     */
    @Override
    public long getPublishTime() {
        return JsonUtil.getInteger(data, "publication_date", 0) * 1000L;
    }

    public String getCoverUrl() {
        return JsonUtil.getString(data, "image_url", "");
    }

    public String getAuthor() {
        return JsonUtil.getString(data, "author");
    }

    public String getCommentInfo2() {
        return JsonUtil.getString(data, "comment_info");
    }

    @Override
    public void bindItem(ViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);

        ImageView coverView = (ImageView) viewHolder.findView(R.id.cover_view);
        loadImage(getCoverUrl(), coverView);
    }

    /**
     * Returns true when the parent handles the tap or the launch succeeds; a launch exception is
     * printed and gives false.
     */
    @Override
    public boolean handleClick(Context context, View view, String tag) {
        boolean handled = true;
        if (!super.handleClick(context, view, tag)) {
            try {
                VideoDetailActivity.launch(context, VideoDetailHeader.fromHeroTimeFeedItem(this));
            } catch (Exception e) {
                e.printStackTrace();
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Adds infoId and src query parameters to the parent's URI. If parsing or building throws,
     * null is returned instead of the unchanged URI.
     */
    @Override
    public String getIntentUri() {
        String uri = super.getIntentUri();
        String newUri = null;

        try {
            Uri.Builder builder = Uri.parse(uri).buildUpon();
            builder.appendQueryParameter("infoId", getId());
            builder.appendQueryParameter("src", getSrc());
            newUri = builder.build().toString();
        } catch (Throwable throwable) {
        }
        return newUri;
    }
}
