/*
 * Hosts a tabbed ranking view: a ViewPager holds one AuxiliaryRankPageFragment per
 * GetAuxiliaryRankProto.SubType value, and an indicator labels each tab with the subtype's
 * toString. The ranking Type is set on this fragment through setType and read by each child page
 * when it builds a request, so it must be set before the pages refresh. The layout is inflated
 * lazily through initContent.
 */
package com.tencent.tgp.wzry.auxiliary.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.auxiliary.GetAuxiliaryRankProto;
import com.tencent.tgp.wzry.view.WzryPageIndicator;

import java.util.Arrays;

public class AuxiliaryRankFragment extends LazyLoadFragment {
    /**
     * Tab order and page count both come from this array, so reordering the enum reorders the
     * tabs.
     */
    private static final GetAuxiliaryRankProto.SubType[] subTypes = GetAuxiliaryRankProto.SubType.values();

    @ViewId(R.id.theViewPager)
    private ViewPager viewPager;
    @ViewId(R.id.pagerIndicator)
    private WzryPageIndicator pageIndicator;
    private RankPagerAdapter pagerAdapter;
    private GetAuxiliaryRankProto.Type type;

    public AuxiliaryRankFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initContent(View rootView) {
        initPager(inflateViewStub(getLayoutId()));
    }

    public GetAuxiliaryRankProto.Type getType() {
        return type;
    }

    public void setType(GetAuxiliaryRankProto.Type type) {
        this.type = type;
    }

    int getLayoutId() {
        return R.layout.fragment_auxiliary_rank;
    }

    private void initPager(View view) {
        ViewInjector.inject(this, view);
        // Each tab shows its subtype's text, and only the selected tab shows its bottom marker.
        pageIndicator.setTabLayout(R.layout.tab_auxiliary_rank, new WzryPageIndicator.TabBinder() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void bindTab(View tabView, int position, Object data, boolean isSelected) {
                TextView tv = (TextView) tabView.findViewById(R.id.tag_radio);
                tv.setText(data.toString());
                tv.setSelected(isSelected);
                tabView.findViewById(R.id.imgBottomTag).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // The tab data is set before the pager is attached so that the indicator can build its
        // tabs from this list.
        pageIndicator.setListData(Arrays.asList(subTypes));
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    private static class RankPagerAdapter extends FragmentStatePagerAdapterEx {
        private Fragment currentFragment;

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Creates a fresh page for the subtype at this index. The result is null only for an index
         * past the array, which getCount keeps the pager from asking for.
         */
        @Override
        public Fragment getItem(int position) {
            AuxiliaryRankPageFragment f = null;
            if (position < subTypes.length) {
                GetAuxiliaryRankProto.SubType subType = subTypes[position];
                f = new AuxiliaryRankPageFragment();
                f.setSubType(subType);
            }
            return f;
        }

        @Override
        public int getCount() {
            return subTypes.length;
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                currentFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }
    }
}
