/*
 * Passes each hotfix log call, with its tag, message and any throwable, straight to the Logger
 * method of the same level, so the patch code's logging can be redirected here in one place.
 */
package cn.dalderel.nuwa.ex;

import com.tencent.common.log.Logger;

/** Log calls of the hotfix code, handed to the app's Logger. */
public class PatchLogger {
    public static void d(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void w(String tag, String msg) {
        Logger.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Logger.error(tag, msg, t);
    }
}
