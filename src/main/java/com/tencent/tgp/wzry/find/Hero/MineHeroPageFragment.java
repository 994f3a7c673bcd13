/*
 * Shows a player's heroes in a pull-to-refresh list, each row with its share of all battles, win
 * rate, a damage figure, skin counts and links to detail, performance, skin gallery and battle
 * list screens. initView calls loadData at once, and again once HeroListManager reports ready;
 * loadData starts a paged request through PageLoader, a skin request through HeroAndSkipManager
 * and a tag request through HeroDataLoader. Each page result goes through dataListener, which
 * chains further loadMore calls and calls refreshHeroList. refreshHeroList turns the raw HeroInfo
 * records into HeroSummary objects, stores them in heroList and passes them to startMtaStat, which
 * totals battles and runs the optional filter before the adapter gets its rows. Skin and tag
 * results only re-notify the adapter, so bindView reads the newest skipInfo and tagHelper when
 * rows are rebound.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.NumberUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.common.util.NetworkUtil;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.image_gallery.SkinGalleryActivity;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.activity.BattleListActivity;
import com.tencent.tgp.wzry.battle.activity.BattlePeformanceActivity;
import com.tencent.tgp.wzry.battle.activity.HeroAndSkipManager;
import com.tencent.tgp.wzry.battle.view.BattleWinrateProgressBar;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.find.Hero.base.ListFilter;
import com.tencent.tgp.wzry.find.Hero.base.PBMessage;
import com.tencent.tgp.wzry.find.Hero.base.PageLoader;
import com.tencent.tgp.wzry.find.Hero.pb.GetMyHeroPageProtocol;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.tgp.wzry.util.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 战绩 - 英雄
 */
public class MineHeroPageFragment extends LazyLoadFragment {
    /**
     * Filled by ViewInjector.inject in initView, so it is null until the layout stub has been
     * inflated.
     */
    @ViewId(id = R.id.gv_hero_items)
    TGPPullToRefreshListView listView;
    /**
     * Also injected in initView. The filter callback checks it for null because startMtaStat can
     * run before injection.
     */
    @ViewId(id = R.id.error_layout)
    ListEmptyView emptyView;

    /**
     * Shown text is set by showLoading, and stopMtaStat dismisses it. Both methods skip the call
     * while it is still null.
     */
    StyledDialog loadingDialog;

    /**
     * Replaced by a new HeroDataLoader on every loadData call. bindView asks it for each hero's
     * tag icon resource.
     */
    HeroDataLoader tagHelper;
    /**
     * Last unfiltered hero list built by refreshHeroList. sumBattleNum and startMtaStat read it,
     * and both return early when it is null or empty.
     */
    ArrayList<HeroSummary> heroList;

    HeroListAdapter adapter;
    EmptyView.EmptyViewListener emptyListener;
    /**
     * Paged request loader for the hero records. getItems3 returns everything loaded so far as
     * PBMessage wrappers around HeroInfo.
     */
    PageLoader dataLoader;
    // 用户id
    private UserId userId = null;
    // 皮肤
    private HeroAndSkipManager.SkinResult skipInfo = null;
    /**
     * Receives the HeroAndSkipManager results started in loadData(true). Only onSkinPage acts on
     * its data.
     */
    protected HeroAndSkipManager.HeroCallback skipListener = new HeroAndSkipManager.HeroCallback() {
        @Override
        public void onHeroPage(boolean success, HeroAndSkipManager.HeroPage data) {
            if(isDestroyed())
                return;
        }

        @Override
        public void onSkinPage(boolean success, HeroAndSkipManager.SkinResult data) {
            // Stored without an isDestroyed check. The adapter null check is all that guards the
            // notify.
            skipInfo = data;
            if (adapter != null){
               adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(int errorcode) {
        }
    };
    /**
     * This is a cap on how many loadMore calls are chained automatically after a refresh, not a
     * number of items per page.
     */
    private int pageSize = 10;
    private int pageIndex = 0;
    /**
     * Set only when the loader reports no more pages, and nothing clears it. After that, the
     * hasMore branch below no longer rebuilds the list.
     */
    private boolean reachedEnd = false;
    private PageLoader.PageLoadListener dataListener = new PageLoader.PageLoadListener() {
        @Override
        public void onLoaded() {
            stopMtaStat();
            listView.onRefreshComplete();
            // No records at all, so the adapter is cleared and the empty view is shown in place of
            // the list.
            if (dataLoader.getItems3().size() == 0) {
                adapter.setItemList(new ArrayList<HeroSummary>());
                emptyView.setViewMode(1);
                emptyView.setListener(emptyListener);
                listView.onRefreshComplete();
                showEmptyView(true);
            } else {
                boolean hasMore = dataLoader.hasMore();
                if (hasMore) {
                    if (!reachedEnd){
                        // The list is rebuilt after each intermediate page, so rows appear before
                        // all pages have arrived.
                        refreshHeroList();
                    }
                    // Posting lets the next loadMore start after this callback has returned.
                    // Example: a refresh sets pageIndex to 0; each later page with more remaining
                    // raises it by one, until it reaches 10 and the chain stops.
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (pageIndex < pageSize) {
                                pageIndex++;
                                dataLoader.loadMore();
                            }
                        }
                    });
                } else {
                    // Last page reached: the list is rebuilt one final time and only pull-down
                    // refresh stays enabled.
                    reachedEnd = true;
                    refreshHeroList();
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                showEmptyView(false);

            }
        }

        @Override
        public void onFailed() {
            stopMtaStat();
            listView.onRefreshComplete();
            if (dataLoader.getItems3().size() == 0) {
                emptyView.setViewMode(1);
                emptyView.setListener(emptyListener);
                listView.onRefreshComplete();
                showEmptyView(true);
            } else {
                // On a failed page, the items already loaded are still shown. Pull-up is turned
                // off only when the loader says nothing is left.
                if (!dataLoader.hasMore()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                refreshHeroList();
                showEmptyView(false);
            }
        }
    };

    @Override
    protected void initContent(View contentView) {
        // clearChildFragmentManager supplies the layout resource that inflateViewStub inflates.
        // The inflated view is then wired up by initView.
        initView(inflateViewStub(clearChildFragmentManager()));
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    int clearChildFragmentManager(){
        return R.layout.fragment_hero_page;
    }

    private void initView(View contentView) {
        // Must run first, because every later line uses listView or emptyView.
        ViewInjector.inject(this, contentView);
        adapter = new HeroListAdapter();
        listView.setAdapter(adapter);

        loadingDialog = new StyledDialog(getActivity());
        // Ready and failure callbacks are posted through MainHandler before they touch views. A
        // ready signal starts a fresh load, which repeats the one started at the end of this
        // method.
        HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        showEmptyView(false);
                        loadData(true);
                    }
                });
            }

            @Override
            public void onFailure() {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // 展示错误界面
                        emptyView.setViewMode(1);
                        emptyView.setListener(emptyListener);
                        showEmptyView(true);
                    }
                });
            }
        });

        // Assigned after the HeroListManager listener is registered. Those callbacks read the
        // field only when their posted runnables execute.
        emptyListener = new EmptyView.EmptyViewListener() {
            @Override
            public void onButtonClick() {
                if (isDestroyed())
                    return;
                // With a network, the retry reloads from scratch. Without one, it opens the system
                // network settings.
                if (LoginUtil.isNetworkConnected(TApplication
                        .getInstance())) {
                    // 加载状态
                    emptyView.setViewMode(0);
                    HeroListManager.getInstance().addListener(null);
                    loadData(true);
                } else {
                    // 网络未打开 去设置网络
                    NetworkUtil.openNetworkSettings(TApplication
                            .getInstance());
                }
            }
        };
        emptyView.setListener(emptyListener);
        emptyView.setViewMode(0);

        // Starts with pull-down only. The dataListener callbacks also set this same mode when the
        // loader runs out of pages.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.onRefreshComplete();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                emptyView.setViewMode(1);
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                loadData(false);
            }
        });

        // The protocol parameter class and the request class tell PageLoader how to build and send
        // each page request.
        dataLoader = new PageLoader(GetMyHeroPageProtocol.HeroPageParam.class, GetMyHeroPageProtocol.class);
        dataLoader.setListener(dataListener);
        // The first call after setup reaches dataLoader.refresh, because firstLoad is still true.
        loadData(true);
    }

    /**
     * refresh=true restarts paging for the current userId and also requests skins. refresh=false
     * asks for the next page only. Both paths then build a new tag loader.
     */
    private void loadData(boolean refresh) {
        showLoading("加载中……");
        if (refresh) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("USER_ID", userId);
            params.put("QUERY_TYPE", 1);
            // The keyword is the userId's string form followed by the query type 1, matching the
            // QUERY_TYPE put into params.
            dataLoader.setKeyword(userId + "" + 1);
            // Only the very first refresh goes through dataLoader.refresh. Later refreshes, from
            // pull-down or retry, use dataLoader.load with the same params.
            if (firstLoad) {
                dataLoader.refresh(params);
                firstLoad = false;
            } else {
                dataLoader.load(params);
            }
            // Resetting pageIndex allows a new chain of up to pageSize automatic loadMore calls
            // from dataListener.
            pageIndex = 0;
            // 加载皮肤
            new HeroAndSkipManager(userId).loadSkins(skipListener);
        } else {
            // When loadMore returns false, the pull-up indicator is completed here directly.
            if (!dataLoader.loadMore()) {
                listView.onRefreshComplete();
            }
        }

        // 更新英雄专属标签数据
        tagHelper = new HeroDataLoader(new HeroDataLoader.HeroDataListener() {
            @Override
            public void onLoaded() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadFailed() {
                stopMtaStat();
                adapter.notifyDataSetChanged();
            }
        });

        // 英雄专属加载失败
        if (!tagHelper.ensureLoaded()) {
            stopMtaStat();
            listView.onRefreshComplete();
            if (!LoginUtil.isNetworkConnected(getActivity())) {
                ToastUtil.showNetworkError(getActivity());
            }
        }
    }

    private void showLoading(String message) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
        }
    }

    /**
     * Despite the name, this only dismisses the loading dialog. Every load and filter completion
     * path calls it.
     */
    private void stopMtaStat() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Public, so callers outside this class can re-run it. It exits on a destroyed fragment or an
     * empty heroList.
     */
    public void startMtaStat() {
        if (isDestroyed())
            return;

        if (heroList == null || heroList.size() == 0)
            return;

        // The battle total is computed over the full unfiltered heroList before filtering.
        // Filtered rows therefore show their share of all battles.
        if(adapter != null)
            adapter.sumBattleNum();

        // With no filter set, nothing here hands heroList to the adapter, and rows only come from
        // the adapter's earlier item list.
        if (filter != null) {
            filter.filter(heroList, new ListFilter.FilterCallback<HeroSummary>() {
                @Override
                public void onSuccess(final List<HeroSummary> filterList) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // Guards against this being reached through setFilter or
                            // refreshHeroList before initView has injected the views.
                            if (isDestroyed() || emptyView == null || emptyListener == null)
                                return;//控件初始化前访问了这个函数

                            stopMtaStat();

                            // An empty or null filter result shows the empty view. Otherwise, the
                            // filtered rows replace the adapter's items.
                            if (filterList == null || filterList.size() == 0) {
                                showEmptyView(true);
                                emptyView.setViewMode(1);
                                emptyView.setListener(emptyListener);
                            } else {
                                showEmptyView(false);
                                adapter.setItemList(filterList);
                                emptyView.setViewMode(1);
                                emptyView.setListener(emptyListener);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String errorMsg) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            stopMtaStat();
                            ToastUtil.show(getActivity(), "过滤失败", false);
                        }
                    });
                }
            });
        }
    }

    private void refreshHeroList() {
        // Returns early when called before initView, for example from setFilter. This is why the
        // filter can be set before the views exist.
        if (isDestroyed() || listView == null || emptyView == null
                || dataLoader == null || adapter == null)
            return;

        listView.onRefreshComplete();
        stopMtaStat();

        ArrayList<PBMessage> heroData = dataLoader.getItems3();

        // This local list hides the heroList field until it is assigned below. Rows are built
        // fresh on every call from all items loaded so far.
        ArrayList<HeroSummary> heroList = new ArrayList<>();
        for (PBMessage heroInfo : heroData) {
            HeroInfo hero = (HeroInfo) heroInfo.getValue();
            // hero_id is read with a default of 0. Records whose id gives no HeroSummary from
            // HeroListManager are dropped.
            HeroSummary heroSummary = HeroListManager.getInstance().getHero(NumberUtil.getIntOrDefault(hero.hero_id, 0));
            if (heroSummary != null) {
                // The HeroSummary gets this record's HeroInfo, which bindView and sumBattleNum
                // later read for battle counts.
                heroSummary.setHeroInfo(hero);
                heroList.add(heroSummary);
            }
        }
        // If no record matched a known hero, the empty view is shown. startMtaStat then returns at
        // its empty-list check.
        if (heroList.size() == 0) {
            emptyView.setViewMode(1);
            emptyView.setListener(emptyListener);
            showEmptyView(true);
        }

        this.heroList = heroList;

        startMtaStat();
    }

    /**
     * The empty view's text depends on the connection at the moment it is shown. Either the list
     * or the empty view is visible, never both.
     */
    private void showEmptyView(boolean visible) {
        if (visible) {
            if (LoginUtil.isNetworkConnected(TApplication.getInstance()))
                emptyView.setContent("暂未拥有此类英雄");
            else
                emptyView.setContent("网络异常,请稍后重试");
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    // 第一次加载
    private boolean firstLoad = true;

    /**
     * Binds one row per HeroSummary from the listitem_hero_list layout. It reads the fragment's
     * tagHelper, skipInfo and userId each time a row is bound.
     */
    private class HeroListAdapter extends LayoutListAdapter<HeroSummary> {
        /**
         * Sum of battle_num over the fragment's heroList, not over this adapter's possibly
         * filtered items. bindView divides by it.
         */
        private int totalBattleNum = 0;

        public HeroListAdapter() {
            super(getActivity(), new ArrayList<HeroSummary>(), R.layout.listitem_hero_list);
        }

        public void sumBattleNum() {
            // Resets to 0 for a missing or empty list, so bindView falls back to the minimum
            // share.
            if (heroList == null || heroList.size() == 0) {
                totalBattleNum = 0;
                return;
            }

            totalBattleNum = 0;
            for (HeroSummary heroSummary : heroList) {
                if (heroSummary.getHeroInfo() != null) {
                    HeroInfo heroInfo = heroSummary.getHeroInfo();
                    int battleNum = NumberUtil.getIntOrDefault(heroInfo.battle_num, 0);
                    totalBattleNum += battleNum;
                }
            }
        }

        @Override
        public void setItemList(List<HeroSummary> heroList) {
            super.setItemList(heroList);
        }

        @Override
        public void bindView(ViewHolder holder, final HeroSummary hero, int position) {
            ImageView head = (ImageView)holder.findView(R.id.hero_head);
            View layoutRight = holder.findView(R.id.layout_right);

            // 加载头像
            if (!TextUtils.isEmpty(hero.name)) {
                ImageLoaderHelper.displayImage(UrlBuilder.getHeroAvatarUrl(hero), head,
                        R.drawable.battle_hero_default_icon);
            }

            // 英雄名称
            if (!TextUtils.isEmpty(hero.name)) {
                TextView tagName = (TextView) holder.findView(R.id.tv_hero_epithet);
                tagName.setText(hero.name);
            }

            // 标签
            ImageView tagIcon = (ImageView)holder.findView(R.id.tag);
            // Hidden on every bind before the lookup, so a reused row never keeps another hero's
            // tag. -1 from getHeroIconRes means no tag.
            tagIcon.setVisibility(View.INVISIBLE);
            if (tagHelper != null) {
                int tagIconRes = tagHelper.getHeroIconRes(hero.id);
                if (tagIconRes != -1) {
                    tagIcon.setVisibility(View.VISIBLE);
                    tagIcon.setImageResource(tagIconRes);
                }
            }

            // 跳转英雄详情页
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDestroyed())
                        return;
                    HeroDetailActivity.launch(getActivity(), hero.id);
                    Properties properties = new Properties();
                    properties.put("click","英雄头像");
                    MtaHelper.trackEvent("HERO_LIST_PAGE",properties);
                }
            });

            if (hero.getHeroInfo() != null) {
                int item_value_0 = 0;// 场次
                int item_value_1 = 0;// 胜利场次
                float item_win_percent = 0f;// 胜率
                float item_ratio_0 = 0f;// 场次占比
                int item_right_num = 0;


                HeroInfo info = hero.getHeroInfo();
                if (info != null) {
                    item_value_0 = NumberUtil.getIntOrDefault(info.battle_num,0);

                    item_value_1 = NumberUtil.getIntOrDefault(info.wins,0);
                    int damage_use_num = NumberUtil.getIntOrDefault(info.damage_use_num,0);
                    int damage_total_ratio = NumberUtil.getIntOrDefault(info.damage_total_ratio,0);

                    // Win rate in percent: 100 times BattleProxyUtil.safeDivide of wins by
                    // battles. It is printed with one decimal place and truncated to int for the
                    // progress bar.
                    item_win_percent = 100 * BattleProxyUtil.safeDivide(item_value_1,item_value_0);
                    item_right_num = NumberUtil.getIntOrDefault(info.used_exp_value,0);
                    int heroId = info.hero_id;

                    View item2 = holder.findView(R.id.item_2);

                    ((TextView) holder.findView(R.id.tv_item_value_0)).setText(item_value_0 + "");
                    ((BattleWinrateProgressBar) holder.findView(R.id.view_item_ratio_0)).setVisibility(View.VISIBLE);
                    ((ImageView) holder.findView(R.id.img_item_progress_0)).setVisibility(View.VISIBLE);
                    if(totalBattleNum == 0){
                        item_ratio_0 = 0.0f;
                    } else {
                        // Share of all battles. Example: 3 battles out of a total of 100 gives
                        // 0.03, which is raised to 0.05 below, so the bar shows 5.
                        item_ratio_0 = item_value_0/(float)totalBattleNum;
                    }
                    // The floor keeps a visible bar even when the share is tiny or the total is 0.
                    if (item_ratio_0 < 0.05f){
                        item_ratio_0 = 0.05f;
                    }
                    ((BattleWinrateProgressBar) holder.findView(R.id.view_item_ratio_0)).setProgress((int)(item_ratio_0*100.f));
                    ((TextView) holder.findView(R.id.tv_item_value_1)).setText(String.format("%.1f%%", item_win_percent));
                    ((TextView) holder.findView(R.id.tv_item_rate_1)).setText(String.format("%.1f%%", item_win_percent));
                    ((BattleWinrateProgressBar) holder.findView(R.id.view_item_ratio_1)).setProgress((int)item_win_percent);
                    float ratio = 0.0f;
                    if(damage_use_num == 0){
                        ratio = 0.0f;
                    } else {
                        // Example: damage_total_ratio 1500 over damage_use_num 5 gives 1500 / 500
                        // = 3.0, shown as 3.0% with a bar of 3. A zero use count gives 0.
                        ratio = damage_total_ratio / (damage_use_num * 100.f);
                    }
                    // Ratios of 0.09 or less hide the damage item. Example: 40 over 5 uses gives
                    // 0.08, so the item is hidden.
                    if(ratio > 0.09){
                        item2.setVisibility(View.VISIBLE);
                        ((TextView) holder.findView(R.id.tv_item_value_2)).setText(String.format("%.1f%%", ratio));
                        ((BattleWinrateProgressBar) holder.findView(R.id.view_item_ratio_2)).setProgress((int)(ratio));
                    }else {
                        item2.setVisibility(View.INVISIBLE);
                    }
                    String displayText = item_right_num + "";
                    // With a zero used_exp_value, a placeholder text is shown and the click
                    // listener is cleared. This stops a reused row from opening another hero's
                    // performance page.
                    if (item_right_num == 0){
                        displayText = "打一局";
                        layoutRight.setOnClickListener(null);
                    } else {
                        layoutRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            if (isDestroyed() || userId == null) {
                                return;
                            }
                            BattlePeformanceActivity.launch(getActivity(), userId, hero.id);
                            }
                        });

                    }

                    ((TextView) holder.findView(R.id.tv_item_right_num)).setText(displayText);
                    // Bar drawables are set on every bind, which keeps each of the three bars'
                    // colours fixed whatever row the view last held.
                    BattleWinrateProgressBar bar = ((BattleWinrateProgressBar) holder.findView(R.id.view_item_ratio_0));
                    bar.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
                    bar.setForegroudDrawable(R.drawable.res_battle_progress_fg_afford);
                    bar = ((BattleWinrateProgressBar) holder.findView(R.id.view_item_ratio_1));
                    bar.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
                    bar.setForegroudDrawable(R.drawable.res_battle_progress_fg_blue);
                    bar = ((BattleWinrateProgressBar) holder.findView(R.id.view_item_ratio_2));
                    bar.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
                    bar.setForegroudDrawable(R.drawable.res_battle_progress_fg_attack);
                    // 皮肤
                    HeroAndSkipManager.HeroGroup skipInfoByHeroId = null;
                    if (skipInfo != null) {
                        // The skin group is keyed by info.hero_id. It stays null until onSkinPage
                        // has stored a result.
                        skipInfoByHeroId = skipInfo.groupByHero.get(heroId);
                    }
                    final TextView tv_skin_text = (TextView) holder.findView(R.id.tv_skin_text);
                    ViewGroup viewGroup = (ViewGroup)tv_skin_text.getParent();
                    if (skipInfoByHeroId != null) {
                        viewGroup.setVisibility(View.VISIBLE);
                        // Shows countUnowned and countOwned as two numbers separated by a slash.
                        tv_skin_text.setText(String.format("%d/%d",skipInfoByHeroId.countUnowned(),skipInfoByHeroId.countOwned()));
                        final HeroAndSkipManager.HeroGroup finalSkipInfoByHeroId = skipInfoByHeroId;
                        viewGroup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(isDestroyed()){
                                    return;
                                }
                                Properties properties = new Properties();
                                properties.put("click","皮肤数量");
                                MtaHelper.trackEvent("HERO_LIST_PAGE",properties);
                                SkinGalleryActivity.launch(getActivity(),
                                        finalSkipInfoByHeroId.toImageGallery(0),
                                        finalSkipInfoByHeroId.hero.name);
                            }
                        });
                    } else {
                        // The whole parent container of the skin text is hidden when there is no
                        // skin data for this hero.
                        viewGroup.setVisibility(View.GONE);
                    }


                    // 对局的战绩流水
                    holder.findView(R.id.layout_middle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        // Battle list navigation requires a userId with an area_id. Whether
                        // game_token is a session token is passed along with it.
                        if (isDestroyed() || userId == null || userId.area_id == null){
                            return;
                        }
                            boolean hasSessionToken = BattleProxyUtil.isSessionToken(userId.game_token);
                            Properties properties = new Properties();
                            properties.put("click","单角色战绩流水");
                            MtaHelper.trackEvent("HERO_LIST_PAGE",properties);
                            BattleListActivity.launch(getActivity(),
                                    userId,
                                    heroId,
                                    hasSessionToken);
                        }
                    });
                }
            }
        }
    }

    /**
     * Optional row filter applied by startMtaStat. When null, startMtaStat only recomputes the
     * battle total.
     */
    private ListFilter<HeroSummary> filter = null;

    public void setFilter(ListFilter<HeroSummary> filter) {
        this.filter = filter;

        // The list is rebuilt right away, so a new filter applies to the heroes already loaded
        // without a new request.
        refreshHeroList();
    }
}
