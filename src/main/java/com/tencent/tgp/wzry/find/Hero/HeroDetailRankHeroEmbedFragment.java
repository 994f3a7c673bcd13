/*
 * Shows a ranked list of heroes related to one hero, fetched with HeroPlayersProtocol for the
 * current user. The fragment arguments pick the partner or enemy list and one of two layouts. In
 * limit mode an embedded list shows at most three rows; otherwise a pull-to-refresh list re-sends
 * the request on pull-down. stopMtaStat sends the request, and its callbacks store rankResponse,
 * fill the adapter, switch between the list and emptyView through dispatchVisibilityChange, and
 * end the refresh animation. startMtaStat, the HeroRefreshListener entry point, runs the same
 * request, and RankListAdapter renders each row.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.wire.Wire;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.HeroDataItem;
import com.tencent.protocol.honordataproxy.list_types;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.view.BattleWinrateProgressBar;
import com.tencent.tgp.wzry.find.Hero.pb.HeroPlayersProtocol;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.tgp.wzry.util.LoginUtil;
import com.tencent.tgp.wzry.view.QTEmbedListView;

import java.util.ArrayList;
import java.util.List;

public class HeroDetailRankHeroEmbedFragment extends LazyLoadFragment implements HeroRefreshListener {

    /**
     * Created in initView with an empty list and filled only from a successful response in
     * stopMtaStat.
     */
    RankListAdapter listAdapter;

    /**
     * Injected by ViewInjector in initView, so it is null until then. Its view mode is set to 0
     * before a retry request and to 1 once a request finishes.
     */
    @ViewId(value = R.id.error_layout)
    ListEmptyView emptyView;

    /**
     * Both are read from the "hero_id" and "type" arguments in initView. A rankType of 0 asks for
     * the partner list, and any other value asks for the enemy list.
     */
    private int heroId;
    private int rankType;
    View rootView;

    /**
     * Read from the "limit" argument, defaulting to false. It must be set before initView, because
     * initView, the callbacks and the empty-state code all branch on it to pick the view class
     * behind R.id.pull_2_refresh.
     */
    boolean limitMode;
    /**
     * Holds the last response passed to onSuccess and may be null. refreshEmptyState reads it when
     * a send fails, so the old result decides what stays on screen.
     */
    HeroPlayersProtocol.HeroPlayersResult rankResponse;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Besides returning the layout id, this sets limitMode as a side effect. initContent calls it
     * first so that initView sees the right mode.
     */
    int clearChildFragmentManager() {
        this.limitMode = getArguments().getBoolean("limit", false);
        return limitMode ? R.layout.fragment_hero_detail_rank_embed_list :  R.layout.fragment_hero_detail_rank_list;
    }

    @Override
    protected void initContent(View rootView) {
        // The layout is inflated before initView, which looks up the list and the empty view
        // inside it.
        this.rootView = inflateViewStub(clearChildFragmentManager());
        initView(this.rootView);
    }


    private void initView(View rootView) {
        // Injection has to come before any use of emptyView, including the
        // dispatchVisibilityChange call at the end of this method.
        ViewInjector.inject(this, rootView);
        heroId = getArguments().getInt("hero_id");
        rankType = getArguments().getInt("type");
        listAdapter = new RankListAdapter(getActivity());

        if (limitMode) {
            // Both layouts give the list the same id but a different class, so the cast has to
            // match the layout that clearChildFragmentManager chose.
            QTEmbedListView listView = (QTEmbedListView) rootView.findViewById(R.id.pull_2_refresh);
            listView.setAdapter(listAdapter);
        } else {
            TGPPullToRefreshListView refreshView = (TGPPullToRefreshListView) rootView.findViewById(R.id.pull_2_refresh);
            refreshView.setAdapter(listAdapter);
            // Only pull-down refresh is enabled, so the empty pull-up callback below is never the
            // path that reloads data.
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // A pull-down puts the empty view back to mode 1 and sends a fresh request.
                    // The list keeps its current items until the response arrives.
                    emptyView.setViewMode(1);
                    stopMtaStat();
                }
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                }
            });
        }

        // Before the first request, the list is hidden and the empty view is shown in mode 0
        // because isInit is true. The first successful non-empty response swaps them.
        dispatchVisibilityChange(true, true);
        stopMtaStat();
    }

    private void stopMtaStat() {
        int type = rankType == 0 ? list_types.e_list_partner.getValue() : list_types.e_list_enemy.getValue();

        // The request carries the caller's own user id from buildSelfUserId, the hero id and the
        // list type chosen above.
        HeroPlayersProtocol.HeroPlayersParam param  = new HeroPlayersProtocol.HeroPlayersParam(BattleProxyUtil.buildSelfUserId(), heroId, type);
        boolean result = new HeroPlayersProtocol().send(param, new ResultCallback<HeroPlayersProtocol.HeroPlayersResult>() {
            @Override
            public void onSuccess(HeroPlayersProtocol.HeroPlayersResult result) {
                // The callback can arrive after the fragment is gone. Returning early avoids
                // touching views that no longer belong to a live fragment.
                if (isDestroyed()) {
                    return;
                }

                rankResponse = result;

                // A null result changes neither the adapter nor the visibility, but the refresh is
                // still ended below.
                if (rankResponse != null) {
                    if (rankResponse.heroList != null && rankResponse.heroList.size() != 0) {
                        dispatchVisibilityChange(false, false);

                        List<HeroDataItem> items = rankResponse.heroList;
                        if (limitMode) {
                            // In limit mode only the top entries are kept. For example, 10 items
                            // become subList(0, 3), while 2 items stay at 2 because min(3, 2) is
                            // 2.
                            int size = Math.min(3, rankResponse.heroList.size());
                            items = items.subList(0, size);
                        }
                        listAdapter.setItems(items);
                    } else {
                        dispatchVisibilityChange(true, false);
                    }
                }

                // Only the pull-to-refresh layout has onRefreshComplete. In limit mode the view is
                // a QTEmbedListView, so the cast is skipped.
                if (!limitMode) {
                    TGPPullToRefreshListView refreshView = (TGPPullToRefreshListView) rootView.findViewById(R.id.pull_2_refresh);
                    refreshView.onRefreshComplete();
                }
                emptyView.setViewMode(1);
            }

            @Override
            public void onError(int error, String msg) {
                if (isDestroyed()) {
                    return;
                }

                if (!limitMode) {
                    TGPPullToRefreshListView refreshView = (TGPPullToRefreshListView) rootView.findViewById(R.id.pull_2_refresh);
                    refreshView.onRefreshComplete();
                }
                emptyView.setViewMode(1);


                // On error the adapter keeps its previous items. Only the refresh state, the empty
                // view mode and a toast are updated.
                ToastUtil.show(getActivity(), "拉取失败", false);
            }
        });

        // When send returns false, the view falls back to whatever the previous rankResponse
        // showed, and the refresh animation is stopped here.
        if (!result) {
            refreshEmptyState();
            emptyView.setViewMode(1);
            if (!limitMode) {
                TGPPullToRefreshListView refreshView = (TGPPullToRefreshListView) rootView.findViewById(R.id.pull_2_refresh);
                refreshView.onRefreshComplete();
            }
        }
    }

    /**
     * The empty view is shown unless a stored response has at least one hero. This covers both a
     * null response and a null or empty heroList.
     */
    private void refreshEmptyState() {
        if (rankResponse != null) {
            if (rankResponse.heroList != null && rankResponse.heroList.size() != 0) {
                dispatchVisibilityChange(false, false);
            } else {
                dispatchVisibilityChange(true, false);
            }
        } else {
            dispatchVisibilityChange(true, false);
        }
    }

    /**
     * isEmpty chooses which view is visible. isInit only sets the empty view's mode: 0 on the
     * first call from initView, 1 afterwards. When the network is down, the empty view gets an
     * error text and a retry listener that sets mode 0 and re-sends.
     */
    private void dispatchVisibilityChange(boolean isEmpty, boolean isInit) {
        if (isEmpty) {
            if (!LoginUtil.isNetworkAvailable(TApplication.getInstance())) {
                emptyView.setContent("网络错误，请重新再试");
                emptyView.setListener(new EmptyView.EmptyViewListener() {
                    @Override
                    public void onButtonClick() {
                        emptyView.setViewMode(0);
                        stopMtaStat();
                    }
                });
            } else {
                emptyView.setContent("暂无内容");
            }
            // INVISIBLE rather than GONE keeps the list's space in the layout while the empty view
            // is on top.
            rootView.findViewById(R.id.pull_2_refresh).setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setViewMode(!isInit ? 1 : 0);
        } else {
            rootView.findViewById(R.id.pull_2_refresh).setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Refresh requests from outside reuse the same fetch path as pull-down and retry.
     */
    @Override
    public void startMtaStat() {
        stopMtaStat();
    }

    /**
     * Rows come from listitem_hero_detail_rank_item, and the adapter starts with an empty list
     * until setItems is called.
     */
    public class RankListAdapter extends LayoutListAdapter<HeroDataItem> implements ListDataAdapter<HeroDataItem> {

        public RankListAdapter(Context context) {
            super(context, new ArrayList<HeroDataItem>(), R.layout.listitem_hero_detail_rank_item);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void bindView(ViewHolder holder, final HeroDataItem item, int position) {

            final TextView rankTextView = (TextView) holder.findView(R.id.tv_battle_rank);
            final ImageView heroHeadView = (ImageView) holder.findView(R.id.hero_head);
            final TextView nameView = (TextView) holder.findView(R.id.tv_item_name);
            final View iconRankView = holder.findView(R.id.img_battle_rank);
            // The click listener is set again on every bind because rows are recycled. It opens
            // HeroDetailActivity for the item's hero_id.
            holder.findView(R.id.item_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        HeroDetailActivity.launch(getActivity(), item.hero_id);
                    }
                }
            });

            // The name is shown as "title name" only when HeroListManager already knows this hero
            // id.
            HeroSummary hero = HeroListManager.getInstance().getHero(item.hero_id.intValue());
            if (hero != null) {
                nameView.setText(hero.title + " " + hero.name);
            }

            // The default icon is set before the async load, so a recycled row does not show the
            // previous hero's picture while the new one loads.
            heroHeadView.setImageResource(R.drawable.battle_hero_default_icon);
            String url = UrlBuilder.getHeroIconUrl(item.hero_id.intValue());
            ImageLoaderHelper.displayImage(url, heroHeadView, R.drawable.battle_hero_default_icon);

            // Ranks are 1-based. Positions 0 to 2 show the first, second and third badge images;
            // later positions show plain text, so position 4 shows "5".
            int rank = position + 1;
            if (rank == 1) {
                iconRankView.setVisibility(View.VISIBLE);
                rankTextView.setVisibility(View.GONE);
                iconRankView.setBackgroundResource(R.drawable.icon_battle_rank_1);
            } else if (rank == 2) {
                iconRankView.setVisibility(View.VISIBLE);
                rankTextView.setVisibility(View.GONE);
                iconRankView.setBackgroundResource(R.drawable.icon_battle_rank_2);
            } else if (rank == 3) {
                iconRankView.setVisibility(View.VISIBLE);
                rankTextView.setVisibility(View.GONE);
                iconRankView.setBackgroundResource(R.drawable.icon_battle_rank_3);
            } else {
                iconRankView.setVisibility(View.GONE);
                rankTextView.setVisibility(View.VISIBLE);
                rankTextView.setText("" + rank);
            }

            bindWinRate(holder, item, rank);
        }

        private void bindWinRate(ViewHolder holder, HeroDataItem hero, int rank) {
            TextView tv = (TextView) holder.findView(R.id.tv_item_value);
            BattleWinrateProgressBar progress = (BattleWinrateProgressBar) holder
                    .findView(R.id.view_item_ratio);
            progress.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
            progress.setForegroudDrawable(R.drawable.res_battle_progress_fg_blue);
            // win_rate is given in tenths of a percent
            float winRate = Wire.get(hero.win_rate, 0).intValue() / 10.0F;
            String text = String.format("%.1f", Float.valueOf(winRate)) + "%";
            tv.setText("" + text);
            // The bar is capped at 100, but the text is not. A value of 1005 shows "100.5%" with a
            // full bar.
            progress.setProgress((int) (winRate > 100.0F ? 100.0F : winRate));
        }


        /**
         * ListDataAdapter's setItems/getItems map onto LayoutListAdapter's setItemList/getItemList.
         */
        @Override
        public void setItems(List<HeroDataItem> items) {
            super.setItemList(items);
        }

        @Override
        public List<HeroDataItem> getItems() {
            return getItemList();
        }
    }

}
