/*
 * Forwards every click to the activity's onClickTakePhoto along with the clicked view. The private
 * constructor means instances are made only through create, and each one keeps its activity.
 */
package com.tencent.tgp.user.userprofileeditor;

import android.view.View;

final class ProfileHeaderClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;

    private ProfileHeaderClickListener(UserProfileActivity sendActivity) {
        this.activity = sendActivity;
    }

    public static View.OnClickListener create(UserProfileActivity userProfileActivity) {
        return new ProfileHeaderClickListener(userProfileActivity);
    }

    @Override
    public void onClick(View v) {
        activity.onClickTakePhoto(v);
    }
}
