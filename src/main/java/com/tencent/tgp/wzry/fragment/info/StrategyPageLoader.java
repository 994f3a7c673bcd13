/*
 * EmptyView button listener for FragmentStrategy: pressing the empty view's button calls the
 * fragment's startMtaStat, and the click does nothing else in this class.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.tencent.tgp.component.pageable.EmptyView;

final class StrategyPageLoader implements EmptyView.EmptyViewListener {
    private final FragmentStrategy strategy;

    private StrategyPageLoader(FragmentStrategy strategy) {
        this.strategy = strategy;
    }

    public static EmptyView.EmptyViewListener create(FragmentStrategy strategy) {
        return new StrategyPageLoader(strategy);
    }

    @Override
    public void onButtonClick() {
        strategy.startMtaStat();
    }
}
