/*
 * Dialog button listener that passes the dialog and the pressed button's which value unchanged to
 * the stored SettingActivity's onClearCacheConfirm.
 */
package com.tencent.tgp.setting;

import cn.dalderel.nuwa.Hack;

/**
 * 生成代码
 */
final class SettingDialogClickListener
        implements android.content.DialogInterface.OnClickListener {

    private final SettingActivity activity;

    private SettingDialogClickListener(SettingActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The constructor is private, so this factory is the only way to build the listener for a
     * given activity.
     */
    public static android.content.DialogInterface.OnClickListener create(SettingActivity activity) {
        return new SettingDialogClickListener(activity);
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        activity.onClearCacheConfirm(dialog, which);
    }
}
