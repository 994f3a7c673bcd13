/*
 * A ScrollView with pull-to-refresh that hosts a floating header through a FloatingHeaderHelper.
 * The inner view is a custom ScrollView whose onScrollChanged updates the helper and then reports
 * the new vertical offset to one optional ScrollListener. Its overScrollBy also feeds each
 * over-scroll to the library's OverscrollHelper, using this outer view. setupFloatHeader inserts
 * the header view as the first child of the scroll content. The single-letter hook overrides
 * forward refresh states and saved state to the helper after the superclass runs.
 */
package com.handmark.pulltorefresh.floating_header;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class FloatingHeaderPullRefreshScrollView extends PullToRefreshScrollView implements
		FloatingHeader.FloatingHeaderListener, FloatingHeaderView {
	private FloatingHeaderHelper helper;

	/**
	 * Holds at most one receiver; setOnScrollListener replaces it, and null turns the callback
	 * off.
	 */
	private ScrollListener scrollListener;

	public FloatingHeaderPullRefreshScrollView(Context context) {
		super(context);
		initFloatingHeader(null);
	}

	public FloatingHeaderPullRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFloatingHeader(attrs);
	}

	private void initFloatingHeader(AttributeSet attrs) {
		helper = new FloatingHeaderHelper(this, attrs);
	}

	@Override
	public void setupFloatHeader(FloatingHeader floatingHeader) {
		if (floatingHeader != null) {
			floatingHeader.addListener(this);
		}

		View header = helper.createHeaderView(floatingHeader, getHeaderLayout());
		if (header != null) {
			// This requires the ScrollView to already hold a first child that is a ViewGroup: a
			// missing child fails on addView, and any other view type fails the cast.
			ViewGroup scrollContent = (ViewGroup) ((ScrollView) getRefreshableView()).getChildAt(0);
			scrollContent.addView(header, 0); //put floating header in the scrollview's content
		}
	}

	public void setEnableFloatingHeaderScroll(boolean enable) {
		helper.setEnableFloatingHeaderScroll(enable);
	}

	public int getScroll() {
		return helper.getScroll();
	}

	@Override
	protected void c() {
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
	protected ScrollView b(Context context, AttributeSet attrs) {
		// Both creation paths build the same custom scroll view by delegating to a(Context,
		// AttributeSet).
		return a(context, attrs);
	}

	@Override
	protected ScrollView a(Context context, AttributeSet attrs) {
		return new InternalScrollViewSDK9(context, attrs);
	}

	@TargetApi(9)
	public class InternalScrollViewSDK9 extends ScrollView {
		public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			// The helper updates first; then the listener receives t, the new vertical scroll
			// offset in pixels.
			updateFloatingHeader();
			if (scrollListener != null) {
				scrollListener.onScrolled(t);
			}
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
									   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
			// The superclass result is kept and returned unchanged; the OverscrollHelper call
			// afterwards gets this outer view, the deltas, the current positions and the range
			// from getScrollRange.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			com.handmark.pulltorefresh.library.OverscrollHelper.overScrollBy(FloatingHeaderPullRefreshScrollView.this, deltaX, scrollX, deltaY, scrollY,
					getScrollRange(), isTouchEvent);

			return returnValue;
		}

		@Override
		protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
			// never auto-scroll to bring a child rectangle on screen
			return 0;
		}

		private int getScrollRange() {
			int scrollRange = 0;
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				// The range is the content height minus the inner viewport height, with a floor of
				// 0. Example: child 1500 high, view 800 high, padding 20 top and 30 bottom gives a
				// viewport of 750 and a range of 750. A 500-high child gives -250, which becomes
				// 0.
				scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
			}
			return scrollRange;
		}

	}

	private void updateFloatingHeader() {
		// Called from the inner view's scroll callback, which can fire before the helper is
		// assigned.
		if (helper != null) {
			helper.onScroll();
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

	public void setOnScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

	/**
	 * Receives only the vertical offset t from the inner view's onScrollChanged.
	 */
	public static interface ScrollListener {
		void onScrolled(int scrollY);
	}

}
