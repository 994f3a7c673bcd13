/*
 * Inflates a layout holding a GridView and an empty-state TextView, and connects them so the text
 * stands in for the grid when it has no items. It exposes both views so EquipTypePagerAdapter can
 * attach an adapter and a click listener.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

public class EquipTypeGridView extends FrameLayout {
    private GridView gridView;
    private TextView emptyView;

    public EquipTypeGridView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_equip_grid, this);
        gridView = (GridView) findViewById(R.id.gridview);
        emptyView = (TextView) findViewById(R.id.emptyview);
        // AdapterView hides the grid and shows this text whenever the grid's adapter reports no
        // items.
        gridView.setEmptyView(emptyView);
    }

    public GridView getGridView() {
        return gridView;
    }

    public TextView getEmptyView() {
        return emptyView;
    }
}
