/*
 * Decides whether to shield notifications. It returns true on Android before API 18
 * (JELLY_BEAN_MR2), or when a notification has been recorded more than 7,200,000 ms (two hours)
 * ago and the shared shield_notification preference is on.
 */
package com.tencent.tgp.wzry.auxiliary;

import android.os.Build;

import com.tencent.tgp.wzry.pluginmanager.MultiProcessPref;
import com.tencent.tgp.wzry.pluginmanager.notification.NotificationMonitorService;

public class NotificationShield {
    public static boolean isShieldNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                || (NotificationMonitorService.lastNotifyTime!=0
                &&System.currentTimeMillis()-NotificationMonitorService.lastNotifyTime> 7200000
                && MultiProcessPref.getBoolean("shield_notification"))
                ) {
            return true;
        }
        return false;
    }
}
