// Stand-in for com.viewpagerindicator.IcsLinearLayout of the ViewPagerIndicator library; written
// from the indicators in this tree that use it as their tab strip.
package com.viewpagerindicator;

import android.content.Context;
import android.widget.LinearLayout;

/** The horizontal strip holding an indicator's tabs, styled by the theme attribute it is given. */
public class IcsLinearLayout extends LinearLayout {
    public IcsLinearLayout(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
        setOrientation(HORIZONTAL);
    }
}
