/*
 * Forwards ScrollablePageIndicator's most-right callback to FragmentStrategy: whenever the
 * indicator reports that its scroll reached or left the rightmost tab, the indicator and flag go
 * unchanged to onReachMostRightTabChange.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.tencent.tgp.base.ScrollablePageIndicator;

final class StrategyPageChangeListener implements ScrollablePageIndicator.OnReachMostRightListener {
    private final FragmentStrategy strategy;

    private StrategyPageChangeListener(FragmentStrategy strategy) {
        this.strategy = strategy;
    }

    public static ScrollablePageIndicator.OnReachMostRightListener create(FragmentStrategy strategy) {
        return new StrategyPageChangeListener(strategy);
    }

    @Override
    public void onMostRightChanged(ScrollablePageIndicator tabIndicator, boolean isMostRight) {
        strategy.onReachMostRightTabChange(tabIndicator, isMostRight);
    }
}
