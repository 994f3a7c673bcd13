/*
 * Shows a feed entry built from a JSON-derived map as a row with a title, tags, a count and three
 * album pictures, reading the id, title, publish time and picture urls from that map. Binding runs
 * the shared row setup first and then fills the three picture views. A click goes to the shared
 * handler first; the detail page opens only when that handler returns false.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.web.InfoDetailActivity;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumFeedItem extends BaseFeedItem {
    @Override
    public String getId() {
        return JsonUtil.getString(data, "id", "");
    }

    @Override
    public String getTitle() {
        return JsonUtil.getString(data, "title", "");

    }

    @Override
    public long getPublishTime() {
        // publication_date holds seconds. The long literal makes the multiplication run in long
        // arithmetic, so 1500000000 becomes 1500000000000 ms without int overflow.
        return JsonUtil.getInteger(data, "publication_date", 0) * 1000L;
    }

    /**
     * Always returns exactly three entries in image order. A missing key gives an empty string
     * rather than dropping the slot, so indexes stay lined up with the three picture views.
     */
    public List<String> getAlbumPicUrls() {
        return new ArrayList<String>() {{
            add(JsonUtil.getString(data, "list_image_1", ""));
            add(JsonUtil.getString(data, "list_image_2", ""));
            add(JsonUtil.getString(data, "list_image_3", ""));
        }};
    }

    private void bindAlbumPics(ViewHolder holder, int position) {
        List<ImageView> list = new ArrayList<ImageView>() {{
            add((ImageView) holder.findView(R.id.pic_1_view));
            add((ImageView) holder.findView(R.id.pic_2_view));
            add((ImageView) holder.findView(R.id.pic_3_view));
        }};

        List<String> urls = this.getAlbumPicUrls();
        int i = 0;
        // With three urls and three views, this loop shows every view and the tail loop does
        // nothing. The tail loop only matters if one of the two lists changes length.
        for (; i < urls.size() && i < list.size(); ++i) {
            list.get(i).setVisibility(View.VISIBLE);
            loadImage(urls.get(i), list.get(i));
        }

        // INVISIBLE rather than GONE keeps each unused slot's space, so the picture row keeps its
        // width.
        for (; i < list.size(); ++i) {
            list.get(i).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        super.bindItem(holder, position);
        bindAlbumPics(holder, position);
    }

    @Override
    public boolean handleClick(Context context, View view, String channel) {
        if (super.handleClick(context, view, channel)) {
            return true;
        }
        // Reached only when the shared handler did not start an activity. A failure to launch the
        // detail page is reported as false instead of being thrown.
        boolean success = true;
        try {
            InfoDetailActivity.launch(context, getUrl(), null, null, getCommentInfo());
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public String toString() {
        return String.format("%s{id=%s, isTop=%s, title=%s, timestampInMS=%s, readCount=%s, " +
                        "url=%s, intent=%s, albumPicUrls=%s, tags=%s}",
                this.getClass().getSimpleName(), getId(), isTop(),
                getTitle(), getPublishTime(), getClickNum(),
                getUrl(), getIntentUri(),
                getAlbumPicUrls(), getLabels());
    }
}
