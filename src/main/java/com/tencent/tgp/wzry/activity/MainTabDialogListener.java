/*
 * Dialog button listener bound to one VersionInfo. Each click hands that info, the dialog and the
 * clicked button value to onUpdateDialogClick on the given MainTabActivity$3, and the choice of
 * what each button does is made there.
 */
package com.tencent.tgp.wzry.activity;

import android.content.DialogInterface;

import com.tencent.tgp.wzry.update.VersionManager;

import cn.dalderel.nuwa.Hack;

final class MainTabDialogListener implements DialogInterface.OnClickListener {

    private final MainTabActivity$3 mainTab;
    private final VersionManager.VersionInfo task;

    private MainTabDialogListener(MainTabActivity$3 mainTab, VersionManager.VersionInfo task) {
        this.mainTab = mainTab;
        this.task = task;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static DialogInterface.OnClickListener create(MainTabActivity$3 mainTab, VersionManager.VersionInfo task) {
        return new MainTabDialogListener(mainTab, task);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        mainTab.onUpdateDialogClick(task, dialogInterface, which);
    }
}
