/*
 * Declares how related feed items are fetched for a video detail header and handed back through a
 * ResultCallback, and gives subclasses logging helpers that share one tag format. Callers get an
 * instance from the static factory, call requestFeeds, and receive either an error or a Result
 * wrapping the parsed items.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import com.tencent.common.log.Logger;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.net.ResultCallback;

import java.util.List;

/**
 * Base for video detail feed requests. create() always returns a RelatedFeedsRequestImpl.
 */
public abstract class RelatedFeedsRequest {
    /**
     * Taken from the runtime class, so log lines carry the subclass name, e.g.
     * "RelatedFeedsRequestImpl".
     */
    protected String logTag = getClass().getSimpleName();

    protected String getLogTag() {
        // Puts a fixed prefix before the runtime class name, so the three log helpers below write
        // under one combined tag.
        return String.format("nibbleswan|%s", logTag);
    }

    protected void logInfo(String message) {
        Logger.info(getLogTag(), message);
    }

    protected void logDebug(String message) {
        Logger.debug(getLogTag(), message);
    }

    protected void logError(String message) {
        Logger.error(getLogTag(), message);
    }


    public static RelatedFeedsRequest create(){
        return new RelatedFeedsRequestImpl();
    }

    /**
     * The shown implementation accepts a null header and still sends the request, only with empty
     * label text.
     */
    public abstract void requestFeeds(VideoDetailHeader videoDetailHeader, final ResultCallback<Result> callback);

    public static class Result {

        @Override
        public String toString() {
            return "Result{" +
                    "recommendFeeds=" + feeds +
                    '}';
        }

        public Result(List<BaseFeedItem> feeds) {
            this.feeds = feeds;
        }

        /**
         * Public and mutable; the shown implementation always fills it with a non-null list, which
         * may be empty.
         */
        public List<BaseFeedItem> feeds;
    }
}
