/*
 * Forwards each click to openNotificationAccess on the activity given to create, passing the
 * clicked view along.
 */
package com.tencent.tgp.wzry.pluginmanager.activity;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    private final GamePluginHostMainActivity activity;
    private ActivityClickListener( GamePluginHostMainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create( GamePluginHostMainActivity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.openNotificationAccess(v);
    }
}
