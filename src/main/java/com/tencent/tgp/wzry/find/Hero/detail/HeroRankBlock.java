/*
 * Builds the hero ranking section inside a linear container on every bind: a clickable section
 * title, a HeroDetailRankView for the stored position, and a gap line. The title's click opens
 * HeroRankActivity for the same position. getRankList hands out the rank view made by the latest
 * bind.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroRankActivity;
import com.tencent.tgp.wzry.view.BaseItemView;

public class HeroRankBlock extends BaseItemView{

    private int heroPosition;
    HeroDetailRankView rankView;
    Fragment fragment;

    public HeroRankBlock(Activity activity, Fragment fragment) {
        super(activity, R.layout.view_adapter_common_linear_layout);
        this.fragment = fragment;
    }

    /**
     * Does not refresh; the new position is used at the next bind and by the title click, which
     * reads the field when tapped.
     */
    public void setPosition(int heroPosition){
        this.heroPosition = heroPosition;

    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isReuse) {

        ViewGroup viewGroup = (ViewGroup) holder.getItemView();
        // Clearing first stops a rebind from stacking a second set of children.
        viewGroup.removeAllViews();

        SectionTitleView title = new SectionTitleView(activity);

        title.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeroRankActivity.launch(activity, heroPosition);
            }
        });
        title.setTitle("英雄排行榜", "查看更多");

        viewGroup.addView(title.getView(viewGroup));

        rankView = new HeroDetailRankView(activity, fragment);
        rankView.setHeroId(heroPosition);

        viewGroup.addView(rankView.getView(viewGroup, true));


        SingleGapLineView lineView = new SingleGapLineView(activity);
        viewGroup.addView(lineView.getView(viewGroup));

    }

    /**
     * Returns null until the first bind, and a different instance after each rebind.
     */
    public HeroDetailRankView getRankList(){
        return rankView;
    }
}
