/*
 * Helps the app get and keep notification-listener access: it checks whether the system's
 * enabled-listener setting names this package, and opens the listener-settings screen so the user
 * can grant access. It also turns the monitor service component off and back on so the system
 * binds it again. The settings screen is started for a result, so the caller receives the outcome
 * through its Activity's result under the given request code. A guide screen is launched over the
 * settings screen after a short delay.
 */
package com.tencent.tgp.wzry.pluginmanager.notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.common.thread.MainHandler;
import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.pluginmanager.activity.PopGuid;

public class AppNotificationHelper {

    public static boolean isNotificationListenerEnabled(Context pContext) {
        String pkgName = pContext.getPackageName();
        // The secure setting holds a colon-separated list of flattened component names, such as
        // "pkg/.Service:other/.Svc". Any entry from this package counts as enabled, whichever
        // service class it names.
        final String flat = Settings.Secure.getString(pContext.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // unflattenFromString returns null for an entry without a slash, so such entries
                // are skipped instead of causing a failure.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void openNotificationSettings(final Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            activity.startActivityForResult(intent, requestCode);
            // The 600 ms delay lets the settings screen come up first, so the guide appears on top
            // of it. The Runnable keeps a reference to the activity until it runs.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PopGuid.launch(activity);
                }
            }, 600);
        } catch (Exception e) {
            Logger.error("AppNotificationManager", "", e);
        }
    }

    public static void rebindService(Context context) {
        // Notification listener services exist only from API 18, so on older versions this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                Logger.info("AppNotificationManager", "rebind service");
                PackageManager packageManager = context.getPackageManager();
                // Toggling the component forces the system to rebind the listener
                packageManager.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                // The disable has to come before the enable. DONT_KILL_APP keeps the app process
                // alive across both changes.
                packageManager.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } catch (Throwable cause) {
                Logger.error("AppNotificationManager", "", cause);
            }
        }
    }
}
