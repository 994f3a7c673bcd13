/*
 * Pages through one user's recent battles, optionally limited to one hero and to a filter type.
 * Each page holds 10 records, and the list supports pull-to-refresh and pull-up loading. All loads
 * go through loadBattles. Its callback either replaces or appends the page, refreshes the streak
 * badge, and re-enables pull-up loading only while rows remain below the server's total. Filter
 * changes go through a dialog, and filterType is committed only after a successful load. Tapping a
 * row opens that battle's detail page.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.RecentBattleAdapter;
import com.tencent.tgp.wzry.proto.battle.BattelInfo;
import com.tencent.tgp.wzry.proto.battle.BattleInfoListProto;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.util.ResultCallback;

import java.io.IOException;

/**
 * 战绩列表模块
 */
public class BattleListActivity extends NavigationBarActivity {
    private UserId userId;
    private Integer heroId;
    private boolean isGameOwner = false;

    private TGPPullToRefreshListView listView;
    private RecentBattleAdapter adapter;
    BattleInfoListProto.BattleInfoListResult pageInfo;
    private View emptyView;
    private TextView continuousStatView;

    private FilterDialog filterDialog = null;
    private BattleInfoListProto.FilterType filterType = BattleInfoListProto.FilterType.ALL;

    TextView titleView2;

    private String emptyText = null;


    /**
     * The user id is passed as its serialized bytes. A missing user id logs an error and starts
     * nothing. HERO_ID is written only when a hero is given, so readers can test for it with
     * hasExtra.
     */
    public static void launch(Context context, UserId userId, Integer heroId, boolean isGameOwner) {
        if (userId == null) {
            Logger.e("BattleListActivity", "BattleListActivity.launch failed");
        } else {
            Intent intent = new Intent(context, BattleListActivity.class);
            intent.putExtra("USERID", userId.toByteArray());
            intent.putExtra("GAME_OWNER", isGameOwner);
            if (heroId != null) {
                intent.putExtra("HERO_ID", heroId);
            }
            context.startActivity(intent);
        }
    }


    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_battle_listl;
    }

    @Override
    protected void adjustTitleHeight() {
        this.setTitle("全部战绩");
        this.enableBackBarButton();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        isGameOwner = getIntent().getBooleanExtra("GAME_OWNER", false);

        byte[] codeBytes = this.getIntent().getByteArrayExtra("USERID");
        if (codeBytes == null) {
            finish();
        } else {
            try {
                // A parse failure is only logged. It leaves userId null, which the check below
                // turns into finish().
                userId = WireProvider.getWire().parseFrom(codeBytes, UserId.class);
            } catch (IOException e) {
                Logger.d(logTag, e.getMessage(), e);
            }

            if (this.getIntent().hasExtra("HERO_ID")) {
                heroId = this.getIntent().getIntExtra("HERO_ID", -1);
                // A negative hero id is treated as "no hero filter".
                if (heroId.intValue() < 0) {
                    heroId = null;
                }
            }

            if (userId == null) {
                finish();
            } else {
                initViews();
                // The first load has showError false, so a cached answer is shown at once.
                loadBattles(false, false, filterType, null);
            }
        }

    }


    private void initViews() {
        listView = (TGPPullToRefreshListView) this.findViewById(R.id.list_view);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setShowIndicator(false);

        titleView2 = (TextView) findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.battle_emtpy_layout);
        continuousStatView = (TextView) findViewById(R.id.tv_battle_continous_stat);
        adapter = new RecentBattleAdapter(this);
        // The pull mode starts as PULL_FROM_START. finishRefresh widens it to BOTH only while more
        // pages remain.
        adapter.setHistoryLabelEnabled(false);

        ListView refreshableView = listView.getRefreshableView();
        refreshableView.setAdapter(adapter);
        refreshableView.setEmptyView(emptyView);

        titleView2.setText(filterType.getName());
        titleView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });

        setEmptyText("正在加载");
        continuousStatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDestroyed_()) return;
                if (userId == null) return;
                MtaHelper.trackEvent("CONTINUE_WIN_CLICK");

                BattleRankDetailActivity.launch(BattleListActivity.this, userId, 3);
            }
        });


        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both pull directions pass showError true, which makes loadBattles ignore cached
                // responses.
                loadBattles(true, false, filterType, null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadBattles(true, true, filterType, null);
            }
        });


        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isDestroyed_()) return;
                Object item = parent.getAdapter().getItem(position);
                if (item instanceof BattelInfo) {
                    BattelInfo battelInfo = (BattelInfo) item;
                    if (userId != null) {
                        BattleDetailActivity.launch(BattleListActivity.this, BattleListActivity.this.userId, battelInfo.game_id, battelInfo.game_plat_id, BattleListActivity.this.isGameOwner);
                    }
                }
            }
        });
    }

    private void showFilterDialog() {
        if (isDestroyed_()) return;
        if (userId == null) return;
        if (filterDialog == null) {
            filterDialog = new FilterDialog(this);
        }

        // A fresh listener is attached on each show, so it always captures the current state.
        filterDialog.setFilterListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterChanged(boolean cancel, final BattleInfoListProto.FilterType filter) {
                if (isDestroyed_()) return;
                if (userId == null) return;
                // Choosing the active filter again drops the dialog reference and loads nothing.
                if (filter.equals(filterType)) {
                    filterDialog = null;
                    return;

                }
                final StyledDialog dialog = new StyledDialog(BattleListActivity.this);
                dialog.show("正在加载");
                // A cached response returns before this callback, so the loading dialog stays
                // until a fresh result or an error arrives.
                loadBattles(true, false, filter, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(boolean success, Boolean data) {
                        if (isDestroyed_()) return;
                        if (userId == null) return;
                        // filterType and the title change only on success. After a failure the
                        // list and title keep the previous filter.
                        if (success) {
                            filterType = filter;
                            titleView2.setText(filter.getName());
                        }
                        filterDialog = null;
                        dialog.dismiss();
                    }
                });
            }
        });

        filterDialog.setFilter(filterType);
        filterDialog.show();
    }

    private void loadBattles(final boolean showError, final boolean loadMore, BattleInfoListProto.FilterType filterType, final ResultCallback<Boolean> callback) {
        // A load-more request starts after the rows already shown. For example, with 20 rows the
        // request uses offset 20 and size 10, while a refresh uses offset 0.
        final int offset = loadMore ? adapter.getCount() : 0;
        final int size = 10;
        new BattleInfoListProto().request(new BattleInfoListProto.BattleInfoListRequest(userId, offset, size, heroId, filterType, isGameOwner), new CachedRequest.Callback<BattleInfoListProto.BattleInfoListResult>() {
            @Override
            public void onResult(boolean cached, BattleInfoListProto.BattleInfoListResult battleInfoListResult) {
                // Results that arrive after the activity is destroyed are dropped before any view
                // is touched.
                if (isDestroyed_()) return;
                // When showError is set, cached results are ignored, so only a non-cached response
                // updates the list and calls the callback.
                if (showError && cached) return;
                applyPage(battleInfoListResult, loadMore);
                finishRefresh();
                setEmptyText("当前战绩保留最近一个月的记录");
                if(callback != null)
                    callback.onResult(true,true);
            }

            @Override
            public void onError(int errCode, String msg) {
                if (isDestroyed_()) return;
                finishRefresh();
                if(callback != null)
                    callback.onResult(false,false);
                setEmptyText("加载数据失败！");

                // Error code -5 gets the network-error toast. Any other code gets the generic
                // toast and a debug log.
                if (errCode == -5) {
                    ToastUtil.showNetworkError(BattleListActivity.this);
                } else {
                    ToastUtil.show(TApplication.getInstance(), "加载数据失败", false);
                    Logger.d(logTag, "BattledetailProxy load faild: errorCode : " + errCode);
                }


            }
        });
    }

    /**
     * A null page is ignored, and pageInfo keeps the previous value. The streak badge is
     * recomputed only when the page replaces the list, not when it is appended.
     */
    private void applyPage(BattleInfoListProto.BattleInfoListResult page, boolean append) {
        if (page == null) return;

        pageInfo = page;
        if (append) {
            adapter.addBattles(page.battles);
        } else {
            adapter.setItemList(page.battles);

            int wins = page.wins;
            int losses = page.losses;
            // The badge shows only when one count is at least 2. Ties go to losses. For example,
            // wins 3 and losses 0 shows a win badge with 3. Wins 2 and losses 2 shows a loss badge
            // with 2. Wins 1 and losses 1 hides it.
            if (wins >= 2 || losses >= 2) {
                if (wins > losses) {
                    showContinousStat(true, wins);
                } else {
                    showContinousStat(false, losses);
                }
            } else {
                hideContinousStat();
            }

        }
    }

    private void finishRefresh() {
        if (listView != null) {
            listView.onRefreshComplete();
            // Pull-up loading is allowed only while the adapter holds fewer rows than the total.
            // For example, a total of 25 with 20 loaded gives BOTH, and once 25 are loaded the
            // mode returns to PULL_FROM_START.
            boolean hasMore = (pageInfo != null && adapter != null && adapter.getCount() < pageInfo.total);
            listView.setMode(hasMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }


    public void showContinousStat(boolean win, int count) {
        if (continuousStatView != null) {
            if (win) {
                continuousStatView.setBackgroundResource(R.drawable.battle_continous_win);
            } else {
                continuousStatView.setBackgroundResource(R.drawable.battle_continous_lose);
            }
            // Concatenating with an empty string turns the count into the badge text.
            continuousStatView.setText(count + "");
            continuousStatView.setVisibility(View.VISIBLE);
        }
    }

    public void hideContinousStat() {
        continuousStatView.setVisibility(View.GONE);
    }

    /**
     * A null text leaves the current message unchanged. The list view shows emptyView by itself
     * whenever the adapter has no rows.
     */
    private void setEmptyText(String text) {
        if (text == null) return;
        if (emptyView != null) {
            emptyText = text;
            TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_text);
            textView.setText(text);
        }
    }
}
