/*
 * Shows server-wide stats for a hero: setBattleData stores the query result and refreshes.
 * onBindView then rebuilds a title, a BattleStatsView and a side line inside a linear container.
 * The numeric fields are read through NumberUtil with 0 as the fallback before BattleStatsView
 * scales them.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.common.util.NumberUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.pb.HeroDataProtocol;
import com.tencent.tgp.wzry.view.BaseItemView;

public class TotalInfoView extends BaseItemView {

    private HeroDataProtocol.HeroDataResult battleData;

    public TotalInfoView(Activity activity) {
        super(activity, R.layout.view_adapter_common_linear_layout);
    }

    public void setBattleData(HeroDataProtocol.HeroDataResult data) {
        this.battleData = data;
        refresh();
    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isReuse) {

        // Null data hides the whole block with GONE, so it leaves no blank space.
        holder.getItemView().setVisibility(battleData == null ? View.GONE : View.VISIBLE);
        // With data but no hero entry, the block stays visible and its children are not rebuilt,
        // so it keeps what an earlier bind added.
        if (battleData != null && battleData.hero != null) {

            ViewGroup viewGroup = (ViewGroup) holder.getItemView();
            viewGroup.removeAllViews();

            SectionTitleView sectionTitleView = new SectionTitleView(activity);
            sectionTitleView.setTitle("全服数据", null);

            viewGroup.addView(sectionTitleView.getView(viewGroup, true));

            BattleStatsView statsView = new BattleStatsView(activity);
            // game_score_total is read as a long and widens to the float parameter of setStats.
            statsView.setStats(NumberUtil.getIntOrDefault(battleData.hero.win_rate, 0), NumberUtil
                    .getIntOrDefault(battleData.hero.battle_rate, 0), NumberUtil
                    .getIntOrDefault(battleData.hero.kda, 0), NumberUtil
                    .getLongOrDefault(battleData.hero.game_score_total, 0L));

            viewGroup.addView(statsView.getView(viewGroup, true));

            SingleSideLineView lineView = new SingleSideLineView(activity);
            viewGroup.addView(lineView.getView(viewGroup, true));

        }
    }
}
