/*
 * Asks an update server whether a newer app version exists, and reports the installed version once
 * per version code. checkUpdate sends the version code, the session's create time as user_id and
 * the client type. It parses the JSON reply into a VersionInfo, caches that in latestVersion and
 * passes it to the callback. reportVersion sends a report request and records success in
 * preferences, so it is not sent again for that version code. Both return without doing anything
 * when the context or session is null.
 */
package com.tencent.tgp.wzry.update;

import android.content.Context;

import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;
import com.tencent.qt.alg.prefs.PreferenceUtil;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.app.ClientTypeConfig;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

import org.json.JSONObject;

public class VersionManager {

    /**
     * onUpdateInfo receives a parsed or cached result; onFailure is called only when the download
     * itself does not succeed.
     */
    public static interface UpdateCallback {
        public void onUpdateInfo(VersionInfo info);

        public void onFailure();
    }

    /**
     * Parsed update answer; when hasUpdate is false, the other fields keep their defaults.
     */
    public static class VersionInfo {
        public boolean hasUpdate;
        public boolean dialogStyle;
        public boolean forceUpdate;
        public String description;
        public String url;
    }

    /**
     * Result of the last parsed reply; once it is set, checkUpdate calls with a callback get it
     * back at once, without a request.
     */
    public static VersionInfo latestVersion;

    public static void checkUpdate(Context context, final UpdateCallback callback) {
        // With a null callback the cache is bypassed and a new request is made.
        if (latestVersion != null && callback != null) {
            callback.onUpdateInfo(latestVersion);
            return;
        }

        if (context == null) {
            return;
        }

        LoginSession session = TApplication.getSession(context);
        if (session == null) {
            return;
        }

        int version = AppVersion.getVersionCode();
        // The session create time is sent as the user_id parameter.
        long userId = session.getCreateTime();
        int clientType = ClientTypeConfig.clientType;
        String url = DebugConfig.rewriteUrl(String.format("http://updates.example/lua/tgp_app/update_tgpapp?version=%d&user_id=%d&client_type=%d&tags=0", version, userId, clientType));

        Logger.verbose("VersionManager", "Begin : " + url);
        Downloader downloader = Downloader.DownloaderFactory.create(url, false);
        downloader.download(new Downloader.DownloadCallback<String>() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void onFinish(String url, Downloader.ResultCode result, String content) {
                Logger.info("VersionManager", "onDownloadFinished" + content);
                // A non-success result calls onFailure; parse errors below are only logged, and
                // then neither callback method runs.
                if (result == Downloader.ResultCode.SUCCESS) {
                    try {
                        VersionInfo info = new VersionInfo();
                        JSONObject obj = new JSONObject(content);
                        // A missing or non-zero code still caches and delivers an empty
                        // VersionInfo, which means no update.
                        if (obj.has("code") && obj.getInt("code") == 0) {
                            JSONObject data = obj.getJSONObject("data");
                            // Only update_flag 1 counts as an update. style 1 selects the dialog
                            // style, and force is optional and false when absent. A missing url or
                            // desc throws, which is logged.
                            info.hasUpdate = (data.getInt("update_flag") == 1);
                            if (info.hasUpdate) {
                                int style = data.getInt("style");
                                String infoUrl = data.getString("url");
                                info.dialogStyle = (style == 1);
                                info.forceUpdate = data.optBoolean("force");
                                info.url = infoUrl;
                                info.description = data.getString("desc");
                            }
                        }
                        latestVersion = info;
                        if (callback != null) {
                            callback.onUpdateInfo(latestVersion);
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        });
    }

    public static void reportVersion(final Context context) {
        if (context == null || TApplication.getSession(context) == null) {
            return;
        }

        long userId = TApplication.getSession(context).getCreateTime();
        int version = AppVersion.getVersionCode();
        // The key includes the version code, for example Version_Report_120, so the report goes
        // out once for each version.
        final String key = "Version_Report_" + version;
        // Defaults to false, so a version that was never reported sends a request.
        boolean isReported = PreferenceUtil.getBoolean(context, key, false);
        Logger.verbose("VersionManager", "reportVersion isReported = " + isReported);

        if (!isReported) {
            String device = "801";

            // Here user_id and client_type use %s, which formats the long and the string as text.
            String url = DebugConfig.rewriteUrl(String.format("http://updates.example/lua/tgp_app/report_dowload_tgpapp?version=%d&user_id=%s&client_type=%s",
                    version, userId, device));
            Downloader downloader = Downloader.DownloaderFactory.create(url, false);
            downloader.download(new Downloader.DownloadCallback<String>() {
                @Override
                public void onStart(String url) {
                }

                @Override
                public void onFinish(String url, Downloader.ResultCode result, String content) {
                    Logger.info("VersionManager", "reportVersion result = " + result);

                    // Only a successful request marks the version as reported; after a failure,
                    // the next call tries again.
                    if (result == Downloader.ResultCode.SUCCESS) {
                        PreferenceUtil.putBoolean(context, key, true);
                    }
                }
            });
        }
    }
}
