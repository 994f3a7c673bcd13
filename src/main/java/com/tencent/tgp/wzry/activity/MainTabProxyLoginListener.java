/*
 * Receiver that hands each proxy login event it gets to MainTabActivity.access$5600 for the
 * activity it was built with.
 */
package com.tencent.tgp.wzry.activity;

import com.tencent.common.notification.Receiver;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;

import cn.dalderel.nuwa.Hack;

final class MainTabProxyLoginListener implements Receiver {

    private final MainTabActivity activity;

    private MainTabProxyLoginListener(MainTabActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Receiver create(MainTabActivity activity) {
        return new MainTabProxyLoginListener(activity);
    }

    @Override
    public void onEvent(Object value) {
        // The cast requires the value to be a LoginDataTypes.EmptyHolder; any other type throws
        // ClassCastException before the activity is reached.
        MainTabActivity.access$5600(activity, (LoginDataTypes.EmptyHolder) value);
    }
}
