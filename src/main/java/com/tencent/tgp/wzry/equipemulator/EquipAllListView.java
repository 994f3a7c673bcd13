/*
 * Shows every piece of equipment as six tabs over a ViewPager of equipment types. Tapping a tab
 * moves the pager, and a page change calls setSelectedTab to restyle the tabs. onItemSelected
 * passes selection changes from the outside to the pager adapter.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.tgp.wzry.R;

public class EquipAllListView extends LinearLayout{
    private ViewPager pager;
    /**
     * tabIds and tabViews have six entries each, and tab index i stands for pager page i.
     */
    private int[] tabIds = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5, R.id.tab_6};
    private TextView[] tabViews = new TextView[6];

    public EquipAllListView(Context context, EquipSelectListener listener) {
        super(context);
        this.initViews(listener);
    }

    private void initViews(EquipSelectListener listener) {
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_all_equip_view, this);
        pager = (ViewPager)findViewById(R.id.equip_pager);
        pager.setAdapter(new EquipTypePagerAdapter(listener));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                Logger.debug("EquipAllListView", "OnPageChangeListener onPageSelected i:"+i);
                setSelectedTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ViewGroup tabRoot = (ViewGroup)findViewById(R.id.tab_root);
        for (int i = 0; i < tabIds.length; ++i) {
            tabViews[i] = (TextView)tabRoot.findViewById(tabIds[i]);
            // The autoboxed index in the tag is read back by the shared click handler to choose
            // the page.
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    Integer index = (Integer)view.getTag();
                    Logger.debug("EquipAllListView", "setOnClickListener onClicked index:" + index);
                    if(index!= null){
                        pager.setCurrentItem(index);
                    }
                }
            });
        }
    }

    /**
     * Starts at 0, so the first tab is treated as highlighted before any page change happens.
     */
    private int selectedTab = 0;
    private void setSelectedTab(int p) {
        Logger.debug("EquipAllListView", "updateTabInfo lastSelectedPage:" + selectedTab + " p:" + p);
        // Re-selecting the current page changes nothing; otherwise the new tab is highlighted, the
        // old one is reset, and only then is selectedTab updated.
        if (p != selectedTab) {
            tabViews[p].setTextColor(getResources().getColor(R.color.white));
            tabViews[p].setBackgroundResource(R.drawable.equip_grid_tab);
            tabViews[selectedTab].setTextColor(getResources().getColor(R.color.black));
            tabViews[selectedTab].setBackgroundDrawable(null);
            selectedTab = p;
        }
    }

    /**
     * Sends the change on to EquipTypePagerAdapter.setPageSelected; the selected flag is passed
     * through unchanged.
     */
    public void onItemSelected(int equipid, boolean selected) {
        Logger.debug("EquipAllListView", "onItemSelected selected:" + selected);
        ((EquipTypePagerAdapter)pager.getAdapter()).setPageSelected(equipid, selected);
    }
}
