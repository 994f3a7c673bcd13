/*
 * Adapts the KeyedReceiver callback to MainTabActivity: every keyed event is handed, with its key
 * and value untouched, to MainTabActivity.access$5700 for the bound activity.
 */
package com.tencent.tgp.wzry.activity;

import com.tencent.common.notification.KeyedReceiver;

import cn.dalderel.nuwa.Hack;

final class MainTabEventListener implements KeyedReceiver {

    private final MainTabActivity activity;

    private MainTabEventListener(MainTabActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The constructor is private, so this is the only way to build one.
     */
    public static KeyedReceiver create(MainTabActivity activity) {
        return new MainTabEventListener(activity);
    }

    @Override
    public void onKeyedEvent(String key, Object value) {
        MainTabActivity.access$5700(activity, key, value);
    }
}
