/*
 * Shows the paged feed of one channel in a pull-to-refresh list. The channel id comes from the
 * fragment arguments. loadData runs a FeedRequest on a background executor, prepares each item
 * there, then posts the result to the main thread. onDataLoaded stores each result under its page
 * index in a SparseArray, hands the merged pages to the FeedAdapter and moves the timestamp cursor
 * sent with the next request. A refresh resets the page index and the cursor, and a failure
 * switches the list to a retry state; onListCreated, onDataParsed and createFeedAdapter are hooks
 * for subclasses.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.common.base.BaseApp;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.base.tab.TabFragment;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.FeedRequest;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.fragment.info.HeroNewsActivity;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.util.LoginUtil;
import com.tencent.tgp.wzry.view.FloatingHeaderTGPListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LOL666TabFragment extends TabFragment {
    protected FloatingHeaderTGPListView listView;

    protected ListEmptyView emptyView;
    protected ListEmptyView contentEmptyView;
    /**
     * Key under which the next result is stored; 0 after a refresh.
     */
    private int pageIndex;
    /**
     * Publish time, in seconds, of the last item loaded. It is sent as the cursor of the next
     * request and reset to 0 on refresh.
     */
    int lastTimestamp;
    protected int channelId;
    protected boolean hasMore;
    /**
     * Pages are kept by index and merged in ascending key order, so a repeated page replaces its
     * slot instead of duplicating items.
     */
    protected SparseArray<List<BaseFeedItem>> feedItemsByPage = new SparseArray<>();
    protected boolean heroClickEnabled;
    protected FeedAdapter feedAdapter;
    protected LayoutInflater inflater;

    /**
     * Returns a bundle holding only channelId, or null if building it throws.
     */
    public static Bundle createArguments(int channelId) {
        Bundle args = null;

        try {
            args = new Bundle();
            args.putInt("channelId", channelId);
        } catch (Exception e) {
            e.printStackTrace();
            args = null;
        }
        return args;
    }

    protected void clearChildFragmentManager() {
        // Without arguments the exception is caught and both fields keep their defaults, channel 0
        // with hero clicks disabled. A bundle without hero_click enables hero clicks.
        try {
            Bundle args = getArguments();
            channelId = args.getInt("channelId");
            heroClickEnabled = args.getBoolean("hero_click", true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments are read first so that loadData, which runs right after, requests the right
        // channel.
        clearChildFragmentManager();
        this.inflater = inflater;

        View rootView = inflater.inflate(R.layout.fragment_lol_666_tab_content_v2, container, false);
        initViews(rootView);
        loadData(true);
        return rootView;
    }

    protected void onListCreated(View rootView, PullToRefreshListView listView) {

    }

    private void setupFloatingHeader(View rootView) {
        Object headerParent = null;
        // The activity is asked first for a floating header; the parent fragment is asked only if
        // the activity is not a header factory. With neither, the list gets no floating header.
        if (getActivity() instanceof com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) {
            headerParent = (com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) getActivity();
        } else {
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) {
                headerParent = (com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) getParentFragment();
            }
        }
        if (headerParent != null) {
            com.handmark.pulltorefresh.floating_header.FloatingHeaderView headerList = listView;
            headerList.setupFloatHeader(((com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) headerParent).getFloatingHeader(headerList, null));
        }
    }

    protected void initViews(View rootView) {
        if (rootView == null || getActivity() == null) {
            return;
        }
        emptyView = (ListEmptyView) rootView.findViewById(R.id.empty_view);
        // Mode 0 is the loading look and 1 the content or hint look, the same mapping that
        // showEmptyState uses.
        emptyView.setViewMode(0);

        listView = (FloatingHeaderTGPListView) rootView.findViewById(R.id.list_view);
        // Starts with pull-down only; updateRefreshMode adds pull-up once a result reports more
        // pages.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setShowIndicator(false);

        contentEmptyView = new ListEmptyView(getActivity());
        contentEmptyView.setViewMode(1);
        listView.setEmptyView(contentEmptyView);

        setupFloatingHeader(rootView);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(true);
                MtaHelper.trackEvent("INFO_PULL_REFRESH", new Properties(), true);
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                loadData(false);
            }
        });
        onListCreated(rootView, listView);

        feedAdapter = createFeedAdapter();
        // A click is handled by the item itself only while the fragment has an activity. A hero
        // action opens the hero news screen only when the arguments allow it.
        feedAdapter.setItemListener(new BaseFeedItem.ItemListener() {
            @Override
            public void onItemClick(View view, BaseFeedItem item) {
                if(getActivity() != null){
                    item.handleClick(getActivity(), view, getPageName());
                }
            }

            @Override
            public void onItemAction(String heroId, int position) {
                if(heroClickEnabled) {
                    HeroNewsActivity.launch(getActivity(), heroId, position);
                }
            }
        });
        listView.setAdapter(feedAdapter);
    }

    protected FeedAdapter createFeedAdapter() {
        return new FeedAdapter(getActivity());
    }

    protected void showEmptyState(boolean isLoading, String strHint, boolean bKeepViews) {
        // With bKeepViews true, existing retry listeners stay in place. With false, a listener is
        // installed that turns the content view back to loading and refreshes. When not loading,
        // the loading view is hidden and the hint goes to the view the list shows when it is
        // empty.
        emptyView.setViewMode(isLoading ? 0 : 1);
        contentEmptyView.setViewMode(isLoading ? 0 : 1);
        if (!bKeepViews) {
            EmptyView.EmptyViewListener emptyViewListener = new EmptyView.EmptyViewListener() {
                public void onButtonClick() {
                    contentEmptyView.setViewMode(0);
                    loadData(true);
                }
            };
            emptyView.setListener(emptyViewListener);
            contentEmptyView.setListener(emptyViewListener);
        }

        if (isLoading) {
            emptyView.setLoadingHint(strHint);
        } else {
            emptyView.setVisibility(View.GONE);
            contentEmptyView.setContent(strHint);
        }
    }


    protected void stopMtaStat() {
        lastTimestamp = 0;
    }

    protected void loadData(final boolean bIsRefresh) {
        if (bIsRefresh) {
            pageIndex = 0;
            stopMtaStat();
        }
        final boolean refresh = bIsRefresh;
        // When offline with items already shown, a toast is raised, but the load still runs.
        if (getContext() != null && !LoginUtil.isNetworkAvailable(getContext()) && feedAdapter.getCount() != 0) {
            ToastUtil.showNetworkError(getContext());
        }

        BackgroundExecutor.getInstance().execute(new Runnable() {
            public void run() {
                // Items are formatted and their labels loaded here, off the main thread, before
                // the result is posted.
                createDataSource().load(refresh, lastTimestamp, new CachedRequest.Callback<FeedRequest.Result>() {
                    @Override
                    public void onResult(final boolean isCache, final FeedRequest.Result result) {
                        if (result.feedList != null) {
                            for (BaseFeedItem feedItem : result.feedList) {
                                feedItem.formatTimestamp();
                                feedItem.formatCount();
                                feedItem.loadLabels();
                            }
                        }
                        // Views are touched only on the main thread, so the result is posted
                        // there.
                        MainHandler.getInstance().post(() -> onDataLoaded(refresh, isCache, result));
                    }

                    void onDataLoaded(boolean isRefresh, boolean isCache, final FeedRequest.Result result) {
                        LOL666TabFragment.this.onDataLoaded(isRefresh, isCache, result);
                    }

                    @Override
                    public void onError(final int errCode, String errMsg) {
                        MainHandler.getInstance().post(() -> onUpdateFailed(errCode, refresh));
                    }

                    private void onUpdateFailed(final int errorCode, final boolean isRefresh) {
                        // Only debug builds show a toast, and only for error code -2 while the
                        // fragment is visible. Every error then ends the refresh and shows the
                        // failure state.
                        if (DebugConfig.DEBUG_MODE && errorCode == -2 && isVisible()) {
                            ToastUtil.showWithIcon(R.drawable.notice, BaseApp.getInstance(), "拉取数据超时!!!", false);
                        }
                        onRefreshDone(isRefresh);
                    }
                });
            }
        }, 1);
    }

    public FeedRequest createDataSource() {
        return FeedRequest.create(channelId);
    }


    public List<BaseFeedItem> getAllFeedItems() {
        List<BaseFeedItem> allFeedItems = new ArrayList<>();
        for (int i = 0; i < feedItemsByPage.size(); i++) {
            allFeedItems.addAll(feedItemsByPage.valueAt(i));
        }
        return allFeedItems;
    }

    protected  void onDataLoaded(boolean isRefresh, boolean isCache, FeedRequest.Result result){
        listView.onRefreshComplete();

        onDataParsed(result, isRefresh, isCache);

        hasMore = result.hasMore;
        // loadData has set pageIndex to 0 for a refresh, so clearing here leaves only the new
        // first page.
        if(isRefresh){
            feedItemsByPage.clear();
        }

        if (!ListUtils.isEmpty(result.feedList)) {
            // Milliseconds become seconds: a last item published at 1500000000999 ms sets the
            // cursor to 1500000000. An empty or null list keeps the old cursor.
            lastTimestamp = (int) (result.feedList.get(result.feedList.size() - 1).getPublishTime() / 1000L);

        }

        // A null list is stored as empty, so the page slot still exists.
        feedItemsByPage.put(pageIndex, result.feedList != null ? result.feedList : new ArrayList<BaseFeedItem>());
        List<BaseFeedItem> allFeedItems = getAllFeedItems();

        feedAdapter.setItems(allFeedItems);

        // A fresh result always advances the page. A cached one advances only at page 0, so a
        // cached load-more page at index 2 keeps pageIndex at 2 and the following fresh result
        // overwrites that slot.
        if(!isCache || pageIndex == 0){
            pageIndex++;
        }

        // 显示空数据页面
        showEmptyState(false, "暂无内容~", true);
        // The mode switch is posted to run after this call returns.
        new Handler().post(() -> updateRefreshMode());
    }

    private void updateRefreshMode() {
        // BOTH adds pull-up to load the next page.
        if (hasMore) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    protected void onDataParsed(FeedRequest.Result result, boolean isRefresh, boolean isCache) {

    }

    /**
     * Called on the main thread after a load error. It ends the pull indicator and posts the
     * failure state.
     */
    protected void onRefreshDone(boolean isRefresh) {
        listView.onRefreshComplete();
        new Handler().post(() -> setLoadFailed());
    }

    private void setLoadFailed() {
        // Failure allows pulling in both directions and installs the retry listener, so the user
        // can pull either way or tap to reload.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        showEmptyState(false, "加载失败, 稍后再试~", false);
    }

}
