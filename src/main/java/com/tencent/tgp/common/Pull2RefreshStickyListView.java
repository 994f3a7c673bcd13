/*
 * Pull-to-refresh wrapper around a sticky-header list that decides when the list may be pulled
 * down at its top or pulled up at its bottom. Both checks read child positions and counts from the
 * plain list wrapped inside the sticky-header view. Every constructor also installs a scroll
 * listener on that wrapped list, which calls o() on each scroll event for which r() returns true.
 * The loading layouts are built by RefreshLayoutFactory.
 */
package com.tencent.tgp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class Pull2RefreshStickyListView extends PullToRefreshBase<StickyListHeadersListView> {

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * Overriding this changes which list b(Context, AttributeSet) hands to the base class.
     */
    protected StickyListHeadersListView createListView(Context context, AttributeSet attrs) {
        return new StickyListHeadersListView(context, attrs);
    }

    @Override
    protected StickyListHeadersListView b(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    // Ready for pulling up once the last child is fully visible at the bottom.
    @Override
    protected boolean b() {
        boolean lastViewVisible = false;
        // With no children the index is -1, getChildAt returns null, and the method answers false.
        int lastViewIdx = getRefreshableView().getWrappedList().getChildCount() - 1;
        View lastChild = getRefreshableView().getWrappedList().getChildAt(lastViewIdx);
        // First visible position plus child count reaching the adapter count means the last item
        // is laid out; for example, first position 10, 5 children and 15 items gives 15 >= 15.
        if (getRefreshableView().getWrappedList().getFirstVisiblePosition()
                + getRefreshableView().getWrappedList().getChildCount() >=
                getRefreshableView().getWrappedList().getAdapter().getCount() && lastChild != null) {
            // The last row's bottom must not pass the list height, so a partly clipped last row is
            // not ready.
            lastViewVisible = lastChild.getBottom() <= getRefreshableView().getWrappedList().getHeight();
        }
        return lastViewVisible;
    }

    // Ready for pulling down once the list is scrolled to its top.
    @Override
    protected boolean a() {
        Adapter adapter = getRefreshableView().getAdapter();
        // The first child's top is checked directly only when the adapter is null or empty while
        // header views and children exist; every other case goes to isEmptyOrAtTop.
        if ((null != adapter && !adapter.isEmpty()) || getRefreshableView().getHeaderViewsCount() <= 0
                || getRefreshableView().getChildCount() <= 0) return isEmptyOrAtTop();
        // First check whether the first visible child is at the top of the
        // Views.
        View firstVisibleDiv = getRefreshableView().getChildAt(0);
        return firstVisibleDiv.getTop() == 0;
    }

    public Pull2RefreshStickyListView(Context context) {
        super(context);
        bindScrollListener();
    }

    public Pull2RefreshStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindScrollListener();
    }

    public Pull2RefreshStickyListView(Context context, Mode mode) {
        super(context, mode);
        bindScrollListener();
    }

    public Pull2RefreshStickyListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        bindScrollListener();
    }

    /**
     * Runs after the base constructor, because it reads the refreshable view that the base class
     * holds.
     */
    private void bindScrollListener() {
        getRefreshableView().getWrappedList().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (r()) {
                    o();
                }
            }
        });
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        LoadingLayout loadingLayout = RefreshLayoutFactory.createLayout(context, mode, attrs);
        return loadingLayout;
    }

    /**
     * Returns true for a null or empty adapter; otherwise true only when the first visible
     * position is 0 or 1 and the first child's top is not above the wrapped list's own top.
     */
    private boolean isEmptyOrAtTop() {
        boolean atTop = false;

        final Adapter adapter = getRefreshableView().getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }

        final int firstVisibleItemPos = getRefreshableView().getFirstVisiblePosition();
        final int listTopPos = getRefreshableView().getWrappedList().getTop();
        // Accepts position 1 as well as 0, so first position 1 with child top 0 and list top 0
        // still counts as at top.
        if (firstVisibleItemPos <= 1)
        {
            View child = getRefreshableView().getWrappedList().getChildAt(0);
            if (child != null)
            {
                int childTopPos = child.getTop();
                atTop = childTopPos >= listTopPos ? true : false;
            }
        }
        return atTop;
    }
}
