/*
 * Pager adapter that makes one HeroRankFragment per hero property, each built for the id from
 * BattleProxyUtil.buildSelfUserId() and the current position, grade and time filters. Changing the
 * property list or the filters calls notifyDataSetChanged. Because getItemPosition always answers
 * POSITION_NONE, the pager then discards its existing pages and asks getItem again, so the new
 * fragments pick up the new settings.
 */
package com.tencent.tgp.wzry.find.Hero.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;

import java.util.Arrays;
import java.util.List;

public class HeraoRankTabAdapter extends FragmentStatePagerAdapterEx {
    private List<HeroTypeProperty> properties = Arrays.asList(HeroTypeProperty.values());

    private HeroTypePosition position = HeroTypePosition.ALL;
    private HeroTypeGrade grade = HeroTypeGrade.ALL;
    private HeroTypeTime time = HeroTypeTime.DATE;

    public HeraoRankTabAdapter(FragmentManager fm) {
        super(fm);
    }

    private HeroRankFragment currentFragment;

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setProperties(List<HeroTypeProperty> properties){
        this.properties = properties;
        notifyDataSetChanged();
    }

    public void setFilter(HeroTypePosition position, HeroTypeGrade grade, HeroTypeTime time) {
        this.position = position;
        this.grade = grade;
        this.time = time;
        // Cleared so that getCurrentFragment returns null until setPrimaryItem reports a page
        // built with the new filters.
        currentFragment = null;
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (getCurrentFragment() != object) {
            // The cast holds because every page object comes from getItem, which only creates
            // HeroRankFragment.
            currentFragment = (HeroRankFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int index) {
        HeroRankFragment fragment = new HeroRankFragment();
        fragment.setTypeProperty(BattleProxyUtil.buildSelfUserId(), properties.get(index));
        fragment.setFilters(position, grade, time);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return properties != null ? properties.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
