/*
 * Scroll-view variant of the pull-to-refresh view that builds its own inner ScrollView. On API 9
 * and above the inner view reports scroll changes to an optional ScrollListener and hands every
 * overscroll to OverscrollHelper, so the pull gesture can follow overscrolling. Header and footer
 * come from RefreshLayoutFactory, which lets the typed getters cast them.
 */
package com.tencent.tgp.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import cn.dalderel.nuwa.Hack;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.tencent.tgp.wzry.R;

public class TGPPullToRefreshScrollView extends PullToRefreshScrollView {

	public TGPPullToRefreshScrollView(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public TGPPullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public TGPPullToRefreshScrollView(Context context, Mode mode) {
		super(context, mode);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public TGPPullToRefreshScrollView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
		return RefreshLayoutFactory.createLayout(context, mode, attrs);
	}
	
	public TGPLoadingLayout getHeaderLoadingLayout() {
		return (TGPLoadingLayout) getHeaderLayout();
	}

	public TGPLoadingLayout getFooterLoadingLayout() {
		return (TGPLoadingLayout) getFooterLayout();
	}
	
	/**
	 * Builds the scrollable child, choosing the subclass by platform level and giving it a fixed
	 * id.
	 */
	@Override
	protected ScrollView a(Context context, AttributeSet attrs) {
		ScrollView scrollView;
        // overScrollBy exists from API 9, so older platforms get a plain ScrollView without
        // overscroll or scroll callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView = new ScrollViewEx(context, attrs);
        } else {
        	scrollView = new ScrollView(context, attrs);
        }
        // Gives the inner view a fixed id from resources, the same for every instance.
        scrollView.setId(R.id.scrollview);
        return scrollView;
	}
	
	/**
	 * Inner, non-static class: it needs the enclosing pull-to-refresh view to pass to
	 * OverscrollHelper.
	 */
	@TargetApi(9)
	public class ScrollViewEx extends ScrollView {

        public ScrollViewEx(Context context, AttributeSet attrs) {
            super(context, attrs);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        
        /**
         * Optional; null means scroll changes are not reported. Only one listener is held, so a
         * second set replaces the first.
         */
        private ScrollListener scrollListener;
        
        public void setScrollListener(ScrollListener scrollListener) {
            this.scrollListener = scrollListener;
        }
        
        /**
         * The superclass runs first so the view's own scroll handling is done before the listener
         * sees the new and old offsets.
         */
        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            
            if (scrollListener != null) {
                scrollListener.onScrolled(this, l, t, oldl, oldt);
            }
        }

        /**
         * The superclass result is returned unchanged; the helper call only adds pull-to-refresh
         * handling on top of normal overscrolling.
         */
        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(TGPPullToRefreshScrollView.this, deltaX, scrollX, deltaY, scrollY, getScrollRange(), isTouchEvent);

            return returnValue;
        }

        /**
         * Distance the first child can scroll inside the padded viewport, never negative; with no
         * child it is 0.
         */
        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // Example: child 1200 px tall, view 800 px with 10 px top and bottom padding gives
                // 1200 − 780 = 420; a child 700 px tall gives max(0, −80) = 0.
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }

    /**
     * Called from onScrollChanged with the view and its new (l, t) and old (oldl, oldt) scroll
     * offsets.
     */
    public interface ScrollListener {
        void onScrolled(ScrollViewEx sv, int l, int t, int oldl, int oldt);
    }
	
}
