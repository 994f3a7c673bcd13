/*
 * Finds the current process's name and answers questions about the current process.
 * currentProcessName asks ActivityManager for the running process whose pid matches, then caches
 * the name in sProcessName; isUiProc and getLogName build on that name. getCurrentProcessName
 * reads the name from /proc instead, and isBackground and killSelf act directly on this process.
 */
package cn.dalderel.nuwa.ex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessUtil {

    private static final String TAG = "ProcessUtil";
    private static String sProcessName;

    private static String getCurrentProcessName() {
        String processName = "";
        BufferedReader reader = null;
        try {
            // ISO-8859-1 maps each byte of cmdline to exactly one char.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processNameBuilder = new StringBuilder();
            // Stops at the first NUL byte (read returns 0) or at end of stream (-1), so only the
            // first NUL-terminated argument is kept.
            while ((c = reader.read()) > 0) {
                processNameBuilder.append((char) c);
            }
            processName = processNameBuilder.toString();
        } catch (Throwable e) {
            Log.e(TAG, "", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return processName;
    }

    public static boolean isUiProc(Context context) {
        String pkgName = context.getPackageName();
        String procName = currentProcessName(context);
        // The main process carries the package name, so a secondary process such as "com.x:push"
        // does not match.
        return pkgName.equals(procName);
    }


    public static String getLogName(Context context) {
        // For example, "com.x:push" becomes "com.x_push".
        return currentProcessName(context).replace(":", "_");
    }

    public static String currentProcessName(Context ctx) {
        // Only a found name is cached. When no entry matches, the pid string is returned without
        // caching, and the lookup runs again on the next call.
        if (sProcessName != null) {
            return sProcessName;
        }
        long begin = System.currentTimeMillis();
        final int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    long spend = System.currentTimeMillis() - begin;
                    Log.i(TAG, "get proc name takes:" + spend);
                    sProcessName = info.processName;
                    return sProcessName;
                }
            }
        }

        return "" + pid;
    }

    /** True when this process has no activity or service in the foreground. */
    public static boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills info for the calling process, so no Context is needed.
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static void killSelf() {
        int myPid = android.os.Process.myPid();
        android.os.Process.killProcess(myPid);
    }
}
