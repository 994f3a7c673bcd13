// Stand-in for com.viewpagerindicator.PageIndicator of the ViewPagerIndicator library; written from
// the indicators in this tree that implement it.
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

/** A view that shows which page of a ViewPager is current and follows its page changes. */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
