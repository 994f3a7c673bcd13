/*
 * Adapts the notification Receiver interface to the profile activity. Each event is cast to
 * LoginDataTypes.EmptyHolder and passed to onProxySuccessEvent, so an event of any other type
 * throws ClassCastException.
 */
package com.tencent.tgp.user.userprofileeditor;

import com.tencent.common.notification.Receiver;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;

final class ProfileDataCallback implements Receiver {
    private final UserProfileActivity activity;

    private ProfileDataCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static Receiver create(UserProfileActivity userProfileActivity) {
        return new ProfileDataCallback(userProfileActivity);
    }

    @Override
    public void onEvent(Object event) {
        activity.onProxySuccessEvent((LoginDataTypes.EmptyHolder) event);
    }
}
