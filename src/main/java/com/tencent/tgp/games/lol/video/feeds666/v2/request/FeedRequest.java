package com.tencent.tgp.games.lol.video.feeds666.v2.request;

import com.tencent.tgp.gallery.GalleryData;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.wzry.fragment.video.SpecialInfo;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.List;

public abstract class FeedRequest {

    protected int type;

    public FeedRequest(int type) {
        this.type = type;
    }

    /**
     * Always returns the default request, which sends type as the id query parameter.
     */
    public static FeedRequest create(int type){
        return new DefaultFeedRequest(type);
    }

    /**
     * Implementations may call back more than once, once for a cached copy and once for the
     * download.
     */
    public abstract void load(final boolean forceRefresh, final int lastTimestamp, final CachedRequest.Callback<Result> callback);

    /**
     * Only feedList and hasMore are set by the constructor. The other fields stay null or 0 unless
     * filled in.
     */
    public static class Result {

        public List<BaseFeedItem> feedList;
        public boolean hasMore;
        public List<GalleryData> gallery;
        public List<LivingInfo> livingList;
        public int latestUpdateTime;
        public List<SpecialInfo> specialList;

        public Result(List<BaseFeedItem> feedList, boolean hasMore) {
            this.feedList = feedList;
            this.hasMore = hasMore;
        }

        @Override
        public String toString() {
            return String.format("Result{#feedList=%s, hasMore=%s}",
                    (feedList == null ? null : feedList.size()),
                    hasMore);
        }
    }

    public static class LivingInfo {
        public String videoInfo;
        public String imageUrl;
        public String title;
    }

}
