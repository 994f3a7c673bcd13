/*
 * Fetches a JSON config from a fixed URL on a new thread and stores five push-related settings in
 * the "global_config" preferences, which are opened in multi-process mode. Loading runs only in
 * the UI process, never while another load is running, never after a successful load, and at most
 * twice per instance. The getters read the stored values with the same defaults the parser uses,
 * so they return those defaults until some download has been applied.
 */
package com.tencent.tgp.wzry.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dalderel.nuwa.ex.util.ProcessUtil;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.config2.HttpDownloader;

import java.nio.charset.Charset;

import org.json.JSONObject;

public class CdnConfigManager {
    private Context context;
    private SharedPreferences prefs;
    /**
     * loading, configLoaded and loadAttempts are read and written only while holding this object's
     * monitor.
     */
    private boolean loading;
    private boolean configLoaded;
    private int loadAttempts;

    public CdnConfigManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("global_config", Context.MODE_MULTI_PROCESS);
        loadConfigIfAllowed();
    }

    public void loadConfigIfAllowed() {
        // The same log line is written whether loading was blocked by state and attempt limits or
        // by the process check.
        if (canLoadConfig() && ProcessUtil.isUiProc(context)) {
            loadConfigAsync();
        } else {
            Logger.info("WZRYCDNConfigMgr", "not ui process, disable load config");
        }
    }

    private String getConfigUrl() {
        return "http://cdn.example/global_config/app.config";
    }

    private void downloadConfig(Context context) {
        try {
            synchronized (this) {
                // The check and set happen under one lock, so two threads that both passed
                // canLoadConfig cannot both download. The attempt is counted before the network
                // call, so failed downloads also count toward the limit of two.
                if (loading) {
                    Logger.info("WZRYCDNConfigMgr", "mLoading config, return");
                    return;
                }
                loading = true;
                ++loadAttempts;
            }
            String configUrl = getConfigUrl();
            Logger.debug("WZRYCDNConfigMgr", "configUrl:" + configUrl);
            byte[] jsonBytes = HttpDownloader.download(context, configUrl);
            // A null download leaves configLoaded false, so a later loadConfigIfAllowed can retry
            // if an attempt remains.
            if (jsonBytes != null) {
                String json = new String(jsonBytes, Charset.forName("UTF-8"));
                // push info
                applyConfigJson(json);
                synchronized (this) {
                    configLoaded = true;
                }
                Logger.info("WZRYCDNConfigMgr", "config json:" + json);
            }
        } catch (Throwable error) {
            Logger.error("WZRYCDNConfigMgr", "downloadError");
        } finally {
            synchronized (this) {
                // Runs after success, a null download or an exception, so loading never stays
                // stuck at true.
                loading = false;
            }
        }
    }

    private void applyConfigJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Missing keys get defaults: push_optimize true, the other flags false, and
            // push_report_range an empty string. These match the getter defaults.
            boolean pushOptimize = jsonObject.optBoolean("push_optimize", true);
            boolean pushReportMain = jsonObject.optBoolean("push_report_main", false);
            boolean pushCrashReport = jsonObject.optBoolean("xg_crash_report", false);
            boolean wakeUser = jsonObject.optBoolean("wake_user", false);
            String pushReportRange = jsonObject.optString("push_report_range");
            SharedPreferences.Editor editor = prefs.edit();
            synchronized (this) {
                editor.putBoolean("push_optimize", pushOptimize);
                editor.putBoolean("push_report_main", pushReportMain);
                editor.putBoolean("xg_crash_report", pushCrashReport);
                editor.putBoolean("wake_user", wakeUser);
                editor.putString("push_report_range", pushReportRange);
                editor.apply();
            }
        } catch (Throwable tr) {
            Logger.logException("WZRYCDNConfigMgr", "", tr);
        }
    }

    private synchronized boolean canLoadConfig() {
        // Allows a load only with no success yet, no load running and fewer than two attempts. For
        // example, after two failed downloads it returns false for good.
        return !configLoaded && !loading && loadAttempts < 2;
    }

    private void loadConfigAsync() {
        // Each allowed call starts a new plain thread that runs downloadConfig.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadConfig(context);
            }
        }).start();
    }

    public boolean isPushOptimize() {
        return prefs.getBoolean("push_optimize", true);
    }

    public boolean isPushReportMain() {
        return prefs.getBoolean("push_report_main", false);
    }

    public boolean isXgCrashReport() {
        return prefs.getBoolean("xg_crash_report", false);
    }

    public boolean isWakeUser() {
        return prefs.getBoolean("wake_user", false);
    }

    public String getPushReportRange() {
        return prefs.getString("push_report_range", "");
    }
}
