/*
 * Hosts a pull-to-refresh grid whose rows come from a bound PageDataAdapter and whose pages are
 * fetched through a bound PageController. Pull-down asks the controller for a refresh and pull-up
 * for the next page. The controller answers through onDataResponse, which posts a GridResponseTask
 * so that handleResponse runs on the UI thread. handleResponse ends the refresh, then replaces the
 * rows, shows a message in the empty view, or toasts it when rows are already shown, and finally
 * sets the pull mode from hasMore.
 */
package com.tencent.tgp.wzry.pagedata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.tgp.common.TGPPullToRefreshGridView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;

public class CommonGridView extends FrameLayout implements ResponseListener {
    private TGPPullToRefreshGridView refreshView = null;
    private ListEmptyView emptyView = null;
    private GridView gridView = null;
    /**
     * Package-visible flag that the first bind clears, so binding again to another controller or
     * adapter does not fetch again.
     */
    boolean firstLoad = true;

    public CommonGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CommonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommonGridView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflates into this FrameLayout itself, so the ids below are looked up among its new
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.common_pageable_grid_list, this);
        refreshView = (TGPPullToRefreshGridView) findViewById(R.id.refresh_view);
        // Starts with pull-down only; pull-up is enabled later, once the controller reports more
        // pages.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        Logger.log("CommonGridView", "setMode PULL_FROM_START");
        refreshView.setShowIndicator(false);
        refreshView.setOnRefreshListener(refreshListener);
        gridView = refreshView.getRefreshableView();
        emptyView = (ListEmptyView) findViewById(R.id.empty_view);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setViewMode(0);
        // The grid shows emptyView whenever the adapter has no rows, which is how showError's
        // cleared list brings the message into view.
        gridView.setEmptyView(emptyView);
    }

    public GridView getGridView() {
        return this.gridView;
    }

    private PageController pageController;
    private PageDataAdapter adapter;

    /**
     * Registers the adapter both as the data source and as the click listener, and keeps both
     * objects for the pull and response paths; those paths use them without null checks, so bind
     * must come first.
     */
    public CommonGridView bind(PageController controller, PageDataAdapter adapter) {
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(adapter);
        this.pageController = controller;
        this.adapter = adapter;
        // only the first bind triggers the initial page request
        if (firstLoad) {
            requestPage(false, false);
            firstLoad = false;
        }
        return this;
    }

    private void requestPage(boolean isRefresh, boolean isLoadMore) {
        if (pageController != null) {
            pageController.requestPage(isRefresh, isLoadMore);
        }
    }

    private void showEmpty() {
        Logger.log("CommonGridView", "showEmpty");
        // The text for an empty, non-cached result comes from the controller's getErrorMessage(2).
        showError(pageController.getErrorMessage(2));
    }

    private void showError(String err) {
        Logger.log("CommonGridView", "showErr:" + err);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setContent(err);
        emptyView.setViewMode(1);
        // Clearing the rows lets the grid's empty-view binding show the message in place of stale
        // items.
        adapter.setItems(new ArrayList<>());
    }

    private void toastError(String err) {
        Logger.log("CommonGridView", "toastErr:" + err);
        ToastUtil.show(getContext(), err, false);
    }

    /**
     * True only when the adapter holds at least one item; this decides between a full-view error
     * and a toast.
     */
    private boolean hasData() {
        List<Object> list = adapter.getItems();
        return list != null && list.size() > 0;
    }

    private void showData(List<ReplayDesc> items) {
        Logger.log("CommonGridView", "onDataResponse showData");
        if (items != null) {
            Logger.log("CommonGridView", "onDataResponse size:" + items.size());
            // Passes a copy, so later changes to the response list do not alter the adapter's
            // rows.
            adapter.setItems(new ArrayList<>(items));
        } else {
            Logger.log("CommonGridView", "onDataResponse null");
            adapter.setItems(new ArrayList());
        }
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Pull-up is turned off during a refresh; the response handler turns it back on if
            // hasMore.
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            Logger.log("CommonGridView", "setMode PULL_FROM_START");
            requestPage(true, false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // When there is no further page, no request is made and only pull-down stays enabled.
            if (pageController.hasMore()) {
                requestPage(false, true);
            } else {
                refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                Logger.log("CommonGridView", "setMode PULL_FROM_START");
            }
        }
    };

    private void onLoaded() {
        Logger.log("CommonGridView", "loaded");
        if (refreshView != null) {
            // onRefreshComplete and the queued GridRefreshTask happen only when refreshView.i()
            // returns true.
            if (refreshView.i()) {
                refreshView.onRefreshComplete();
                MainHandler.getInstance().post(GridRefreshTask.create(this));
            }
        }
    }

    final void refreshPullMode() {
        resetPullToRefresh();
    }

    /**
     * Offers both pull directions while the controller has more pages, and pull-down only
     * otherwise; GridRefreshTask reaches it through refreshPullMode.
     */
    protected void resetPullToRefresh() {
        Logger.log("CommonGridView", "resetPullToRefreshWhileFinished");

        if (pageController.hasMore()) {
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            Logger.log("CommonGridView", "setMode BOTH");
        } else {
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            Logger.log("CommonGridView", "setMode PULL_FROM_START");
        }
    }

    /**
     * May be called from any thread, because View.post hands the values to a GridResponseTask that
     * runs on the UI thread.
     */
    @Override
    public void onDataResponse(boolean isFromCache, int code, List items, Object data) {
        Logger.log("CommonGridView", "onDataResponse isFromCache:" + isFromCache);
        post(GridResponseTask.create(this, items, code, isFromCache));
    }

    /**
     * Example: items null with code 0 counts as a failure, so the controller's getErrorMessage(-1)
     * text is toasted when 3 rows are already shown, or replaces the rows in the empty view when
     * there are none.
     */
    final void handleResponse(List items, int code, boolean isFromCache) {
        onLoaded();
        if (items == null || code != 0) {
            // Code -5 uses a fixed message instead of asking the controller.
            if (code == -5) {
                if (!hasData()) {
                    showError("网络异常，请重试");
                } else {
                    toastError("网络异常，请重试");
                }
            } else {
                String msg = pageController.getErrorMessage(-1);
                if (hasData()) {
                    toastError(msg);
                } else {
                    showError(msg);
                }
            }
        } else {
            showData(items);
            // An empty live result shows the empty message, while an empty cached result only
            // clears the rows.
            if (items.size() == 0 && !isFromCache) {
                showEmpty();
            }
        }

        if (pageController.hasMore()) {
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            Logger.log("CommonGridView", "setMode BOTH");
        } else {
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            Logger.log("CommonGridView", "setMode PULL_FROM_START");
        }
    }
}
