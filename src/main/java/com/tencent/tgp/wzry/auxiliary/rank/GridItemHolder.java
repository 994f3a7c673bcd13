/*
 * Holds the views of one auxiliary grid cell: a function area with time and description text, and
 * a switch area with a checkbox. The annotations tie the class to its layout and each field to a
 * view id in it.
 */
package com.tencent.tgp.wzry.auxiliary.rank;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.tgp.wzry.R;
import com.tencent.uicomponent.LayoutViewHolder;

@ViewLayout(value = R.layout.layout_auxiliary_grid_item)
public class GridItemHolder extends LayoutViewHolder {
    @ViewId(value = R.id.func_layout)
    public ViewGroup funcLayout;
    @ViewId(value = R.id.func_time)
    public TextView funcTime;
    @ViewId(value = R.id.func_desc)
    public TextView funcDesc;
    @ViewId(value = R.id.switch_layout)
    public ViewGroup switchLayout;
    @ViewId(value = R.id.func_switch)
    public CheckBox funcSwitch;
}
