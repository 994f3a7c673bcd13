/*
 * Feeds a ViewPager six pages, each an EquipTypeGridView with its own EquipGridViewAdapter built
 * for that page index and the shared EquipSelectListener. It tracks the adapters of the pages
 * currently instantiated, so setPageSelected can pass a selection change to all of them.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class EquipTypePagerAdapter extends PagerAdapter {

    /**
     * This list holds only the pages the pager currently keeps. instantiateItem adds to it and
     * destroyItem removes from it, so pages that were torn down stop receiving setPageSelected
     * calls.
     */
    private List<EquipGridViewAdapter> adapters = new ArrayList<>();
    private EquipSelectListener host;

    public EquipTypePagerAdapter(EquipSelectListener listener) {
        host = listener;
    }

    @Override
    public int getCount() {
        // The page count is fixed at six. Each position is passed to its EquipGridViewAdapter,
        // which decides what that page lists.
        return 6;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object returned by instantiateItem is the page view itself, so identity is the
        // match test.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.debug("EquipTypePagerAdapter", "instantiateItem position:" + position);
        EquipTypeGridView equipGridView = new EquipTypeGridView(container.getContext());
        EquipGridViewAdapter adapter = new EquipGridViewAdapter(container.getContext(),
                equipGridView.getGridView(), position, host);
        equipGridView.getGridView().setAdapter(adapter);
        equipGridView.getGridView().setOnItemClickListener(adapter);
        container.addView(equipGridView, 0);
        adapters.add(adapter);
        return equipGridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.debug("EquipTypePagerAdapter", "destroyItem position:" + position);
        EquipTypeGridView equipGridView = (EquipTypeGridView) object;
        // The page's adapter is found through its grid, since the grid is the only link from the
        // destroyed view back to the list entry.
        adapters.remove(equipGridView.getGridView().getAdapter());
        container.removeView((View) object);
    }

    /**
     * Every live adapter gets the same index and flag, and each adapter decides whether the change
     * applies to it.
     */
    public void setPageSelected(int index, boolean selected) {
        Logger.debug("EquipTypePagerAdapter", "instantiateItem selected:" + selected);
        for (EquipGridViewAdapter adapter : adapters) {
            adapter.onItemSelected(index, selected);
        }
    }
}
