/*
 * Forwards every click to the activity's onClickHead along with the clicked view. Instances come
 * only from create, and each one keeps a reference to its activity.
 */
package com.tencent.tgp.user.userprofileeditor;

import android.view.View;

final class ProfileFieldClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;

    private ProfileFieldClickListener(UserProfileActivity item) {
        this.activity = item;
    }

    public static View.OnClickListener create(UserProfileActivity userProfileActivity) {
        return new ProfileFieldClickListener(userProfileActivity);
    }

    @Override
    public void onClick(View v) {
        activity.onClickHead(v);
    }
}
