/*
 * Links a row of tab views to a ViewPager, so that tapping a tab moves the pager and a page change
 * highlights the matching tab and notifies a TabBinder. attach must run first: it builds the pager
 * adapter over the tabs field and registers the page listener. setTabs does nothing until then.
 * setTabs replaces the tab list, rebuilds the tab views, resets the adapter and selects page 0.
 * The adapter reads the tabs field on each request, so a new list takes effect once the pager
 * reloads.
 */
package com.tencent.tgp.base.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.common.base.BaseApp;
import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666FragmentEx;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab的控制器
 */

public class TabController {

    /**
     * Receives the index and item of the tab that became selected, both on page changes and when
     * setTabs selects the first tab.
     */
    public interface TabBinder {
        void bindTab(int index, TabItem item);
    }

    private LinearLayout container;
    private ViewPager viewPager;
    private boolean attached;
    private TabBinder listener;
    /**
     * Starts empty, so the adapter reports zero pages until setTabs supplies a list.
     */
    private List<? extends TabItem> tabs = new ArrayList<>();
    private FragmentStatePagerAdapterEx pagerAdapter;

    public FragmentStatePagerAdapterEx getPagerAdapter() {
        return pagerAdapter;
    }

    public void attach(LinearLayout container, ViewPager viewPager, FragmentManager fragmentManager) {
        attached = true;
        this.container = container;
        this.viewPager = viewPager;
        pagerAdapter = new FragmentStatePagerAdapterEx(fragmentManager) {
            @Override public Fragment getItem(int position) {
                Fragment result = null;
                // Out-of-range positions yield null; a tab's fragment is told its position before
                // the pager uses it.
                if (position >= 0 && position < tabs.size()) {
                    result = tabs.get(position).getFragment();
                    if (result != null) {
                        ((TabFragment) result).setPosition(position);
                    }
                }
                return result;
            }

            @Override public int getCount() {
                return tabs.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                updateTabSelection(position);
                notifyTabSelected(position);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Posted because the page the pager starts on fires no change event; this still highlights
        // and binds it on a later pass of the main loop.
        viewPager.post(new Runnable() {
            @Override public void run() {
                pageChangeListener.onPageSelected(viewPager.getCurrentItem());
            }
        });
    }

    public void setListener(TabBinder listener) {
        this.listener = listener;
    }

    private void notifyTabSelected(int position) {
        if (listener != null && position >= 0 && position < tabs.size()) {
            listener.bindTab(position, tabs.get(position));
        }
    }

    public void setTabs(List<? extends TabItem> tabs) {
        // Calls made before attach are dropped, since container and pager are still null.
        if (!attached) return;
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        this.tabs = tabs;
        // Tab views go into the child with id info_tab_container inside the container, which must
        // exist.
        LinearLayout tabLayout = (LinearLayout) container.findViewById(R.id.info_tab_container);
        tabLayout.removeAllViews();
        for (int i = 0; i < tabs.size(); ++i) {
            final int index = i;
            TabItem item = tabs.get(i);
            // Each listener captures its own index, so a tap pages straight to that tab.
            item.setOnClickListener(new DebouncedClickListener() {

                @Override protected void onSafeClick(View v) {
                    setCurrentPage(index);
                }
            });

            // A VideoTab gets a view built against the outer container, but that view is not added
            // to the tab row; every other tab's view is appended to the row.
            if (!(item instanceof LOL666FragmentEx.VideoTab)) {
                tabLayout.addView(item.createView(BaseApp.getInstance(), tabLayout));

            }else{
                item.createView(BaseApp.getInstance(), container);
            }
        }
        if (!tabs.isEmpty()) {
            // Keeps every page alive off screen: with 4 tabs the limit is 3.
            viewPager.setOffscreenPageLimit(tabs.size() - 1);
        }
        // Setting the same adapter again makes the pager reload its pages against the new tab
        // list.
        viewPager.setAdapter(viewPager.getAdapter());
        // Selection is updated and the first tab bound directly because the pager may already be
        // on page 0, and then it reports no page change.
        updateTabSelection(0);
        notifyTabSelected(0);
        // Moves the pager only if it was on another page; in that case onPageSelected runs the
        // same selection again.
        setCurrentPage(0);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Marks exactly the tab at position as selected; an out-of-range position clears them all.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < tabs.size(); ++i) {
            tabs.get(i).setSelected(i == position);
        }
    }

    private void setCurrentPage(int index) {
        viewPager.setCurrentItem(index);
    }
}
