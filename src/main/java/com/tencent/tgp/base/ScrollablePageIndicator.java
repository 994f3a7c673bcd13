/*
 * Horizontal scrolling tab strip bound to a ViewPager that creates one tab per adapter page
 * through a TabViewFactory. It keeps the selected tab marked and scrolled toward the centre, and
 * reports when the strip reaches its right end. setViewPager registers the strip as the pager's
 * page-change listener: swipes flow into onPageSelected and setCurrentItem, tab clicks flow back
 * into the pager, and events are forwarded to a separate listener. createTab only tags and wires
 * the returned view, so the tabs counted later are whatever the factory places in the container.
 * Centring runs through one pending ScrollToTabTask.
 */
package com.tencent.tgp.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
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

public class ScrollablePageIndicator extends HorizontalScrollView
        implements PageIndicator {
    private static final CharSequence EMPTY_TEXT = "";
    private Rect tabRect = new Rect();
    private Rect containerRect = new Rect();
    private Runnable scrollRunnable;
    private ViewPager viewPager;
    private IcsLinearLayout tabContainer;
    /**
     * Last reported right-end state; a callback is posted only when this flips.
     */
    private boolean atMostRight;

    //tab configure
    private List<Object> items;
    private TabViewFactory viewFactory;
    private int currentItem;
    private OnTabReselectedListener reselectedListener;
    private OnReachMostRightListener reachMostRightListener;

    /**
     * The index comes from the tag set in createTab, and the switch is not animated. Reselection
     * is detected against the pager's page before the switch.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {
        public void onClick(View view) {
            int oldSelected = viewPager.getCurrentItem();
            int newSelected = (Integer) view.getTag();
            viewPager.setCurrentItem(newSelected, false);
            if (oldSelected == newSelected && reselectedListener != null) {
                reselectedListener.onTabReselected(newSelected);
            }
        }
    };

    private Runnable mostRightRunnable = new Runnable() {
        @Override
        public void run() {
            if (reachMostRightListener != null) {
                reachMostRightListener.onMostRightChanged(ScrollablePageIndicator.this, atMostRight);
            }
        }
    };

    public ScrollablePageIndicator(Context context) {
        super(context);
        setupViews(context);
    }

    public ScrollablePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public ScrollablePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    public void setOnGetViewListener(TabViewFactory factory) {
        this.viewFactory = factory;
    }

    public void setOnReachMostRightTabChangeListener(OnReachMostRightListener listener) {
        this.reachMostRightListener = listener;
    }

    private void setupViews(Context context) {
        setHorizontalScrollBarEnabled(false);
        // The container wraps its content's width so the strip can scroll when the tabs are wider
        // than the view.
        tabContainer = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        tabContainer.setClipChildren(false);
        tabContainer.setClipToPadding(false);
        addView(tabContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        this.reselectedListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY width makes fillViewport stretch the container to that width. A changed width
        // reruns setCurrentItem, which throws if no pager is bound yet.
        final boolean lockedExpanded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(currentItem);
        }
    }

    /**
     * Tab 0 goes straight back to the start of the strip. A pending scroll is cancelled so only the
     * newest target runs.
     */
    private void scrollToTab(int tabIndex) {
        if (tabIndex == 0) {
            if (scrollRunnable != null) {
                removeCallbacks(scrollRunnable);
                scrollRunnable = null;
            }
            smoothScrollTo(0, 0);
            return;
        }
        final View tabView = tabContainer.getChildAt(tabIndex);
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = ScrollToTabTask.create(this, tabView);
        post(scrollRunnable);
    }

    void scrollToCenter(View tabView) {
        // Example: a 600 px strip and a tab at left 900, width 120, gives 900 - (600 - 120) / 2 =
        // 660, putting the tab's centre (960) mid-strip. smoothScrollTo clamps, so end tabs just
        // reach the edge.
        final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
        smoothScrollTo(scrollPos, 0);
        // Cleared so that onAttachedToWindow does not repost a finished task.
        scrollRunnable = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scroll requested while detached stays pending and runs once the view is attached
        // again.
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

    private void createTab(int index) {
        // A missing factory or data, or an index past the data list, creates no tab for that page.
        if (viewFactory == null || null == items || index >= items.size())
            return;

        Object item = items.get(index);
        View view = viewFactory.createTabView(tabContainer, item, index);
        if (view != null) {
            view.setFocusable(true);
            view.setTag(index);
            view.setOnClickListener(tabClickListener);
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
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        final PagerAdapter adapter = view.getAdapter();
        // A pager without an adapter is rejected with IllegalStateException.
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        view.setOnPageChangeListener(this);
        populateTabs();
    }

    public void populateTabs() {
        // Rebuilds from scratch: the factory is asked for each page, then once more with a null
        // item and position -1, and the stored selection is reapplied.
        tabContainer.removeAllViews();
        final PagerAdapter adapter = viewPager.getAdapter();
        int itemSize = adapter.getCount();
        for (int i = 0; i < itemSize; i++) {
            createTab(i);
        }

        if (viewFactory != null)
            viewFactory.createTabView(tabContainer, null, -1);

        if (currentItem > itemSize)
            currentItem = itemSize - 1;
        setCurrentItem(currentItem);
        requestLayout();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemSize() {
        return tabContainer.getChildCount();
    }

    public ViewGroup getTabContainer() {
        return this.tabContainer;
    }

    @SuppressWarnings("ConstantConditions")
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Stores the index and moves the pager, then marks only the matching child as selected and
        // centres it. An index with no child leaves every tab unselected.
        currentItem = item;
        viewPager.setCurrentItem(item);
        final int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabContainer.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                scrollToTab(item);
            }
        }
        updateTabStates(item);
    }

    private ViewPager.OnPageChangeListener pageChangeListener;

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            UserActivityTracker.onTouchDown(getContext());

        return super.dispatchTouchEvent(ev);
    }

    public void setListData(List<?> data) {
        // The list is held by reference, not copied. Tabs rebuild right away only when a pager is
        // bound; otherwise they rebuild at the next setViewPager.
        this.items = (List<Object>) data;
        if (viewPager != null)
            populateTabs();
    }

    private void updateTabStates(int defaultSelected) {
        final int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View view = tabContainer.getChildAt(i);
        }
    }

    public void bindTabs(TabBinder binder) {
        // Pairs child i with items.get(i), so items must be set and hold at least as many entries
        // as there are children.
        final int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabContainer.getChildAt(i);
            if (binder != null) {
                binder.bindTab(child, items.get(i), i);
            }
        }
    }

    public interface TabViewFactory {
        View createTabView(ViewGroup parent, Object object, int position);
    }

    public interface TabBinder {
        void bindTab(View view, Object object, int position);
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    public interface OnReachMostRightListener {
        void onMostRightChanged(ScrollablePageIndicator indicator, boolean atMostRight);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (tabContainer == null || tabContainer.getChildCount() == 0) {
            return;
        }

        // At the end when the last child is partly visible and its left edge lies at least 20 dp
        // inside the strip's right edge. With 20 dp = 40 px and a right edge of 1080, a left of
        // 1040 counts but 1060 does not.
        View lastItemView = tabContainer.getChildAt(tabContainer.getChildCount() - 1);
        boolean atRight = lastItemView.getGlobalVisibleRect(tabRect, null);
        getGlobalVisibleRect(containerRect, null);
        int padding = DeviceUtil.dip2px(getContext(), 20f);
        atRight = atRight && (tabRect.left + padding <= containerRect.right);
        if (atMostRight != atRight) {
            atMostRight = atRight;
            // Any pending post is removed before the 100 ms delayed post, so rapid flips report
            // only the latest state.
            MainHandler mainHandler = MainHandler.getInstance();
            mainHandler.removeCallbacks(mostRightRunnable);
            mainHandler.postDelayed(mostRightRunnable, 100);
        }

    }
}
