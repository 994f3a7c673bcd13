// Stand-in for the MTA statistics SDK (com.tencent.stat): reports under a given app key; with
// no statistics server they are accepted and dropped.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatServiceImpl {

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties,
            StatSpecifyReportedInfo info) {
    }

    public static void reportQQ(Context context, String qq, StatSpecifyReportedInfo info) {
    }
}
