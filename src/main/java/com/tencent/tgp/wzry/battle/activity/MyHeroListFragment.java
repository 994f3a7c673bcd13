/*
 * Shows a pager of hero lists, one tab per HeroProperty constant, under a header with owned/total
 * hero and skin counts. setUserId must run before initContent, which inflates the layout, injects
 * the header views and builds one HeroAndSkipManager that every page fragment shares. Each page
 * receives its property and this fragment, and calls startMtaStat on refresh so the header counts
 * are requested again alongside the list. Count results go through updateCounts, and heroListData
 * decides whether a cached result may still replace what is shown.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.activity.HeroAndSkipManager.HeroProperty;
import com.tencent.tgp.wzry.find.Hero.HeroListManager;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.find.Hero.rank.HeroRankPageIndicator;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.GameAssetsProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyHeroListFragment extends LazyLoadFragment implements ViewPager.OnPageChangeListener {

    @ViewId(value = R.id.tv_hero_count)
    private TextView heroCountText;
    @ViewId(value = R.id.tv_skin_count)
    private TextView skinCountText;
    /**
     * Created once in initViews and handed to every page built by the adapter, so all tabs load
     * through the same instance.
     */
    private HeroAndSkipManager heroAndSkipManager;
    /**
     * Last counts result applied to the header; null until the first result arrives, which lets a
     * cached result through only before anything is shown.
     */
    private GameAssetsProto.GameAssetsResult heroListData = null;

    private HeroRankFragemtnTabAdapter tabAdapter;

    private ViewPager viewPager;
    private HeroRankPageIndicator heroIndicator;
    private UserId userId;

    /**
     * The manager and the counts request read the id in initContent, so this has to come first.
     */
    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    @Override
    protected void initContent(View contentView) {
        // The layout id comes from clearChildFragmentManager and is inflated into the view stub
        // before any view is looked up.
        initViews(inflateViewStub(clearChildFragmentManager()));
    }

    int clearChildFragmentManager() {
        return R.layout.fragment_hero_list_for_mine;
    }

    private void initViews(View contentView) {
        // Injection runs first so the @ViewId header fields are set before the counts request can
        // call updateCounts.
        ViewInjector.inject(this, contentView);
        // Takes whatever setUserId stored; if it was never called, null is passed to the manager.
        heroAndSkipManager = new HeroAndSkipManager(userId);
        tabAdapter = new HeroRankFragemtnTabAdapter(getChildFragmentManager());
        viewPager = (ViewPager) contentView.findViewById(R.id.theViewPager);
        heroIndicator = (HeroRankPageIndicator) contentView.findViewById(R.id.hero_indicator);
        // The same list goes to the indicator and the adapter, so tab titles and pages line up by
        // index in enum declaration order.
        List<HeroProperty> heroEntries = Arrays.asList(HeroProperty.values());
        heroIndicator.setListData(heroEntries);
        tabAdapter.setHeroProperties(heroEntries);
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(this);
        heroIndicator.setViewPager(viewPager);
        heroIndicator.setOnPageChangeListener(this);

        contentView.findViewById(R.id.my_skin_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDestroyed()) {
                    return;
                }
                FragmentActivity activity = getActivity();
                // Only a HeroAndSkipActivity host reacts, by moving its own pager to index 1; any
                // other host ignores the click.
                if (activity instanceof HeroAndSkipActivity) {
                    ((HeroAndSkipActivity) activity).pager.setCurrentItem(1);
                }
            }
        });


        HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onFailure() {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // First counts request, made as soon as the views and manager exist.
        startMtaStat();
    }

    /**
     * Requests game assets for the current userId; the callback reports whether a result came from
     * cache, and pages call this again on every refresh.
     */
    public void startMtaStat() {
        if (isDestroyed()) {
            return;
        }
        GameAssetsProto gameAssetsProto = new GameAssetsProto();
        gameAssetsProto.request(new GameAssetsProto.GameAssetsRequest(this.userId, true), new CachedRequest.Callback<GameAssetsProto.GameAssetsResult>() {

            @Override
            public void onResult(boolean isFromCache, GameAssetsProto.GameAssetsResult result) {
                if (isDestroyed()) {
                    return;
                }
                // a cached result is only used while nothing has been shown yet
                if (!isFromCache || heroListData == null) {
                    // Example: a cached result arriving while heroListData is null is shown, a
                    // network result then replaces it, and any cached result after that is
                    // ignored.
                    if (result != null) {
                        updateCounts(result);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                // Errors are only logged; the header keeps its previous text.
                Logger.d(logTag, "onFail : " + errorCode);
            }
        });

    }
    /**
     * The result is stored even when the views are missing, which still blocks later cached
     * results; text reads like "12/150个" for 12 owned out of 150.
     */
    private void updateCounts(GameAssetsProto.GameAssetsResult result) {
        heroListData = result;
        if (skinCountText != null && heroListData != null) {
            skinCountText.setText(String.format("%d/%d个", heroListData.skinNum, heroListData.totalSkinNum));
            heroCountText.setText(String.format("%d/%d个", heroListData.heroNum, heroListData.totalHeroNum));
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Builds a new MyHeroPageFragment per position and remembers which page is primary.
     */
    public class HeroRankFragemtnTabAdapter extends FragmentStatePagerAdapterEx {


        /**
         * Starts empty so getCount is 0 until setHeroProperties supplies the tabs.
         */
        private List<HeroProperty> heroProperties = new ArrayList<HeroProperty>();

        public HeroRankFragemtnTabAdapter(FragmentManager fm) {
            super(fm);
        }

        private Fragment currentFragment;

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        public void setHeroProperties(List<HeroProperty> heroProperties) {
            this.heroProperties = heroProperties;
            notifyDataSetChanged();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Keeps a reference to the page the pager currently treats as primary, exposed through
            // getCurrentFragment.
            if (getCurrentFragment() != object)
                currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            MyHeroPageFragment pageFragment = new MyHeroPageFragment();
            pageFragment.setParentFragment(MyHeroListFragment.this);
            // Every page shares the parent's manager and gets the property at its own index.
            pageFragment.bindData(heroAndSkipManager, heroProperties.get(position));
            return pageFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop every existing page on notifyDataSetChanged and
            // rebuild it through getItem.
            return POSITION_NONE;
        }


        @Override
        public int getCount() {
            // A null list yields zero pages instead of a crash.
            return heroProperties != null ? heroProperties.size() : 0;
        }
    }

}
