/*
 * Summary screen for a player's battle record, built from four independent requests fired together
 * by loadData: summary, assets, last week with top info, and radar data. Each callback fills its
 * own view. The top section needs both the summary and the last-week result, so both are kept in
 * fields and whichever arrives later redraws it with the two together. A pull-down reruns
 * loadData(true), which ignores cached replies. Each network reply or error ends the refresh
 * spinner, and each error shows its own toast.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.qt.base.net.NetworkHelper;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.common.TGPPullToRefreshScrollView;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.view.BattleAlilityView;
import com.tencent.tgp.wzry.battle.view.BattleAssertView;
import com.tencent.tgp.wzry.battle.view.BattleCompareView;
import com.tencent.tgp.wzry.battle.view.LastWeekBattleView;
import com.tencent.tgp.wzry.battle.view.TopBattleView;
import com.tencent.tgp.wzry.proto.battle.BattleSummaryProto;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.GameAssetsProto;
import com.tencent.tgp.wzry.proto.battle.LastWeekAndTopProto;
import com.tencent.tgp.wzry.proto.battle.RadarDataProto;

import java.io.IOException;

public class BattleSummaryActivity extends NavigationBarActivity {

    private TGPPullToRefreshScrollView scrollView;
    private UserId userId;
    /**
     * Passed to all four requests. It also decides whether the assets section is shown.
     */
    private boolean gameOwner = false;

    private BattleCompareView compareView;
    private BattleAssertView assertView;
    private LastWeekBattleView lastWeekView;
    private TopBattleView topView;
    private BattleAlilityView abilityView;//能力

    /**
     * The latest results are kept so either callback can redraw topView with both.
     */
    private BattleSummaryProto.Result summaryResult;
    private LastWeekAndTopProto.LastWeekAndTopResult lastWeekAndTopResult;

    public static void launch(Context activity, UserId userId, boolean gameOwner) {
        // A null userId is logged and nothing is launched.
        if (userId == null) {
            Logger.error("BattleSummaryActivity", "BattleSummaryActivity.launch failed");
            return;
        }

        Intent intent = new Intent(activity, BattleSummaryActivity.class);
        // The "AREA_KEY" extra holds the serialized UserId; onCreate reads the same key.
        intent.putExtra("AREA_KEY", userId.toByteArray());
        intent.putExtra("GAME_OWNER", gameOwner);
        activity.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_battle_summary;
    }

    @Override
    protected void adjustTitleHeight() {
        setTitle("战绩概况");
        enableBackBarButton();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        byte[] bytes = getIntent().getByteArrayExtra("AREA_KEY");
        if (bytes == null) {
            finish();
            return;
        }

        try {
            // A parse failure is only logged and leaves userId null.
            userId = WireProvider.getWire().parseFrom(bytes, UserId.class);
        } catch (IOException e) {
            Logger.warn(logTag, e.getMessage(), e);
        }

        gameOwner = getIntent().getBooleanExtra("GAME_OWNER", false);

        // Without a userId, views are not wired and no request is sent.
        if (userId == null) {
            return;
        }

        initView();
        loadData(false);
    }


    private void initView() {
        scrollView = (TGPPullToRefreshScrollView) findViewById(R.id.scroll_view);


        compareView = ((BattleCompareView) findViewById(R.id.battleCompareView));
        assertView = (BattleAssertView) findViewById(R.id.battleAssertView);
        lastWeekView = (LastWeekBattleView) findViewById(R.id.lastWeekBattleView);
        topView = (TopBattleView) findViewById(R.id.topBattleView);
        abilityView = (BattleAlilityView) findViewById(R.id.battleAlilityView);
        View assertBottomView = findViewById(R.id.battleAserrtViewBottom);
        // Other players' assets section and its bottom view are hidden. The assets request is
        // still sent and fills the hidden view.
        if (!gameOwner) {
            assertView.setVisibility(View.GONE);
            assertBottomView.setVisibility(View.GONE);
        }

        // A pull-down passes true, so cached replies are skipped during a manual refresh.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadData(true);
            }
        });


    }

    /**
     * With manualLoad false each request can show its cached reply and then its network reply;
     * with true only network replies are shown. The four callbacks may arrive in any order.
     */
    private void loadData(final boolean manualLoad) {
        new BattleSummaryProto().request(
                new BattleSummaryProto.SummaryRequest(userId, gameOwner),
                new CachedRequest.Callback<BattleSummaryProto.Result>() {
                    @Override
                    public void onResult(boolean b, BattleSummaryProto.Result result) {
                        if (isDestroyed_()) return;
                        // A cached reply is shown only on an automatic load, while a network reply
                        // (b false) is always shown. A null result is skipped.
                        if (!manualLoad || !b) {
                            if (result != null) {
                                summaryResult = result;
                                compareView.setData(summaryResult);
                                // The top section is drawn with any top info already received and
                                // redrawn when the last-week result arrives.
                                topView.setData(summaryResult, lastWeekAndTopResult != null ? lastWeekAndTopResult.topInfo : null);
                            }
                            // Only a network reply ends the spinner, and the first of the four to
                            // arrive ends it even if the others are still pending.
                            if (!b) {
                                stopRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (isDestroyed_()) return;
                        handleError(i);
                    }
                }
        );

        new GameAssetsProto().request(
                new GameAssetsProto.GameAssetsRequest(userId, gameOwner),
                new CachedRequest.Callback<GameAssetsProto.GameAssetsResult>() {
                    @Override
                    public void onResult(boolean b, GameAssetsProto.GameAssetsResult result) {
                        if (isDestroyed_()) return;
                        if (!manualLoad || !b) {
                            if (result != null) {
                                assertView.setData(result);
                            }

                            if (!b) {
                                stopRefresh();
                            }
                        }

                    }

                    @Override
                    public void onError(int i, String s) {
                        if (isDestroyed_()) return;
                        handleError(i);
                    }
                }
        );


        new LastWeekAndTopProto().request(
                new LastWeekAndTopProto.LastWeekAndTopRequest(userId, gameOwner),
                new CachedRequest.Callback<LastWeekAndTopProto.LastWeekAndTopResult>() {
                    @Override
                    public void onResult(boolean b, LastWeekAndTopProto.LastWeekAndTopResult result) {
                        if (isDestroyed_()) return;
                        if (!manualLoad || !b) {
                            if (result != null) {
                                lastWeekAndTopResult = result;
                                lastWeekView.setData(result.lastWeekBattle);
                                // Redraws with the latest summary, which may still be null if that
                                // reply has not come yet.
                                topView.setData(summaryResult, result.topInfo);
                            }

                            if (!b) {
                                stopRefresh();
                            }
                        }

                    }

                    @Override
                    public void onError(int i, String s) {
                        if (isDestroyed_()) return;
                        handleError(i);
                    }
                }
        );


        new RadarDataProto().request(
                new RadarDataProto.RadarDataRequest(userId, gameOwner),
                new CachedRequest.Callback<RadarDataProto.RadarDataResult>() {
                    @Override
                    public void onResult(boolean b, RadarDataProto.RadarDataResult result) {
                        if (isDestroyed_()) return;
                        if (!manualLoad || !b) {
                            if (result != null) {
                                // Only the radarData part of the result reaches the ability view.
                                abilityView.setData(result.radarData);
                            }
                            if (!b) {
                                stopRefresh();
                            }
                        }

                    }

                    @Override
                    public void onError(int i, String s) {
                        if (isDestroyed_()) return;
                        handleError(i);
                    }
                }
        );
    }

    /**
     * Guards against a call before initView has set scrollView and against a destroyed activity.
     */
    private void stopRefresh() {
        if (scrollView == null) {
            return;
        }
        if (!isDestroyed_()) {
            scrollView.onRefreshComplete();
        }
    }


    /**
     * Code -5 shows the network toast. Any other code checks the current network state: if it is
     * unreachable the network toast is shown with the application context, otherwise a generic
     * failure toast. Each failing request calls this, so several failures give several toasts.
     */
    private void handleError(int errorCode) {
        if (errorCode == -5) {
            ToastUtil.showNetworkError(BattleSummaryActivity.this);
        } else {
            NetworkHelper.NetworkStatus status = NetworkHelper.sharedHelper().getNetworkStatus();
            if (status.equals(NetworkHelper.NetworkStatus.NetworkNotReachable)) {
                ToastUtil.showNetworkError(TApplication.getInstance());
            } else {
                ToastUtil.show(getApplication(), "加载数据失败", false);
            }
        }

        stopRefresh();
    }

}
