/*
 * A FrameLayout that inflates the rank layout into itself, providing the pager's listview and
 * emptyview.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.tgp.wzry.R;

public class EquipRankView extends FrameLayout {

    public EquipRankView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_equip_rank, this);
    }
}
