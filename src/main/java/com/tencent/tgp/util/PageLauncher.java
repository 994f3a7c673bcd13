/*
 * Starts a log upload of the log directory, tagged with the current session's creation time,
 * either at once or not according to the flag; the app session must be a LoginSession.
 */
package com.tencent.tgp.util;

import android.content.Context;

import com.tencent.common.uploadlog.LogUploader;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

public class PageLauncher {

    public static void launchSession(Context context, boolean uploadImmedietly) {
        String logPath = StoragePaths.getLogDir();
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
      new LogUploader(uploadImmedietly).start(context, session.getCreateTime(), null, logPath);
    }

}
