/*
 * Hosts the battle page's two tabs in a ViewPager: a data fragment at index 0 and a rank fragment
 * at index 1. It keeps the tab headers, a red dot on the rank tab and the pager's height in step
 * with them. Tab clicks and swipes both end in selectTab, which restyles the headers, records the
 * current fragment and calls its startMtaStat. Child fragments call updateViewHeight when their
 * content changes, and a debounced handler then sizes the pager to the current page's measured
 * height. Data setters and area changes from the host fragment are forwarded to the child
 * fragments.
 */
package com.tencent.tgp.wzry.battle.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.component.utils.thread.ThreadPool;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.tgp.cache.Cache;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.BattleBaseFragment;
import com.tencent.tgp.wzry.proto.battle.BattleInfoListProto;
import com.tencent.tgp.wzry.proto.battle.BattleRecentHeroListProto;
import com.tencent.tgp.wzry.proto.battle.BattleSummaryProto;
import com.tencent.tgp.wzry.proto.battle.LastWeekAndTopProto;

import java.util.ArrayList;
import java.util.List;

public class BattleContentView extends RelativeLayout {

    private QTActivity activity;
    private  BattleBaseFragment baseFragment;
    @ViewId(R.id.layout_tab0)
    private View tab0Layout;
    @ViewId(R.id.layout_tab1)
    private  View tab1Layout;

    @ViewId(R.id.img_tab_selected0)
    private View tab0Indicator;
    @ViewId(R.id.img_tab_selected1)
    private View tab1Indicator;
    @ViewId(R.id.tv_tab0)
    private TextView tab0Text;
    @ViewId(R.id.tv_tab1)
    private TextView tab1Text;

    @ViewId(R.id.img_battle_tab_rank_readPoint)
    private ImageView rankReadPoint;
    @ViewId(R.id.viewPager)
    public  ViewPager viewPager = null;

    /**
     * Order matters: a fragment's position in this list is its pager index, and it is also the
     * index that selectTab and the height handler use.
     */
    private List<BattleTabFragment> fragments = new ArrayList();
    public BattleChildDataFragment dataFragment;
    public BattleChildRankFragment rankFragment;
    /**
     * Fragment of the selected tab; only selectTab assigns it.
     */
    BattleTabFragment currentFragment;
    private int selectedIndex = 0;
    /**
     * Height last applied to the pager, so an unchanged height does not trigger another layout
     * pass.
     */
    private  int lastHeight = 0;

    public BattleContentView(BattleBaseFragment baseFragment,QTActivity activity)
    {
        super(activity);
        this.activity = activity;
        this.baseFragment = baseFragment;
        initView();
    }

    public BattleBaseFragment getBattleBaseFragment()
    {
        return baseFragment;
    }

    public void setLoading(boolean isLoading) {
        Logger.debug("BattleContentView", "onLoadding:" + isLoading);
        if (rankFragment != null)
            rankFragment.setFocused(isLoading);
    }

    private void initView() {
        inflate(getContext(), R.layout.view_battle_base_content, this);
        // Injection fills the @ViewId fields from the inflated layout, and setupPager dereferences
        // them, so it must come after.
        ViewInjector.inject(this, this);
        setupPager();
    }

    private void setupPager() {
        // The dot starts hidden and appears only after showRankReadPoint finds no read flag in the
        // cache.
        this.rankReadPoint.setVisibility(View.GONE);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Swipes and the tab clicks below both arrive here, which keeps header styling and
            // currentFragment in step with the pager.
            @Override
            public void onPageSelected(int index) {
                selectTab(index);
            }
        });

        fragments.clear();
        this.dataFragment = new BattleChildDataFragment();
        dataFragment.setBattleContentView(this);
        fragments.add(this.dataFragment);
        this.rankFragment = new BattleChildRankFragment();
        rankFragment.setBattleContentView(this);
        fragments.add(this.rankFragment);

        // The fragments are built and added before the adapter is set, because the adapter serves
        // pages straight from this list.
        BattleFragmentAdapter adapter = new BattleFragmentAdapter(baseFragment.getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        tab0Layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(final View v) {
                // false turns off the scroll animation; the page change still reaches
                // onPageSelected.
                viewPager.setCurrentItem(0, false);
            }
        });

        tab1Layout.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSafeClick(final View v) {
                viewPager.setCurrentItem(1, false);
            }
        });

        // Styles tab 0 and starts its fragment directly, because no page change event has fired
        // yet.
        selectTab(0);
        showRankReadPoint();
    }

    public BestFriendRankView getBestFriendRankView()
    {
        return this.dataFragment != null ? this.dataFragment.stopMtaStat() : null;
    }


    public  void showRankReadPoint() {
        // The cache read runs on the thread pool, and the view change is posted back to the main
        // looper, because views may only be touched on the UI thread.
        if ((this.baseFragment != null) && (this.baseFragment.stopMtaStat()))
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Cache<java.io.Serializable> cacheManager = Cache.CacheManager.getPool();
                    Boolean readed = (Boolean)cacheManager.fetch(KEY_TAB_RANK_READ_POINT);
                    // Show the red point until the rank tab has been marked as read
                    boolean isHideReadPoint = readed != null ? readed.booleanValue() : false;
                    if (!isHideReadPoint)
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                rankReadPoint.setVisibility(View.VISIBLE);
                            }
                        });
                }
            });
    }

    /**
     * Hides the dot at once and stores the read flag off the UI thread. The literal key must stay
     * equal to KEY_TAB_RANK_READ_POINT, or showRankReadPoint would never find the flag.
     */
    public  void setHashReadTab() {
        rankReadPoint.setVisibility(View.GONE);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
               Cache.CacheManager.getPool().put("BattleContentView_KEY_TAB_RANK_READ_POINT", Boolean.valueOf(true));
            }
        });
    }

    /**
     * Both tabs get the new area; the rank tab clears its rankings and reloads only if it is the
     * current tab.
     */
    public void onAreaChanged(AreaInfo areaInfo) {
        if (this.dataFragment != null)
            this.dataFragment.setAreaInfo(areaInfo);
        if (this.rankFragment != null)
            this.rankFragment.setAreaInfo(areaInfo);
    }

    public  int getSelectedIndex() {
        return this.selectedIndex;
    }

    private static final String KEY_TAB_RANK_READ_POINT = "BattleContentView_KEY_TAB_RANK_READ_POINT";
    private  void selectTab(int position)
    {
        // Both headers are first reset to the plain style, and only the selected one is then
        // highlighted. An index other than 0 or 1 leaves both plain and keeps the previous
        // currentFragment.
        tab0Indicator.setVisibility(View.INVISIBLE);
        tab1Indicator.setVisibility(View.INVISIBLE);
        this.selectedIndex = position;
        int highlightColor = Color.parseColor("#4E7ECC");
        int normalColor = TApplication.getInstance().getResources().getColor(R.color.black_soft);

        tab0Text.setTextColor(normalColor);
        tab1Text.setTextColor(normalColor);

        tab0Text.getPaint().setFakeBoldText(false);
        tab1Text.getPaint().setFakeBoldText(false);

        switch (position) {
            default:
                break;

            case 0:
                currentFragment = dataFragment;
                tab0Text.setTextColor(highlightColor);
                tab0Text.getPaint().setFakeBoldText(true);
                tab0Indicator.setVisibility(View.VISIBLE);
                break;

            case 1:
                currentFragment = rankFragment;
                tab1Text.getPaint().setFakeBoldText(true);
                tab1Text.setTextColor(highlightColor);
                // Opening the rank tab marks it as read, which clears the red dot and persists
                // that state.
                setHashReadTab();
                tab1Indicator.setVisibility(View.VISIBLE);
                break;
        }

        // For the rank tab this starts a load and a height update.
        this.currentFragment.startMtaStat();
    }

    public void refreshData(boolean isNotEnterViewPager)
    {
        // Each fragment decides for itself whether to reload; the rank fragment reloads only when
        // it is the current tab.
        if (this.dataFragment != null)
            this.dataFragment.onTabBackPressed(isNotEnterViewPager);
        if (this.rankFragment != null)
            this.rankFragment.onTabBackPressed(isNotEnterViewPager);
    }

    public void setBattleSummary(BattleSummaryProto.Result result)
    {
        Logger.info("BattleContentView", "setBattleSummary():" + result);
        // dataFragment is assigned during construction, so these setters dereference it without
        // checking.
        this.dataFragment.setSummary(result);
    }

    public void setBattleTopData(LastWeekAndTopProto.LastWeekAndTopResult topData)
    {
        this.dataFragment.setMvpData(topData);
    }

    public void updateViewHeight()
    {
        // Skipped once the activity is destroyed. Removing the pending message first debounces the
        // resize: three calls 100 ms apart produce one resize, 400 ms after the last call.
        if ((activity == null) || (!this.activity.isDestroyed_())) {
            Logger.verbose("BattleContentView", "updateViewHeigthView()");
            this.heightHandler.removeMessages(1);
            this.heightHandler.sendEmptyMessageDelayed(1, 400L);
        }
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that constructs this view.
     */
    private Handler heightHandler = new Handler() {

        @Override
        public void handleMessage(Message msg)
        {
            Logger.verbose("BattleContentView", "start update viewHeight");
            removeMessages(1);
            if ((activity != null) && (activity.isDestroyed_()))
                return;

            if (viewPager == null)
                return;

            int index = viewPager.getCurrentItem();
            // The current page's fragment reports its measured content height; a value below 1
            // means nothing could be measured.
            int height = fragments.get(index).clearChildFragmentManager();
            ViewGroup.LayoutParams lps = viewPager.getLayoutParams();
            if (height < 1)
            {

                // -1 is MATCH_PARENT, so a page with no measurable height fills the parent instead
                // of collapsing to zero height.
                lps.height = (-1);
            }
            else
            {
                lps.height = (height);
            }
            // Only a changed height is applied, because setLayoutParams requests a new layout.
            if (lastHeight != lps.height)
            {
                lastHeight = lps.height;
                viewPager.setLayoutParams(lps);
            }
        }
    };


    public  void setBattleInfoList(BattleInfoListProto.BattleInfoListResult infoList)
    {
        this.dataFragment.setBattleInfoList(infoList);
    }

    public  void setBattleRecentHeroList(BattleRecentHeroListProto.Result result)
    {
        this.dataFragment.setRecentHeroes(result);
    }

    public  void setDataEmptyView(String tips)
    {
        this.dataFragment.setEmptyText(tips);
    }

}
