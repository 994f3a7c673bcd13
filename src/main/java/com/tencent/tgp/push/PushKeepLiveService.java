/*
 * Started service that sends the job-schedule broadcast on every start and returns
 * START_NOT_STICKY, so the system does not recreate it after killing it. onCreate publishes the
 * running instance in a static field. InnerService reads that field when it starts and calls
 * promoteToForeground with both services. Both post foreground notification id 1005, and
 * InnerService then stops itself.
 */
package com.tencent.tgp.push;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pluginmanager.notification.NotificationUtil;

public class PushKeepLiveService extends Service {
    /**
     * This stays null until the first onCreate, and nothing in this class clears it again.
     */
    public static Service service;

    public static void startKeepLiveService() {
        Intent intent = new Intent(TApplication.getInstance(), PushKeepLiveService.class);
        TApplication.getInstance().startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("PushKeepLiveService", "onCreate");
        service = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("PushKeepLiveService", "onStartCommand");
        JobScheduleBroadcaster.sendJobScheduleBroadcast();
        // The broadcast has already gone out, so only the superclass call sees the replacement
        // intent.
        if (null == intent) {
            intent = new Intent();
        }
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    private static void promoteToForeground(Service service, Service innerService) {
        Logger.info("PushKeepLiveService", "start foreground");
        if (service != null) {
            // Before API 18 an empty Notification is passed; from 18 on, the text notification
            // from buildNotification is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                service.startForeground(1005, new Notification());
            } else {
                service.startForeground(1005, buildNotification());
                // the inner service shares the notification id and then stops itself
                if (innerService != null) {
                    innerService.startForeground(1005, buildNotification());
                    innerService.stopSelf();
                    Logger.info("PushKeepLiveService", "innerService stopself");
                }
            }
        }
    }

    public static class InnerService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();
            Logger.info("PushKeepLiveHelper", "innerservice oncreate");
        }

        @Override
        public IBinder onBind(Intent intent) {
            Logger.info("PushKeepLiveHelper", "innerservice onBind");
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            Logger.info("PushKeepLiveHelper", " innerservice onStartCommand");
            if (null == intent) {
                intent = new Intent();
            }
            // If PushKeepLiveService has not been created yet, service is null and
            // promoteToForeground does nothing.
            promoteToForeground(service, this);
            int ret = super.onStartCommand(intent, flags, startId);
            return ret;
        }
    }

    private static Notification buildNotification() {

        // Builds a text notification with a fixed title and empty content, with the remaining
        // arguments passed to NotificationUtil as given.
        return NotificationUtil.buildTextNotification(TApplication.getInstance(), "掌上王者荣耀", "", null, null, null, false, false).build();
    }

}
