/*
 * Inflates the single side line layout as a fixed separator with nothing to bind; the skill, tips
 * and total data sections each end with one.
 */
package com.tencent.tgp.wzry.find.Hero.detail;

import android.app.Activity;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.view.BaseItemView;

public class SingleSideLineView extends BaseItemView{

    public SingleSideLineView(Activity activity) {
        super(activity, R.layout.view_adapter_hero_detail_single_side_line);
    }

    @Override
    protected void onBindView(ViewHolder holder, boolean isReuse) {

    }
}
