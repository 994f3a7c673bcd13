/*
 * Default uncaught-exception handler that PatchManager.load installs just before installing the
 * patch dex. For any crash that Util.isJobServiceCrash does not recognise, it calls crashProtect
 * on the shared CrashProcessor and dumps recent logcat output to a per-process crash file. In
 * every case it then kills its own process.
 */
package cn.dalderel.nuwa.ex;

import android.content.Context;

import cn.dalderel.nuwa.ex.util.FileUtil;
import cn.dalderel.nuwa.ex.util.ProcessUtil;
import cn.dalderel.nuwa.ex.util.Util;

import java.io.File;

public class PatchUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "PatchUncaughtExceptionHandler";
    private final CrashProcessor crashProcessor;
    private Context context;

    public PatchUncaughtExceptionHandler(Context context, CrashProcessor crashProcessor) {
        this.context = context;
        this.crashProcessor = crashProcessor;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        PatchLogger.e(TAG, e.getMessage(), e);

        if (!Util.isJobServiceCrash(e)) {
            crashProcessor.crashProtect();

            logcat2File();
        } else {
            PatchLogger.w(TAG, "known problem, not record");
        }

        // The exception is not passed on to any earlier handler.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void logcat2File() {
        try {
            // Colons in the process name become underscores, so "app:push" gives "app_push".
            File crashFile = FileUtil.getPatchCrashFilePath(context, ProcessUtil.currentProcessName(context).replace(":", "_"));
            Runtime.getRuntime().exec("logcat -v time -t 1000 -f " + crashFile.getAbsolutePath());
            // The sleep gives the spawned logcat process time to write before the kill.
            Thread.sleep(1000);
        } catch (Throwable e1) {
            PatchLogger.e(TAG, "uncaughtException", e1);
        }
    }
}
