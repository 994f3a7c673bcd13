/*
 * Displays one block of text in the tv_skill_name view: setText2 stores the string and refreshes,
 * and onBindView copies it in.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;
import android.widget.TextView;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.view.BaseItemView;

public class DetailTextView extends BaseItemView{

    String text;
    public DetailTextView(Activity activity) {
        super(activity, R.layout.view_adapter_hero_detail_text);
    }

    public void setText2(String text){

        this.text = text;
        refresh();
    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isReuse) {

        // A null text skips the write, so the view keeps whatever it showed before.
        if(text != null){

            TextView textView = (TextView)holder.findView(R.id.tv_skill_name);
            textView.setText(text);
        }
    }
}
