package com.tencent.tgp.wzry.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.tencent.tgp.wzry.R;
import com.viewpagerindicator.IcsLinearLayout;
import com.viewpagerindicator.PageIndicator;

import java.util.List;

/**
 * Horizontally scrolling tab strip with one tab per list item, each inflated from the tab layout
 * and filled by the TabBinder. It works alone (the host reacts to taps through the
 * TabReselectedListener) or bound to a ViewPager, whose page it follows and moves.
 */
public class WzryPageIndicator<T> extends HorizontalScrollView implements PageIndicator {

    private IcsLinearLayout tabContainer;
    private List<T> items;
    private int tabLayoutId;
    private TabBinder tabBinder;
    private int currentItem;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabReselectedListener reselectedListener;
    private Runnable scrollRunnable;

    /**
     * A tap first asks the listener's onTabClick; when that refuses, nothing changes. Otherwise
     * the tapped tab becomes current (and the pager's page, if bound) and onTabReselected is told,
     * whether or not the tab was current already.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (Integer) view.getTag();
            if (reselectedListener != null && !reselectedListener.onTabClick(index)) {
                return;
            }
            setCurrentItem(index);
            if (reselectedListener != null) {
                reselectedListener.onTabReselected(index);
            }
        }
    };

    public WzryPageIndicator(Context context) {
        super(context);
        setupViews(context);
    }

    public WzryPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public WzryPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    /**
     * The strip stretches to the full width when its tabs are narrower, so tab layouts with a
     * weight share the width.
     */
    private void setupViews(Context context) {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabContainer = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        addView(tabContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabLayout(int layoutId, TabBinder binder) {
        this.tabLayoutId = layoutId;
        this.tabBinder = binder;
        populateTabs();
    }

    public void setOnTabReselectedListener(TabReselectedListener listener) {
        this.reselectedListener = listener;
    }

    /**
     * Rebuilds the tabs. The current index is kept even when the new list is shorter; then no tab
     * shows as selected and getCurrentItemValue gives null.
     */
    public void setListData(List<T> data) {
        this.items = data;
        populateTabs();
    }

    /**
     * Null when the index is outside the list.
     */
    public T getItem(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public T getCurrentItemValue() {
        return getItem(currentItem);
    }

    private void populateTabs() {
        tabContainer.removeAllViews();
        if (tabLayoutId == 0 || items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            View tab = inflater.inflate(tabLayoutId, tabContainer, false);
            tab.setTag(i);
            tab.setFocusable(true);
            tab.setOnClickListener(tabClickListener);
            tabContainer.addView(tab);
        }
        bindTabs();
        requestLayout();
    }

    private void bindTabs() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tab = tabContainer.getChildAt(i);
            tab.setSelected(i == currentItem);
            if (tabBinder != null) {
                tabBinder.bindTab(tab, i, getItem(i), i == currentItem);
            }
        }
    }

    /**
     * Marks the tab, rebinds every tab with its new selected state, moves a bound pager to the
     * same page and scrolls the tab to the middle of the strip.
     */
    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        if (viewPager != null && viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
        bindTabs();
        scrollToTab(item);
    }

    private void scrollToTab(int index) {
        final View tab = tabContainer.getChildAt(index);
        if (tab == null) {
            return;
        }
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                scrollRunnable = null;
            }
        };
        post(scrollRunnable);
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        viewPager = view;
        if (view != null) {
            view.setOnPageChangeListener(this);
            setCurrentItem(view.getCurrentItem());
        }
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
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

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    /**
     * Fills one tab: data is the list item at position (null past the list's end).
     */
    public interface TabBinder {
        void bindTab(View tabView, int position, Object data, boolean selected);
    }

    public interface TabReselectedListener {
        /**
         * Called after an accepted tap, with the tapped tab already current.
         */
        void onTabReselected(int index);

        /**
         * Called first on every tap; false refuses it.
         */
        boolean onTabClick(int index);
    }
}
