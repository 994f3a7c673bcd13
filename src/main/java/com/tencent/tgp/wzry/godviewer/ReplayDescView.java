/*
 * Shows a pull-to-refresh list of replay descriptions for one HeroTypeItem, along with the empty,
 * error or not-found states around it. loadIfNeeded starts the first load once. loadData gathers
 * the game app version and the session's area id and token, and hands them to a
 * ReplayPageDataHolder with this view as listener. Results come back through onDataResponse, which
 * moves to the UI thread, ends any running refresh, fills the adapter or shows a message, and sets
 * the pull mode from pageState.hasMore(). Pull-down reloads from the start; pull-up asks pageState
 * for the next page while it reports more.
 */
package com.tencent.tgp.wzry.godviewer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pagedata.ResponseListener;
import com.tencent.tgp.wzry.util.LoginUtil;
import com.tencent.tgp.wzry.util.PackageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplayDescView extends FrameLayout implements ResponseListener {

    /**
     * Set only by the two-argument constructor; loadData reads its label and heroType.
     */
    HeroTypeItem request = null;

    private TGPPullToRefreshListView        refreshLayout = null;
    private ListEmptyView                   emptyView = null;

    private ListView                        listView = null;
    private ReplayListAdapter               adapter = null;
    private ReplayPageDataHolder            pageState = new ReplayPageDataHolder();

    /**
     * Cleared by loadIfNeeded so the first load happens only once; pull-down refreshes call
     * loadData directly.
     */
    boolean                                 firstLoad = true;

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    // Restores pull-up before reloading, since an earlier end of data may have
                    // switched the mode to PULL_FROM_START.
                    refreshView.setMode(PullToRefreshBase.Mode.BOTH);
                    loadData(request, true);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                    if (pageState.hasMore()) {
                        pageState.requestNextPage();
                    } else {
                        // With no more pages, pull-up is turned off by allowing pulls from the
                        // start only.
                        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
            };

    private String                                  upgradingMessage = "由于版本升级，大神还在路上，请稍后刷新~";
    private String                                  networkErrorMessage = "网络异常，请重试";
    private String                                  dataErrorMessage = "数据获取错误，请重试";
    private String                                  notFoundMessage = "大神还未找到，请继续关注";

    public ReplayDescView(Context context, HeroTypeItem request) {
        super(context);
        this.request = request;
        initViews();
    }

    public ReplayDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReplayDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_replay_desc, this);

        refreshLayout = (TGPPullToRefreshListView)findViewById(R.id.replay_list_view);
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        refreshLayout.setShowIndicator(false);
        refreshLayout.setOnRefreshListener(refreshListener);

        listView = (ListView) refreshLayout.getRefreshableView();
        adapter = new ReplayListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setHeaderDividersEnabled(false);

        emptyView = (ListEmptyView) findViewById(R.id.replay_error_layout);
        // The empty view starts visible in mode 0; the message helpers later switch it to mode 1
        // with their text.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setViewMode(0);
        // ListView shows emptyView on its own whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
    }

    public ReplayDescView loadIfNeeded() {
        if (firstLoad) {
            loadData(request, false);
            firstLoad = false;
        }
        return this;
    }

    private void loadData(HeroTypeItem item, boolean refresh) {
        boolean isLogin = LoginUtil.isLogin(getContext());
        Logger.d("ReplayDescView", "getData title:" + item.label);

        // Version name of the game package, or an empty string when getVersionName returns null.
        String appV = PackageInfoUtil.getVersionName(getContext().getApplicationContext(), "com.tencent.tmgp.sgame");
        appV = (appV == null) ? "" : appV;
        Logger.d("ReplayDescView", "getData appV:" + appV);

        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        Integer areaId = session.getAreaId();
        String token = session.getGameToken().utf8();
        // Without a non-negative area id and a non-empty game token, no request is made. The user
        // gets a toast, any running refresh is ended, and the list is cleared under a 暂无数据
        // message.
        if (areaId == null || areaId < 0 || TextUtils.isEmpty(token)) {
            ToastUtil.show(getContext(), "您还没在游戏中创建角色，暂无数据", false);
            onLoadFinished();
            showError("暂无数据");
        } else {
            pageState.loadReplays(appV, item.heroType, areaId, session.getPlatOpenId(), token, this);
        }
    }

    private void showEmpty() {
        Logger.d("ReplayDescView", "showEmpty");
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setContent(notFoundMessage);
        emptyView.setViewMode(1);
    }

    /**
     * Unlike showEmpty, this also clears the adapter rows, so the message is the only content.
     */
    private void showError(String err) {
        Logger.d("ReplayDescView", "showErr:" + err);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setContent(err);
        emptyView.setViewMode(1);
        adapter.setItemList(new ArrayList<Object>());
    }

    private void toastError(String err) {
        Logger.d("ReplayDescView", "toastErr:" + err);
        ToastUtil.show(getContext(), err, false);
    }

    /**
     * Chooses between a toast that keeps existing rows and a full-screen error that replaces them.
     */
    private boolean hasData() {
        List<?> list = adapter.getItemList();
        return list != null && list.size() > 0;
    }

    private void showData(List<ReplayDesc> list) {
        Logger.d("ReplayDescView", "onDataResponse showData");
        if (list != null) {
            Logger.d("ReplayDescView", "onDataResponse size:" + list.size());
            // The rows are copied into a new list typed for the adapter; a null list clears it.
            adapter.setItemList(new ArrayList<Object>(list));
        } else {
            Logger.d("ReplayDescView", "onDataResponse null");
            adapter.setItemList(new ArrayList<Object>());
        }
    }

    private void onLoadFinished() {
        Logger.d("ReplayDescView", "loaded");
        // Nothing to complete when the layout is absent or its i() returns false.
        if (refreshLayout == null || !refreshLayout.i()) {
            return;
        }

        refreshLayout.onRefreshComplete();
        // The mode reset is posted to the main handler instead of being run inline after
        // onRefreshComplete.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                resetPullToRefreshMode();
            }
        });
    }

    protected void resetPullToRefreshMode() {
        Logger.d("ReplayDescView", "resetPullToRefreshWhileFinished");
        refreshLayout.setMode(pageState.hasMore() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onDataResponse(final boolean isFromCache, final int result,final List list,final Object extra) {
        Logger.d("ReplayDescView", "onDataResponse isFromCache:" + isFromCache);
        // View work is posted with View.post so it runs on the UI thread, whatever thread
        // delivered the response.
        post(new Runnable() {
            @Override
            public void run() {
                onLoadFinished();
                if (list != null) {
                    // When extra is true and the list has rows, nothing is shown and only a log
                    // line is written; otherwise the list replaces the adapter's rows.
                    if ((Boolean) extra && list.size() > 0) {
                        Logger.d("ReplayDescView", "onDataResponse isEmpty");
                    } else {
                        showData(list);
                        // An empty result from the cache does not show the not-found message; only
                        // a non-cached empty result does.
                        if (list.size() == 0 && !isFromCache) {
                            showEmpty();
                        }
                    }
                } else if (result == -5) {
                    // network failure
                    if (!hasData()) {
                        // Example: with 10 rows already shown, result -5 only toasts and the 10
                        // rows stay; with none, the error fills the screen.
                        showError(networkErrorMessage);
                    } else {
                        toastError(networkErrorMessage);
                    }
                } else if (result == 100) {
                    // Result 100 clears the rows and shows the upgrading message, whether or not
                    // data was shown before.
                    showData(null);
                    showError(upgradingMessage);
                } else {
                    if (hasData()) {
                        toastError(dataErrorMessage);
                    } else {
                        showError(dataErrorMessage);
                    }
                }
                // Same rule as resetPullToRefreshMode, applied directly here on every response.
                if (pageState.hasMore()) {
                    refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        });
    }
}
