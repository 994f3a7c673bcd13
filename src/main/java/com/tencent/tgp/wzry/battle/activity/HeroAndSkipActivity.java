/*
 * Shows one player's heroes and skins as two swipeable pages under a tab bar. launch() serializes
 * a UserId into the intent, and onCreate() parses it back before any view setup. The title bar and
 * tabs are built only when the parse succeeds. The ViewPager and the RadioGroup drive each other
 * through two listeners, so a swipe and a tab tap end on the same page and button.
 * HeroSkinPagerAdapter creates the hero-list fragment and the skin-list fragment, each given the
 * same UserId.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.MineHeroListFragment;

import java.io.IOException;

/**
 * 我的英雄列表
 */
public class HeroAndSkipActivity extends QTActivity {
    /**
     * Pager positions of the two pages; getItem, onPageSelected and onCheckedChanged all rely on
     * hero being 0 and skin being 1.
     */
    public static final int TAB_HERO = 0;
    public static final int TAB_SKIN = 1;

    private RadioGroup tabGroup;
    ViewPager pager;
    private UserId userId;
    private HeroSkinPagerAdapter adapter;

    public HeroAndSkipActivity(){}

    /**
     * The UserId travels as its serialized bytes under "AREA_KEY", the same key onCreate reads
     * back, so the two keys must stay equal.
     */
    public static void launch(Context context, UserId userId){
        Intent intent = new Intent(context, HeroAndSkipActivity.class);
        intent.putExtra("AREA_KEY", userId.toByteArray());
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_hero_and_skip;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        // A missing extra closes the screen at once. If parsing throws, the error is only logged
        // and userId stays null, so neither the title bar nor the tabs are set up.
        byte[] bytes = getIntent().getByteArrayExtra("AREA_KEY");
        if (bytes == null) {
            finish();
        }else{
            try {
                userId = WireProvider.getWire().parseFrom(bytes, UserId.class);
            } catch (IOException e) {
                Logger.d(logTag, e.getMessage(), e);
            }
            if (userId != null){
                initTitleBar();
                initTabs();
            }
        }
    }

    private void initTitleBar() {
        View titleBar = findViewById(R.id.title_bar);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // On KitKat and later a status-bar spacer is shown and the title bar gets the taller
        // height and matching background; otherwise the spacer is removed and the plain height is
        // used.
        boolean needStatusBar = com.tencent.common.base.title.statusbar.StatusBarHelper.isKitKatOrAbove();
        if (needStatusBar) {
            findViewById(R.id.status_bar_holder).setVisibility(View.VISIBLE);
            params.height = getResources().getDimensionPixelOffset(R.dimen.title_height_with_statusbar);
            titleBar.setBackgroundResource(R.drawable.nav_bkg_with_statusbar);
        } else {
            findViewById(R.id.status_bar_holder).setVisibility(View.GONE);
            params.height = getResources().getDimensionPixelOffset(R.dimen.title_height);
            titleBar.setBackgroundResource(R.drawable.nav_bkg);
        }
        //返回按钮
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a tap that arrives after the activity has been destroyed.
                if (isDestroyed_()) {
                    return;
                }
                finish();
            }
        });
    }

    private void initTabs() {
        pager = (ViewPager) findViewById(R.id.viewPager);
        // The RadioGroup is looked up under the title_bar id, the same id initTitleBar uses for
        // the title bar view.
        tabGroup = (RadioGroup) findViewById(R.id.title_bar);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching tab button and records a tracking event; any
                // position other than TAB_HERO counts as the skin page.
                if (position == TAB_HERO) {
                    tabGroup.check(R.id.name_tab_hero);
                    MtaHelper.trackEvent("MY_HERO_TAB_CLICK");
                } else {
                    MtaHelper.trackEvent("MY_SKIN_TAB_CLICK");
                    tabGroup.check(R.id.name_tab_skin);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // This check runs before the checked-change listener is attached, so it only marks the
        // button and does not move the pager, which starts at page 0 anyway.
        tabGroup.check(R.id.name_tab_hero);
        // Tapping a tab only checks its button; the checked-change listener below then moves the
        // pager.
        findViewById(R.id.name_tab_skin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabGroup.check(R.id.name_tab_skin);
            }
        });
        findViewById(R.id.name_tab_hero).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabGroup.check(R.id.name_tab_hero);
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.name_tab_hero) {
                    // Switches without smooth scrolling. The resulting onPageSelected checks a
                    // button that is already checked, so the two listeners do not keep calling
                    // each other.
                    pager.setCurrentItem(TAB_HERO,false);
                } else {
                    pager.setCurrentItem(TAB_SKIN,false);
                }
            }
        });

        // The adapter is attached only after both listeners are in place.
        adapter = new HeroSkinPagerAdapter(getSupportFragmentManager(),userId);
        pager.setAdapter(adapter);
    }

    /**
     * Supplies the two pages, each built for the UserId passed to the constructor.
     */
    private static class HeroSkinPagerAdapter extends FragmentStatePagerAdapterEx {

        private Fragment currentFragment4;

        private UserId userId;
        public HeroSkinPagerAdapter(FragmentManager fm,UserId userId) {
            super(fm);
            this.userId=userId;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Keeps a reference to the fragment the pager currently treats as primary, then lets
            // the base class do its own handling.
            if (currentFragment4 != object) {
                currentFragment4 = (Fragment) object;
            }

            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each call. Any position other than 0 or 1 would return
            // null, but getCount limits the pager to those two.
            Fragment page = null;
            switch (position) {
                case TAB_HERO://我的英雄
                    MineHeroListFragment heroFragment = new MineHeroListFragment();
                    heroFragment.setUserId(userId);
                    page = heroFragment;
                    break;
                case TAB_SKIN://我的皮肤
                    MySkinListFragment skinFragment = new MySkinListFragment();
                    skinFragment.setUserId(userId);
                    page = skinFragment;
                    break;
            }

            return page;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
