/*
 * Maps each kind of feed entry to its tag string, the row layout it uses and the BaseFeedItem
 * subclass that holds it. The numeric type code is the enum ordinal, so it follows declaration
 * order.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2;

import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.AlbumFeedItem;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.HeroStrategyNews;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.HeroTimeFeedItem;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.LeoVideoFeedItem;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.NewsFeedItem;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.SimpleStrategyVideo;
import com.tencent.tgp.wzry.R;

public enum FeedItemType {
    /**
     * Layouts can be shared: INFO_VIDEO and LEO_VIDEO use the same video row, and both strategy
     * constants use the same hero news row.
     */
    NEWS("news", R.layout.listitem_info_news_linear, NewsFeedItem.class),
    INFO_VIDEO("info_video", R.layout.listitem_info_video_linear, HeroTimeFeedItem.class),
    ALBUM("pic", R.layout.listitem_666_feeds_pic_album_type_v2, AlbumFeedItem.class),
    LEO_VIDEO("leo_video", R.layout.listitem_info_video_linear, LeoVideoFeedItem.class),
    STRATEGY_NEWS("stratey_news", R.layout.listitem_hero_news, HeroStrategyNews.class),
    STRATEGY_VIDEO("stratey_video", R.layout.listitem_hero_news, SimpleStrategyVideo.class),
    ;

    private final String typeDesc;
    private final int layoutResId;
    private final Class<? extends BaseFeedItem> clazz;

    FeedItemType(String typeDesc, int layoutResId, Class<? extends BaseFeedItem> itemClazz) {
        this.typeDesc = typeDesc;
        this.layoutResId = layoutResId;
        this.clazz = itemClazz;
    }

    /**
     * Returns 0 to 5 in declaration order, so reordering or inserting constants changes existing
     * codes. FeedAdapter takes its type count from the number of constants.
     */
    public int getTypeCode() {
        return ordinal();
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public Class<? extends BaseFeedItem> getClazz() {
        return clazz;
    }

    @Override
    public String toString() {
        return "FeedItemType{" +
                "typeDesc='" + typeDesc + '\'' +
                '}';
    }
}
