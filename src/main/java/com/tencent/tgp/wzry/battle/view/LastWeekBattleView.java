/*
 * Shows a LastWeekBattle summary of win count, win rate, kills, deaths and assists, each written
 * into a TextView injected from the inflated layout. setData reads the counts with a default of 0,
 * computes the win rate from wins and total games, and formats it as a percentage. A null battle
 * leaves the texts as they were.
 */
package com.tencent.tgp.wzry.battle.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.util.NumberUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.LastWeekBattle;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;

public class LastWeekBattleView extends RelativeLayout {

    private LastWeekBattle battle;

    @ViewId(id = R.id.tv_win_count)
    private TextView winCountView;
    @ViewId(id = R.id.tv_win_rate)
    private TextView winRateView;
    @ViewId(id = R.id.tv_kill_count)
    private TextView killCountView;
    @ViewId(id = R.id.tv_death_count)
    private TextView deathCountView;
    @ViewId(id = R.id.tv_assist_count)
    private TextView assistCountView;

    public LastWeekBattleView(Context context) {
        super(context);
        initView();
    }

    public LastWeekBattleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LastWeekBattleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LastWeekBattleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_battle_last_week, this);
        ViewInjector.inject(this, this);

        initListeners();
    }

    private void initListeners() {
    }

    public void setData(LastWeekBattle battle) {
        this.battle = battle;
        if (this.battle != null) {
            int winCount = NumberUtil.getIntOrDefault(battle.win_num, 0);
            float winRate = BattleProxyUtil.safeDivide(winCount, NumberUtil.getIntOrDefault(battle.total_num, 0));
            int killCount = NumberUtil.getIntOrDefault(battle.kill_num, 0);
            int deathCount = NumberUtil.getIntOrDefault(battle.dead_num, 0);
            int assistCount = NumberUtil.getIntOrDefault(battle.aid_num, 0);

            winCountView.setText(winCount + "");
            // Snaps rates above 0.999 to exactly 1 so they print as 100% rather than as 99.9% or
            // 100.0% from rounding; a rate of 0.7 prints as 70.0%.
            if (winRate > 0.999) {
                winRate = 1;
            }
            if (winRate < 1) {
                winRateView.setText(String.format("%.1f%%", winRate * 100));
            } else {
                winRateView.setText(String.format("100%%"));
            }
            killCountView.setText(killCount + "");
            deathCountView.setText(deathCount + "");
            assistCountView.setText(assistCount + "");
        }

    }
}
