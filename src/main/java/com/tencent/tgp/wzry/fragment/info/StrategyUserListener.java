/*
 * Notification Receiver that casts each event to LoginDataTypes.AreaHolder and forwards it to
 * FragmentStrategy.onAreaEvent.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.tencent.common.notification.Receiver;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;

final class StrategyUserListener implements Receiver {
    private final FragmentStrategy strategy;

    private StrategyUserListener(FragmentStrategy strategy) {
        this.strategy = strategy;
    }

    public static Receiver create(FragmentStrategy strategy) {
        return new StrategyUserListener(strategy);
    }

    @Override
    public void onEvent(Object event) {
        // An event that is not an AreaHolder makes this cast throw ClassCastException; a null
        // event reaches onAreaEvent as null.
        strategy.onAreaEvent((LoginDataTypes.AreaHolder) event);
    }
}
