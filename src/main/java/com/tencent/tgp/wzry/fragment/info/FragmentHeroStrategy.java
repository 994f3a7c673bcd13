/*
 * Shows a feed of strategy articles for one hero and remembers, per hero, the latest update time
 * the user has seen. clearChildFragmentManager reads the hero id and tab index from the arguments.
 * Tab 0 uses a channel-only request and a header hint, and other tabs use a request keyed by hero.
 * After a fresh, non-empty load, onDataParsed gives NewerFeedAdapter the previously cached time
 * and, if this page is selected, stores the server's time; setCurrentItemSelected stores that time
 * later, when the page becomes selected.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.common.log.Logger;
import com.tencent.common.ui.TopScrollable;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.games.lol.video.feeds666.v2.FeedAdapter;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666TabFragment;
import com.tencent.tgp.games.lol.video.feeds666.v2.NewerFeedAdapter;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.FeedRequest;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.FormattedUrlRequest;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.ThreeArgUrlRequest;
import com.tencent.tgp.wzry.util.CacheHelper;

public class FragmentHeroStrategy extends LOL666TabFragment implements TopScrollable
{
    private int heroId;
    private int tabIndex;
    private int lastSeenTime;
    private int serverTime;

    private boolean currentItemSelected;

    @Override
    protected void onListCreated(View view, PullToRefreshListView l)
    {
    }

    @Override
    public FeedRequest createDataSource()
    {
        // Tab 0 requests by channel only; any other tab adds the hero id. For example, heroId 105
        // on tab 3 gives ThreeArgUrlRequest(channelId, 105).
        return (tabIndex == 0) ? new FormattedUrlRequest(channelId) :
                new ThreeArgUrlRequest(channelId, heroId);
    }

    @Override
    protected void initViews(final View v)
    {
        super.initViews(v);
        if (tabIndex == 0)
        {
            listView.getHeaderLoadingLayout().setLoadingHint("根据您的订阅和常用英雄个性推荐攻略");
        }
    }

    @Override
    protected void onDataParsed(final FeedRequest.Result result, final boolean success, boolean isCache)
    {

        // Cached, failed or empty results change nothing, so the seen time is compared only
        // against fresh server data.
        if (!isCache && success && (result != null && !ListUtils.isEmpty(result.feedList)))
        {
            serverTime = result.latestUpdateTime;
            // Read before the put below, so the adapter gets the time from the previous visit
            // rather than the one just received.
            lastSeenTime = CacheHelper.getIntCache(FragmentStrategy.heroUpdateTimeKey(heroId));
            if (currentItemSelected)
            {
                CacheHelper.putCache(FragmentStrategy.heroUpdateTimeKey(heroId), serverTime);
            }
            ((NewerFeedAdapter) feedAdapter).setLatestUpdateTime(lastSeenTime);
            ((NewerFeedAdapter) feedAdapter).setTabIndex(tabIndex);
        }
    }

    public void setCurrentItemSelected(final boolean currentItemSelected)
    {
        this.currentItemSelected = currentItemSelected;
        Logger.debug(className, "setCurrentItemSelected:" + currentItemSelected + ", mServerTime:" + serverTime
                + ", tabIdx:" + tabIndex + ", mHeroId:" + heroId);

        // A serverTime of 0 means no fresh load has finished yet, so nothing is stored until
        // onDataParsed sets it.
        if (this.currentItemSelected && serverTime != 0)
        {
            CacheHelper.putCache(FragmentStrategy.heroUpdateTimeKey(heroId), serverTime);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void clearChildFragmentManager()
    {
        super.clearChildFragmentManager();

        try
        {
            Bundle args = getArguments();
            heroId = args.getInt("hero_id");
            // tab_idx defaults to 1, so a missing argument gives the per-hero request. If reading
            // the arguments throws, the error is logged and both fields stay 0.
            tabIndex = args.getInt("tab_idx", 1);
        } catch (Throwable e)
        {
            Logger.error(className, "", e);
        }
    }

    @Override
    protected FeedAdapter createFeedAdapter()
    {
        NewerFeedAdapter adapter = new NewerFeedAdapter(getActivity());
        return adapter;
    }

    @Override
    public void scrollToTop()
    {
        // Without a view the list has not been created, so there is nothing to scroll.
        if (getView() != null)
        {
            this.listView.getRefreshableView().setSelection(0);
        }
    }
}
