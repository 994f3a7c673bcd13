/*
 * Builds a rune recommendation section from a HeroSummary: a title, two rune rows for the fourth
 * and fifth rune entries, and a gap line. Every bind clears the container and creates fresh child
 * views, and each new setHeroDetail triggers that rebuild.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.view.BaseItemView;

import java.util.ArrayList;

public class HeroDetailBuildView extends BaseItemView {
    HeroSummary heroDetail;

    public HeroDetailBuildView(Activity activity) {
        super(activity, R.layout.view_adapter_common_linear_layout);
    }

    public void setHeroDetail(HeroSummary heroDetail) {
        if (heroDetail != null) {
            this.heroDetail = heroDetail;
            refresh();
        }
    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isRecycled) {
        if (heroDetail == null) {
            return;
        }
        ViewGroup container = (ViewGroup) holder.getItemView();
        // Without clearing, every refresh would stack another copy of the section.
        container.removeAllViews();
        SectionTitleView titleView = new SectionTitleView(activity);
        titleView.setTitle("铭文搭配", null);
        container.addView(titleView.createView(container));

        HeroDetailInscriptionView inscriptionFour = new HeroDetailInscriptionView(activity);
        ArrayList<HeroSummary.RuneInfo> runes = heroDetail.getRunes();
        // Rows are filled only when the list has exactly five entries; indices 3 and 4 are the
        // last two. With any other size both rows are still added, but unbound.
        if (runes != null && runes.size() == 5) {
            inscriptionFour.bindData("四级符文推荐", heroDetail.getRunes().get(3));
        }
        container.addView(inscriptionFour.getView(container, true));

        HeroDetailInscriptionView inscriptionFive = new HeroDetailInscriptionView(activity);
        if (runes != null && runes.size() == 5) {
            inscriptionFive.bindData("五级符文推荐", heroDetail.getRunes().get(4));
        }

        container.addView(inscriptionFive.getView(container, true));

        SingleGapLineView singleGapLineView = new SingleGapLineView(activity);
        container.addView(singleGapLineView.getView(container, true));
    }
}
