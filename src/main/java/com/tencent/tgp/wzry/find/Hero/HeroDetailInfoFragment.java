/*
 * Shows a hero's detail page as a pull-to-refresh scroll view that stacks a battle summary, a rank
 * block, skills, equipment, builds and two tips sections. It gets its data from the hosting
 * activity through three notification events, which are registered when the fragment is built and
 * removed in onDestroy. Each event is handled on the main thread. Data that arrives before the
 * views exist is kept in fields, and initViews hands it to the new views. Pulling down asks the
 * activity to reload everything and asks the rank list's current page to reload its data.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.ui.TopScrollable;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroDetailActivity.EquipIdsEvent;
import com.tencent.tgp.wzry.find.Hero.HeroDetailActivity.HeroDataEvent;
import com.tencent.tgp.wzry.find.Hero.HeroDetailActivity.HeroInfoEvent;
import com.tencent.tgp.wzry.find.Hero.detail.HeroAdviseEquipView;
import com.tencent.tgp.wzry.find.Hero.detail.HeroDetailBuildView;
import com.tencent.tgp.wzry.find.Hero.detail.HeroDetailEquipView;
import com.tencent.tgp.wzry.find.Hero.detail.HeroRankBlock;
import com.tencent.tgp.wzry.find.Hero.detail.HeroDetailRankView;
import com.tencent.tgp.wzry.find.Hero.detail.SingleGapLineView;
import com.tencent.tgp.wzry.find.Hero.detail.SkillSectionView;
import com.tencent.tgp.wzry.find.Hero.detail.TipsSectionView;
import com.tencent.tgp.wzry.find.Hero.detail.TotalInfoView;
import com.tencent.tgp.wzry.find.Hero.pb.HeroDataProtocol.HeroDataResult;
import com.tencent.tgp.wzry.view.FloatingHeaderTGPScrollView;

/**
 * The rank block gets this fragment as its visibility checker and calls isVisibleIn to decide
 * whether it is on screen.
 */
public class HeroDetailInfoFragment extends LazyLoadFragment implements TopScrollable, HeroAdviseEquipView.ViewVisibilityChecker {
    @ViewId(R.id.main_scroll)
    FloatingHeaderTGPScrollView scrollView;
    @ViewId(R.id.main_content)
    LinearLayout contentLayout;

    HeroRankBlock rankBlock;
    /**
     * Tag that the activity puts on each load. Hero info and hero data events whose startTime
     * differs from it are ignored.
     */
    private long heroSeq;
    private int heroId;

    /**
     * Last hero data received. It can be set before the views exist, so initViews passes it to the
     * new summary view.
     */
    HeroDataResult heroDetail;
    TotalInfoView totalInfoView;

    SkillSectionView skillSection;
    HeroDetailEquipView equipView;
    TipsSectionView operationTips;
    TipsSectionView teamTips;
    HeroDetailBuildView buildView;
    /**
     * Last hero summary received. It may be null when initViews runs, which is why the tips there
     * fall back to empty text.
     */
    private HeroSummary heroInfo;
    /**
     * Field initializers run before this body, so the three receivers are already non-null when
     * registered. They stay registered until onDestroy.
     */
    public HeroDetailInfoFragment(){

        NotificationCenter.getInstance().register(HeroInfoEvent.class, pageInfoObserver);
        NotificationCenter.getInstance().register(HeroDataEvent.class, heroDetailRefreshObserver);
        NotificationCenter.getInstance().register(EquipIdsEvent.class, heroDetailObserver);
    }

    private Receiver<HeroInfoEvent> pageInfoObserver = new Receiver<HeroInfoEvent>(){

        @Override
        public void onEvent(HeroInfoEvent event) {
            // Only events tagged with the current seq (read when the arguments are set) are
            // applied; results from other loads are dropped.
            if(event != null && event.startTime == heroSeq){
                final HeroSummary heroInfo = event.heroInfo;
                // Posted to the main thread because the handler touches views. This event also
                // ends the pull-to-refresh spinner, so the spinner stops when the summary arrives,
                // not the battle data.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollView != null) {
                            scrollView.onRefreshComplete();
                        }
                        applyHeroInfo(heroInfo);
                    }
                });
            }
        }
    };

    /**
     * Unlike the other two receivers, this one does not check the seq. It guards against a
     * destroyed page or a missing equipment view, because the event can arrive before or after the
     * view exists.
     */
    private Receiver<EquipIdsEvent> heroDetailObserver = new Receiver<EquipIdsEvent>() {
        @Override
        public void onEvent(final EquipIdsEvent event) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed() && equipView != null) {
                        equipView.setWinRateHeroIds(event.equipIds);
                    }
                }
            });
        }
    };


    // 刷新界面的回调
    private Receiver<HeroDataEvent> heroDetailRefreshObserver = new Receiver<HeroDataEvent>() {

        @Override
        public void onEvent(HeroDataEvent event) {
            // Uses the same seq filter as the hero info receiver. A matching event only updates
            // the summary view; it does not stop the refresh spinner.
            if (event != null && event.startTime == heroSeq) {
                final HeroDataResult heroData = event.heroData;
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        applyHeroDetail(heroData);
                    }
                });
            }
        }
    };


    /**
     * The activity replays loaded data as soon as it has set the arguments, before this page is
     * created, so the seq is taken here.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            heroSeq = args.getLong("seq");
        }
    }

    /**
     * Returns the layout that initContent inflates into the lazy-load view stub.
     */
    int clearChildFragmentManager() {
        return R.layout.fragment_hero_detail_info;
    }

    @Override
    protected void initContent(View view) {
        View innerView = inflateViewStub(clearChildFragmentManager());
        initViews(innerView);
    }

    private void initViews(View view) {
        ViewInjector.inject(this, view);
        // Reads the seq again from the same arguments, so the value matches what setArguments
        // stored.
        heroSeq = getArguments().getLong("seq");
        heroId = getArguments().getInt("hero_id");

        // 总的战绩view
        totalInfoView = new TotalInfoView(getActivity());
        // heroDetail is still null here if no matching data event has arrived yet. applyHeroDetail
        // fills the view in later.
        totalInfoView.setBattleData(heroDetail);
        contentLayout.addView(totalInfoView.inflateView(contentLayout, true));

        // rank 榜单
        rankBlock = new HeroRankBlock(getActivity(), this);
        // The rank block receives the hero id through setPosition.
        rankBlock.setPosition(heroId);
        contentLayout.addView(rankBlock.inflateView(contentLayout, true));

        skillSection = new SkillSectionView(getActivity());
        skillSection.setHeroSummary(heroInfo);
        contentLayout.addView(skillSection.inflateView(contentLayout, true));

        // 装备
        equipView = new HeroDetailEquipView(getActivity());
        equipView.setHeroDetail(heroInfo);
        contentLayout.addView(equipView.inflateView(contentLayout, true));


        buildView = new HeroDetailBuildView(getActivity());
        buildView.setHeroDetail(heroInfo);
        contentLayout.addView(buildView.inflateView(contentLayout, true));


        operationTips = new TipsSectionView(getActivity());
        // The section titles are supplied only here. Later updates in applyHeroInfo pass null as
        // the title.
        operationTips.setTips(heroInfo !=null ? heroInfo.useSkill : "", "操作技巧");
        contentLayout.addView(operationTips.inflateView(contentLayout, true));


        teamTips = new TipsSectionView(getActivity());
        teamTips.setTips(heroInfo!=null ? heroInfo.teamworkSkill : "","团战技巧");
        contentLayout.addView(teamTips.inflateView(contentLayout, true));

        SingleGapLineView gapLine = new SingleGapLineView(getActivity());
        contentLayout.addView(gapLine.inflateView(contentLayout, true));

        // pull down reloads the hero data and the current rank list
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> pullToRefreshBase) {
                FragmentActivity parentActivity = getActivity();
                // The reload request goes only to the hosting HeroDetailActivity, and only while
                // the page is alive. Under any other host the hero data is not reloaded.
                if (parentActivity instanceof HeroDetailActivity) {
                    if (!isDestroyed()) {
                        ((HeroDetailActivity) parentActivity).loadAll(true);
                    }
                }
                // Reloads the rank page that is showing. For a HeroDetailRankEmbedFragment,
                // startMtaStat reloads its rank data.
                HeroDetailRankView rankList = rankBlock.getRankList();
                if (rankList != null) {
                    Fragment fragment = rankList.getCurrentFragment();
                    if (fragment != null && fragment instanceof HeroRefreshListener) {
                        ((HeroRefreshListener) fragment).startMtaStat();
                    }
                }
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> pullToRefreshBase) {

            }
        });

        setupFloatingHeader(view);
    }


    /**
     * set up floating header
     */
    private void setupFloatingHeader(View rootView) {
        // A floating header is set up only when the activity implements FloatingHeaderFactory.
        // Otherwise the scroll view keeps no floating header.
        if (getActivity() instanceof com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) {
            com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory factory = (com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) getActivity();
            scrollView.setupFloatHeader(factory.getFloatingHeader(scrollView, null));
        }
    }

    /**
     * A null result is ignored, so the last good data stays on screen. The view update is skipped
     * while the views have not been built yet.
     */
    private void applyHeroDetail(HeroDataResult heroData) {

        if (heroData != null) {
            heroDetail = heroData;
            if(totalInfoView != null)totalInfoView.setBattleData(heroData);
        }
    }

    /**
     * Stores the summary first, so initViews can use it if the views do not exist yet. After that
     * it pushes the summary to each section that has already been created.
     */
    private void applyHeroInfo(HeroSummary heroInfo) {
        if (heroInfo != null) {
            this.heroInfo = heroInfo;
            if (skillSection!=null)
                skillSection.setHeroSummary(this.heroInfo);
            if (equipView!=null)
                equipView.setHeroDetail(this.heroInfo);

            if (teamTips!=null)
                teamTips.setTips(this.heroInfo.teamworkSkill, null);
            if (operationTips!=null)
                operationTips.setTips(this.heroInfo.useSkill, null);
            if (buildView!=null)
                buildView.setHeroDetail(this.heroInfo);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Unregisters the same three receivers the constructor registered, so events stop reaching
        // a destroyed fragment.
        NotificationCenter.getInstance().unregister(HeroInfoEvent.class, pageInfoObserver);
        NotificationCenter.getInstance().unregister(HeroDataEvent.class, heroDetailRefreshObserver);
        NotificationCenter.getInstance().unregister(EquipIdsEvent.class, heroDetailObserver);
    }

    @Override
    public boolean isVisibleIn(View visibleRect) {
        // Converts the inner scroll offset from pixels to dp. The check reports visible only after
        // the page has scrolled more than 550 dp. A scroll of 600 dp returns true; a scroll of 500
        // dp returns false.
        float scrollDp = DeviceUtil.pxToDp(getActivity(), scrollView.getRefreshableView().getScrollY());
        return scrollDp > 550;
    }

    @Override
    public void scrollToTop() {
        // Skips the scroll when the view has not been created or has already been destroyed.
        if (getView() != null && scrollView != null) {
            ScrollView refreshableView = scrollView.getRefreshableView();
            if (refreshableView != null) {
                refreshableView.scrollTo(0, 0);
            }
        }
    }
}
