/*
 * Click listener that holds one hero and its row holder and forwards each click, with the clicked
 * view, to the adapter's onSubscribeClick.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.view.View;

final class HeroAdapterClickListener implements View.OnClickListener {
    private final FragmentHeroList.HeroListAdapter heroListFragment;
    private final FragmentStrategy.HeroInfo heroInfo;
    private final FragmentHeroList.HeroViewHolder heroAdapter;

    private HeroAdapterClickListener(FragmentHeroList.HeroListAdapter heroListFragment, FragmentStrategy.HeroInfo heroInfo, FragmentHeroList.HeroViewHolder heroAdapter) {
        this.heroListFragment = heroListFragment;
        this.heroInfo = heroInfo;
        this.heroAdapter = heroAdapter;
    }

    /**
     * Returns a new listener for each call, bound to the given adapter, hero and holder, so each
     * bound row gets its own instance.
     */
    public static View.OnClickListener create(FragmentHeroList.HeroListAdapter heroListFragment, FragmentStrategy.HeroInfo heroInfo, FragmentHeroList.HeroViewHolder heroAdapter) {
        return new HeroAdapterClickListener(heroListFragment, heroInfo, heroAdapter);
    }

    @Override
    public void onClick(View view) {
        heroListFragment.onSubscribeClick(heroInfo, heroAdapter, view);
    }
}
