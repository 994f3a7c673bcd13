/*
 * A RecyclerView with pull-to-refresh, built on HeaderFooterRecyclerView with a
 * StaggeredGridLayoutManager, that hosts a floating header managed by a FloatingHeaderHelper. The
 * two boolean hooks a() and b() inspect per-span first and last visible positions, sharing one int
 * buffer, to report whether the list is at its start or its end. setupFloatHeader adds the
 * helper's header view and attaches a scroll listener that updates the helper. The remaining
 * single-letter hooks forward refresh states and saved state to the helper after the superclass
 * runs.
 */
package com.handmark.pulltorefresh.floating_header;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.uicomponent.HeaderFooterRecyclerView;

public class PullToRefreshRecyclerView extends PullToRefreshBase
        implements FloatingHeader.FloatingHeaderListener, FloatingHeaderView {
    private FloatingHeaderHelper helper;
    /**
     * A scratch buffer shared by a() and b(), holding one position per span; it is reallocated
     * only when the span count changes.
     */
    private int[] spanPositions;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        initFloatingHeader(null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFloatingHeader(attrs);
    }

    private void initFloatingHeader(AttributeSet attrs) {
        helper = new FloatingHeaderHelper(this, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected View b(Context context, AttributeSet attrs) {
        return a(context, attrs);
    }

    protected HeaderFooterRecyclerView a(Context context, AttributeSet attrs) {
        // The anonymous subclass routes each onScrollEvent to this outer view.
        return new HeaderFooterRecyclerView(context, attrs) {
            @Override
            public void onScrollEvent() {
                // The qualifier makes this call the outer view's o(), even if
                // HeaderFooterRecyclerView declares a method with the same name.
                PullToRefreshRecyclerView.this.o();
            }
        };
    }

    @Override
    protected boolean b() {
        // The end check runs only in modes that allow pulling from the end; every other mode
        // returns false.
        if (getMode() == Mode.BOTH || getMode() == Mode.PULL_FROM_END) {
            HeaderFooterRecyclerView recyclerView = (HeaderFooterRecyclerView) getRefreshableView();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                // With no adapter there are no positions to compare, so the end is never reported.
                return false;
            } else {
                // The cast requires a StaggeredGridLayoutManager; any other layout manager fails
                // here.
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int num = manager.getSpanCount();
                if (spanPositions == null || spanPositions.length != num) {
                    spanPositions = new int[num];
                }
                // Zero spans leave an empty buffer with nothing to compare, so the answer is
                // false.
                if (num == 0) {
                    return false;
                }
                manager.findLastVisibleItemPositions(spanPositions);
                int count = adapter.getItemCount();
                int headerCount = recyclerView.getHeadersCount();
                int footerCount = recyclerView.getFootersCount();
                // Example: 20 adapter items with 2 headers and 1 footer give dataCount = 17.
                int dataCount = count - headerCount - footerCount;
                for (int pos : spanPositions) {
                    // Any single span matching dataCount is enough; with spans ending at [16, 17]
                    // and dataCount 17 the answer is true.
                    if (pos == dataCount) {
                        return true;
                    }
                }
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    protected boolean a() {
        // The start check runs only in modes that allow pulling from the start.
        if (getMode() == Mode.BOTH || getMode() == Mode.PULL_FROM_START) {
            HeaderFooterRecyclerView recyclerView = (HeaderFooterRecyclerView) getRefreshableView();
            // The same StaggeredGridLayoutManager cast applies here, but there is no adapter
            // check.
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int num = manager.getSpanCount();
            if (spanPositions == null || spanPositions.length != num) {
                spanPositions = new int[num];
            }
            if (num == 0) {
                return false;
            }
            manager.findFirstVisibleItemPositions(spanPositions);
            // at the top when any span starts at position 0 or 1
            boolean atTop = false;
            for (int span : spanPositions) {
                if (span <= 1) {
                    atTop = true;
                    break;
                }
            }
            // Example: first positions [1, 4] set atTop; the answer is then true only if at least
            // one child is laid out and the first child's top is at 0.
            return atTop && recyclerView.getChildCount() != 0 && recyclerView.getChildAt(0).getTop() == 0;
        } else {
            return false;
        }
    }

    @Override
    public void setupFloatHeader(FloatingHeader floatingHeader) {
        if (floatingHeader != null) {
            floatingHeader.addListener(this);
        }

        View header = helper.createHeaderView(floatingHeader, getHeaderLayout());
        // The header is added only when the helper returns a view; a null floating header still
        // reaches createHeaderView.
        if (header != null) {
            ((HeaderFooterRecyclerView) getRefreshableView()).addHeaderView(header);
        }
        //track scrolling to update the floating header
        ((HeaderFooterRecyclerView) getRefreshableView()).addOnScrollListener(new RecyclerView.OnScrollListener() {
            // This adds a scroll listener rather than replacing one, so each setupFloatHeader call
            // attaches one more.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                updateFloatingHeader();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateFloatingHeader();
            }

            private void updateFloatingHeader() {
                if (PullToRefreshRecyclerView.this.helper != null) {
                    PullToRefreshRecyclerView.this.helper.onScroll();
                }
            }
        });
    }

    public void setEnableFloatingHeaderScroll(boolean enable) {
        helper.setEnableFloatingHeaderScroll(enable);
    }

    public int getScroll() {
        return helper.getScroll();
    }

    @Override
    protected void c() {
        // Superclass work runs first; the null check skips the helper for calls made before
        // initFloatingHeader has assigned it.
        super.c();
        if (helper != null) {
            helper.onPullToRefresh();
        }
    }

    @Override
    protected void a(boolean refreshing) {
        super.a(refreshing);
        if (helper != null) {
            helper.onRefreshing();
        }
    }

    @Override
    protected void d() {
        super.d();
        if (helper != null) {
            helper.onReleaseToRefresh();
        }
    }

    @Override
    protected void e() {
        super.e();
        if (helper != null) {
            helper.onReset();
        }
    }

    @Override
    protected void a(Bundle bundle) {
        super.a(bundle);
        // There is no null check here, so the helper must already exist.
        helper.onRestoreInstanceState(bundle);
    }

    @Override
    protected void b(Bundle bundle) {
        super.b(bundle);
        helper.onSaveInstanceState(bundle);
    }
}
