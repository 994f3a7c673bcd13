/*
 * Shows four summary numbers for a hero in the hero_detail_total_info layout. setStats stores the
 * raw values and calls refresh, then onBindView scales each value and writes it into its own
 * TextView. The values arrive pre-multiplied, so each is divided before formatting.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.widget.TextView;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.view.BaseItemView;

public class BattleStatsView extends BaseItemView{

    float winRate;
    float battleRate;
    float kda;
    float gameScore;

    public BattleStatsView(Activity activity) {
        super(activity, R.layout.hero_detail_total_info);
    }

    public void setStats(float winRate, float battleRate, float kda, float gameScore){

        this.winRate = winRate;
        this.battleRate = battleRate;
        this.kda = kda;
        this.gameScore = gameScore;

        refresh();
    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isReuse) {

        TextView textView = (TextView)holder.findView(R.id.tv_total_battle_num01);

        // Each lookup is null-checked, so a layout without one of these ids skips that number and
        // still fills the rest.
        if(textView != null){
            // Win rate is held in tenths of a percent, so 523 becomes 52.3%.
            textView.setText(String.format("%.1f%%", winRate/10));
        }

        textView = (TextView)holder.findView(R.id.tv_total_battle_num02);

        if(textView != null){
            // Battle rate is held in hundredths of a percent, so 1234 becomes 12.34%.
            textView.setText(String.format("%.2f%%", battleRate/100));
        }

        textView = (TextView)holder.findView(R.id.tv_total_battle_num03);
        if(textView != null){
            // KDA is held in tenths, so 35 becomes 3.5.
            textView.setText(String.format("%.1f", kda/10));
        }
        textView = (TextView)holder.findView(R.id.tv_total_battle_num04);
        if(textView != null){
            // Game score is held in hundredths, so 8760 becomes 87.6.
            textView.setText(String.format("%.1f", gameScore/100));
        }
    }
}
