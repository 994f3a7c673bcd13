/*
 * Hosts a three-page hero browser (weekly, mine and all) with a RadioGroup kept in step with the
 * ViewPager in both directions. Selecting a page checks the matching radio button. Checking a
 * radio button jumps the pager to its page without animation and logs a "HERO_DATA_TAB" event with
 * that tab's label. The TAB_ constants tie page positions to the fragments the adapter builds.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;

import java.util.Properties;

public class HeroInfoActivity extends NavigationBarActivity{

    @ViewId(value = R.id.pager)
    private ViewPager viewPager;

    @ViewId(value = R.id.tab_container)
    private RadioGroup tabContainer;

    /**
     * These positions must agree with the adapter's switch and with the radio mapping in both
     * listeners: 0 to tag_radio1, 1 to tag_radio2 and 2 to tag_radio3.
     */
    public static final int TAB_WEEK = 0;
    public static final int TAB_MINE = 1;
    public static final int TAB_ALL = 2;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HeroInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_hero_all;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views are injected before viewPager and tabContainer get their listeners below.
        ViewInjector.inject(this, this);
        enableBackBarButton();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Every position other than 0 and 1 maps to the third radio button.
                if(position == 1) {
                    tabContainer.check(R.id.tag_radio2);
                } else if(position == 0) {
                    tabContainer.check(R.id.tag_radio1);
                } else {
                    tabContainer.check(R.id.tag_radio3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first tab is checked before the listener is attached, so this initial check neither
        // moves the pager nor logs an event.
        tabContainer.check(R.id.tag_radio1);
        tabContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Properties properties = new Properties();
                if(checkedId == R.id.tag_radio1) {
                    // A swipe checks a radio button in onPageSelected, which calls this listener
                    // too. Swipes are therefore logged as well, and setCurrentItem is called for
                    // the page that is already shown.
                    viewPager.setCurrentItem(0, false);
                    properties.put("tab", "周免");
                } else if(checkedId == R.id.tag_radio2) {
                    viewPager.setCurrentItem(1, false);
                    properties.put("tab", "我的");
                } else {
                    viewPager.setCurrentItem(2, false);
                    properties.put("tab", "全部");
                }
                MtaHelper.trackEvent("HERO_DATA_TAB", properties);
            }
        });
        viewPager.setAdapter(new HeroInfoPagerAdapter(getSupportFragmentManager()));
        // With three pages and a limit of 3, all tab fragments stay alive once created.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        setTitle("英雄资料");
    }

    private static class HeroInfoPagerAdapter extends FragmentStatePagerAdapterEx {


        public HeroInfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            LazyLoadFragment fragment = null;
            switch (position) {
                case TAB_ALL:
                    fragment = new AllHeroGridFragment();
                    break;
                case TAB_MINE:
                    fragment = new MineHeroListFragment();
                    ((MineHeroListFragment) fragment).setUserId(BattleProxyUtil.buildDefaultUserId());
                    break;
                case TAB_WEEK:
                    fragment = new WeekHeroGridFragment();
                    break;
                // getCount is 3, so only positions 0 to 2 are requested and the null default is
                // not returned in practice.
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
