/*
 * Notification Receiver that hands each event to FragmentStrategy.onLoginEvent after casting it to
 * LoginDataTypes.EmptyHolder.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.tencent.common.notification.Receiver;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;

final class StrategyOrderListener implements Receiver {
    private final FragmentStrategy strategy;

    private StrategyOrderListener(FragmentStrategy strategy) {
        this.strategy = strategy;
    }

    public static Receiver create(FragmentStrategy strategy) {
        return new StrategyOrderListener(strategy);
    }

    @Override
    public void onEvent(Object event) {
        // An event of any other type makes this cast throw ClassCastException, while a null event
        // passes through as null.
        strategy.onLoginEvent((LoginDataTypes.EmptyHolder) event);
    }
}
