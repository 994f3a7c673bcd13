/*
 * Shows a seven-page hero pager kept in step with a radio group of tabs, each page a
 * FragmentHeroCategoryList for one EHERO_CLASS value. tabIdMap links page positions 0 to 6 with
 * tab ids. onCheckedChanged moves the pager when a tab is tapped, and onPageSelected checks the
 * matching tab when a page is swiped. initTabIdMap must run before the adapter is set, because
 * getCount reads the map's size.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.protocol.herosub.EHERO_CLASS;
import com.tencent.tgp.wzry.R;

public class FragmentAllHero extends FragmentEx implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener
{
    private ViewPager viewPager;
    private RadioGroup tabContainer;
    private SparseIntArray tabIdMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.layout_all_hero, container, false);

        initTabIdMap();
        viewPager = (ViewPager) v.findViewById(R.id.pager);
        tabContainer = (RadioGroup) v.findViewById(R.id.tab_container);

        final FragmentStatePagerAdapterEx pagerAdapter = new AllHeroPagerAdapter(this.getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);


        // The tab is checked before the listener is attached, so this initial selection does not
        // call onCheckedChanged; page 0 is already the pager's default.
        tabContainer.check(R.id.tab_all);
        tabContainer.setOnCheckedChangeListener(this);

        return v;
    }

    // Maps each page position to the id of its tab button
    private void initTabIdMap()
    {
        tabIdMap = new SparseIntArray();
        tabIdMap.put(0, R.id.tab_all);
        tabIdMap.put(1, R.id.tab_tank);
        tabIdMap.put(2, R.id.tab_fighter);
        tabIdMap.put(3, R.id.tab_assassin);
        tabIdMap.put(4, R.id.tab_master);
        tabIdMap.put(5, R.id.tab_archer);
        tabIdMap.put(6, R.id.tab_aid);
    }

    private int getTabId(int idx)
    {
        return tabIdMap.get(idx);
    }

    /**
     * Reverse lookup: it finds the index of tabId among the map's values and returns that entry's
     * key. For example, R.id.tab_tank sits at index 1 with key 1, so it maps to page 1.
     */
    public int getPositionForTab(int tabId)
    {
        int idx = tabIdMap.indexOfValue(tabId);
        return tabIdMap.keyAt(idx);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Checking a tab and selecting a page call back into each other. The loop stops because
        // RadioGroup does not notify again when the already checked id is checked, and ViewPager
        // does not re-select its current item.
        viewPager.setCurrentItem(getPositionForTab(checkedId));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        tabContainer.check(getTabId(position));
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    private class AllHeroPagerAdapter extends FragmentStatePagerAdapterEx
    {

        public AllHeroPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Position p maps to EHERO_CLASS.values()[p], so the enum's declaration order must
            // match the tab order in tabIdMap, and the enum needs at least as many constants as
            // there are tabs.
            Bundle args = new Bundle();
            args.putInt("tab_key", 1);
            args.putSerializable("sub_tab_key", EHERO_CLASS.values()[position]);

            FragmentEx f = new FragmentHeroCategoryList();
            f.setArguments(args);

            return f;
        }

        @Override
        public int getCount()
        {
            // The page count follows the map, so adding a tab means adding a map entry and an enum
            // constant at the same position.
            return tabIdMap.size();
        }
    }
}
