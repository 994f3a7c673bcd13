// Stand-in for the MTA statistics SDK (com.tencent.stat): there is no statistics server, so
// events and page views are accepted and dropped.
package com.tencent.stat;

import android.app.Activity;
import android.content.Context;

import java.util.Properties;

public class StatService {

    public static void reportQQ(Context context, String qq) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }

    public static void trackCustomBeginKVEvent(Context context, String eventId, Properties properties) {
    }

    public static void trackCustomEndKVEvent(Context context, String eventId, Properties properties) {
    }

    public static void trackBeginPage(Context context, String pageName) {
    }

    public static void trackEndPage(Context context, String pageName) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
