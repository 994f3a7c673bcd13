// Stand-in for the crash-report SDK's CrashHandleListener (com.tencent.feedback.eup), with the
// members CrashReporter implements: told when an uncaught crash happens and when its report is
// done, and asked for the extra data and message stored with the report.
package com.tencent.feedback.eup;

public interface CrashHandleListener {

    void onCrashHappen(Thread thread, Throwable ex);

    /**
     * @return whether the crash was handled (the stand-in then does not hand it on)
     */
    boolean onCrashFinished(Thread thread, Throwable ex);

    byte[] getCrashExtraData();

    String getCrashExtraMessage();

    void onNativeCrash(int signal, int code, String addr);
}
