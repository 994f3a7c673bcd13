/*
 * Hosts two pages, the user's subscribed heroes and all heroes, behind a two-button radio group
 * that stays in step with the pager in both directions. The fragment listens for
 * LoginDataTypes.AreaHolder notifications from onCreate to onDestroy and refreshes the
 * subscribed-hero page when one arrives. myHeroFragment holds the page-0 fragment once the adapter
 * has created it.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;

public class FragmentHeroSubscrible extends FragmentEx implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener
{
    private ViewPager viewPager;
    private RadioGroup tabContainer;

    private FragmentMySubscribledHero myHeroFragment;

    /**
     * Kept in a field so that the same receiver instance is passed to both register and
     * unregister.
     */
    Receiver<LoginDataTypes.AreaHolder> loginEventSubscriber = areaHolder -> onLoginEvent(areaHolder);



    private void onLoginEvent(final LoginDataTypes.AreaHolder areaHolder)
    {
        Logger.info(className, String.format("[onEvent] event=%s", areaHolder));
        // Page 0 may not exist yet when a notification arrives, so a null reference is skipped.
        if (myHeroFragment != null)
        {
            myHeroFragment.refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so events still arrive while the view
        // is destroyed.
        NotificationCenter.getInstance().register(LoginDataTypes.AreaHolder.class, loginEventSubscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().unregister(LoginDataTypes.AreaHolder.class, loginEventSubscriber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.layout_hero_subscrible, container, false);

        viewPager = (ViewPager) v.findViewById(R.id.pager);
        tabContainer = (RadioGroup) v.findViewById(R.id.tab_container);

        final FragmentStatePagerAdapterEx pagerAdapter;

        pagerAdapter = new HeroSubscribePagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);


        // Checked before the listener is set, so this initial state does not move the pager.
        tabContainer.check(R.id.subscribled_hero);
        tabContainer.setOnCheckedChangeListener(this);

        return v;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Any id other than the subscribed tab selects page 1.
        if (checkedId == R.id.subscribled_hero)
        {
            viewPager.setCurrentItem(0);
        } else
        {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }


    @Override
    public void onPageSelected(int position)
    {
        // Every position other than 0 checks the all-heroes tab; with two pages, that is only
        // position 1.
        if (position == 0)
        {
            tabContainer.check(R.id.subscribled_hero);
        } else
        {
            tabContainer.check(R.id.all_hero);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    private class HeroSubscribePagerAdapter extends FragmentStatePagerAdapterEx
    {

        public HeroSubscribePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            FragmentEx f = null;

            switch (position)
            {
                case 0:
                    // The reference is saved for onLoginEvent. If the state adapter creates this
                    // fragment again, the field points at the newest instance.
                    f = myHeroFragment = new FragmentMySubscribledHero();
                    break;
                case 1:
                    f = new FragmentAllHero();
                    break;
                default:
                    break;
            }

            return f;
        }

        @Override
        public int getCount()
        {
            // Fixed at two pages; getItem returns null for any other position.
            return 2;
        }
    }
}
