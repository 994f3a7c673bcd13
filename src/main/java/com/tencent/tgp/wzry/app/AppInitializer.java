/*
 * Builds the list of start-up tasks for the application inside the constructor, so start can be
 * called right after construction. The tasks are added in a fixed order, and the video config task
 * is added only on a device that is neither low-end nor an emulator.
 */
package com.tencent.tgp.wzry.app;

import android.app.Application;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.task.TaskExecutor;

public class AppInitializer extends TaskExecutor {

    public Application application;

    public AppInitializer(Application application) {
        super();
        this.application = application;
        // This must run after application is set, because every context task is built from that
        // field.
        registerTasks();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void registerTasks() {
        addTask(new AppSetupTask(application));

        addTask(new DownloaderInitTask(application));

        addTask(new NoopInitTask(application));

        addTask(new NetworkInitTask(application));

        addTask(new ImageLoaderInitTask(application));



        addTask(new ActivityTrackerInitTask());

        addTask(new AnalyticsInitTask(application));

        if (!DeviceUtil.isLowEndDevice() && !DeviceUtil.isEmulator()) {
            addTask(new VideoConfigInitializeTask(application));
        }
    }
}
