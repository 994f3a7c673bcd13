/*
 * Relays ScrollablePageIndicator's most-right change callback to
 * FragmentVideoTab.onMostRightTabReached, passing the indicator and the isMostRight flag as given;
 * instances are built only through create.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.tencent.tgp.base.ScrollablePageIndicator;

final class VideoTabPageChangeListener implements ScrollablePageIndicator.OnReachMostRightListener {
    private final FragmentVideoTab tab;

    private VideoTabPageChangeListener(FragmentVideoTab tab) {
        this.tab = tab;
    }

    public static ScrollablePageIndicator.OnReachMostRightListener create(FragmentVideoTab tab) {
        return new VideoTabPageChangeListener(tab);
    }

    @Override
    public void onMostRightChanged(ScrollablePageIndicator tabIndicator, boolean isMostRight) {
        tab.onMostRightTabReached(tabIndicator, isMostRight);
    }
}
