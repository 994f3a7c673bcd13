/*
 * Tab view factory that delegates to FragmentStrategy.bindTabView, so the fragment decides how
 * each tab of the ScrollablePageIndicator is built.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.tgp.base.ScrollablePageIndicator;

final class StrategyPageViewFactory implements ScrollablePageIndicator.TabViewFactory {
    private final FragmentStrategy strategy;

    private StrategyPageViewFactory(FragmentStrategy strategy) {
        this.strategy = strategy;
    }

    public static ScrollablePageIndicator.TabViewFactory create(FragmentStrategy strategy) {
        return new StrategyPageViewFactory(strategy);
    }

    @Override
    public View createTabView(ViewGroup parent, Object tabData, int pos) {
        // Whatever view bindTabView returns goes straight back to the indicator for this parent,
        // tab data and position.
        return strategy.bindTabView(parent, tabData, pos);
    }
}
