/*
 * Sets up statistics and crash reporting at startup, with every SDK tagged by the app's
 * distribution channel read from the task's context. MTA and StatTracker are configured first.
 * Beacon crash reporting then gets a CrashReporter tied to the log directory and this process's
 * log name. In debug mode only, a listener is attached to the app-wide ANR monitor and the monitor
 * is started; on a hang the listener files a caught-exception report that carries the recent tail
 * of the root log.
 */
package com.tencent.tgp.wzry.app;

import android.content.Context;
import android.util.Log;

import cn.dalderel.nuwa.ex.util.ProcessUtil;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.tencent.common.base.BaseApp;
import com.tencent.common.beacon.BeaconHelper;
import com.tencent.common.beacon.CrashReporter;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.ChannelHelper;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.stats.StatTracker;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.task.ContextInitTask;

import java.io.File;
import java.io.UnsupportedEncodingException;

class AnalyticsInitTask extends ContextInitTask {

    public AnalyticsInitTask(Context context) {
        super(context);
    }

    @Override
    protected void execute() {
        // The channel is read once and passed to every SDK below, so all their events are
        // attributed to the same channel.
        String channel = ChannelHelper.getChannel(context);

        long start = System.currentTimeMillis();

        Log.d("Task", "App channel:" + channel);

        MtaHelper.init(context, DebugConfig.DEBUG_MODE, channel);
        StatTracker.getInstance().configure("YOUR_MTA_APP_KEY", DebugConfig.DEBUG_MODE, channel);

        Log.d("Task", "init mta takes:" + (System.currentTimeMillis() - start));

        // Declared final so the anonymous ANR listener below can capture it.
        final String logDir = StoragePaths.getLogDir();
        CrashReporter crashReporter = new CrashReporter(logDir, ProcessUtil.getLogName(context));
        BeaconHelper.init(channel, false, context, crashReporter);
        // Both timing logs measure from the same start, so this figure also includes the MTA setup
        // time.
        Log.d("Task", "init beacon takes:" + (System.currentTimeMillis() - start));

        // init anr watch
        BaseApp app = BaseApp.getInstance();
        // Outside debug mode no listener is attached and the monitor is not started here.
        if (DebugConfig.DEBUG_MODE) {
            app
                    .getAnrMonitor()
                    .setANRListener(new ANRWatchDog.ANRListener() {
                        @Override
                        public void onAppNotResponding(ANRError e) {
                            Logger.debug("Task", "anr:", e);
                            if (!DebugConfig.DEBUG_MODE) {
                                MtaHelper.trackEvent("ANR");
                            } else {
                                StringBuilder sb = new StringBuilder();
                                // Collects the tail of the log file named root in the log
                                // directory into sb, passing 100 as the count.
                                CrashReporter.appendTailLines(
                                        new File(logDir, "root"),
                                        100L, sb);

                                try {
                                    // The log text goes into the report as UTF-8 bytes. Every Java
                                    // platform must support UTF-8, so the catch exists only
                                    // because getBytes(String) declares the checked exception.
                                    CrashReport.handleCatchException(
                                            Thread.currentThread(),
                                            e.fillInStackTrace(),
                                            "ANR Wactchdog",
                                            sb.toString().getBytes("utf-8"));
                                } catch (UnsupportedEncodingException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    })
                    .start();
        }
    }

}
