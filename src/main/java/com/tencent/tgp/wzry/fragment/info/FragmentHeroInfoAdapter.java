/*
 * Pages through a list of heroes, creating a FragmentHeroStrategy for each one with the hero id
 * and its position as arguments, and tracks the fragment currently shown. setHeroInfos swaps the
 * list and makes every page rebuild, because getItemPosition always answers POSITION_NONE.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.tencent.common.base.FragmentStatePagerAdapterEx;

import java.util.List;

public class FragmentHeroInfoAdapter extends FragmentStatePagerAdapterEx {

    private Fragment primaryFragment;

    private List<FragmentStrategy.HeroInfo> heroInfos;

    public FragmentHeroInfoAdapter(final FragmentManager fm)
    {
        super(fm);
    }

    public void setHeroInfos(final List<FragmentStrategy.HeroInfo> data)
    {
        heroInfos = data;
        this.notifyDataSetChanged();
    }

    public Fragment getPrimaryFragment()
    {
        return primaryFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // Only the stored reference changes here; the base call still runs on each call, so the
        // base adapter's primary-item handling is kept.
        if (this.getPrimaryFragment() != object)
        {
            primaryFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }


    @Override
    public Fragment getItem(final int position)
    {
        final FragmentHeroStrategy infoFragment;

        infoFragment = new FragmentHeroStrategy();

        final Bundle args;

        args = FragmentHeroStrategy.createArguments(2);
        // Position 0 makes the strategy fragment use its channel-only request and its header hint;
        // every other position loads that hero's feed.
        args.putSerializable("hero_id", heroInfos.get(position).heroId);
        args.putInt("tab_idx", position);
        infoFragment.setPosition(position);

        infoFragment.setArguments(args);

        return infoFragment;
    }

    @Override
    public int getItemPosition(final Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public int getCount()
    {
        // Before setHeroInfos is called the list is null, and the pager shows no pages.
        return (heroInfos != null) ? heroInfos.size() : 0;
    }
}
