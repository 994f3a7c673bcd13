/*
 * Builds the recommended-equipment section: a title whose action opens EmulatorActivity, three
 * equipment rows for highest win rate, smooth and bad games, and a side line. The hero summary and
 * the win-rate ids arrive through separate setters. Each setter refreshes, and every bind clears
 * the container and rebuilds all rows from whichever of the two is currently set.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.equipemulator.EmulatorActivity;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.view.BaseItemView;

import java.util.Arrays;
import java.util.List;

public class HeroDetailEquipView extends BaseItemView {

    private HeroSummary heroDetail;
    private List<String> winRateHeroIds = null;

    public HeroDetailEquipView(Activity activity) {
        super(activity, R.layout.view_adapter_common_linear_layout);
    }

    public void setHeroDetail(HeroSummary heroDetail) {
        if (heroDetail != null) {
            this.heroDetail = heroDetail;
            refresh();
        }
    }

    public void setWinRateHeroIds(List<String> ids) {
        if (ids != null) {
            this.winRateHeroIds = ids;
            refresh();
        }
    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isRecycled) {
        // Rebuilding from scratch means the rows created on an earlier bind are discarded, not
        // updated.
        ViewGroup container = (ViewGroup) holder.getItemView();
        container.removeAllViews();
        SectionTitleView titleView = new SectionTitleView(activity);
        titleView.setTitle("推荐出装", "自定义出装");
        titleView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmulatorActivity.launch(activity);
            }
        });
        container.addView(titleView.getView(container, true));

        // Rows are added before they get data, and a row without ids binds nothing.
        HeroAdviseEquipView win = new HeroAdviseEquipView(activity);
        container.addView(win.getView(container, true));

        HeroAdviseEquipView shun = new HeroAdviseEquipView(activity);
        container.addView(shun.getView(container, true));

        HeroAdviseEquipView ni = new HeroAdviseEquipView(activity);
        container.addView(ni.getView(container, true));

        SingleSideLineView gapView = new SingleSideLineView(activity);
        container.addView(gapView.getView(container, true));

        if (heroDetail != null) {
            if (heroDetail.smooth != null) {
                // smooth and bad hold '|'-separated ids, and the pipe must be escaped because
                // split takes a regex. Example: "1101|1102|1103" gives three ids.
                shun.setEquips(Arrays.asList(heroDetail.smooth.split("\\|")), "顺风出装");
            }
            if (heroDetail.bad != null) {
                ni.setEquips(Arrays.asList(heroDetail.bad.split("\\|")), "逆风出装");
            }
        }
        // Until setWinRateHeroIds is called, the win-rate row stays empty.
        if (winRateHeroIds != null) {
            win.setEquips(winRateHeroIds, "胜率最高");
        }

    }
}
