/*
 * Runnable bound to one MainTabActivity$3 and one VersionInfo. Each run passes that same
 * VersionInfo to handleVersionInfo, so the call can be queued and carried out later.
 */
package com.tencent.tgp.wzry.activity;

import com.tencent.tgp.wzry.update.VersionManager;

import cn.dalderel.nuwa.Hack;

final class MainTabBindRunnable implements Runnable {

    private final MainTabActivity$3 mainTab;
    private final VersionManager.VersionInfo task;

    private MainTabBindRunnable(MainTabActivity$3 mainTab, VersionManager.VersionInfo task) {
        this.mainTab = mainTab;
        this.task = task;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The constructor is private, so this factory is the only way to build one; callers see only
     * the Runnable type.
     */
    public static Runnable create(MainTabActivity$3 mainTab, VersionManager.VersionInfo task) {
        return new MainTabBindRunnable(mainTab, task);
    }

    @Override
    public void run() {
        mainTab.handleVersionInfo(task);
    }
}
