package com.tencent.tgp.games.lol.video.feeds666.v2;

import com.tencent.tgp.games.lol.video.feeds666.v2.request.FeedRequest;

/**
 * Hands a load result to handleResult when run. The flags and result are fixed at creation, so a
 * cached result and a fresh result each need their own instance.
 */
final class FragmentFetchRunnable implements Runnable {

    private final LOL666TabFragment$4$1 fragment;

    private final boolean forceRefresh;

    private final boolean fromCache;

    private final FeedRequest.Result resultType;

    private FragmentFetchRunnable(LOL666TabFragment$4$1 fragment, boolean forceRefresh, boolean fromCache,
                                  FeedRequest.Result resultType) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
        this.fromCache = fromCache;
        this.resultType = resultType;
    }

    public static Runnable create(LOL666TabFragment$4$1 fragment, boolean forceRefresh, boolean fromCache,
                                  FeedRequest.Result resultType) {
        return new FragmentFetchRunnable(fragment, forceRefresh, fromCache, resultType);
    }

    @Override
    public void run() {
        fragment.handleResult(forceRefresh, fromCache, resultType);
    }
}
