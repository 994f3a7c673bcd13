/*
 * Hosts the video section as a ViewPager of FragmentVideo pages under a scrollable tab indicator.
 * onCreateView wires the pager, adapter and indicator, then startMtaStat asks VideoTabInfoManager
 * for the tab list. When the list arrives on the main thread, the adapter, the indicator and the
 * selected page are all reset from it. Each page's list URL is built from its tab's type and id,
 * and page switches are reported as TAB_SWITCH events. clearChildFragmentManager exposes the
 * current tab title, which FragmentVideo uses in its page name.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.tgp.base.ScrollablePageIndicator;
import com.tencent.tgp.base.tab.TabFragment;
import com.tencent.tgp.wzry.R;

import java.util.List;
import java.util.Properties;

public class FragmentVideoTab extends TabFragment {
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private ScrollablePageIndicator tabIndicator;

    private VideoTabInfoManager tabManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_container, container, false);

        viewPager = (ViewPager) v.findViewById(R.id.video_pager);
        tabIndicator = (ScrollablePageIndicator) v.findViewById(R.id.tab_indicator);

        tabManager = new VideoTabInfoManager();

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // No tabs are set yet, so the count is 0 and the requested limit is -1; ViewPager raises
        // any limit below 1 to its default of 1.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.addOnPageChangeListener(pageChangeListener);

        tabIndicator.setOnGetViewListener(tabIndicatorListener);
        tabIndicator.setOnReachMostRightTabChangeListener(VideoTabPageChangeListener.create(this));

        // The indicator is attached after the adapter is set, and pageChangeListener is registered
        // on the indicator as well as on the pager.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(pageChangeListener);

        // Loads the tabs asynchronously; until the callback runs, the pager has no pages.
        startMtaStat();

        return v;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reports the position and a name made from the page's class and tab title, such as
            // FragmentVideo_ followed by the title. getItem builds a fresh FragmentVideo here only
            // so its class name can be read.
            Properties properties = new Properties();
            properties.setProperty("index", position + "");
            properties.setProperty("name", pagerAdapter.getItem(position).getClass().getSimpleName() + '_' + pagerAdapter.getPageTitle(position));
            MtaHelper.trackEvent("TAB_SWITCH", properties, true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    final void onMostRightTabReached(ScrollablePageIndicator scrollablePageIndicator, boolean reached) {
        Logger.debug(className, "onReachMostRightTabChange");
    }

    /**
     * Field initializers run when the fragment is constructed, so the factory receives this
     * instance before onCreateView.
     */
    private ScrollablePageIndicator.TabViewFactory tabIndicatorListener = VideoTabPageViewFactory.create(this);

    final View createTabHeaderView(ViewGroup parent, Object object, int position) {
        if (!this.isDestroyed() && object != null) {
            // When a parent is given, inflate attaches the new item and returns the parent, so the
            // item is then read as the parent's last child.
            LayoutInflater.from(this.getActivity()).inflate(R.layout.layout_video_header_item, parent);
            View rlView = parent.getChildAt(parent.getChildCount() - 1);
            TextView textView = (TextView) rlView.findViewById(R.id.title);
            // Only VideoTabInfo objects set a title; any other non-null object returns the view
            // with the layout's own text.
            if (object instanceof VideoTabInfoManager.VideoTabInfo){
                textView.setText(((VideoTabInfoManager.VideoTabInfo) object).name);
            }
            return rlView;
        } else {
            return null;
        }
    }

    private void startMtaStat(){
        tabManager.loadTabs(new VideoTabCallback() {
            @Override
            public void onTabsLoaded(boolean success, boolean fromLocal, List<VideoTabInfoManager.VideoTabInfo> data) {
                // Skips the update if the fragment was destroyed while loading. Otherwise the
                // pages, the indicator tabs and the selection are reset to the loaded list and its
                // first tab.
                if(!FragmentVideoTab.this.isDestroyed()){
                    FragmentVideoTab.this.pagerAdapter.setTabs(data);
                    FragmentVideoTab.this.tabIndicator.setListData(data);
                    FragmentVideoTab.this.viewPager.setCurrentItem(0);
                }
            }
        });
    }

    /**
     * Returns the title of the selected tab, or null before the views exist.
     */
    public CharSequence clearChildFragmentManager() {
        if(pagerAdapter != null && viewPager != null){
            return pagerAdapter.getPageTitle(viewPager.getCurrentItem());
        }
        return null;
    }

    private static class TabPagerAdapter extends FragmentStatePagerAdapterEx{

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private List<VideoTabInfoManager.VideoTabInfo> tabs;

        public void setTabs(List<VideoTabInfoManager.VideoTabInfo> tabs){
            this.tabs = tabs;
            // Because getItemPosition returns POSITION_NONE, notifying here makes the pager drop
            // and rebuild every page for the new tab list.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // ViewPager asks only for positions below getCount, and getCount is 0 while tabs is
            // null, so tabs is set whenever this runs.
            Fragment fragment = new FragmentVideo();
            Bundle bundle = new Bundle();
            // Each page gets its position as "id" and its own list URL as "api";
            // FragmentVideo.onCreate needs "api" to be non-empty.
            bundle.putInt("id", position);

            VideoTabInfoManager.VideoTabInfo info = tabs.get(position);

            bundle.putString("api", VideoTabInfoManager.buildVideoListUrl(info.type, info.id));

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabs ==null? 0:tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A missing list, an out-of-range position or a null entry each give null instead of
            // throwing.
            return (tabs != null && tabs.size() > position && tabs.get(position) != null)? tabs.get(position).name :null;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
