/*
 * Shows the four recent-performance charts for one user and one performance type, and keeps them
 * in step with a loading, empty or error overlay. setQueryParams has to supply the user before the
 * view is created, because view creation binds the views and starts the first load. Each load goes
 * through RecentPerformanceProto. Its callback stores the result in performanceData, fills the
 * charts when that data is non-empty, and then calls updateEmptyState, which decides from
 * performanceData whether the content or the overlay is visible. Tapping a chart point opens a
 * single popup with that battle's details, and any earlier popup is dismissed first.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.wire.Wire;
import com.tencent.common.base.FragmentEx;
import com.tencent.common.util.DeviceUtil;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.mpvprank.Performance;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.common.TGPPullToRefreshScrollView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.view.BattleHonorView;
import com.tencent.tgp.wzry.battle.view.PeformaceChartView;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.HonorDetail;
import com.tencent.tgp.wzry.proto.battle.RecentPerformanceProto;
import com.tencent.tgp.wzry.util.ErrorMessages;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BattlePeformanceLatest10Fragment extends FragmentEx {

    // Newest battle first
    private static Comparator<Performance> battleTimeComparator = new Comparator<Performance>() {
        @Override
        public int compare(Performance lhs, Performance rhs) {
            return compareBattleTime(lhs, rhs);
        }

        public int compareBattleTime(Performance lhs, Performance rhs) {
            return Wire.get(rhs.battle_time, 0) - Wire.get(lhs.battle_time, 0);
        }
    };

    private ViewGroup rootView;

    private int performanceType;
    private TGPPullToRefreshScrollView scrollView;
    private View performanceView1;
    private View performanceView2;
    private View performanceView3;
    private View performanceView4;

    private ListEmptyView emptyView;
    private PopupWindow popupWindow;

    /**
     * Holds the latest result passed to onResult, including null. A failed reload leaves it
     * unchanged, so content that was already shown stays visible.
     */
    private RecentPerformanceProto.RecentPerformanceResult performanceData = null;
    private UserId userId;

    /**
     * A null userId makes loadPerformance return at once, leaving the overlay untouched.
     */
    public void setQueryParams(UserId userId, Integer performanceType) {
        this.userId = userId;
        this.performanceType = performanceType;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_battle_performance_10,container, false);
        startMtaStat();
        return rootView;
    }

    /**
     * Returns true only when the user has a game token that BattleProxyUtil counts as a session
     * token. updateEmptyState uses it to pick between the "你" and "Ta" wording of the no-data
     * message.
     */
    private boolean clearChildFragmentManager() {
        if (userId != null && userId.game_token != null) {
            return BattleProxyUtil.isSessionToken(userId.game_token);
        }
        return false;
    }

    /**
     * Binds the layout views and hooks pull-to-refresh to a forced reload before starting the
     * first load. It must run after rootView is inflated, and emptyView must be bound before
     * loadPerformance calls updateEmptyState.
     */
    private void startMtaStat() {
        scrollView = (TGPPullToRefreshScrollView)rootView.findViewById(R.id.scroll_view);
        performanceView1 = rootView.findViewById(R.id.performanceView1);
        performanceView2 = rootView.findViewById(R.id.performanceView2);
        performanceView3 = rootView.findViewById(R.id.performanceView3);
        performanceView4 = rootView.findViewById(R.id.performanceView4);
        emptyView = (ListEmptyView) rootView.findViewById(R.id.error_layout);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadPerformance(true);
            }
        });
        loadPerformance(false);
    }

    public void loadPerformance(boolean forceRefresh) {

        if (userId == null) return;

        // Before the request, the loading overlay appears only if no data is held yet. With data
        // already shown, this call keeps the content visible during a reload.
        updateEmptyState(scrollView, stopMtaStat(), true, null);

        RecentPerformanceProto proto = new RecentPerformanceProto();
        proto.request(new RecentPerformanceProto.RecentPerformanceParams(userId, performanceType),
                new CachedRequest.Callback<RecentPerformanceProto.RecentPerformanceResult>() {
                    @Override
                    public void onError(int i, String s) {
                        stopRefresh();
                        // performanceData is not cleared here, so stopMtaStat still reports the
                        // old data as present, and a failed reload only shows a toast over the
                        // existing charts.
                        updateEmptyState(scrollView, stopMtaStat(), false, i);
                    }

                    @Override
                    public void onResult(boolean b, RecentPerformanceProto.RecentPerformanceResult performance) {
                        stopRefresh();
                        performanceData = performance;
                        // The charts are rebound only for a non-empty result; a null or empty
                        // result switches to the no-data overlay instead.
                        if (performanceData != null && !performanceData.isEmpty) {
                            bindPerformanceData(performance);
                        }
                        updateEmptyState(scrollView, stopMtaStat(), false, null);
                    }
                });
    }

    /**
     * True when there is nothing to chart: either no result yet, or a result flagged isEmpty.
     */
    private boolean stopMtaStat() {
        return performanceData == null || performanceData.isEmpty;
    }

    /**
     * Three outcomes: empty and loading shows the spinner mode; empty and not loading shows an
     * error text for a non-null errorCode, or the no-data text otherwise; not empty shows the
     * content and, when errorCode is set, a failure toast.
     */
    public void updateEmptyState(View contentView, boolean isEmpty, boolean isLoading, Integer errorCode) {
        // Callbacks can arrive after the fragment is gone or before the views are bound; both
        // cases return without touching any view.
        if (isDestroyed()) return;

        if (emptyView == null) return;

        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            // view mode 0 shows loading, 1 shows the empty/error content
            if (isLoading) {
                emptyView.setViewMode(0);
            } else {
                emptyView.setViewMode(1);
                if (errorCode != null) {
                    String error = ErrorMessages.getErrorMessage(errorCode);
                    emptyView.setContent(error);
                } else {
                    if (clearChildFragmentManager()) {
                        emptyView.setContent("你最近还没有使用此英雄比赛~");
                    } else {
                        emptyView.setContent("Ta最近还没有使用此英雄比赛~");
                    }
                }
            }
            // The retry button switches straight back to loading mode and forces a reload.
            emptyView.setListener(new EmptyView.EmptyViewListener() {
                @Override
                public void onButtonClick() {
                    emptyView.setViewMode(0);
                    loadPerformance(true);
                }
            });
        } else {
            if (errorCode != null) {
                ToastUtil.show(getActivity(), "加载数据失败", false);
            }
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the pull-to-refresh animation and resets pulling to the start edge after both success
     * and failure.
     */
    private void stopRefresh() {
        if(scrollView != null){
            scrollView.onRefreshComplete();
            scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * Builds four parallel series from the same battles, one per metric. Each item keeps its
     * Performance as the tag, which createPopupWindow reads later.
     */
    public void bindPerformanceData(RecentPerformanceProto.RecentPerformanceResult performance) {
        ArrayList gameScoreList = new ArrayList(10);
        ArrayList goldsList = new ArrayList(10);
        ArrayList damageToList = new ArrayList(10);
        ArrayList damageTakenList = new ArrayList(10);

        //各项得分平均值
        final int gameScoreAvg = Wire.get(performance.response.avg_game_score, 0) / 100;
        // Each average is integer-divided by 100, so a raw 1234 is charted as 12; the percentages
        // below are used unscaled.
        final int goldsAvg = Wire.get(performance.response.avg_golds, 0) / 100;
        final int damageToAvg = Wire.get(performance.response.avg_damage_to, 0) / 100;
        final int damageTakenAvg = Wire.get(performance.response.avg_damage_taken, 0) / 100;

        //各项超越全区百分比
        final int gameScorePercent = Wire.get(performance.response.game_score_percent, 0);
        final int goldsPercent = Wire.get(performance.response.golds_percent, 0);
        final int damageToPercent = Wire.get(performance.response.damage_to_percent, 0);
        final int damageTakenPercent = Wire.get(performance.response.damage_taken_percent, 0);


        // With no items, the lists stay empty but all four charts are still bound with their
        // averages and percentages.
        if (performance.response.items != null) {

            List<Performance> temp = new ArrayList<>(performance.response.items);

            // The items are copied before sorting so the response list is left in its own order.
            Collections.sort(temp, battleTimeComparator);

            for (int i = 0; i < temp.size(); i++) {
                final Performance p = temp.get(i);

                // Sorting puts the newest battle first, and inserting at the front reverses that,
                // so each series runs oldest to newest. For battle times 300, 100 and 200, the
                // sort gives 300, 200, 100 and the lists end as 100, 200, 300.
                gameScoreList.add(0, new PeformaceChartView.ChartItem(Wire.get(p.game_score, 0), p));
                goldsList.add(0, new PeformaceChartView.ChartItem(Wire.get(p.golds, 0), p));
                damageToList.add(0, new PeformaceChartView.ChartItem(Wire.get(p.damage_to, 0), p));
                damageTakenList.add(0, new PeformaceChartView.ChartItem(Wire.get(p.damage_taken, 0), p));

            }
        }

        PeformaceChartView.ChartData data1 = new PeformaceChartView.ChartData(gameScoreList, gameScoreAvg, true);
        PeformaceChartView.ChartData data2 = new PeformaceChartView.ChartData(goldsList, goldsAvg, false);
        PeformaceChartView.ChartData data3 = new PeformaceChartView.ChartData(damageToList, damageToAvg, false);
        PeformaceChartView.ChartData data4 = new PeformaceChartView.ChartData(damageTakenList, damageTakenAvg, false);

        bindChartView(performanceView1, data1, "近期表现", gameScorePercent);
        bindChartView(performanceView2, data2, "每分钟发育", goldsPercent);
        bindChartView(performanceView3, data3, "每分钟伤害", damageToPercent);
        bindChartView(performanceView4, data4, "每分钟抗伤", damageTakenPercent);
    }

    private void bindChartView(View chartView, PeformaceChartView.ChartData data, String chartName, int percent) {
        PeformaceChartView peformaceChartView = (PeformaceChartView) chartView.findViewById(R.id.peformaceChartView);
        TextView tv_name = (TextView) chartView.findViewById(R.id.tv_chart_name);

        TextView tv_desc = (TextView) chartView.findViewById(R.id.tv_chart_desc);

        // The percentage is wrapped in a font tag so Html.fromHtml draws just the number in the
        // accent colour.
        String fPercent = "超越全区<font color='#5583CE'>" + percent + "%</font>的玩家";

        tv_desc.setText(Html.fromHtml("<html>" + fPercent + "</html>"));

        tv_name.setText(chartName);
        peformaceChartView.setChartData(data);
        peformaceChartView.setOnChartItemClick(new PeformaceChartView.OnChartItemClickListener() {
            @Override
            public void onChartItemClick(View clickedView, float clickX, float clickY, int index, PeformaceChartView.ChartItem chartItem) {
                showChartTip(clickedView, (int) clickX, (int) clickY, index, chartItem);
            }
        });
    }

    /**
     * Puts the tip at the tapped point in window coordinates. For points left of the sixth item
     * the tip hangs to the right of the finger; otherwise it hangs to the left.
     */
    private void showChartTip(View clickedView, int clickX, int clickY, int index, PeformaceChartView.ChartItem item) {

        dismissPopup();

        // The first five items count as the left side; this also selects the tip background in
        // createPopupWindow.
        boolean focusLeft = index < 5;

        PopupWindow tips = createPopupWindow(item, focusLeft);

        if (tips != null) {

            int offsetX = DeviceUtil.dip2px(TApplication.getInstance(), 10f);
            int offsetY = DeviceUtil.dip2px(TApplication.getInstance(), 5f);

            // 获取clickedView的本地窗口坐标
            int[] viewRcds = new int[2];
            clickedView.getLocationInWindow(viewRcds);

            // 计算绝对（窗口）坐标
            viewRcds[1] += clickY;
            // The tip's top edge sits 5dp below the touch point.
            viewRcds[1] += offsetY;

            if (focusLeft) {
                //优先显示在右侧
                viewRcds[0] += clickX;
                // Left-side tip: the left edge sits 10dp left of the touch, so most of the 180dp
                // tip lies to the right.
                viewRcds[0] -= offsetX;
            } else {
                viewRcds[0] += clickX;
                // Right-side tip: the left edge is the touch minus 180dp plus 20dp. With density 2
                // and clickX 300px from the view's left, that is 300 - 360 + 40 = -20px from the
                // view, so the tip ends 20dp to the right of the finger.
                viewRcds[0] -= DeviceUtil.dip2px(TApplication.getInstance(), 180);
                viewRcds[0] += DeviceUtil.dip2px(TApplication.getInstance(), 20f);
            }

            tips.showAtLocation(clickedView, Gravity.TOP | Gravity.LEFT, viewRcds[0], viewRcds[1]);
        }
    }

    private void dismissPopup() {

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Returns null once the fragment is destroyed. Otherwise it fills the tip from the item's
     * Performance tag, if there is one, and records the new window in popupWindow so dismissPopup
     * can close it on the next tap.
     */
    private PopupWindow createPopupWindow(PeformaceChartView.ChartItem item, boolean focusLeft) {

        PopupWindow tips;

        if (isDestroyed()) return null;

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View tipsView = inflater.inflate(R.layout.popup_battle_performance_item, null);

        View layout_container = tipsView.findViewById(R.id.layout_container_performance);
        BattleHonorView battleHonorView = (BattleHonorView) tipsView.findViewById(R.id.battleHonorView);


        if (!focusLeft) {
            layout_container.setBackgroundResource(R.drawable.battle_performance_tips_right);
        }

        TextView tv_kda_desc = (TextView) tipsView.findViewById(R.id.tv_kda_desc);
        TextView tv_win_desc = (TextView) tipsView.findViewById(R.id.tv_win_desc);
        TextView tv_hero_name = (TextView) tipsView.findViewById(R.id.tv_hero_name);
        TextView tv_play_time = (TextView) tipsView.findViewById(R.id.tv_play_time);

        String heroName = "";

        // The hero name comes from the host activity, and stays empty when the fragment is hosted
        // anywhere else.
        if (getActivity() instanceof BattlePeformanceActivity) {
            BattlePeformanceActivity activity = (BattlePeformanceActivity) getActivity();
            heroName = activity.getHeroName();
        }

        Performance p = null;

        if (item.tag instanceof Performance) {
            p = (Performance) item.tag;
        }

        if (p != null) {

            if (p.honor != null) {
                battleHonorView.setData(new HonorDetail(p.honor));
            }

            String kda_desc = String.format("KDA: %d/%d/%d", Wire.get(p.k_value, 0), Wire.get(p.d_value, 0), Wire.get(p.a_value, 0));

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // battle_time is taken as seconds; the cast to long comes before multiplying by 1000
            // so the milliseconds do not overflow int.
            Date date = new Date(((long) Wire.get(p.battle_time, 0)) * 1000);
            String time_desc = formatter.format(date);

            String winDesc = Wire.get(p.win, "");
            String modeDesc = Wire.get(p.mode, "");
            String result = winDesc + "-" + modeDesc;

            // Text containing "胜利" gets one colour; every other result, including an empty string,
            // gets the other.
            if(winDesc.contains("胜利")){
                tv_win_desc.setTextColor(getResources().getColor(R.color.common_color_c601));
            }else{
                tv_win_desc.setTextColor(getResources().getColor(R.color.common_color_c30));
            }

            tv_kda_desc.setText(kda_desc);
            tv_win_desc.setText(result);
            tv_hero_name.setText(heroName);
            tv_play_time.setText(time_desc);
        }

        int tips_width = DeviceUtil.dip2px(getContext(), 180);
        tips = new PopupWindow(tipsView, tips_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a touch outside the tip
        // dismiss it.
        tips.setBackgroundDrawable(new BitmapDrawable());
        tips.setFocusable(true);
        tips.setOutsideTouchable(true);
        tips.update();

        popupWindow = tips;

        return popupWindow;
    }

}
