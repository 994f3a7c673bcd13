/*
 * Turns a ViewPager's pages into a horizontal strip of tabs whose views are built by an
 * OnGetViewListener from the list given to setListData, with one list item per adapter page.
 * Binding a pager makes this view the pager's page-change listener. Each selection then flows
 * through setCurrentItem, which updates the pager, marks the matching tab selected and posts a
 * scroll that centres it, while pager events are forwarded to an optional outside listener. A tap
 * on a tab switches the pager without animation, or reports a reselect when it is already current.
 * Scrolling the strip tracks whether the last tab is on screen and reports changes after a 100 ms
 * debounce.
 */
package com.tencent.tgp.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.DeviceUtil;
import com.tencent.qt.sdk.user.activity.UserActivityTracker;
import com.tencent.tgp.wzry.R;
import com.viewpagerindicator.IcsLinearLayout;
import com.viewpagerindicator.PageIndicator;

import java.util.List;

public class HeroPageIndicator extends HorizontalScrollView implements PageIndicator {
	private static final CharSequence EMPTY_TEXT = "";

	Context context;
	private IcsLinearLayout tabContainer;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * Last selected index. It is kept across updateTabs and clamped there when the page count
	 * shrinks.
	 */
	private int currentItem;
	/**
	 * The one centring scroll waiting to run, if any. It is replaced on every new selection so
	 * that only the latest tab gets centred, and it is kept across detach so that it can be
	 * re-posted on attach.
	 */
	private Runnable pendingScrollRunnable;
	private OnTabReselectedListener tabReselectedListener;
	private OnReachMostRightTabChangeListener reachMostRightListener;
	/**
	 * Last computed visibility of the final tab. The debounced notifier reads it when it runs, not
	 * when it was scheduled.
	 */
	private boolean mostRightVisible;
	private OnGetViewListener getViewListener;
	/**
	 * Held as Object but cast to List in addTab, so it must be a List indexed like the pager's
	 * pages.
	 */
	private Object listData;

	public HeroPageIndicator(Context context) {
		super(context);
		init(context);
	}

	public HeroPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HeroPageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setOnGetViewListener(OnGetViewListener listener) {
		getViewListener = listener;
	}

	public void setOnReachMostRightTabChangeListener(OnReachMostRightTabChangeListener listener) {
		reachMostRightListener = listener;
	}

	/**
	 * The tab container wraps its width so it can grow wider than this view and be scrolled. Child
	 * clipping is off so tab views may draw outside their bounds.
	 */
	private void init(Context context) {
		this.context = context;
		setHorizontalScrollBarEnabled(false);
		tabContainer = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
		tabContainer.setClipChildren(false);
		tabContainer.setClipToPadding(false);
		addView(tabContainer, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

	}

	public void setOnTabReselectedListener(OnTabReselectedListener listener) {
		tabReselectedListener = listener;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An exact width makes the strip fill the viewport. If that width changed since the last
		// measure, the current tab is re-applied so that it is centred for the new width.
		final boolean lockedExpanded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
		setFillViewport(lockedExpanded);
		final int curWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int newWidth = getMeasuredWidth();
		if (lockedExpanded && curWidth != newWidth) {
			setCurrentItem(currentItem);
		}
	}

	private void scrollToTab(int tabIndex) {
		// Tab 0 cancels any pending scroll and goes straight back to the start of the strip.
		if (tabIndex == 0) {
			if (pendingScrollRunnable != null) {
				removeCallbacks(pendingScrollRunnable);
				pendingScrollRunnable = null;
			}
			smoothScrollTo(0, 0);
			return;
		}
		// The view is captured now, but its position is read only when the posted runnable runs,
		// after layout has placed it.
		final View tabView = tabContainer.getChildAt(tabIndex);
		if (pendingScrollRunnable != null) {
			removeCallbacks(pendingScrollRunnable);
		}
		pendingScrollRunnable = () -> centerTab(tabView);
		post(pendingScrollRunnable);
	}

	private void centerTab(View tabView) {
		// Centres the tab. For example, a tab at left 600 and width 200 in a 1000-wide strip gives
		// 600 - (1000 - 200) / 2 = 200. A negative result near the start is clamped by
		// smoothScrollTo.
		int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
		smoothScrollTo(scrollPos, 0);
		pendingScrollRunnable = null;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-posts a scroll that was removed on detach, so a selection made while off-window still
		// gets centred.
		if (pendingScrollRunnable != null) {
			post(pendingScrollRunnable);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (pendingScrollRunnable != null) {
			removeCallbacks(pendingScrollRunnable);
		}
	}

	private void addTab(int index) {
		// With no view listener or no list data, no tab view is produced for this page. The
		// Integer tag set here is what the click listener reads back as the page index.
		if(getViewListener != null && listData != null){
			Object item = ((List)listData).get(index);
			View tabView = getViewListener.getView(tabContainer, item);
			if(tabView != null){
				tabView.setFocusable(true);
				tabView.setTag(Integer.valueOf(index));
				tabView.setOnClickListener(tabClickListener);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

	}

	@Override
	public void onPageSelected(int position) {
		// Syncs the tab selection before the outside listener hears of the page change.
		setCurrentItem(position);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	public void setViewPager(ViewPager view) {
		// Binding the same pager again does nothing. A pager without an adapter is rejected before
		// any state changes, and the old pager stops reporting to this view.
		if (viewPager != view) {
			if (viewPager != null) {
				viewPager.setOnPageChangeListener(null);
			}

			final ViewPager viewPagerTmp = view;
			if (viewPagerTmp.getAdapter() == null) {
				throw new IllegalStateException("ViewPager does not have adapter instance.");
			}
			viewPager = viewPagerTmp;
			viewPagerTmp.setOnPageChangeListener(this);
			updateTabs();
		}
	}

	public void updateTabs(){
		tabContainer.removeAllViews();

		final int count = viewPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			addTab(i);
		}
		// After one call per page, the listener is called once more with a null item, so it must
		// accept null.
		if (getViewListener != null) {
			getViewListener.getView(tabContainer, null);
		}
		// Keeps the saved selection in range. For example, currentItem 5 with 3 pages becomes 2.
		// With 0 pages it is left as is.
		if (count > 0 && currentItem >= count) {
			currentItem = count - 1;
		}
		setCurrentItem(currentItem);

		requestLayout();
	}
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		// Applied after binding, so this position overrides the one restored by updateTabs.
		setCurrentItem(initialPosition);
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public int getItemSize(){
		return tabContainer.getChildCount();
	}

	public ViewGroup getTabContainer(){
		return tabContainer;
	}


	public void setCurrentItem(int item, boolean smoothScroll) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		// Stored before driving the pager, because the pager's resulting onPageSelected calls back
		// into this method.
		currentItem = item;
		viewPager.setCurrentItem(item);

		int tabCount = tabContainer.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			View child = tabContainer.getChildAt(i);
			final boolean isSelected = (i == item);
			child.setSelected(isSelected);
			if (isSelected) {
				scrollToTab(item);
			}
		}
		refreshTabs(item);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * Jumps without animation. Tapping the tab that is already current reports a reselect instead
	 * of a page change.
	 */
	private final View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int oldSelected = viewPager.getCurrentItem();
			int newSelected = (Integer) view.getTag();
			viewPager.setCurrentItem(newSelected, false);
			if(oldSelected == newSelected){
				if(tabReselectedListener != null){
					tabReselectedListener.onTabReselected(newSelected);
				}
			}
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch-down is reported to UserActivityTracker before normal dispatch. The event
		// itself is not consumed here.
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			UserActivityTracker.onTouchDown(getContext());
		}
		return super.dispatchTouchEvent(ev);
	}


	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(tabContainer == null){
			return;
		}
		if(tabContainer.getChildCount() == 0){
			return;
		}
		// The check uses the last child. It counts as visible when its on-screen left edge plus 20
		// dp of padding, converted by DeviceUtil.dip2px, does not pass this view's right edge. For
		// example, with right 1080, left 1030 and padding 60, 1090 > 1080 means not visible.
		View mostleftView = tabContainer.getChildAt(tabContainer.getChildCount() - 1);
		boolean globalVisible = mostleftView.getGlobalVisibleRect(tabRect, null);
		getGlobalVisibleRect(indicatorRect, null);
		int padding = DeviceUtil.dip2px(getContext(), 20);
		boolean visible = globalVisible && (tabRect.left + padding <= indicatorRect.right);
		if(mostRightVisible != visible){
			mostRightVisible = visible;
			// debounce the notification while scrolling
			MainHandler handler = MainHandler.getInstance();
			handler.removeCallbacks(mostRightNotifier);
			handler.postDelayed(mostRightNotifier, 100);
		}
	}

	/**
	 * Reused on every scroll callback instead of being allocated each time.
	 */
	private Rect tabRect = new Rect();
	private Rect indicatorRect = new Rect();

	/**
	 * Runs on the shared MainHandler, so removeCallbacks in onScrollChanged cancels an earlier
	 * post that has not run yet.
	 */
	private Runnable mostRightNotifier = new Runnable() {
		@Override
		public void run() {
			if(reachMostRightListener != null){
				reachMostRightListener.onReachMostRight(HeroPageIndicator.this, mostRightVisible);
			}
		}
	};

	public void setListData(List listData){
		this.listData = listData;


	}

	private void refreshTabs(int newSelected){
		int tabCount = tabContainer.getChildCount();
		for(int i=0; i<tabCount; i++){
			View tabView = tabContainer.getChildAt(i);
		}
	}

	/**
	 * 是否紧贴右边的tab可见
	 */
	public interface OnReachMostRightTabChangeListener{
		void onReachMostRight(HeroPageIndicator indicator, boolean visible);
	}

	public interface OnTabReselectedListener{
		public void onTabReselected(int index);
	}


	/**
	 * Called with the tab container as parent: once per list item, then once with a null item.
	 */
	public interface OnGetViewListener{
		public View getView(final ViewGroup parent, final Object item);
	}

}
