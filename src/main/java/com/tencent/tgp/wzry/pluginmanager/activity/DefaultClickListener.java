/*
 * Shared stateless listener: each click goes to the activity's static disableMsgShield with the
 * clicked view, so one instance serves every caller.
 */
package com.tencent.tgp.wzry.pluginmanager.activity;

import android.view.View;

final class DefaultClickListener implements View.OnClickListener {

    private static final DefaultClickListener INSTANCE = new DefaultClickListener();

    private DefaultClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        GamePluginHostMainActivity.disableMsgShield(v);
    }
}
