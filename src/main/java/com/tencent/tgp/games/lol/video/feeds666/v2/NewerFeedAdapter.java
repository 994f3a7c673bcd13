package com.tencent.tgp.games.lol.video.feeds666.v2;

import android.content.Context;

import com.tencent.common.log.Logger;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.util.CacheHelper;

public class NewerFeedAdapter extends FeedAdapter {

    /**
     * Zero means no update time is known, and then no item is marked new.
     */
    private long latestUpdateTime;


    private int tabIndex;

    public NewerFeedAdapter(Context context) {
        super(context);
    }

    public void setLatestUpdateTime(long latestUpdateTime) {
        this.latestUpdateTime = latestUpdateTime;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseFeedItem item, int position) {
        // An item is new when published after the last update and not read since; never on the first tab
        boolean isNewer = latestUpdateTime < item.getPublicationDate() && latestUpdateTime != 0
                && getReadTime(item) < item.getPublicationDate() ? true : false;
        Logger.debug("StrategyAdapter",
                "latestUpdateTime:" + latestUpdateTime + ", itemtime:" + item.getPublicationDate()
                        + ", readTime:" + getReadTime(item) + ", tabIdx:" + tabIndex + ", isNewer:" + isNewer);
        item.setNewItem(tabIndex == 0 ? false : isNewer);

        super.bindViewHolder(holder, item, position);
    }

    /**
     * Reads the value cached under "feed_" plus the item id. It is compared with the publication
     * date, so both need the same time unit.
     */
    public int getReadTime(BaseFeedItem item) {
        return CacheHelper.getIntCache("feed_" + item.getId());
    }

}
