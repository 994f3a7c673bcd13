/*
 * Builds a text section on each bind: a section title, a DetailTextView holding the tips text, and
 * a side line, all inside a linear container.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.view.BaseItemView;

public class TipsSectionView extends BaseItemView{

    String text;

    /**
     * Default heading, replaced only when setTips passes a non-null title.
     */
    private String title = "操作技巧";

    public TipsSectionView(Activity activity) {
        super(activity, R.layout.view_adapter_common_linear_layout);
    }

    public void setTips(String text, String title){

        if(title != null) {
            this.title = title;
        }

        // A null text skips both storing and refresh, so a new title passed with it shows only at
        // a later bind.
        if(text != null){
            this.text = text;
            refresh();
        }
    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isReuse) {

        ViewGroup viewGroup = (ViewGroup) holder.getItemView();
        viewGroup.removeAllViews();

        SectionTitleView title = new SectionTitleView(activity);
        title.setTitle(this.title, null);

        viewGroup.addView(title.getView(viewGroup, true));

        DetailTextView textView = new DetailTextView(activity);
        textView.setText2(text);
        viewGroup.addView(textView.getView(viewGroup, true));


        SingleSideLineView lineView = new SingleSideLineView(activity);
        viewGroup.addView(lineView.getView(viewGroup, true));
    }
}
