/*
 * Forwards every click to the activity's onClickNick along with the clicked view. Instances come
 * only from create, and each one keeps a reference to its activity.
 */
package com.tencent.tgp.user.userprofileeditor;

import android.view.View;

final class ProfileRefreshClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;

    private ProfileRefreshClickListener(UserProfileActivity item) {
        this.activity = item;
    }

    public static View.OnClickListener create(UserProfileActivity userProfileActivity) {
        return new ProfileRefreshClickListener(userProfileActivity);
    }

    @Override
    public void onClick(View v) {
        activity.onClickNick(v);
    }
}
