/*
 * Shows the score ranking of users for one hero. The request carries the current user's id and the
 * hero id from the arguments. The "limit" argument picks between an embedded list that shows only
 * the first three entries and a full pull-to-refresh list. An empty view replaces the list when
 * there is no data or the request fails. The host page triggers reloads through startMtaStat.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.wire.Wire;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.util.NumberUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.UserItem;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.BattleUserActivity;
import com.tencent.tgp.wzry.find.Hero.pb.HeroScoreRankProtocol;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.tgp.wzry.util.LoginUtil;
import com.tencent.tgp.wzry.view.QTEmbedListView;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The host page calls startMtaStat on this fragment through HeroRefreshListener when the user
 * pulls down.
 */
public class HeroDetailRankEmbedFragment extends LazyLoadFragment implements HeroRefreshListener {
    @ViewId(R.id.error_layout)
    ListEmptyView emptyView;
    private int heroId;
    HeroScoreRankProtocol.HeroScoreRankResult rankData;
    RankListAdapter rankAdapter;
    /**
     * Set in clearChildFragmentManager, which runs before initView. Every later branch between the
     * embedded list and the pull-to-refresh list reads this field.
     */
    boolean limitMode;

    View rootView;

    /**
     * Shows the empty view when there is no rank data or the user list is null or empty. Otherwise
     * it shows the list. onError calls it to restore the state that matches the last data kept.
     */
    private void stopMtaStat() {

        if (rankData != null) {
            if (rankData.rankUsers == null || rankData.rankUsers.size() == 0) {
                setEmptyVisible(true);
            } else {
                setEmptyVisible(false);
            }
        } else {
            setEmptyVisible(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Also sets limitMode as a side effect. It must run before initView, because initView and the
     * result callbacks depend on limitMode.
     */
    int clearChildFragmentManager() {
        limitMode = getArguments().getBoolean("limit", false);
        if (limitMode) {
            return R.layout.fragment_hero_detail_rank_embed_list;
        } else {
            return R.layout.fragment_hero_detail_rank_list;
        }
    }

    @Override
    protected void initContent(View view) {
        // The root view is kept because setEmptyVisible and the result callbacks look up the list
        // in it by id.
        rootView = inflateViewStub(clearChildFragmentManager());
        initView(rootView);
    }

    private void initView(View view) {
        ViewInjector.inject(this, view);
        heroId = getArguments().getInt("hero_id");
        rankAdapter = new RankListAdapter(getActivity());
        if (limitMode) {
            // Both layouts use the id pull_2_refresh, but the view class differs. The cast has to
            // match limitMode.
            QTEmbedListView rankList = (QTEmbedListView) view.findViewById(R.id.pull_2_refresh);
            rankList.setAdapter(rankAdapter);
        } else {
            TGPPullToRefreshListView rankList = (TGPPullToRefreshListView) view.findViewById(R.id.pull_2_refresh);
            rankList.setAdapter(rankAdapter);
            rankList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            rankList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {

                    emptyView.setViewMode(1);
                    loadRankData(true);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

                }
            });
        }
        // Starts with the empty view shown until the first result arrives.
        setEmptyVisible(true);
        loadRankData(false);
    }

    private void loadRankData(final boolean fromCache) {
        HeroScoreRankProtocol request = new HeroScoreRankProtocol();
        HeroScoreRankProtocol.HeroScoreRankParam param = new HeroScoreRankProtocol.HeroScoreRankParam(BattleProxyUtil.buildSelfUserId(), heroId);
        request.request(param, new CachedRequest.Callback<HeroScoreRankProtocol.HeroScoreRankResult>() {
            @Override
            public void onResult(boolean success, HeroScoreRankProtocol.HeroScoreRankResult result) {
                if (isDestroyed()) {
                    return;
                }
                // A result is applied unless fromCache is true and success is true. In that case
                // the callback changes nothing, not even the refresh spinner. When a null result
                // is applied, rankData becomes null and the current empty or list state stays as
                // it is.
                if (!fromCache || !success) {
                    rankData = result;
                    if (rankData != null) {
                        if (rankData.rankUsers == null || rankData.rankUsers.size() == 0) {
                            setEmptyVisible(true);
                        } else {
                            setEmptyVisible(false);
                            List<UserItem> users = rankData.rankUsers;
                            if (limitMode) {
                                // Caps the embedded list at three entries. Ten users give
                                // subList(0, 3), and two users give subList(0, 2).
                                users = rankData.rankUsers.subList(0, Math.min(3, rankData.rankUsers.size()));
                            }
                            rankAdapter.setItems(users);
                        }
                    }
                    // Only the full list has a refresh spinner to stop.
                    if (!limitMode) {
                        TGPPullToRefreshListView rankList = (TGPPullToRefreshListView) rootView.findViewById(R.id.pull_2_refresh);
                        rankList.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isDestroyed()) {
                    return;
                }
                if (!limitMode) {
                    TGPPullToRefreshListView rankList = (TGPPullToRefreshListView) rootView.findViewById(R.id.pull_2_refresh);
                    rankList.onRefreshComplete();
                }
                // After a failure, the last rankData decides whether the list or the empty view
                // shows.
                ToastUtil.show(getActivity(), "拉取失败", false);
                stopMtaStat();
                emptyView.setViewMode(1);
            }
        });
    }


    private void setEmptyVisible(boolean visible) {
        if (visible) {
            // The retry button listener is attached only when the network is unavailable. The
            // retry reloads with fromCache set to true.
            if (!LoginUtil.isNetworkAvailable(TApplication.getInstance())) {
                emptyView.setContent("网络错误，请重新再试");
                emptyView.setListener(new EmptyView.EmptyViewListener() {
                    @Override
                    public void onButtonClick() {
                        emptyView.setViewMode(0);
                        loadRankData(true);
                    }
                });
            } else {
                emptyView.setContent("暂无内容");
            }
            // The list is hidden with INVISIBLE, not GONE, so it keeps its space in the layout.
            rootView.findViewById(R.id.pull_2_refresh).setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.pull_2_refresh).setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     *
     * the adapter for rank list
     *
     */
    public class RankListAdapter extends LayoutListAdapter<UserItem> implements ListDataAdapter<UserItem> {

        public RankListAdapter(Context context) {
            super(context, new ArrayList<UserItem>(), R.layout.listitem_hero_detail_user_rank_item);
        }

        /**
         * The item id is the row position, so ids are not stable across setItems.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void bindView(final ViewHolder holder, final UserItem item, int position) {
            final TextView rankText = (TextView) holder.findView(R.id.tv_battle_rank);
            AsyncRoundedImageView iconView = (AsyncRoundedImageView) holder.findView(R.id.iv_battle_head);
            TextView nameView = (TextView) holder.findView(R.id.tv_item_name);
            TextView subDescView = (TextView) holder.findView(R.id.tv_item_desc);
            TextView descView = (TextView) holder.findView(R.id.tv_item_value);
            View rankIcon = holder.findView(R.id.img_battle_rank);

            // A missing area name shows as empty text. The value column shows rank_value as an
            // integer, or 0 when it is absent.
            String area = item.area_name != null ? item.area_name.utf8() : "";
            String worldArea = "" + NumberUtil.getIntOrDefault(item.rank_value, 0);

            ((View) iconView.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isDestroyed()) {
                        UserId userId = BattleProxyUtil.userItemToUserId(item);
                        if (userId != null) {
                            // Opens the user's battle page only when the row's item can be turned
                            // into a user id.
                            BattleUserActivity.launch(getActivity(), userId, item.logo + "/" + 0);
                        }
                    }
                }
            });
            iconView.setImageResource(R.drawable.battle_hero_default_icon);
            String iconUrl = item.logo + "/" + 0;
            if (!TextUtils.isEmpty(iconUrl)) {
                iconView.loadImage(iconUrl);
            }
            // The rank is the 1-based row position. Rows 1 to 3 show a badge image. Position 3
            // shows the text "4".
            int rank = position + 1;
            if (rank == 1) {
                rankIcon.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.GONE);
                rankIcon.setBackgroundResource(R.drawable.icon_battle_rank_1);
            } else if (rank == 2) {
                rankIcon.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.GONE);
                rankIcon.setBackgroundResource(R.drawable.icon_battle_rank_2);
            } else if (rank == 3) {
                rankIcon.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.GONE);
                rankIcon.setBackgroundResource(R.drawable.icon_battle_rank_3);
            } else {
                rankIcon.setVisibility(View.GONE);
                rankText.setVisibility(View.VISIBLE);
                rankText.setText("" + rank);
            }
            // Wire.get turns a missing nickname into empty text.
            nameView.setText(Wire.get(item.nick, ""));
            subDescView.setText(area);
            descView.setText(worldArea);
        }

        @Override
        public void setItems(List<UserItem> list) {
            super.setItemList(list);
        }

        @Override
        public List<UserItem> getItems() {
            return getItemList();
        }

    }
    @Override
    public void startMtaStat() {
        loadRankData(true);
    }

}
