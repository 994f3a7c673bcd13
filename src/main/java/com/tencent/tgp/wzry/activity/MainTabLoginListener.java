/*
 * Receiver that hands each login event it gets to MainTabActivity.access$5500 for the activity it
 * was built with.
 */
package com.tencent.tgp.wzry.activity;

import com.tencent.common.notification.Receiver;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;

import cn.dalderel.nuwa.Hack;

final class MainTabLoginListener implements Receiver {

    private final MainTabActivity activity;

    private MainTabLoginListener(MainTabActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Receiver create(MainTabActivity activity) {
        return new MainTabLoginListener(activity);
    }

    @Override
    public void onEvent(Object value) {
        // The cast requires the value to be a LoginDataTypes.TokenHolder; any other type throws
        // ClassCastException here, before the activity is reached.
        MainTabActivity.access$5500(activity, (LoginDataTypes.TokenHolder) value);
    }
}
