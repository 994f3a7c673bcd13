/*
 * Runnable that asks a ScrollablePageIndicator to centre a given tab view. It is posted to the
 * view's queue, so the centring runs later rather than inside the selection call.
 */
package com.tencent.tgp.base;

import android.view.View;

final class ScrollToTabTask implements Runnable {
    private final ScrollablePageIndicator indicator;
    private final View targetView;

    private ScrollToTabTask(ScrollablePageIndicator indicator, View targetView) {
        this.indicator = indicator;
        this.targetView = targetView;
    }

    public static Runnable create(ScrollablePageIndicator indicator, View targetView) {
        return new ScrollToTabTask(indicator, targetView);
    }

    @Override
    public void run() {
        indicator.scrollToCenter(targetView);
    }
}
