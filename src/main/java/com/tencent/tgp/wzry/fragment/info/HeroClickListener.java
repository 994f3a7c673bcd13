/*
 * Click listener that holds one hero and forwards each click, with the clicked view, to the
 * adapter's onHeroClick.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.view.View;

final class HeroClickListener implements View.OnClickListener {
    private final FragmentHeroList.HeroListAdapter heroListFragment;
    private final FragmentStrategy.HeroInfo heroInfo;

    private HeroClickListener(FragmentHeroList.HeroListAdapter heroListFragment, FragmentStrategy.HeroInfo heroInfo) {
        this.heroListFragment = heroListFragment;
        this.heroInfo = heroInfo;
    }

    /**
     * Returns a new listener for each call, bound to the given adapter and hero.
     */
    public static View.OnClickListener create(FragmentHeroList.HeroListAdapter heroListFragment, FragmentStrategy.HeroInfo heroInfo) {
        return new HeroClickListener(heroListFragment, heroInfo);
    }

    @Override
    public void onClick(View view) {
        heroListFragment.onHeroClick(heroInfo, view);
    }
}
