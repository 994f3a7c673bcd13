/*
 * Shows a hero's four skills as a row of icons, each with a selection marker, plus the name and
 * description of the selected skill. onBindView caches the four markers, the four icons and the
 * two text views in fields, then updateSkillViews applies selectedIndex to them. A tap on a marker
 * or icon reads the slot index from its tag, stores it and reruns updateSkillViews on the cached
 * views. The selection therefore changes without a full rebind, and selectedIndex carries over to
 * later binds of the same instance.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.view.BaseItemView;

import java.util.ArrayList;

public class SkillInfoView extends BaseItemView {

    private HeroSummary heroInfo;
    private ArrayList<ImageView> skillSelectViews = new ArrayList<>();
    private ArrayList<ImageView> skillIconViews = new ArrayList<>();
    /**
     * Slot index, 0 to 3, used for both the skill list and the view lists; it starts on the first
     * skill.
     */
    private int selectedIndex = 0;
    private TextView nameView;
    private TextView descView;

    // Each skill view carries its index as tag
    View.OnClickListener skillClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Integer index = (Integer)v.getTag();

            // A view with no tag leaves the selection unchanged.
            if( index != null ){
                selectedIndex = index;
                updateSkillViews();
            }
        }
    };

    public SkillInfoView(Activity activity) {
        super(activity, R.layout.view_adapter_hero_detail_skill_info);
    }

    public void setHeroSummary(HeroSummary hero){
        if(hero != null) {
            this.heroInfo = hero;
            refresh();
        }
    }


    @Override
    protected void onBindView(ViewHolder holder, boolean isReuse) {

        // Both lists are cleared first, so repeated binds keep exactly four entries in slot order,
        // matching skill indices.
        skillSelectViews.clear();;
        ImageView ivSkillSelect = (ImageView)holder.findView(R.id.iv_skill_head_select1);
        skillSelectViews.add(ivSkillSelect);
        ivSkillSelect = (ImageView)holder.findView(R.id.iv_skill_head_select2);
        skillSelectViews.add(ivSkillSelect);
        ivSkillSelect = (ImageView)holder.findView(R.id.iv_skill_head_select3);
        skillSelectViews.add(ivSkillSelect);
        ivSkillSelect = (ImageView)holder.findView(R.id.iv_skill_head_select4);
        skillSelectViews.add(ivSkillSelect);

        skillIconViews.clear();
        ImageView iconView = (ImageView)holder.findView(R.id.iv_skill_head1);
        skillIconViews.add(iconView);
        iconView = (ImageView)holder.findView(R.id.iv_skill_head2);
        skillIconViews.add(iconView);
        iconView = (ImageView)holder.findView(R.id.iv_skill_head3);
        skillIconViews.add(iconView);
        iconView = (ImageView)holder.findView(R.id.iv_skill_head4);
        skillIconViews.add(iconView);

        nameView = (TextView)holder.findView(R.id.tv_skill_name);
        descView =  (TextView)holder.findView(R.id.tv_skill_desc);

        updateSkillViews();
    }

    private void updateSkillViews(){

        int i = 0;
        for(ImageView view : skillSelectViews){

            // Only the selected slot's marker stays visible, and GONE removes the others from the
            // layout; for selectedIndex 2, marker 2 shows and markers 0, 1 and 3 disappear.
            if(selectedIndex == i){
                view.setVisibility(View.VISIBLE);

            }else{
                view.setVisibility(View.GONE);
            }

            // The post-increment tags this marker with its slot index and advances i for the next
            // marker.
            view.setTag(i++);
            view.setClickable(true);
            view.setOnClickListener(skillClickListener);
        }

        // Icons and text are filled only when the hero has exactly four skills; with any other
        // count they keep their previous content.
        if( heroInfo != null && heroInfo.getSkills() != null && heroInfo.getSkills().size() == 4){

            for(i=0; i < heroInfo.getSkills().size(); ++i){

                HeroSummary.SkillInfo info = heroInfo.getSkills().get(i);
                ImageLoaderHelper.displayImage(UrlBuilder.getSkillIconUrl(info), skillIconViews.get(i), R.drawable.battle_hero_default_icon);
                skillIconViews.get(i).setClickable(true);
                skillIconViews.get(i).setTag(i);
                skillIconViews.get(i).setOnClickListener(skillClickListener);

                // Only the selected skill's name and description reach the two text views.
                if(i == selectedIndex){
                    nameView.setText(info.skillName);
                    descView.setText(info.description);
                }
            }

        }


    }
}
