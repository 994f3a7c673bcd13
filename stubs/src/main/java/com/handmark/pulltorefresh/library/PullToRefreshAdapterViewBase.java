// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase of the
// pull-to-refresh library (modified copy the tree calls). Written from the callers in this tree.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.internal.a_2;

/**
 * Pull-to-refresh around an AbsListView. Every scroll of the list reaches o(), so the next page
 * can load once the last item is shown.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        listenToScroll();
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenToScroll();
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
        listenToScroll();
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        listenToScroll();
    }

    private void listenToScroll() {
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                o();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) getRefreshableView()).setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * Shows emptyView while the list has no items. A view without a parent is placed over the
     * list; a view already in a layout stays where it is.
     */
    public final void setEmptyView(View emptyView) {
        if (emptyView != null) {
            ViewParent parent = emptyView.getParent();
            if (parent == null) {
                addViewToWrapper(emptyView);
            }
        }
        T list = getRefreshableView();
        if (list instanceof a_2) {
            ((a_2) list).setEmptyViewInternal(emptyView);
        } else {
            list.setEmptyView(emptyView);
        }
    }

    /** At the start when the list is empty or its first item is fully shown. */
    @Override
    protected boolean a() {
        T list = getRefreshableView();
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (list.getFirstVisiblePosition() <= 1) {
            View first = list.getChildAt(0);
            if (first != null) {
                return first.getTop() >= 0;
            }
        }
        return false;
    }

    /** At the end when the list is empty or its last item is fully shown. */
    @Override
    protected boolean b() {
        T list = getRefreshableView();
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastIndex = adapter.getCount() - 1;
        int lastVisible = list.getLastVisiblePosition();
        if (lastVisible >= lastIndex - 1) {
            View last = list.getChildAt(Math.min(lastVisible - list.getFirstVisiblePosition(),
                    list.getChildCount() - 1));
            if (last != null) {
                return last.getBottom() <= list.getHeight();
            }
        }
        return false;
    }
}
