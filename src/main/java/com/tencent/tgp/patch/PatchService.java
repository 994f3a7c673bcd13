/*
 * Runs the patch pre-install step in a service and hands the outcome to PatchResultService. start
 * queues the PatchInfo. onHandleIntent runs on the IntentService worker thread, raises the service
 * to the foreground, runs PreInstallPatchTask.install synchronously and passes the PatchResult on.
 * When the service is destroyed after its work, it calls ProcessUtil.killSelf. InnerService shares
 * notificationId and buildNotification, so it posts the same foreground notification.
 */
package com.tencent.tgp.patch;

import android.app.IntentService;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import cn.dalderel.nuwa.ex.PatchInfo;
import cn.dalderel.nuwa.ex.PatchLogger;
import cn.dalderel.nuwa.ex.PatchResult;
import cn.dalderel.nuwa.ex.PreInstallPatchTask;
import cn.dalderel.nuwa.ex.util.ProcessUtil;

import com.tencent.tgp.wzry.R;

public class PatchService extends IntentService{

    /**
     * Id for both foreground notifications; it stays 0 unless setNotificationId is called before
     * the service goes to the foreground.
     */
    private static int notificationId = 0;

    public PatchService() {
        super(PatchService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PatchInfo patchInfo = (PatchInfo) intent.getSerializableExtra("patch_info");

        PatchLogger.i("patch.PatchOdexService", "receive odex request, patchInfo:" + patchInfo);
        // A missing patch_info extra does nothing: no foreground promotion, no install and no call
        // to the result service.
        if (patchInfo != null) {
            promoteToForeground();
            PatchResult patchResult = new PreInstallPatchTask(getApplicationContext(),
                    patchInfo).install();


            // The result is handed over even when the install failed; PatchResultService discards
            // unsuccessful results.
            PatchResultService.start(getApplicationContext(), patchResult);
        }
    }

    public static void start(Context context,
                             PatchInfo patchInfo) {
        Intent intent = new Intent(context, PatchService.class);
        intent.putExtra("patch_info", patchInfo);
        // The result service's class name travels along under patch_result_class.
        intent.putExtra("patch_result_class",
                PatchResultService.class.getName());
        context.startService(intent);
    }

    /**
     * 设置前台通知使用的ID
     */
    public static void setNotificationId(int id) {
        PatchService.notificationId = id;
    }

    /**
     * Both services use this builder, so each foreground notification has the same title, text and
     * icon.
     */
    private static Notification buildNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle("掌上王者荣耀");
        builder.setContentText("正在修复程序问题，提高使用体验");
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));

        Notification notification = builder.build();

        return notification;
    }

    private void promoteToForeground() {
        PatchLogger.i("patch.PatchOdexService", "try to increase patch process priority");
        // Failures are only logged, so the install still runs.
        try {
            Notification notification = buildNotification(getApplicationContext());
            // Both branches start the foreground with the same id. From API 18 (JELLY_BEAN_MR2),
            // InnerService is also started and posts a notification under that id.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                startForeground(notificationId, notification);
            } else {
                startForeground(notificationId, notification);
                Intent innerIntent = new Intent(this, InnerService.class);
                startService(innerIntent);
            }
        } catch (Throwable t) {
            PatchLogger.i("patch.PatchOdexService", "try to increase patch process priority error:" + t);
        }
    }

    /**
     * IntentService stops itself once its queued intents are handled, so this runs after the
     * install and the hand-off to PatchResultService.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PatchLogger.i("patch.PatchOdexService", "destroy, job is done. kill patch process");

        ProcessUtil.killSelf();
    }

    /**
     * Goes to the foreground with notificationId, then stops itself at once; its onDestroy removes
     * its notification with stopForeground(true).
     */
    public static class InnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            try {
                startForeground(notificationId, buildNotification(getApplicationContext()));
            } catch (Throwable t) {
                PatchLogger.e("patch.PatchOdexService", "InnerService set service for push exception:%s.", t);
            }
            stopSelf();
        }

        @Override
        public void onDestroy() {
            stopForeground(true);
            super.onDestroy();
        }
    }

}
