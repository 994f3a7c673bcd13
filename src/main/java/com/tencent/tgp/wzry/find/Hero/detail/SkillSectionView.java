/*
 * Builds the skill section inside a linear container on each bind: a title without a subtitle, a
 * SkillInfoView fed with the stored HeroSummary, and a side line. setHeroSummary ignores null and
 * keeps the last hero.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.view.BaseItemView;

public class SkillSectionView extends BaseItemView{

    HeroSummary hero;

    public SkillSectionView(Activity activity) {
        super(activity, R.layout.view_adapter_common_linear_layout);
    }

    public void setHeroSummary(HeroSummary hero){

        if(hero != null){
            this.hero = hero;
            refresh();
        }
    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isReuse) {

        ViewGroup viewGroup = (ViewGroup) holder.getItemView();
        // Clearing first stops rebinds from adding duplicate children; each bind creates a new
        // SkillInfoView, so its selected skill goes back to the first one.
        viewGroup.removeAllViews();

        SectionTitleView title = new SectionTitleView(activity);
        title.setTitle("技能介绍", null);

        viewGroup.addView(title.getView(viewGroup));


        SkillInfoView skillView = new SkillInfoView(activity);
        skillView.setHeroSummary(hero);


        viewGroup.addView(skillView.getView(viewGroup));

        SingleSideLineView lineView = new SingleSideLineView(activity);
        viewGroup.addView(lineView.getView(viewGroup));
    }
}
