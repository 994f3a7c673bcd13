/*
 * Hosts a four-tab pager of activity lists filtered by status. onCreateView connects a
 * ScrollablePageIndicator to a ViewPager whose adapter builds one FragmentActivityList per tab
 * from the parallel typeValues and tabNames arrays, and the tabs are titled from tabTitles. Each
 * tab label carries a bracketed count from the counts array, which starts at zero. updateCounts
 * replaces the array when a child list reports server totals, then rebinds the tabs through
 * setTabText. updateCounts does nothing until onCreateView has created the indicator.
 */
package com.tencent.tgp.wzry.fragment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.tgp.base.ScrollablePageIndicator;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.activity.GetActivityListProto;

import java.util.Arrays;

public class FragmentActivityCategory extends FragmentEx {


    private CategoryPagerAdapter adapter;

    private ScrollablePageIndicator indicator;

    private ViewPager pager;

    /**
     * Per-tab counts in tab order; they are all zero until updateCounts runs, so the tabs first
     * read as name(0).
     */
    private int[] counts = new int[4];

    /**
     * Indexed by tab position, in step with tabTitles and tabNames; -1 is the all tab, and each
     * value is passed to its list as the type argument.
     */
    private static int[] typeValues = new int[] { -1, 1, 0, 2};
    private static String[] tabTitles = new String[] { "全部", "未开始", "进行中", "已结束"};

    private static String[] tabNames = new String[]{"all", "init", "ongoing", "over"};

    public FragmentActivityCategory() {
        // never runs; keeps a reference to Nuwa's Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_actifity_category, container, false);
        indicator = (ScrollablePageIndicator) view.findViewById(R.id.act_indicator);
        pager = (ViewPager) view.findViewById(R.id.pager);
        // Uses the child fragment manager, so the list pages are nested under this fragment and
        // see it as their parent fragment.
        adapter = new CategoryPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // The tab factory is registered before the pager and the title list are supplied, so it is
        // already set when tabs are built.
        indicator.setOnGetViewListener(tabViewFactory);
        indicator.setViewPager(pager);
        indicator.setListData(Arrays.asList(tabTitles));
        return view;
    }

    private ScrollablePageIndicator.TabViewFactory tabViewFactory = new ScrollablePageIndicator.TabViewFactory() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public View createTabView(ViewGroup container, Object data, int position) {
            // No tab is made once the fragment is destroyed, or for a null item.
            if (isDestroyed() || data == null) {
                return null;
            }
            // inflate with a root attaches the new layout to container and returns container, so
            // the new tab is read back as the container's last child.
            LayoutInflater.from(getActivity()).inflate(R.layout.layout_act_tab_text, container);
            View rootView = container.getChildAt(container.getChildCount() - 1);
            TextView tv = (TextView) rootView.findViewById(R.id.title);
            if (data instanceof String) {
                setTabText((String) data, position, tv);
            }
            return rootView;
        }
    };

    /**
     * Static, so it holds no reference to the fragment; it reads only the shared static arrays.
     */
    private static final class CategoryPagerAdapter extends FragmentStatePagerAdapterEx {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public Fragment getItem(int position) {
            FragmentActivityList activityList = new FragmentActivityList();
            Bundle bundle = new Bundle();
            // position indexes the static arrays, so getCount must not exceed their length of 4.
            bundle.putInt("type", typeValues[position]);
            bundle.putString("name", tabNames[position]);
            activityList.setArguments(bundle);
            return activityList;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * Appends the count for positions 0 to 3, e.g. position 2 with counts[2] = 5 gives name(5);
     * any other position gets the bare name.
     */
    private void setTabText(String name, int position, TextView tv) {
        String tabText = name;
        if (position >= 0 && position < counts.length) {
            tabText = name + "(" + counts[position] + ")";
        }
        tv.setText(tabText);
    }

    public void updateCounts(final GetActivityListProto.ActivityListRsp rsp) {
        if (indicator == null || counts == null) {
            return;
        }
        // Example: aCount 3, bCount 2 and iCount 5 give {10, 2, 5, 3}: the all tab gets the sum,
        // and tabs 1 to 3 get bCount, iCount and aCount, matching type values 1, 0 and 2.
        counts = new int[] { rsp.aCount + rsp.bCount + rsp.iCount, rsp.bCount, rsp.iCount, rsp.aCount};
        // Supplies a binder that rewrites each tab's title from the new counts; tabs without a
        // title view are left alone.
        indicator.bindTabs(new ScrollablePageIndicator.TabBinder() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void bindTab(View tabView, Object data, int position) {
                TextView tv = (TextView) tabView.findViewById(R.id.title);
                if (tv != null) {
                    setTabText((String)data, position, tv);
                }
            }
        });

    }
}
