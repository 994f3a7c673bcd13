/*
 * Shows three ranking pages for one hero in a ViewPager with a radio-button tab bar. Each page is
 * an embedded fragment managed by the parent fragment's child fragment manager. On the first bind
 * the adapter is created and the pager and radio group are wired to follow each other in both
 * directions. setHeroId must be called before pages are created, because getItem reads heroId
 * then. getCurrentFragment reports the page the adapter last recorded as primary.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroDetailRankEmbedFragment;
import com.tencent.tgp.wzry.find.Hero.HeroDetailRankHeroEmbedFragment;
import com.tencent.tgp.wzry.view.BaseItemView;

public class HeroDetailRankView extends BaseItemView {
    /**
     * Read only when a page fragment is created. Changing it afterwards does not refresh the view
     * or existing pages.
     */
    private int heroId;
    private ViewPager pager;
    private RadioGroup tabGroup;
    private RankPagerAdapter pagerAdapter;

    public HeroDetailRankView(Activity activity, Fragment parent) {
        super(activity, R.layout.view_adapter_hero_detail_rank);
        this.parentFragment = parent;
    }

    public void setHeroId(int heroId) {
        this.heroId = heroId;
    }

    /**
     * Its child fragment manager owns the page fragments, so it must be non-null before the first
     * bind.
     */
    Fragment parentFragment;

    @Override
    protected void onBindView(ViewHolder holder, boolean isRecycled) {
        // The wiring below runs only on the first bind, when pagerAdapter is null. Later binds
        // leave the pager and radio group as they were set up then.
        ViewPager pager = (ViewPager) holder.findView(R.id.pager);
        RadioGroup tabGroup = (RadioGroup) holder.findView(R.id.tab_container);
        if (pagerAdapter == null) {
            pagerAdapter = new RankPagerAdapter(parentFragment.getChildFragmentManager());
            this.pager = pager;
            this.tabGroup = tabGroup;
            this.pager.setAdapter(pagerAdapter);
            // With three pages, a limit of 2 keeps every page alive from any position. Example:
            // from page 0, pages 1 and 2 are kept.
            this.pager.setOffscreenPageLimit(2);
            this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 maps to radio 1 and page 1 to radio 2. Any other position maps to
                    // radio 3.
                    if (position == 0) {
                        HeroDetailRankView.this.tabGroup.check(R.id.tag_radio1);
                    } else if (position == 1) {
                        HeroDetailRankView.this.tabGroup.check(R.id.tag_radio2);
                    } else {
                        HeroDetailRankView.this.tabGroup.check(R.id.tag_radio3);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The first tab is checked before the change listener is attached, so this does not
            // move the pager.
            this.tabGroup.check(R.id.tag_radio1);
            // Tab to page mapping, the reverse of the page listener. Each listener echoes the
            // other once, and then the selection matches and the echo stops.
            this.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.tag_radio1) {
                        HeroDetailRankView.this.pager.setCurrentItem(0);
                    } else if (checkedId == R.id.tag_radio2) {
                        HeroDetailRankView.this.pager.setCurrentItem(1);
                    } else if (checkedId == R.id.tag_radio3) {
                        HeroDetailRankView.this.pager.setCurrentItem(2);
                    }
                }
            });
        }
    }

    private class RankPagerAdapter extends FragmentStatePagerAdapterEx {

        private Fragment primaryFragment;

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the fragment of the page currently shown so getCurrentFragment can return
            // it.
            if (this.getPrimaryFragment() != object) {
                primaryFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getPrimaryFragment() {
            return primaryFragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment with hero_id and limit=true. Pages 1 and 2 share a
            // class and differ only in type, 0 or 1. Positions outside 0 to 2 would return null,
            // but getCount reports 3.
            Fragment fragment = null;
            Bundle bundle = new Bundle();

            switch (position) {
                case 0: {
                    fragment = new HeroDetailRankEmbedFragment();
                    bundle.putInt("hero_id", heroId);
                    bundle.putBoolean("limit", true);
                    fragment.setArguments(bundle);
                    break;
                }

                case 1: {
                    fragment = new HeroDetailRankHeroEmbedFragment();
                    bundle.putInt("hero_id", heroId);
                    bundle.putInt("type", 0);
                    bundle.putBoolean("limit", true);
                    fragment.setArguments(bundle);
                    break;
                }

                case 2: {
                    fragment = new HeroDetailRankHeroEmbedFragment();
                    bundle.putInt("hero_id", heroId);
                    bundle.putInt("type", 1);
                    bundle.putBoolean("limit", true);
                    fragment.setArguments(bundle);
                    break;
                }
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    public Fragment getCurrentFragment() {
        // Returns null before the first bind or before the pager has set a primary page.
        return pagerAdapter != null ? pagerAdapter.getPrimaryFragment() : null;
    }
}
