/*
 * Abstract tab that inflates a tab view showing its title, attaches the stored click listener to
 * it and mirrors its selection state onto it. The listener must be set before createView runs,
 * because the view only gets the listener held when it is inflated. setSelected may be called
 * before any view exists; the flag is then stored but not applied to a view created later.
 */
package com.tencent.tgp.base.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

/**
 * Tab的基本实现
 */

public abstract class BaseTabItem implements TabItem {

    private boolean selected;
    protected String title;
    protected View.OnClickListener clickListener;

    /**
     * Null until createView runs, and replaced by a fresh view on every later call.
     */
    public View tabView;

    public BaseTabItem(String title) {
        this.title = title;
    }

    @Override public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override public View createView(Context context, ViewGroup parent) {
        tabView = LayoutInflater.from(context).inflate(R.layout.layout_lol_666_v2_tab, parent, false);
        TextView nameView = (TextView) tabView.findViewById(R.id.name_view);
        nameView.setText(this.title);
        tabView.setOnClickListener(clickListener);
        return tabView;
    }

    @Override public void setSelected(boolean selected) {
        if (tabView != null ) {
            tabView.setSelected(selected);
        }
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
