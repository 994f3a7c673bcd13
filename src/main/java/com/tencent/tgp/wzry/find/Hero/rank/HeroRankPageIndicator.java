/*
 * A horizontally scrolling tab strip kept in step with a ViewPager. setViewPager makes the strip
 * the pager's page listener and inflates one tab per adapter page, each labelled from the matching
 * entry of the list given to setListData. Selecting a page, by swipe or by tapping a tab, goes
 * through setCurrentItem, which restyles every tab and posts a scroll that centres the chosen one.
 * Scroll changes are also watched so that, after a short delay, a listener learns whether the last
 * tab has come into view near the right edge. setListData must run before tabs are built, or no
 * tabs are created.
 */
package com.tencent.tgp.wzry.find.Hero.rank;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.tencent.common.thread.MainHandler;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.DeviceUtil;
import com.tencent.qt.sdk.user.activity.UserActivityTracker;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.viewpagerindicator.IcsLinearLayout;
import com.viewpagerindicator.PageIndicator;

import java.util.List;
import java.util.Properties;

/**
 * 排行榜 pageIndicator
 */
public class HeroRankPageIndicator extends HorizontalScrollView implements PageIndicator {

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    private static final CharSequence EMPTY_TEXT = "";

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private IcsLinearLayout tabLayout;
    private OnTabReselectedListener tabReselectListener;

    /**
     * Index of the selected tab as this strip tracks it; setListData can move it before any pager
     * is bound, and each tab rebuild reapplies it.
     */
    private int currentItem;

    /**
     * The centring scroll waiting to run, kept so a newer selection can cancel it and so it can be
     * posted again after reattachment.
     */
    private Runnable pendingScroll;

    /**
     * Entries give tab labels through toString and analytics names when they are HeroTypeProperty
     * values; there must be an entry for every adapter page.
     */
    private List listData;

    /**
     * Last computed reach-right state; the listener is scheduled only when this flips.
     */
    private boolean reachedMostRight;
    /**
     * Reused on every scroll change, so onScrollChanged allocates no rectangles.
     */
    private Rect tabVisibleRect = new Rect();
    private Rect indicatorVisibleRect = new Rect();
    private OnReachMostRightListener reachMostRightListener;

    /**
     * Each tab's tag holds its index, set in addTab. The pager switches without animation, and the
     * reselect listener fires only when the tapped tab was already the current page.
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int oldSelected = viewPager.getCurrentItem();
            final int newSelected = (Integer) view.getTag();
            viewPager.setCurrentItem(newSelected, false);
            if (oldSelected == newSelected && tabReselectListener != null) {
                tabReselectListener.onTabReselected(newSelected);
            }
        }
    };

    public void setOnReachMostRightTabChangeListener(OnReachMostRightListener rightListener) {
        this.reachMostRightListener = rightListener;
    }

    public HeroRankPageIndicator(final Context context) {
        super(context);
        init(context);
    }

    public HeroRankPageIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeroRankPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        tabLayout = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        tabLayout.setClipChildren(false);
        tabLayout.setClipToPadding(false);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        tabReselectListener = listener;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Only an exact width lets the content stretch to fill the strip, so a few tabs spread
        // across a fixed-width bar, while other width modes keep them at natural size and
        // scrollable.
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

    private void scheduleScrollToTab(final int item) {
        final int tabIndex = item;
        // Selecting tab 0 posts nothing and leaves any scroll already pending in place.
        if (tabIndex == 0) {
            return;
        }
        final View tabView = tabLayout.getChildAt(tabIndex);
        // Cancelling the older runnable means quick successive selections end in one scroll,
        // toward the latest tab.
        if (pendingScroll != null) {
            removeCallbacks(pendingScroll);
        }

        pendingScroll = HeroRankIndicatorRunnable.create(this, tabView);
        post(pendingScroll);
    }

    /*package*/void smoothScrollToCenter(View view) {
        // Puts the view's centre at the strip's centre. Example: a tab at left 400 and width 100
        // in a strip 300 wide gives 400 - (300 - 100) / 2 = 300. smoothScrollTo clamps targets
        // outside the scroll range, such as negative ones for tabs near the start.
        smoothScrollTo(view.getLeft() - ((getWidth() - view.getWidth()) / 2), 0);
        // Clearing the field stops onAttachedToWindow from posting a scroll that has already run.
        pendingScroll = null;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scroll removed on detach would otherwise be lost, so it is posted again once the view
        // is back in a window.
        if (pendingScroll != null) {
            post(pendingScroll);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pendingScroll != null) {
            removeCallbacks(pendingScroll);
        }
    }

    private void addTab(int index) {
        if (listData != null) {
            // listData needs an entry for every adapter page; an index past its end fails in get.
            Object tabItem = listData.get(index);
            View tabView = createTabView(tabLayout, tabItem);
            tabView.setFocusable(true);
            tabView.setTag(index);
            tabView.setOnClickListener(tabClickListener);
        }
    }

    protected View createTabView(ViewGroup parent, Object tabItem) {
        LayoutInflater li = LayoutInflater.from(TApplication.getInstance());
        // Inflating with a parent attaches the new view and returns the parent, so the tab is
        // fetched as the parent's last child.
        li.inflate(R.layout.layout_hero_rank_tab_indicator, parent);
        View tabView = parent.getChildAt(parent.getChildCount() - 1);

        // A null entry leaves the tab's label and selection styling as inflated.
        if (tabItem != null) {
            setTabSelected(tabView, false);
            TextView sortNameTxt = (TextView) tabView.findViewById(R.id.tab_sort_name);
            sortNameTxt.setText(tabItem.toString());
        }
        return tabView;
    }

    protected void bindTab(View view, int position, boolean isSelected) {
        setTabSelected(view, isSelected);
        // A HERO_RANK_TAB event with the tab's name is tracked for each HeroTypeProperty tab
        // passed through here, and setCurrentItem passes every tab on each call.
        if (listData != null && position < listData.size()) {
            Object object = listData.get(position);
            if (object instanceof HeroTypeProperty) {
                if (object != null) {
                    HeroTypeProperty property = (HeroTypeProperty) object;
                    Properties props = new Properties();
                    props.put("tab", property.getName());
                    MtaHelper.trackEvent("HERO_RANK_TAB", props);
                }
            }
        }

    }

    private void setTabSelected(View itemView, boolean isSelected) {
        Resources res = TApplication.getInstance().getResources();
        View sortIconView = itemView.findViewById(R.id.tab_sort_icon);
        // INVISIBLE rather than GONE keeps the icon's space, so tabs keep their width and do not
        // shift when the selection moves.
        sortIconView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        TextView textView = (TextView) itemView.findViewById(R.id.tab_sort_name);
        textView.setTextColor(isSelected ? res.getColor(R.color.common_color_c40) : res.getColor(R.color.common_color_c500));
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
        // The strip updates before the outside listener is told, so that listener already sees the
        // new currentItem.
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, so its page listener and tabs stay as they
        // are.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Detaches from the previous pager so it no longer drives this strip.
            viewPager.setOnPageChangeListener(null);
        }
        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        view.setOnPageChangeListener(this);
        // Tabs are rebuilt at once, so setListData must already have been called.
        rebuildTabs();
    }

    /**
     * Rebuilds from scratch; call it after the adapter count or list data changes. The stored
     * currentItem is then reapplied to the new views.
     */
    public void rebuildTabs() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i);
        }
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
        return tabLayout.getChildCount();
    }

    public ViewGroup getTabContainer() {
        return tabLayout;
    }

    public void setCurrentItem(int item, boolean smooth) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentItem = item;
        // If this changes the pager's page, the pager calls onPageSelected, which re-enters here
        // with the same index. The pager is already on that page then, so no further callback
        // follows.
        viewPager.setCurrentItem(item);

        final int tabCount = tabLayout.getChildCount();
        // Every tab is restyled on each call, so tabs selected earlier go back to the unselected
        // look.
        for (int i = 0; i < tabCount; i++) {
            final View child = tabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                scheduleScrollToTab(item);
            }
            bindTab(child, i, isSelected);
        }
        visitTabs(item);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch-down on the strip is reported as user activity before normal dispatch,
            // including touches that start a scroll.
            UserActivityTracker.onTouchDown(getContext());
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setListData(List list) {
        Object curItem = null;
        // Replacing the list keeps the same entry selected when it is still present, matched with
        // equals. Example: old [A, B, C] with B selected and new [C, B] moves currentItem to 1. If
        // B is absent, currentItem stays as it was. Tabs are not rebuilt here.
        if (listData != null && currentItem < listData.size()) {
            curItem = listData.get(currentItem);
        }
        this.listData = list;
        if (listData == null || curItem == null) {
            return;
        }
        for (int i = 0; i < listData.size(); i++) {
            // Entries of the new list must be non-null, as equals is called on each one.
            if (listData.get(i).equals(curItem)) {
                currentItem = i;
                return;
            }
        }
    }


    private void visitTabs(int visitTabPosition) {
        final int tabCount = tabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabLayout.getChildAt(i);
            if (child != null) {

            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (tabLayout != null && tabLayout.getChildCount() != 0) {
            View lastTab = tabLayout.getChildAt(tabLayout.getChildCount() - 1);
            // Returns false when no part of the last tab is on screen, which keeps the state at
            // not reached.
            boolean rightTabScrollVisible = lastTab.getGlobalVisibleRect(tabVisibleRect, null);
            getGlobalVisibleRect(indicatorVisibleRect, null);
            int offset = DeviceUtil.dip2px(getContext(), 20.0F);
            // Reached means the last tab's visible left edge lies at least 20dp inside the strip's
            // right edge. Example: at density 3 that is 60px, so with the strip ending at 1080 the
            // edge must be at 1020 or less.
            boolean reachMostRight = rightTabScrollVisible && (tabVisibleRect.left + offset) <= indicatorVisibleRect.right;
            if (reachedMostRight != reachMostRight) {
                reachedMostRight = reachMostRight;
                MainHandler handler = MainHandler.getInstance();
                // Replacing the pending notifier debounces changes over 100 ms. The runnable reads
                // reachedMostRight when it runs, so quick back-and-forth scrolling reports only
                // the state at that moment.
                handler.removeCallbacks(reachMostRightNotifier);
                handler.postDelayed(reachMostRightNotifier, 100);
            }
        }
    }

    private Runnable reachMostRightNotifier = new Runnable() {
        @Override
        public void run() {
            if (reachMostRightListener != null) {
                reachMostRightListener.onReachMostRightChanged(HeroRankPageIndicator.this, reachedMostRight);
            }
        }
    };

    public interface OnReachMostRightListener {
        void onReachMostRightChanged(HeroRankPageIndicator indicator, boolean reachMostRight);
    }

}
