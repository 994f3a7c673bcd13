/*
 * Pull-to-refresh scroll view whose inner ScrollView drives a floating header helper. Both
 * overridden ScrollView factories, a and b, return the inner subclass. On every scroll change that
 * subclass updates the helper, then passes the new y offset to one optional listener, and it
 * forwards overscroll to the pull-to-refresh OverscrollHelper. setupFloatHeader inserts the
 * helper's view at the top of the scroll content. The refresh-state hooks forward to the helper
 * after the base behaviour has run.
 */
package com.tencent.tgp.wzry.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.dalderel.nuwa.Hack;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tgp.common.TGPPullToRefreshScrollView;

public class FloatingHeaderTGPScrollView extends
        TGPPullToRefreshScrollView implements com.handmark.pulltorefresh.floating_header.FloatingHeader.FloatingHeaderListener,
        com.handmark.pulltorefresh.floating_header.FloatingHeaderView {

    /**
     * Single-method callback that receives only the new vertical scroll offset.
     */
    public interface OnScrollChangedListener {
        public void onScrollChanged2(int y);
    }

    /**
     * Assigned in every constructor; the delegating methods below use it without a null check.
     */
    private com.handmark.pulltorefresh.floating_header.FloatingHeaderHelper floatingHeader;

    /**
     * Delegates to a, so each call builds a new inner scroll view.
     */
    @Override
    protected ScrollView b(Context context, AttributeSet attrs) {
        return a(context, attrs);
    }

    public FloatingHeaderTGPScrollView(Context context) {
        super(context);
        initFloatingHeader(null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FloatingHeaderTGPScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFloatingHeader(attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FloatingHeaderTGPScrollView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initFloatingHeader(null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FloatingHeaderTGPScrollView(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
        initFloatingHeader(null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initFloatingHeader(AttributeSet attrs) {
        floatingHeader = new com.handmark.pulltorefresh.floating_header.FloatingHeaderHelper(this, attrs);
    }

    @Override
    public void setupFloatHeader(com.handmark.pulltorefresh.floating_header.FloatingHeader fh) {
        if (null != fh) {
            fh.addListener(this);
        }
        View headerView = floatingHeader.createHeaderView(fh, getHeaderLayout());
        if (null != headerView) {
            // Precondition: the inner ScrollView must already hold a first child that is a
            // ViewGroup, or getChildAt(0) yields null or the cast fails; index 0 puts the header
            // above all existing content.
            ViewGroup group = (ViewGroup) getRefreshableView().getChildAt(0);
            group.addView(headerView, 0);

        }
    }

    public void setEnableFloatingHeaderScroll(boolean enable) {
        floatingHeader.setEnableFloatingHeaderScroll(enable);
    }

    public int getScroll() {
        return floatingHeader.getScroll();
    }

    /**
     * Same pattern as the other hooks: the base implementation runs first, then the helper is
     * told, guarded for calls made before initFloatingHeader.
     */
    @Override
    protected void c() {
        super.c();
        if (null != floatingHeader) {
            floatingHeader.onPullToRefresh();
        }

    }

    @Override
    protected void a(boolean pullToRefresh) {
        super.a(pullToRefresh);
        if (null != floatingHeader) {
            floatingHeader.onRefreshing();
        }

    }

    @Override
    protected void d() {
        super.d();
        if (null != floatingHeader) {
            floatingHeader.onReleaseToRefresh();
        }

    }

    @Override
    protected void e() {
        super.e();
        if (null != floatingHeader) {
            floatingHeader.onReset();
        }

    }

    /**
     * The returned object is a non-static inner class, which is how its callbacks reach
     * floatingHeader and scrollListener on this outer view.
     */
    @Override
    protected ScrollView a(Context context, AttributeSet attrs) {
        return new InternalScrollViewSDK9(context, attrs);
    }

    private OnScrollChangedListener scrollListener;

    /**
     * Only one listener is kept; a new call replaces it, and null turns notification off.
     */
    public void setOnScrollListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    private void notifyFloatingHeaderScroll() {
        if (null != floatingHeader) {
            floatingHeader.onScroll();
        }
    }

    @TargetApi(9)
    public class InternalScrollViewSDK9 extends ScrollView {

        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        protected void onScrollChanged(int x, int y, int oldX, int oldY) {
            super.onScrollChanged(x, y, oldX, oldY);
            // The helper is updated before the external listener, which receives only y; x and the
            // old offsets are dropped.
            notifyFloatingHeaderScroll();
            if (scrollListener != null) {
                scrollListener.onScrollChanged2(y);
            }
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // Super runs first so the ScrollView applies its own scroll; its result is returned
            // unchanged, and the pull-to-refresh handling acts only as a side effect.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY,
                    scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);

            // 将越界滚动交给下拉刷新控件处理
            com.handmark.pulltorefresh.library.OverscrollHelper.overScrollBy(FloatingHeaderTGPScrollView.this,
                    deltaX, scrollX, deltaY, scrollY, getScrollRange(),
                    isTouchEvent);

            return returnValue;
        }

        @Override
        protected int computeScrollDeltaToGetChildRectOnScreen(Rect r) {
            return 0;
        }

        /**
         * Example: a 1500 px child in an 800 px view with 20 px padding top and bottom gives 1500
         * - 760 = 740; a child shorter than the visible area, or no child at all, gives 0.
         */
        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                scrollRange = Math.max(0, child.getHeight()
                        - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }
}
