/*
 * Shows the user's hero and skin counts above a pager that holds one hero list page per filter.
 * stopMtaStat fills nine titles and nine filters in the same order, so indicator tab i, filters[i]
 * and pager page i always match. HeroRankFragemtnTabAdapter builds a MineHeroPageFragment for each
 * filter. A page listener and a TabHost keep the pager and the indicator in step. startMtaStat
 * requests the game assets for userId, and updateCounts writes the counts. The win-rate and
 * evaluation filters read their sort order from indicator tabs 1 and 2 at the moment they run.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.log.Logger;
import com.tencent.common.util.NumberUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.base.ListFilter;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.GameAssetsProto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MineHeroListFragment extends LazyLoadFragment {


    @ViewId(R.id.tv_hero_count)
    private TextView heroCountView;

    @ViewId(R.id.tv_skin_count)
    private TextView skinCountView;

    /**
     * Read by startMtaStat during initViews and by getItem, so setUserId has to be called before
     * the content is built.
     */
    private UserId userId = null;
    /**
     * Holds the last applied result; its presence decides whether later cached results are
     * ignored.
     */
    private GameAssetsProto.GameAssetsResult heroListResult = null;

    @ViewId(R.id.theViewPager)
    private ViewPager viewPager;

    @ViewId(R.id.filter_condition_view)
    MineHeroIndicator heroIndicator;

    HeroRankFragemtnTabAdapter pagerAdapter;

    /**
     * Kept parallel to the indicator titles; its size is the page count and the tab count.
     */
    private ArrayList<ListFilter<HeroSummary>> filters = new ArrayList<>();

    public MineHeroListFragment() {
    }

    @Override
    protected void initContent(View view) {
        // The layout id returned by clearChildFragmentManager is the one inflated from the view
        // stub.
        initViews(inflateViewStub(clearChildFragmentManager()));
    }


    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    int clearChildFragmentManager() {
        return R.layout.fragment_hero_list;
    }

    private void initViews(View view) {
        ViewInjector.inject(this, view);

        // Has to run before the adapter is set, because getCount reads filters.size() and would be
        // 0 with an empty list.
        stopMtaStat();
        pagerAdapter = new HeroRankFragemtnTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sends pager swipes to the indicator; taps go the other way through the TabHost
                // below.
                heroIndicator.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Handles indicator tab taps: it moves the pager, then calls startMtaStat on the page
        // fragment the adapter last marked as primary, if that is a MineHeroPageFragment.
        heroIndicator.setHost(new CustomScrollPageIndicator.TabHost() {
            private int currentPage = 0;

            @Override
            public void onPageSelected(int index, boolean force) {
                currentPage = index;
                viewPager.setCurrentItem(index);

                if (index < filters.size()) {
                    Fragment currentFragment = pagerAdapter.getCurrentFragment();
                    if (currentFragment instanceof MineHeroPageFragment) {
                        MineHeroPageFragment pageFragment = (MineHeroPageFragment) currentFragment;
                        pageFragment.startMtaStat();
                    }
                }
            }

            // Returns the filter count, which equals the number of tabs and pages.
            @Override
            public int startMtaStat() {
                return filters != null ? filters.size() : 0;
            }
        });
        startMtaStat();
    }


    /**
     * Asks GameAssetsProto for the assets of userId. The callback ignores results once the
     * fragment is destroyed. A cached result is applied only while nothing has been stored yet,
     * and a network result is always applied when it is not null. If the cache answers first and
     * the network second, both are shown in turn. If the network answers first, a later cached
     * result is dropped. Errors are only logged and leave the counts as they were.
     */
    public void startMtaStat() {
        new GameAssetsProto().request(new GameAssetsProto.GameAssetsRequest(userId, true), new CachedRequest.Callback<GameAssetsProto.GameAssetsResult>() {
            @Override
            public void onResult(boolean fromCache, GameAssetsProto.GameAssetsResult gameAssetsResult) {
                if (isDestroyed()) return;
                if (!fromCache || heroListResult == null) {
                    if (gameAssetsResult != null) {
                        updateCounts(gameAssetsResult);
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.d(logTag, "onFail : " + errCode);
            }
        });

    }

    private void updateCounts(GameAssetsProto.GameAssetsResult gameAssetsResult) {
        // Stored before the view check, so the result counts as received even when the views are
        // not injected.
        this.heroListResult = gameAssetsResult;

        if (skinCountView == null) {
            return;
        }

        if (this.heroListResult != null) {
            // Renders owned/total; for example skinNum 12 and totalSkinNum 80 give "12/80个".
            skinCountView.setText(String.format("%d/%d个",
                    this.heroListResult.skinNum, this.heroListResult.totalSkinNum));

            heroCountView.setText(String.format("%d/%d个",
                    this.heroListResult.heroNum, this.heroListResult.totalHeroNum));
        }
    }

    private void stopMtaStat() {
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("全部");
        titles.add("胜率");
        titles.add("英雄评价");
        titles.add("战士");
        titles.add("射手");
        titles.add("刺客");
        titles.add("法师");
        titles.add("辅助");
        titles.add("坦克");

        // Cleared first so that calling this again does not append a second set of nine filters.
        filters.clear();
        // The order must match the titles: position 1 is win rate and position 2 is evaluation,
        // which lines up with the indicator giving arrows only to tabs 1 and 2.
        filters.add(new NullHeroFilter());
        filters.add(new WinRateHeroFilter());
        filters.add(new ExpHeroFilter());
        filters.add(new TagHeroFilter("战士"));
        filters.add(new TagHeroFilter("射手"));
        filters.add(new TagHeroFilter("刺客"));
        filters.add(new TagHeroFilter("法师"));
        filters.add(new TagHeroFilter("辅助"));
        filters.add(new TagHeroFilter("坦克"));

        heroIndicator.setTitles(titles);
        heroIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the heroes whose tag1 matches tagName, ignoring case, and sorts them by battle count,
     * highest first. The matches go into a new list, so items is left unchanged. On null or empty
     * items it returns false without calling succeed.
     */
    public static class TagHeroFilter extends ListFilter<HeroSummary> {
        private String tagName;

        TagHeroFilter(String tagName) {
            this.tagName = tagName;
        }

        @Override
        protected boolean doFilter() {
            if (items == null || items.size() == 0) return false;

            ArrayList<HeroSummary> newData = new ArrayList<>();
            for (HeroSummary h : items) {
                if (h.tag1 != null && h.tag1.equalsIgnoreCase(tagName)) {
                    newData.add(h);
                }
            }
            Collections.sort(newData, new AscComparator(1));
            succeed(newData);
            return true;
        }

        /**
         * Heroes with no HeroInfo sort first. battle_num is read through getIntOrDefault with 0 as
         * the default. mType 0 sorts ascending and any other value sorts descending, so the 1
         * passed above sorts descending.
         */
        private static class AscComparator implements Serializable, Comparator<HeroSummary> {
            int mType;

            AscComparator(int type) {
                mType = type;
            }

            @Override
            public int compare(HeroSummary o1, HeroSummary o2) {
                HeroInfo h1 = o1.getHeroInfo();
                HeroInfo h2 = o2.getHeroInfo();

                if (h1 == null || h2 == null) {
                    return h1 == null ? (h2 == null ? 0 : -1) : 1;
                }

                float v1 = NumberUtil.getIntOrDefault(h1.battle_num, 0);
                float v2 = NumberUtil.getIntOrDefault(h2.battle_num, 0);

                if (mType == 0) {
                    return Float.compare(v1, v2);
                } else {
                    return Float.compare(v2, v1);
                }
            }
        }


    }

    /**
     * Sorts by used_exp_value in the order held by indicator tab 2 (0 ascending, 1 descending). It
     * returns false when that tab reports -1. The sort is done in place on items, and a copy is
     * passed to succeed.
     */
    public class ExpHeroFilter extends ListFilter<HeroSummary> {
        @Override
        protected boolean doFilter() {
            int order = heroIndicator.scrollToTab(2);

            if (order == -1) {
                return false;
            }
            Collections.sort(items, new ExpComparator(order));

            List<HeroSummary> newData = new ArrayList<>(items);
            succeed(newData);
            return true;
        }

        private class ExpComparator implements Comparator<HeroSummary> {
            int order;

            ExpComparator(int order) {
                this.order = order;
            }

            @Override
            public int compare(HeroSummary heroSummary1, HeroSummary heroSummary2) {
                int result = 0;

                HeroInfo h1 = heroSummary1.getHeroInfo();
                HeroInfo h2 = heroSummary2.getHeroInfo();

                if (h1 == null || h2 == null) {
                    return h1 == null ? (h2 == null ? 0 : -1) : 1;
                }

                float v1 = NumberUtil.getIntOrDefault(h1.used_exp_value, 0);
                float v2 = NumberUtil.getIntOrDefault(h2.used_exp_value, 0);

                if (order == 0) {
                    result = Float.compare(v1, v2);
                } else {
                    result = Float.compare(v2, v1);
                }

                return result;
            }

        }
    }

    /**
     * Sorts items in place by win percentage in the order held by indicator tab 1, and returns
     * false when that tab reports -1.
     */
    public class WinRateHeroFilter extends ListFilter<HeroSummary> {
        @Override
        protected boolean doFilter() {
            final int order = heroIndicator.scrollToTab(1);

            if (order == -1) {
                return false;
            }

            Collections.sort(items, new Comparator<HeroSummary>() {
                @Override
                public int compare(HeroSummary heroSummary1, HeroSummary heroSummary2) {
                    int result = 0;

                    HeroInfo h1 = heroSummary1.getHeroInfo();
                    HeroInfo h2 = heroSummary2.getHeroInfo();

                    if (h1 == null || h2 == null) {
                        result = h1 == null ? (h2 == null ? 0 : -1) : 1;
                        return result;
                    }

                    int battle_num = NumberUtil.getIntOrDefault(h1.battle_num, 0);
                    // Win rate as a percentage, e.g. 30 wins out of 60 battles gives 100 * 0.5 =
                    // 50.
                    float h1_win_rate = 100 * BattleProxyUtil.safeDivide(
                            NumberUtil.getIntOrDefault(h1.wins, 0), battle_num);

                    battle_num = NumberUtil.getIntOrDefault(h2.battle_num, 0);
                    float h2_win_rate = 100 * BattleProxyUtil.safeDivide(
                            NumberUtil.getIntOrDefault(h2.wins, 0), battle_num);
                    if (order == 0) {
                        result = Float.compare(h1_win_rate, h2_win_rate);
                    } else {
                        result = Float.compare(h2_win_rate, h1_win_rate);
                    }

                    return result;
                }
            });

            List<HeroSummary> newData = new ArrayList<>(items);
            succeed(newData);
            return true;
        }
    }

    /**
     * The "all" page: it keeps every hero and sorts items in place by battle count, highest first,
     * using a comparator with the same rules as TagHeroFilter's.
     */
    public static class NullHeroFilter extends ListFilter<HeroSummary> {
        @Override
        protected boolean doFilter() {
            Collections.sort(items, new AscComparator(1));

            List<HeroSummary> newData = new ArrayList<>(items);
            succeed(newData);
            return true;
        }

        private static class AscComparator implements Serializable, Comparator<HeroSummary> {
            int mType;

            AscComparator(int type) {
                mType = type;
            }

            @Override
            public int compare(HeroSummary o1, HeroSummary o2) {
                HeroInfo h1 = o1.getHeroInfo();
                HeroInfo h2 = o2.getHeroInfo();

                if (h1 == null || h2 == null) {
                    return h1 == null ? (h2 == null ? 0 : -1) : 1;
                }

                float v1 = NumberUtil.getIntOrDefault(h1.battle_num, 0);
                float v2 = NumberUtil.getIntOrDefault(h2.battle_num, 0);

                if (mType == 0) {
                    return Float.compare(v1, v2);
                } else {
                    return Float.compare(v2, v1);
                }
            }
        }
    }

    /**
     * Builds a fresh MineHeroPageFragment for each filter and records which page is primary, so
     * the TabHost can reach the visible page.
     */
    public class HeroRankFragemtnTabAdapter extends FragmentStatePagerAdapterEx {
        private Fragment currentFragment;

        public Fragment getCurrentFragment() {
            return currentFragment;
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Tracks the last fragment the pager made primary, and getCurrentFragment returns that
            // fragment.
            if (getCurrentFragment() != object) {
                currentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        public HeroRankFragemtnTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns null for positions with no filter; getCount keeps the pager inside the
            // filter range.
            if (i >= filters.size()) {
                return null;
            }

            ListFilter<HeroSummary> hf = filters.get(i);

            MineHeroPageFragment filterHeroList = new MineHeroPageFragment();
            filterHeroList.setFilter(hf);
            filterHeroList.setUserId(userId);
            return filterHeroList;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager rebuild every page whenever the adapter reports a data
            // change.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return filters != null ? filters.size() : 0;
        }
    }

}
