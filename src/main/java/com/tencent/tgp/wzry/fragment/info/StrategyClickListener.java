/*
 * Click listener whose every click calls openSubscribeHero on the held FragmentStrategy with the
 * clicked view; the private constructor leaves create as the only way to build one.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.view.View;

final class StrategyClickListener implements View.OnClickListener {
    private final FragmentStrategy strategy;

    private StrategyClickListener(FragmentStrategy strategy) {
        this.strategy = strategy;
    }

    public static View.OnClickListener create(FragmentStrategy strategy) {
        return new StrategyClickListener(strategy);
    }

    @Override
    public void onClick(View v) {
        strategy.openSubscribeHero(v);
    }
}
