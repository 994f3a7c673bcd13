// Stand-in for com.handmark.pulltorefresh.library.OverscrollHelper of the pull-to-refresh
// library. Written from the callers in this tree (a refreshable view's overScrollBy hands its
// deltas here).
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
            int scrollY, boolean isTouchEvent) {
        overScrollBy(view, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
    }

    /**
     * A fling (not a touch) that runs past the end of the content asks the view for more, as a
     * scroll to the end does (see PullToRefreshBase.o()).
     */
    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
            int scrollY, int scrollRange, boolean isTouchEvent) {
        if (!isTouchEvent) {
            int newScrollY = scrollY + deltaY;
            if (newScrollY > scrollRange && scrollRange >= 0) {
                view.o();
            }
        }
    }
}
