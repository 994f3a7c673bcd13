/*
 * Notification receiver that forwards each event to the fragment's onLoginResult after casting it
 * to a login server result.
 */
package com.tencent.tgp.web;

import com.tencent.common.notification.Receiver;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;

final class WebViewNotificationListener implements Receiver {
    private final WebViewFragment fragment;

    private WebViewNotificationListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public static Receiver create(WebViewFragment fragment) {
        return new WebViewNotificationListener(fragment);
    }

    @Override
    public void onEvent(Object o) {
        // An event of any other type throws ClassCastException here, while null passes through to
        // the fragment.
        fragment.onLoginResult((LoginDataTypes.ServerResult) o);
    }
}
