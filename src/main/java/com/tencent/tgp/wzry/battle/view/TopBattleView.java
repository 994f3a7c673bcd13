/*
 * Displays a player's battle summary and personal records as text fields from a layout inflated
 * and injected at construction. setData fills the summary group from a BattleSummaryProto.Result
 * and the record group from a TopInfo independently. A null argument leaves its group's texts as
 * they were. Counts go through NumberUtil.getIntOrDefault with 0 as the fallback and are shown as
 * plain decimal strings.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.util.NumberUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.TopInfo;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.BattleSummaryProto;

public class TopBattleView extends RelativeLayout {
    /**
     * Each annotated field is bound by ViewInjector to the view with that id in view_battle_top.
     * They stay null until initView has run the injection.
     */
    @ViewId(R.id.max_succ_num)
    private TextView maxSuccNum;
    @ViewId(R.id.max_fail_num)
    private TextView maxFailNum;
    @ViewId(R.id.max_kill_num)
    private TextView maxKillNum;
    @ViewId(R.id.max_dead_num)
    private TextView maxDeadNum;
    @ViewId(R.id.max_aid_num)
    private TextView maxAidNum;
    @ViewId(R.id.max_golden_num)
    private TextView maxGoldenNum;
    @ViewId(R.id.max_hurt)
    private TextView maxHurt;
    @ViewId(R.id.max_mvp_num)
    private TextView maxMvpNum;
    @ViewId(R.id.max_super_god_num)
    private TextView maxSuperGodNum;
    @ViewId(R.id.first_blood)
    private TextView firstBlood;
    @ViewId(R.id.five_kill_num)
    private TextView fiveKillNum;
    @ViewId(R.id.four_kill_num)
    private TextView fourKillNum;
    @ViewId(R.id.total_game_num)
    private TextView totalGameNum;
    @ViewId(R.id.ranked_solo_num)
    private TextView rankedSoloNum;
    @ViewId(R.id.tv_win_rate)
    private TextView winRate;
    @ViewId(R.id.game_duration)
    private TextView gameDuration;

    public TopBattleView(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public TopBattleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TopBattleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopBattleView(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflation must come before injection so the ViewId lookups find the views. initExtra runs
     * last, once all fields are bound.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_battle_top, this);
        ViewInjector.inject(this, this);
        initExtra();
    }

    private void initExtra() {
    }

    /**
     * Either argument may be null. Each non-null one overwrites only the texts it owns, so the two
     * groups can be refreshed by separate calls.
     */
    public void setData(BattleSummaryProto.Result data,TopInfo topInfo) {
        if (data!=null){
            // Win rate is wins divided by total games through BattleProxyUtil.safeDivide, with
            // missing counts read as 0. For example, 45 wins in 60 games gives 0.75.
            float winRateF = BattleProxyUtil.safeDivide(NumberUtil.getIntOrDefault(data.win_game_num,  0),NumberUtil.getIntOrDefault(data.total_game_num, 0));
            totalGameNum.setText("" + NumberUtil.getIntOrDefault(data.total_game_num, 0));
            // Scales to a percentage with one decimal, and %% prints a literal percent sign: 0.75
            // becomes "75.0%". String.format uses the default locale, so the decimal separator
            // follows the device locale.
            winRate.setText(String.format("%.1f%%", winRateF * 100));
            rankedSoloNum.setText("" + NumberUtil.getIntOrDefault(data.ranked_solo_num, 0));
            // The raw duration value is handed to BattleProxyUtil.formatDuration without the
            // integer defaulting used for the counts.
            gameDuration.setText(BattleProxyUtil.formatDuration(data.game_duration));
        }

        if (topInfo!=null){
            maxSuccNum.setText("" + NumberUtil.getIntOrDefault(topInfo.max_succ_num, 0));
            maxFailNum.setText("" + NumberUtil.getIntOrDefault(topInfo.max_fail_num, 0));
            maxKillNum.setText("" + NumberUtil.getIntOrDefault(topInfo.max_kill_num, 0));
            maxDeadNum.setText("" + NumberUtil.getIntOrDefault(topInfo.max_dead_num, 0));
            maxAidNum.setText("" + NumberUtil.getIntOrDefault(topInfo.max_aid_num, 0));
            maxGoldenNum.setText("" + NumberUtil.getIntOrDefault(topInfo.max_golden_num, 0));
            maxSuperGodNum.setText("" + NumberUtil.getIntOrDefault(topInfo.max_super_god_num, 0));
            firstBlood.setText("" + NumberUtil.getIntOrDefault(topInfo.first_blood, 0));
            fiveKillNum.setText("" + NumberUtil.getIntOrDefault(topInfo.five_kill_num, 0));
            fourKillNum.setText("" + NumberUtil.getIntOrDefault(topInfo.four_kill_num, 0));
            maxHurt.setText("" + NumberUtil.getIntOrDefault(topInfo.max_hurt, 0));
            maxMvpNum.setText("" + NumberUtil.getIntOrDefault(topInfo.max_mvp_num, 0));
        }

    }
}
