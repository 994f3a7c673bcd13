/*
 * Screen that shows hero ranking pages in a ViewPager with a tab indicator, plus three filter tabs
 * for position, grade and time. Tapping a tab highlights it and opens a grid popup backed by that
 * tab's OptionSelector. Choosing a new option updates the selector, redraws the tab labels and
 * passes all three selections to the pager adapter, which rebuilds its fragments. Closing the
 * popup by any route redraws every tab in its collapsed state. The time selection also decides the
 * property list that the adapter and the indicator share, and updateTab keeps the two in step.
 */
package com.tencent.tgp.wzry.find.Hero.rank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeroRankActivity extends NavigationBarActivity implements ViewPager.OnPageChangeListener {

    private View tabPosition;
    private View tabGrade;
    private View tabTime;
    private View tabsTop;


    private HeroRankPageIndicator indicator;
    private ViewPager viewPager;
    private HeraoRankTabAdapter tabAdapter;

    private OptionSelector<HeroTypePosition> positionSelector = new OptionSelector<>();
    private OptionSelector<HeroTypeGrade> gradeSelector = new OptionSelector<>();
    private OptionSelector<HeroTypeTime> timeSelector = new OptionSelector<>();
    /**
     * Tracks whether the time filter was away from DATE at the last updateTab, so the property
     * list is rebuilt only when that changes. Starting false matches the adapter's initial list,
     * which holds every property.
     */
    private boolean timeNotDefault = false;


    public static void launch(Context context) {
        Intent intent = new Intent(context, HeroRankActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, since
        // there is no existing task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        setTitle("英雄趋势");
        enableBackBarButton();
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_hero_rank;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        indicator = (HeroRankPageIndicator) rootView.findViewById(R.id.hero_indicator);
        tabsTop = rootView.findViewById(R.id.tabs_top);
        tabPosition = findViewById(R.id.tab_hero_rank_position);
        tabGrade = findViewById(R.id.tab_hero_rank_grade);
        tabTime = findViewById(R.id.tab_hero_rank_time);

        tabAdapter = new HeraoRankTabAdapter(getSupportFragmentManager());
        // The selectors must receive their item lists before refreshAllTabs runs at the end,
        // because updateTab returns early while a selector has nothing selected.
        positionSelector.setItemList(Arrays.asList(HeroTypePosition.values()));

        gradeSelector.setItemList(Arrays.asList(HeroTypeGrade.values()));
        timeSelector.setItemList(Arrays.asList(HeroTypeTime.values()));

        List<HeroTypeProperty> properties = Arrays.asList(HeroTypeProperty.values());
        indicator.setListData(properties);

        // Keeps up to three pages on each side of the current one alive, so nearby fragments are
        // not destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(this);

        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(this);


        tabPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Draws the position tab in its open state, with highlight color, up arrow and
                // hidden separator, before the popup appears.
                updateTab(0, true);
                showPopupWindow(positionSelector, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        selectItem(positionSelector,position);
                    }
                });
            }
        });
        tabGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTab(1, true);
                showPopupWindow(gradeSelector, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        selectItem(gradeSelector,position);
                    }
                });
            }
        });
        tabTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTab(2, true);
                showPopupWindow(timeSelector, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        selectItem(timeSelector,position);
                    }
                });
            }
        });
        refreshAllTabs();
    }

    /**
     * Draws all three tabs collapsed. It is called after each selection and whenever the popup
     * closes, which undoes the open look set when a tab was tapped.
     */
    private void refreshAllTabs() {
        updateTab(0, false);
        updateTab(1, false);
        updateTab(2, false);
    }


    /**
     * Index 0 is position, 1 is grade, and any other value maps to time.
     */
    private void updateTab(int index, boolean showArrow) {
        View tab;
        OptionSelector selector ;
        if (index == 0) {
            tab = tabPosition;
            selector = positionSelector;
        } else if (index == 1) {
            tab = tabGrade;
            selector = gradeSelector;
        } else {
            tab = tabTime;
            selector = timeSelector;
        }
        if (tab == null || selector.getSelected() == null) {
            return;
        }
        // PRO_FAST is only offered while the time filter is the default DATE
        boolean td = timeSelector.getSelected() != HeroTypeTime.DATE;
        // Because refreshAllTabs calls updateTab for each tab, this check fires on the first call
        // after the time selection changes and does nothing on the rest.
        if(td != timeNotDefault){
            timeNotDefault = td;
            // A new ArrayList is needed because Arrays.asList returns a fixed-size list whose
            // remove throws.
            List<HeroTypeProperty> properties = new ArrayList<>(Arrays.asList(HeroTypeProperty.values()));
            if(timeNotDefault){
                properties.remove(HeroTypeProperty.PRO_FAST);
            }
            // The adapter and the indicator get the same list so that each page lines up with its
            // indicator tab.
            tabAdapter.setProperties(properties);
            indicator.setListData(properties);
            indicator.rebuildTabs();
        }
        Resources resources = TApplication.getInstance().getResources();
        View tid = tab.findViewById(R.id.tab_top_name);
        if (!(tid instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) tid;
        View bottomSeperator = tab.findViewById(R.id.bottom_seperator);

        tv.setText(selector.getSelected().toString());
        // When showArrow is true, the tab is marked as having its popup open: highlighted text, up
        // arrow and hidden bottom separator. When it is false, the tab gets the normal color, down
        // arrow and visible separator.
        tv.setTextColor(showArrow ? resources.getColor(R.color.common_color_c601) : resources.getColor(R.color.common_color_c500));
        if (showArrow) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_hero_ran_tab_arrow_up, 0);
            bottomSeperator.setVisibility(View.INVISIBLE);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_hero_ran_tab_arrow_down, 0);
            bottomSeperator.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }


    public void showPopupWindow(OptionSelector selector,
                                AdapterView.OnItemClickListener listener) {
        // Closing any popup still showing keeps at most one open, and the dismiss listener of the
        // closed popup redraws the tabs.
        dismissPopupWindow();
        final PopupWindow popupWindow = createPopupWindow(selector,listener);
        popupWindow.showAsDropDown(tabsTop, 0, 0);
    }

    private void dismissPopupWindow() {
        if (popupWindow != null)
            popupWindow.dismiss();
        popupWindow = null;
    }

    private PopupWindow popupWindow = null;

    private PopupWindow createPopupWindow(OptionSelector selector,
                                          AdapterView.OnItemClickListener listener) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.popup_rank_hero_grid, null);
        GridView grid = (GridView) layout.findViewById(R.id.gridView);
        grid.setAdapter(selector);
        grid.setOnItemClickListener(listener);

        PopupWindow popuWindow = new PopupWindow(layout,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, with focusable and outside-touchable, taps outside
        // the popup or the back key dismiss it on platform versions that need a background for
        // this.
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setFocusable(true);
        popuWindow.setOutsideTouchable(true);
        popuWindow.update();
        // Every close, whether from an item tap, an outside tap or the back key, resets the tab
        // arrows and colors.
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refreshAllTabs();
            }
        });
        // Stored in the field so that dismissPopupWindow can close it later.
        popupWindow = popuWindow;
        return popuWindow;
    }

    protected void selectItem(OptionSelector selector,int position) {
        // Because the popup is dismissed before the index check, tapping the option that is
        // already selected just closes the popup and does not rebuild the pager.
        this.dismissPopupWindow();
        if (selector.getSelectedIndex() == position) {
            return;
        }
        selector.setSelectedIndex(position);
        refreshAllTabs();
        // Passes all three current selections even though only one changed, and the adapter then
        // recreates every page with them.
        tabAdapter.setFilter(positionSelector.getSelected(), gradeSelector.getSelected(), timeSelector.getSelected());
    }

    static class OptionSelector<T> extends LayoutListAdapter<T>{
        /**
         * Starts at 0, so the first item of each list is the initial choice.
         */
        private int selectedIndex = 0;

        public OptionSelector() {
            super(TApplication.getInstance(), new ArrayList<T>(), R.layout.listitem_hero_rank_popup);
        }
        public void setSelectedIndex(int index){
            if(selectedIndex != index){
                selectedIndex = index;
                notifyDataSetChanged();
            }
        }

        public int getSelectedIndex(){
            return selectedIndex;
        }

        public T getSelected(){
           return getItem(selectedIndex);
        }

        @Override
        public void bindView(ViewHolder holder, T object, int position) {
            Resources resources =TApplication.getInstance().getResources();
            // The chosen option is drawn in opaque white and marked selected so that its selector
            // state can apply. Other options use the normal text color.
            final boolean selected = position == selectedIndex;
            TextView textView = (TextView) holder.findView(R.id.textView1);
            textView.setTextColor(selected ? 0xFFffffff : resources.getColor(R.color.common_color_c500));
            textView.setText(object.toString());
            textView.setSelected(selected);
        }
    }
}
