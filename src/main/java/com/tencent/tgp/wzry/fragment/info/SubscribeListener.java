/*
 * Notification receiver that hands each event to the given FragmentHeroSubscrible's onLoginEvent.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.tencent.common.notification.Receiver;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;

final class SubscribeListener implements Receiver {
    private final FragmentHeroSubscrible subscribeFragment;

    private SubscribeListener(FragmentHeroSubscrible subscribeFragment) {
        this.subscribeFragment = subscribeFragment;
    }

    public static Receiver create(FragmentHeroSubscrible subscribeFragment) {
        return new SubscribeListener(subscribeFragment);
    }

    @Override
    public void onEvent(Object o) {
        // The payload is cast to LoginDataTypes.AreaHolder, so an event of any other type throws
        // ClassCastException.
        subscribeFragment.onLoginEvent((LoginDataTypes.AreaHolder) o);
    }
}
