/*
 * Inflates a fixed bottom share layout into this RelativeLayout and adds no state or behavior of
 * its own.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.tgp.wzry.R;

public class BattleBottomShareView extends RelativeLayout {

    public BattleBottomShareView(Context context) {
        super(context);
        // No attributes exist here, so null is passed; initView ignores attrs in any case.
        initView(context, null);
    }

    public BattleBottomShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BattleBottomShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_battle_share_bottom, this);
    }
}
