// Stand-in for the crash-report SDK's CrashReport (com.tencent.feedback.eup) as called: a caught
// exception with a tag and extra bytes is written as one report file under the app's files
// directory ("crash_reports"); returns whether it was written. initCrashReport installs an
// uncaught-exception handler that tells the listener and writes such a report with the listener's
// extra data. Nothing leaves the device.
package com.tencent.feedback.eup;

import android.app.Application;
import android.content.Context;

import com.tencent.feedback.upload.UploadHandleListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;

public class CrashReport {
    private static final int TYPE_CRASH = 206;
    private static volatile String userId;
    private static volatile String nativeTombDir;

    /**
     * Installs the crash handler. A crash is told to the listener, stored as a report (tag: the
     * listener's extra message) and, unless the listener's onCrashFinished handles it, handed on
     * to the handler that was installed before.
     */
    public static void initCrashReport(Context context, final CrashHandleListener listener,
                                       final UploadHandleListener uploadListener, boolean enable,
                                       CrashStrategyBean strategy) {
        if (!enable) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                boolean handled = false;
                if (listener != null) {
                    listener.onCrashHappen(thread, ex);
                }
                if (uploadListener != null) {
                    uploadListener.onUploadStart(TYPE_CRASH);
                }
                boolean stored = handleCatchException(thread, ex,
                        listener == null ? null : listener.getCrashExtraMessage(),
                        listener == null ? null : listener.getCrashExtraData());
                if (uploadListener != null) {
                    uploadListener.onUploadEnd(TYPE_CRASH, stored ? 1 : 0, 0, 0, stored, stored ? null : "not stored");
                }
                if (listener != null) {
                    handled = listener.onCrashFinished(thread, ex);
                }
                if (!handled && previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    /** Native crashes are not caught by the stand-in; the tombstone directory is kept. */
    public static void initNativeCrashReport(Context context, String tombDir, boolean debug) {
        nativeTombDir = tombDir;
    }

    /** The account stored with later reports. */
    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static boolean handleCatchException(Thread thread, Throwable error, String tag, byte[] extra) {
        File dir = reportDir();
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        StringWriter text = new StringWriter();
        PrintWriter pw = new PrintWriter(text);
        pw.println("thread: " + (thread == null ? "" : thread.getName()));
        pw.println("tag: " + tag);
        pw.println("user: " + userId);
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
