/*
 * Shared stateless listener whose clicks call the activity's static disableMsgShieldBug with the
 * clicked view; getInstance returns one object.
 */
package com.tencent.tgp.wzry.pluginmanager.activity;

import android.view.View;

final class OtherClickListener implements View.OnClickListener {

    private static final OtherClickListener INSTANCE = new OtherClickListener();

    private OtherClickListener() {
    }

    public static View.OnClickListener getInstance(){
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        GamePluginHostMainActivity.disableMsgShieldBug(v);
    }
}
