/*
 * Hosts a two-page pager (activity list, subscribed activities) tied to a radio group of tabs, so
 * that swiping checks the matching tab and checking a tab moves the pager. tabIds maps each page
 * position to its radio button id and also sets the pager's page count. The first page can come
 * from the "tab" query parameter of the launching intent's data URI. onCreate fills tabIds first,
 * then sets the initial tab and page, and only then attaches the group listener.
 */
package com.tencent.tgp.wzry.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.widget.RadioGroup;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.Receiver;
import com.tencent.common.util.ParseUtil;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.fragment.activity.FragmentActivityCategory;
import com.tencent.tgp.wzry.fragment.activity.FragmentSubedActs;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;

public class ActivitiesCenter extends NavigationBarActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private ViewPager viewPager;
    private RadioGroup tabGroup;
    /**
     * Keys are page positions 0..size-1 and values are radio button view ids; getCount, the range
     * checks and both lookup methods all read this one map.
     */
    private SparseIntArray tabIds;

    /**
     * Stays 0 unless the intent carries a data URI with a usable "tab" parameter.
     */
    private int initialTab;

    /**
     * Receiver that only writes the incoming area event to the log.
     */
    Receiver<LoginDataTypes.AreaHolder> loginEventListener = this::onLoginEvent;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ActivitiesCenter.class);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, needs FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    private void onLoginEvent(LoginDataTypes.AreaHolder event) {
        Logger.info(logTag, String.format("[onEvent] event=%s", event));
    }
    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        setTitle("活动中心");
        enableBackBarButton();
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_activities_center;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before the adapter is set, because getCount and the tab lookups read tabIds.
        initTabs();
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.tab_container);
        viewPager.setAdapter(new ActivitiesPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);

        initInitialTab();

        // The tab is checked before the listener is attached at the end, so this first check does
        // not go through onCheckedChanged.
        tabGroup.check(tabIdForPosition(initialTab));
        viewPager.setCurrentItem(initialTab);
        tabGroup.setOnCheckedChangeListener(this);
    }

    private void initInitialTab() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String tab = uri.getQueryParameter("tab");
            initialTab = ParseUtil.parseInt(tab);
            // An out-of-range value falls back to the first page: with two tabs, tab=5 or tab=-1
            // gives 0, while tab=1 opens the subscribed page.
            if (initialTab >= tabIds.size() || initialTab < 0) {
                initialTab = 0;
            }
        }
    }

    private void initTabs() {
        tabIds = new SparseIntArray();
        tabIds.put(0, R.id.activity_list);
        tabIds.put(1, R.id.subscribled_activities);
    }

    /**
     * 根据position获取对应tab的id。如果position越界，默认返回第一个id
     * @param position tab位置
     * @return tab id
     */
    private int tabIdForPosition(int position) {
        // Same fallback as initInitialTab, so a bad position always checks the first tab instead
        // of reading a missing key.
        if (position >= this.tabIds.size() || position < 0) {
            position = 0;
        }
        return this.tabIds.get(position);
    }

    /**
     * 根据tab id获取对应的position
     * @param tabId tab id
     * @return tab 位置
     */
    public int getTabPosition(int tabId) {
        // Reverse lookup: find the entry that holds the id, then return its key. For example,
        // R.id.subscribled_activities is at index 1, which has key 1.
        int tabIndex = this.tabIds.indexOfValue(tabId);
        return this.tabIds.keyAt(tabIndex);
    }

    @Override
    protected void reportPageStart() {

    }

    @Override
    protected void reportPageEnd() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // A swipe checks the matching tab. That fires onCheckedChanged, which sets the pager to
        // the page it is already on.
        tabGroup.check(tabIdForPosition(i));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // A tap on a tab moves the pager. setCurrentItem then calls onPageSelected, which
        // re-checks the same tab.
        viewPager.setCurrentItem(getTabPosition(i));
    }


    private class ActivitiesPagerAdapter extends FragmentStatePagerAdapterEx {
        public ActivitiesPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            android.support.v4.app.Fragment fragment = null;
            // getCount is tabIds.size(), which is 2, so only positions 0 and 1 are requested and
            // each one matches a case.
            switch (position) {
                case 0:
                    fragment = new FragmentActivityCategory();
                    break;
                case 1:
                    fragment = new FragmentSubedActs();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabIds.size();
        }
    }
}
