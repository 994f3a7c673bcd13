/*
 * Shows a paged list of a user's recent battles for one hero, with pull-to-refresh and a filter
 * picker. setUser must run before the view is created, because onCreateView calls startMtaStat,
 * which wires the views and starts the first load. Every load goes through loadBattles, which
 * either replaces or appends the adapter's rows through bindBattles and then calls
 * updateRefreshMode. updateRefreshMode compares the row count with the server total to decide
 * whether pulling up may load more. The last bound result (listResult) and the current filterType
 * are shared state that later loads and taps read.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.RecentBattleAdapter;
import com.tencent.tgp.wzry.proto.battle.BattelInfo;
import com.tencent.tgp.wzry.proto.battle.BattleInfoListProto;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.util.ResultCallback;

public class BattleListFragment extends FragmentEx {
    TextView titleView;
    /**
     * Last non-null result that was bound; its total decides in updateRefreshMode whether more
     * rows remain to load.
     */
    BattleInfoListProto.BattleInfoListResult listResult;
    private ViewGroup rootView;
    private TGPPullToRefreshListView listView;
    private RecentBattleAdapter adapter;
    private View emptyView;
    private TextView continuousStatView;//连胜/连败

    private UserId userId;
    private Integer heroId;
    private boolean isSelf = false;
    private FilterDialog filterDialog = null;
    private BattleInfoListProto.FilterType filterType = BattleInfoListProto.FilterType.ALL;
    private String emptyText = null;

    public void setUser(UserId userId, Integer heroId) {
        this.userId = userId;
        // isSelf is true only when a user is given and its game token is a session token; it is
        // sent with each list request and passed on to the detail screen.
        isSelf =  userId != null && BattleProxyUtil.isSessionToken(userId.game_token);
        this.heroId = heroId;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_battle_listl, container, false);
        startMtaStat();
        return rootView;
    }

    /**
     * Finds the views, attaches the adapter and all listeners, then starts the first load with
     * forceNetwork false so a cached result may be shown.
     */
    private void startMtaStat() {
        listView = (TGPPullToRefreshListView) rootView.findViewById(R.id.list_view);
        // Starts with pull-down only; updateRefreshMode switches to BOTH once the server reports
        // more rows than are loaded.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setShowIndicator(false);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        emptyView = rootView.findViewById(R.id.battle_emtpy_layout);
        continuousStatView = (TextView) rootView.findViewById(R.id.tv_battle_continous_stat);
        adapter = new RecentBattleAdapter(getActivity());
        adapter.setHistoryLabelEnabled(false);

        ListView listContentView = listView.getRefreshableView();
        listContentView.setAdapter(adapter);
        // The list shows emptyView while the adapter has no rows; setEmptyText changes its message
        // as loading succeeds or fails.
        listContentView.setEmptyView(emptyView);

        titleView.setText(filterType.getName());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title opens the filter dialog.
                stopMtaStat();
            }
        });
        setEmptyText("正在加载");
        continuousStatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDestroyed() || userId == null)
                    return;

                MtaHelper.trackEvent("CONTINUE_WIN_CLICK");
                BattleRankDetailActivity.launch(getActivity(), userId, 3);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down forces a network load that replaces the rows under the current filter.
                loadBattles(true, false, filterType, null);
            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up forces a network load that appends rows, starting at the current adapter
                // count.
                loadBattles(true, true, filterType, null);
            }
        });

        listContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragmentActivity activity = getActivity();
                if (activity instanceof QTActivity) {
                    if (activity != null && ((QTActivity)activity).isDestroyed_()) {
                        return;
                    }
                }
                // Reading the item from parent.getAdapter(), together with the instanceof check
                // below, ignores any row that is not a BattelInfo.
                Object object = parent.getAdapter().getItem(position);
                if (object instanceof BattelInfo) {
                    BattelInfo battle = (BattelInfo) object;
                    if (userId != null) {
                     BattleDetailActivity.launch(activity, userId, battle.game_id, battle.game_plat_id, isSelf);
                    }
                }
            }

        });

        loadBattles(false, false, filterType, null);
    }

    /**
     * Opens the filter dialog. It does nothing once the fragment is destroyed or when no user is
     * set.
     */
    private void stopMtaStat() {
        if (isDestroyed() || userId == null)
            return;

        // The dialog is kept for reuse until a choice resets it to null, so the next tap builds a
        // new one.
        if (filterDialog == null) {
            filterDialog = new FilterDialog(getActivity());
        }

        filterDialog.setFilterListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterChanged(boolean isCancel, final BattleInfoListProto.FilterType selectedFilterType) {
                if (isDestroyed() || userId == null)
                    return;

                // Reloads only when the choice differs from the current filter. filterType and the
                // title change only after a successful load, so a failed load keeps the old filter
                // shown.
                if (!selectedFilterType.equals(filterType)) {
                    final StyledDialog styledDialog = new StyledDialog(getActivity());
                    styledDialog.show("正在加载");
                    loadBattles(true, false, selectedFilterType, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(boolean success, Boolean data) {
                            if (isDestroyed() || userId == null)
                                return;

                            if (success) {
                                filterType = selectedFilterType;
                                titleView.setText(selectedFilterType.getName());
                            }
                            // Cleared on both success and failure, so the next title tap creates a
                            // fresh dialog.
                            filterDialog = null;
                            styledDialog.dismiss();
                        }
                    });
                } else {
                    filterDialog = null;
                }
            }
        });
        filterDialog.setFilter(filterType);
        filterDialog.show();

    }

    private void loadBattles(final boolean forceNetwork, final boolean append, final BattleInfoListProto.FilterType selectedFilterType, final ResultCallback<Boolean> callback) {
        // Paging offset with a page size of 10. Example: with 20 rows loaded, an append requests
        // from position 20, while a replace always requests from 0.
        int pos = append ? adapter.getCount() : 0;

        BattleInfoListProto proto = new BattleInfoListProto();
        final BattleInfoListProto.BattleInfoListRequest request = new BattleInfoListProto.BattleInfoListRequest(
                userId, pos, 10, heroId, selectedFilterType, isSelf
        );

        proto.request(request, new CachedRequest.Callback<BattleInfoListProto.BattleInfoListResult>() {
            @Override
            public void onResult(boolean fromCache, BattleInfoListProto.BattleInfoListResult result) {
                if (isDestroyed()) return;
                // a forced refresh ignores cached results
                if (forceNetwork && fromCache) {
                    return;
                }
                bindBattles(result, append);
                updateRefreshMode();
                setEmptyText("当前战绩保留最近一个月的记录");
                // The callback, such as the one from the filter dialog, hears true for each result
                // that is accepted.
                if (callback != null)
                    callback.onResult(true, true);
            }

            @Override
            public void onError(int errCode, String msg) {
                if (isDestroyed()) return;
                updateRefreshMode();
                if (callback != null)
                    callback.onResult(false, false);
                // Generic failure text; error code -5 replaces it below with the network message
                // and a network toast.
                setEmptyText("加载数据失败！");

                if (errCode == -5) {
                    setEmptyText("网络异常，请稍后再试");
                    ToastUtil.showNetworkError(getActivity());
                } else {
                    ToastUtil.show(TApplication.getInstance(), "加载数据失败", false);
                    Logger.warn("BattlePeformanceLatest10Fragment", "BattledetailProxy load faild: errorCode : " + errCode);
                }
            }
        });
    }

    private void bindBattles(BattleInfoListProto.BattleInfoListResult result, boolean append) {
        // A null result changes nothing, not even listResult.
        if (result == null) return;
        listResult = result;
        if (append) {
            // Appending adds the page to the end and leaves the streak badge unchanged; only a
            // full replace recomputes it.
            adapter.addBattles(result.battles);
        } else {
            adapter.setItemList(result.battles);
            int wins = result.wins;//连胜场次
            int lose = result.losses;//连败场次

            // The badge shows only when either streak is at least 2. Example: wins 3, losses 0
            // shows a win badge with 3. wins 1, losses 1 hides it. A tie such as 2 and 2 falls to
            // the loss branch, because wins > lose is false.
            if (wins >= 2 || lose >= 2) {
                if (wins > lose)
                    showContinuousStat(true, wins);//连胜
                else
                    showContinuousStat(false, lose);//连败
            } else {
                clearChildFragmentManager();
            }
        }
    }

    /**
     * Ends the refresh animation and sets the pull mode. Example: total 25 with 20 rows enables
     * pull-up, while 25 rows allows pull-down only. With no result bound yet, only pull-down is
     * allowed.
     */
    private void updateRefreshMode() {
        if (listView == null) return;
        listView.onRefreshComplete();
        boolean needLoadMore = false;
        if (listResult != null) {
            if (adapter != null && adapter.getCount() < listResult.total)
                needLoadMore = true;
        }
        listView.setMode(needLoadMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    public void showContinuousStat(boolean isContinuousWin, int count) {
        if (continuousStatView != null) {
            if (isContinuousWin) {
                continuousStatView.setBackgroundResource(R.drawable.battle_continous_win);
            } else {
                continuousStatView.setBackgroundResource(R.drawable.battle_continous_lose);
            }

            // count + "" turns the number into the badge text.
            continuousStatView.setText(count + "");
            continuousStatView.setVisibility(View.VISIBLE);
        }
    }

    public void clearChildFragmentManager() {
        // Hides the streak badge.
        continuousStatView.setVisibility(View.GONE);
    }

    /**
     * Ignores null text, and calls made before the views exist, when emptyView is still null.
     */
    private void setEmptyText(String text) {
        if (text == null || emptyView == null)
            return;

        emptyText = text;
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        emptyText.setText(text);
    }
}
