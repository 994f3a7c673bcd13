// Stand-in for the crash-report SDK's CrashReport (com.tencent.feedback.eup) as called: a caught
// exception with a tag and extra bytes is written as one report file under the app's files
// directory ("crash_reports"); returns whether it was written. Nothing leaves the device.
package com.tencent.feedback.eup;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;

public class CrashReport {

    public static boolean handleCatchException(Thread thread, Throwable error, String tag, byte[] extra) {
        File dir = reportDir();
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        StringWriter text = new StringWriter();
        PrintWriter pw = new PrintWriter(text);
        pw.println("thread: " + (thread == null ? "" : thread.getName()));
        pw.println("tag: " + tag);
        if (error != null) {
            error.printStackTrace(pw);
        }
        pw.flush();
        File out = new File(dir, "report_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".txt");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            fos.write(text.toString().getBytes(Charset.forName("UTF-8")));
            if (extra != null) {
                fos.write(extra);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static File reportDir() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : new File(app.getFilesDir(), "crash_reports");
        } catch (Exception e) {
            return null;
        }
    }
}
