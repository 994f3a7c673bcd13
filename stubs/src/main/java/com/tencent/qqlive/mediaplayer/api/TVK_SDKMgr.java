// Stand-in for the video SDK's entry point (com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr).
// Keeps the app key and log listener as given and hands out a factory whose players run on
// android.media.MediaPlayer. A vid is turned into an address by a GET of the info address
// (system property "tvk.info_url", a format with the vid and the definition), which answers JSON:
// {"ret":0,"title":"…","duration":ms,"defn":"hd","defnlist":[{"defn":"sd","name":"标清","vip":0,"url":"…"},…]}.
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

public class TVK_SDKMgr {

    static final String DEFAULT_INFO_URL = "http://video-info.example/getinfo?vid=%s&defn=%s";

    private static String appKey;
    private static OnLogListener logListener;
    private static TVK_IProxyFactory factory;

    public interface OnLogListener {
        int v(String tag, String msg);

        int d(String tag, String msg);

        int i(String tag, String msg);

        int w(String tag, String msg);

        int e(String tag, String msg);
    }

    public static boolean isInstalled(Context context) {
        return true;
    }

    public static void setOnLogListener(OnLogListener listener) {
        logListener = listener;
    }

    public static void initSdk(Context context, String key, String extra) {
        appKey = key;
        log("TVK_SDKMgr", "initSdk");
    }

    public static synchronized TVK_IProxyFactory getProxyFactory() {
        if (factory == null) {
            factory = new SystemPlayerFactory();
        }
        return factory;
    }

    static String infoUrl() {
        return System.getProperty("tvk.info_url", DEFAULT_INFO_URL);
    }

    static void log(String tag, String msg) {
        if (logListener != null) {
            logListener.i(tag, msg);
        }
    }

    static void logError(String tag, String msg) {
        if (logListener != null) {
            logListener.e(tag, msg);
        }
    }
}
