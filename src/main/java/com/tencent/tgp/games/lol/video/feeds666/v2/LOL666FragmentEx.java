/*
 * Hosts a title bar and a pager of six channel tabs, wired through a TabController that binds the
 * tab container, the pager and the child fragment manager. Each tab's red point is stored in
 * RedPointPrefs under a key from tabKeyForIndex; startMtaStat clears the selected tab's point and
 * rebinds every point view. A tab switch records an analytics event, clears that tab's point,
 * rebinds the points and posts a TabSwitchEvent, while a module_red_point notification clears the
 * point of the page on screen. The receiver is registered in onCreate and removed in onDestroy,
 * and selectTab only logs until onCreateView has built the pager.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.KeyedReceiver;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.stats.MtaHelper;
import com.tencent.tgp.base.tab.BaseTabItem;
import com.tencent.tgp.base.tab.TabController;
import com.tencent.tgp.base.tab.TabFragment;
import com.tencent.tgp.base.tab.TabItem;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainLeftButtonView;
import com.tencent.tgp.wzry.fragment.info.FragmentEnt;
import com.tencent.tgp.wzry.fragment.info.FragmentLatest;
import com.tencent.tgp.wzry.fragment.info.FragmentOfficial;
import com.tencent.tgp.wzry.fragment.info.FragmentStrategy;
import com.tencent.tgp.wzry.fragment.info.contest.FragmentMainContest;
import com.tencent.tgp.wzry.fragment.video.FragmentVideoList;
import com.tencent.tgp.wzry.misc.RedPointPrefs;
import com.tencent.tgp.wzry.util.TitleBarUtil;
import com.tencent.uicomponent.FixCrashViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LOL666FragmentEx extends FragmentEx {

    /**
     * Each entry gives the title, its index, the fragment class and the channel id passed to that
     * fragment. startMtaStat uses the index as the red point key position of the selected tab, so
     * it must match the entry's place in the list.
     */
    private List<FragmentTab> tabs = new ArrayList<FragmentTab>() {
        {
                add(new FragmentTab("最新", 0,FragmentLatest.class, 1));
                add(new FragmentTab("官方", 1,FragmentOfficial.class, 21));
                add(new FragmentTab("攻略", 2,FragmentStrategy.class, 2));
                add(new FragmentTab("娱乐", 3,FragmentEnt.class, 20));
                add(new FragmentTab("赛事", 4,FragmentMainContest.class, 3));
                // The video tab uses a view already present in the layout instead of creating its
                // own.
                add(new VideoTab("视频", 5,FragmentVideoList.class, 5));
        }
    };
    private TabController tabManager = new TabController();

    /**
     * Ignores the key and body. Once the pager exists, it clears the red point of the current page
     * and rebinds all points.
     */
    private void onModuleNotify(String subKey, Object body) {
        if (viewPager != null) {
            RedPointPrefs.getInstance().setRedPointShown(tabKeyForIndex(viewPager.getCurrentItem()), false);
            startMtaStat();
        }
    }

    /**
     * Each key names its tab in the list above. 娱乐 (3) has no key, so it and any other index
     * yield null.
     */
    private String tabKeyForIndex(int idx) {
        String tabKey = null;
        switch (idx) {
            case 0:
                tabKey = "info_latest";
                break;
            case 1:
                tabKey = "info_official";
                break;
            case 2:
                tabKey = "info_stratey";
                break;
            case 4:
                tabKey = "info_match";
                break;
            case 5:
                tabKey = "info_video";
                break;
        }
        return tabKey;
    }

    private KeyedReceiver notificationListener = new KeyedReceiver() {
        @Override
        public void onKeyedEvent(String key, Object body) {
            onModuleNotify(key, body);
        }
    };
    private FragmentStatePagerAdapterEx pagerAdapter;
    private FixCrashViewPager viewPager;
    private MainLeftButtonView leftButton;
    private LinearLayout tabContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMtaMode(MtaMode.PI);
        // Paired with the unregister in onDestroy, so the receiver lives from this fragment's
        // creation to its destruction.
        NotificationCenter.getInstance().register("module_red_point", notificationListener);
    }

    @Override
    public void onDestroy() {
        // leftButton stays null when initViews returned early because there was no activity, or
        // when the view was never built.
        if (null != leftButton) {
            leftButton.unregisterListener();
        }
        super.onDestroy();
        NotificationCenter.getInstance().unregister("module_red_point", notificationListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lol_666_v2, container, false);
        TitleBarUtil.initTitleBar(rootView);
        initViews(rootView);
        return rootView;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Tab pages are child fragments, so the result is forwarded to each one. The list may be
        // null or hold null entries, and both are skipped.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }



    public void selectTab(int idx) {
        // Both fields are set in initViews, so a call made before the view exists only logs.
        if (pagerAdapter == null || viewPager == null) {
            Logger.error("LOL666FragmentEx", "info fragment not init yet!");
            return;
        }

        setCurrentTab(idx);
    }

    private void setCurrentTab(int idx) {
        // Valid indices run from 0 to count-1. With six tabs, idx 6 or -1 is logged and the pager
        // stays on its current page.
        if (idx < pagerAdapter.getCount() && idx >= 0) {
            viewPager.setCurrentItem(idx);
        } else {
            Logger.error("LOL666FragmentEx", "selectTabIdx:" + idx + ", tab count:" + pagerAdapter.getCount());
        }
    }

    /**
     * Returns the tab descriptor of the page on screen. Returns null when the pager does not exist
     * or its position is past the end of the list.
     */
    public LOL666FragmentEx.FragmentTab clearChildFragmentManager() {
        if (viewPager != null) {
            int curPos = viewPager.getCurrentItem();
            if (curPos < tabs.size()) {
                return tabs.get(curPos);
            }
        }
        return null;
    }

    /**
     * For the selected tab, marks its red point as seen using the tab's stored position. Then, for
     * every tab, binds the red_point view inside its tabView to that tab's key; tab 3 gets a null
     * key. Every tab must already have a tabView, because it is dereferenced here.
     */
    private void startMtaStat() {
        for (int i = 0; i < tabs.size(); i++) {
            LOL666FragmentEx.FragmentTab t = tabs.get(i);
            if (t.isSelected()) {
                RedPointPrefs.getInstance().setRedPointShown(tabKeyForIndex(t.position), false);
            }
            RedPointPrefs.getInstance().bindVisibility(t.tabView.findViewById(R.id.red_point), tabKeyForIndex(i));
        }
    }

    private void initViews(View rootView) {
        if (getActivity() == null) {
            return;
        }

        tabContainer = (LinearLayout) rootView.findViewById(R.id.tab_container_view);

        viewPager = (FixCrashViewPager) rootView.findViewById(R.id.viewpager);

        // getPagerAdapter is read only after attach has bound the pager and the child fragment
        // manager.
        tabManager.attach(tabContainer, viewPager, getChildFragmentManager());
        pagerAdapter = tabManager.getPagerAdapter();

        leftButton = (MainLeftButtonView) rootView.findViewById(R.id.layoutLeftButton);
        leftButton.setActivity(getActivity());
        leftButton.registerListener();
        tabManager.setTabs(tabs);
        // Every tab selection that the controller reports goes to onTabSwitched.
        tabManager.setListener(new TabController.TabBinder() {
            @Override
            public void bindTab(int position, TabItem tabItem) {
                onTabSwitched(position,tabItem);
            }
        });

        startMtaStat();

        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // Opens the tab named by the launching intent, defaulting to 0; an out-of-range index
            // is only logged. The red points are then bound again to reflect the new selection.
            int tabIdx = intent.getIntExtra("info_default_tab_idx", 0);
            setCurrentTab(tabIdx);
            startMtaStat();
        }
    }

    private void onTabSwitched(int position, TabItem tabItem) {
        // Only FragmentTab items are tracked. The page name comes from the pager's fragment at
        // that position, which must be a FragmentEx or the cast throws.
        if (tabItem instanceof FragmentTab) {
            Properties p = new Properties();
            p.setProperty("index", "" + position);
            p.setProperty("name", ""+((FragmentEx)pagerAdapter.getItem(position)).getPageName());
            MtaHelper.trackEvent("TAB_SWITCH", p, true);
        }

        setTabRedPoint(position, false);
        startMtaStat();

        TabSwitchEvent evt = new TabSwitchEvent();
        evt.tabIndex = position;
        NotificationCenter.getInstance().post(evt);

    }

    private void setTabRedPoint(int position, boolean showRedPoint) {
        RedPointPrefs.getInstance().setRedPointShown(tabKeyForIndex(position), showRedPoint);
    }

    public static class TabSwitchEvent{
        public int tabIndex;
    }

    /**
     * getFragment builds a new instance through the public no-argument constructor on each call,
     * passes the channel id as its arguments, and returns null when instantiation fails.
     */
    public static class FragmentTab extends BaseTabItem {

        final Class<? extends TabFragment> fragmentClass;
        final int channelId;

        /**
         * Index that startMtaStat uses to pick the red point key of the selected tab.
         */
        private int position;

        public FragmentTab(String tabTitle, int position ,Class<? extends TabFragment> clazz, int channelId) {
            super(tabTitle);
            fragmentClass = clazz;
            this.channelId = channelId;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        @Override
        public TabFragment getFragment() {
            try {
                Logger.info("LOL666FragmentEx", String.format("about to instantiate tab=%s", this.toString()));
                TabFragment tabFragment = fragmentClass.newInstance();
                Bundle args = LOL666TabFragment.createArguments(channelId);
                tabFragment.setArguments(args);
                return tabFragment;
            } catch (java.lang.InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        public String toString() {
            return "MyTab{" +
                    "tabTitle=" + title +
                    ", clazz=" + fragmentClass +
                    ", channelId=" + channelId +
                    '}';
        }
    }

    /**
     * Looks up the existing view with id video_tab in the parent instead of creating one, and
     * attaches the inherited click listener.
     */
    public static final class VideoTab extends FragmentTab{

        public VideoTab(String tabTitle, int position, Class<? extends TabFragment> clazz, int channelId) {
            super(tabTitle, position, clazz, channelId);
        }

        @Override
        public View createView(Context context, ViewGroup parentView) {
            tabView = parentView.findViewById(R.id.video_tab);
            tabView.setOnClickListener(clickListener);
            return tabView;
        }

    }
}
