/*
 * Contract for one tab: its click hook, its view, its selection state and the fragment shown for
 * it.
 */
package com.tencent.tgp.base.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface TabItem {
    void setOnClickListener(View.OnClickListener listener);
    View createView(Context context, ViewGroup parent);
    void setSelected(boolean selected);
    TabFragment getFragment();
}
