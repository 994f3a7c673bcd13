package cn.dalderel.nuwa.ex.util;

public class Util {
    /**
     * True when the throwable (or a cause) was thrown from the platform's JobService machinery
     * (android.app.job.*), a known platform problem not caused by a patch.
     */
    public static boolean isJobServiceCrash(Throwable t) {
        for (Throwable e = t; e != null; e = e.getCause() == e ? null : e.getCause()) {
            for (StackTraceElement frame : e.getStackTrace()) {
                if (frame.getClassName().startsWith("android.app.job.")) {
                    return true;
                }
            }
        }
        return false;
    }
}
