/*
 * Horizontally scrolling row of tabs driven by a TabHost. setHost clears the row, asks the host
 * for a count, creates that many tabs through the subclass's createTab and selects one. Selecting
 * a tab, by click or from code, first notifies the host, then marks only that tab selected and
 * smoothly scrolls it to the centre. Measuring caps each tab's width relative to the strip, and a
 * width change under an exact spec selects the current tab again, which notifies the host again.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.tgp.wzry.R;
import com.viewpagerindicator.IcsLinearLayout;

/**
 * ViewPageIndicator
 * 
 */
public abstract class CustomScrollPageIndicator extends HorizontalScrollView {

	/**
	 * startMtaStat must return the number of tabs; onPageSelected is called on every selection,
	 * including the ones made by setHost and by remeasuring.
	 */
	public interface TabHost {
		int startMtaStat();
		void onPageSelected(int index, boolean fromUser);
	}

	public static class TabView extends RelativeLayout {
		private int index;
		/**
		 * Width cap set by the indicator while measuring; zero or negative means no cap.
		 */
		private int maxTabWidth;

		public TabView(Context context) {
			this(context, null);
		}

		public TabView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		void setMaxTabWidth(int maxTabWidth) {
			this.maxTabWidth = maxTabWidth;
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// A tab measured wider than the cap is measured again at exactly the cap width, with
			// the height spec unchanged.
			if (maxTabWidth > 0 && getMeasuredWidth() > maxTabWidth) {
				super.onMeasure(MeasureSpec.makeMeasureSpec(maxTabWidth,
						MeasureSpec.EXACTLY), heightMeasureSpec);
			}
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}
	}


	/**
	 * Tab clicks select with fromUser true; selection from code passes false.
	 */
	private final OnClickListener tabClickListener = new OnClickListener() {
		public void onClick(View view) {
			if (view instanceof TabView) {
				final int index = ((TabView) view).getIndex();
				setCurrentItem(index, true);
			}
		}
	};

	private final IcsLinearLayout tabContainer;
	private int currentItem = 0;
	private TabHost host;
	/**
	 * Pending centring scroll; it is kept while detached so it can be posted again on attach.
	 */
	private Runnable scrollRunnable;

	public CustomScrollPageIndicator(Context context) {
		this(context, null);
	}

	public CustomScrollPageIndicator(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabContainer = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
		addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
		setFillViewport(lockedExpanded);
		final int childCount = tabContainer.getChildCount();
		int maxTabWidth = -1;
		// Caps apply only with more than one tab and a bounded width. With more than two tabs each
		// gets 40 percent, so 1000 px gives 400; with exactly two each gets half, 500; otherwise
		// the cap stays -1 and tabs keep their natural width.
		if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
			if (childCount > 2) {
				maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
			} else {
				maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
			}
		}
		for (int i = 0; i < childCount; i++) {
			View child = tabContainer.getChildAt(i);
			if (child instanceof TabView) {
				((TabView) child).setMaxTabWidth(maxTabWidth);
			}
		}
		final int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int newWidth = getMeasuredWidth();
		// After a width change the current tab is selected again to centre it, which also calls
		// the host's onPageSelected.
		if (lockedExpanded && oldWidth != newWidth) {
			setCurrentItem(currentItem);
		}

	}

	private void scrollToTab(final int index) {
		View visiblePart = tabContainer.getChildAt(index);
		final View tab = visiblePart;
		// Only the latest scroll request is kept; an earlier pending one is cancelled.
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
		scrollRunnable = new Runnable() {
			public void run() {
				// Centres the tab: at left 600 with width 200 in a strip 1000 wide, the position
				// is 600 - 400 = 200. Posting puts the read of these sizes after layout.
				final int scrollPos = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
				smoothScrollTo(scrollPos, 0);
				scrollRunnable = null;
			}
		};
		post(scrollRunnable);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (scrollRunnable != null) {
			post(scrollRunnable);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
	}

	public void setCurrentItem(final int item) {
		setCurrentItem(item, false);
	}

	public TabView getTab(int position)
	{
		// Returns null past the last tab; the cast relies on every child being a TabView, which
		// addTab ensures.
		if (position >= tabContainer.getChildCount())
		{
			return null;
		}
		return (TabView)tabContainer.getChildAt(position);
	}

	public void setCurrentItem(final int item, boolean fromUser) {
		if (host != null) {
			// The host hears of the selection before the tab states change, and is told even when
			// the index equals the current one or is past the last tab.
			host.onPageSelected(item, fromUser);
		}
		currentItem = item;
		final int tabCount = tabContainer.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			final View child = tabContainer.getChildAt(i);
			final boolean isSelected = (i == item);
			child.setSelected(isSelected);
			// Only a matching tab is scrolled to, so an out-of-range index just clears every
			// selection.
			if (isSelected) {
				scrollToTab(item);
			}
		}
	}


	public void setHost(TabHost host) {
		this.host = host;
		tabContainer.removeAllViews();

		// A null host or a zero count leaves the row empty and notifies nobody.
		if (host == null || host.startMtaStat() == 0) {
			return;
		}

		for (int i = 0; i < host.startMtaStat(); i++) {
			addTab(i);
		}
		// Keeps the previous selection if it is still a valid index, else falls back to 0:
		// currentItem 4 with three tabs selects tab 0.
		setCurrentItem((currentItem + 1 > host.startMtaStat()) ? 0 : currentItem);
		requestLayout();
	}

	protected void addTab(final int index) {
		final TabView tabView = createTab(index);
		// The index is set here as well, so a tab from a createTab that ignores it still reports
		// its position on click.
		tabView.index = index;
		tabView.setFocusable(true);
		tabView.setOnClickListener(tabClickListener);
		tabView.setClickable(true);
		tabContainer.addView(tabView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	protected abstract TabView createTab(int index);
}
