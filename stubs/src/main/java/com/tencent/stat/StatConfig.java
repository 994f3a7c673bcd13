// Stand-in for the MTA statistics SDK (com.tencent.stat): keeps the settings the app makes.
// Custom properties (remote switches) are pushed by the MTA server; here a run sets them as
// system properties "mta.custom.<key>", and a key it does not set gives the caller's default.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    private static String installChannel;
    private static boolean debugEnable;
    private static boolean autoExceptionCaught = true;
    private static int maxSendRetryCount;
    private static int sendPeriodMinutes;
    private static boolean enableSmartReporting;
    private static StatReportStrategy statSendStrategy;
    private static String customUserId;

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setAutoExceptionCaught(boolean enable) {
        autoExceptionCaught = enable;
    }

    public static void setMaxSendRetryCount(int count) {
        maxSendRetryCount = count;
    }

    public static void setSendPeriodMinutes(int minutes) {
        sendPeriodMinutes = minutes;
    }

    public static void setEnableSmartReporting(boolean enable) {
        enableSmartReporting = enable;
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
        statSendStrategy = strategy;
    }

    public static void setCustomUserId(Context context, String userId) {
        customUserId = userId;
    }

    public static String getCustomProperty(String key, String defaultValue) {
        return System.getProperty("mta.custom." + key, defaultValue);
    }
}
