/*
 * Renders a section header: setTitle stores a title and an optional subtitle and refreshes.
 * onBindView fills the title and, when a subtitle exists, shows the arrow and the subtitle and
 * attaches the click listener to the subtitle text. The listener is read only in onBindView, so it
 * takes effect at the next bind; HeroRankBlock sets it before calling setTitle.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.view.BaseItemView;

public class SectionTitleView extends BaseItemView{

    private String title;
    private CharSequence subTitle;

    private View.OnClickListener clickListener;
    public SectionTitleView(Activity activity) {
        super(activity, R.layout.view_adapter_hero_detail_section_title);
    }

    public void setTitle(String title, CharSequence subTitle){

        this.title = title;
        this.subTitle = subTitle;
        refresh();
    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isReuse) {

        TextView text = (TextView)holder.findView(R.id.section_title_view);

        if(title != null){
            text.setText(title);
        }

        View arrow = holder.findView(R.id.right_arrow);

        // A null subtitle hides the arrow with INVISIBLE, which keeps its space in the layout.
        if(subTitle == null ){
            arrow.setVisibility(View.INVISIBLE);

        }else{
            arrow.setVisibility(View.VISIBLE);

            TextView subText = (TextView)holder.findView(R.id.section_sub_title_view);

            subText.setText(subTitle);

            if(clickListener != null){

                subText.setOnClickListener(clickListener);
            }else{

                // Clearing the listener keeps a reused view from firing a listener set on an
                // earlier bind.
                subText.setOnClickListener(null);
            }

        }
    }

    public void setClickListener(View.OnClickListener clickListener){

        this.clickListener = clickListener;
    }
}
