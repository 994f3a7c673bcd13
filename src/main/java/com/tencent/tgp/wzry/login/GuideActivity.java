/*
 * Shows a four-page onboarding pager. The first three pages each present one GuidInfo feature, and
 * the fourth is a separate closing page. Page changes are forwarded to GuidePageIndicator, which
 * hides itself on the last page. Other screens open it through launch.
 */
package com.tencent.tgp.wzry.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.base.QTActivity;
import com.tencent.tgp.wzry.R;

public class GuideActivity extends QTActivity implements ViewPager.OnPageChangeListener {
    public static final String TAG = "GuideActivity";
    private GuidePageIndicator indicator;
    private ViewPager viewPager;
    private FragmentStatePagerAdapterEx adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_guide;
    }

    public static void launch(Activity activity) {

        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new GuidePagerAdapter(getSupportFragmentManager());
        // A limit of 3 keeps all four pages alive around any selected page, so the video pages are
        // not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        indicator = (GuidePageIndicator) findViewById(R.id.pager_indicator);
        // The dot count must match getCount so that the indicator and the pager agree.
        indicator.addIndicatorDots(4);
        // Sets the indicator for the first page before any page change is reported.
        indicator.setPageIndex(0);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private static class GuidePagerAdapter extends FragmentStatePagerAdapterEx {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = null;
            int index = position;
            // Positions 0 to 2 map by ordinal onto the three GuidInfo constants, so reordering the
            // enum reorders the pages; position 3 gets the closing page, with its index passed in
            // the arguments.
            if (position < 3) {
                fragment = new GuidePageFragment();
                bundle = new Bundle();
                bundle.putSerializable("guid_info", GuidePageFragment.GuidInfo.values()[index]);
                fragment.setArguments(bundle);
            } else {
                fragment = new GuideLastPageFragment();
                bundle = new Bundle();
                bundle.putInt("index", index);
                fragment.setArguments(bundle);
            }
            return fragment;


        }

        @Override
        public int getCount() {
            // Four pages: three from GuidInfo plus the closing page.
            return 4;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        indicator.setPageIndex(position);
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        // Steps back one page when not on the first; the default back handling below runs in every
        // case as well.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
        super.onBackPressed();
    }

}
