/*
 * Single receiver instance that the fragment registers for the module_red_point key; each event it
 * receives goes on to the fragment's static onNotification with its name and parameter.
 */
package com.tencent.tgp.wzry.find;

import com.tencent.common.notification.KeyedReceiver;

final class FindRedPointListener implements KeyedReceiver {
    private static final FindRedPointListener instance = new FindRedPointListener();

    private FindRedPointListener() {
    }

    public static KeyedReceiver getInstance() {
        return instance;
    }

    @Override
    public void onKeyedEvent(String name, Object param) {
        FindFragment.onNotification(name, param);
    }
}
