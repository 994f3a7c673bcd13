/*
 * Forwards every click to the activity's onClickSendView along with the clicked view. The private
 * constructor means instances are made only through create, and each one keeps its activity.
 */
package com.tencent.tgp.user.userprofileeditor;

import android.view.View;

final class ProfileOptionClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;

    private ProfileOptionClickListener(UserProfileActivity sendActivity) {
        this.activity = sendActivity;
    }

    public static View.OnClickListener create(UserProfileActivity userProfileActivity) {
        return new ProfileOptionClickListener(userProfileActivity);
    }

    @Override
    public void onClick(View v) {
        activity.onClickSendView(v);
    }
}
