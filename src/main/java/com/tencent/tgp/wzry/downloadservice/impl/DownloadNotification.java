/*
 * Shows one ongoing notification per download and forwards each callback to an optional wrapped
 * listener first. onStart stores the task, builds the custom view and notification, and posts them
 * at 0%. Later progress and finish events only update the progress bar and text on the same
 * objects and re-post them. The cancel button and the notification body both send a cancel intent
 * to LocalDownloadService, and onFinish always removes the notification at the end.
 */
package com.tencent.tgp.wzry.downloadservice.impl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.downloadservice.DefaultDownloadStrings;
import com.tencent.tgp.wzry.downloadservice.DownloadService;
import com.tencent.tgp.wzry.downloadservice.DownloadStrings;
import com.tencent.tgp.wzry.downloadservice.DownloadTask;

/**
 * 下载任务的 Notification
 */
public class DownloadNotification implements DownloadService.DownloadListener {
    /**
     * Shared by all instances and bumped in setup, so each started download gets a distinct
     * notification id within the process.
     */
    private static int idCounter = 0;

    private final Context context;
    private DownloadService.DownloadListener listener;
    private DownloadStrings strings;
    private int notificationId;

    private DownloadTask task;

    private RemoteViews remoteViews;
    private Notification notification;

    private NotificationManager notificationManager;

    public DownloadNotification(Context context, DownloadService.DownloadListener listener, DownloadStrings strings) {
        this.context = context;
        this.listener = listener;
        // A null strings argument falls back to the defaults. The icon check runs here, so a bad
        // icon fails at construction rather than when the notification is first posted.
        this.strings = strings == null ? new DefaultDownloadStrings() : strings;
        if (this.strings.getIconResId() == 0) {
            throw new IllegalArgumentException("Notification Icon Should Not Be 0 !");
        }
    }

    @Override
    public void onStart(DownloadTask task) {
        // Order matters: task must be stored before setup, because both builders read its id and
        // cancelability. setup must run before updateProgress, which uses remoteViews and
        // notificationManager, so onStart has to be the first callback.
        this.task = task;
        if (listener != null) {
            listener.onStart(task);
        }
        setup(context);
        updateProgress(0, strings.getStartText());
    }

    @Override
    public void onProgress(DownloadTask task, int progress) {
        if (listener != null) {
            listener.onProgress(task, progress);
        }
        updateProgress(progress, strings.getProgressText(progress));
    }

    @Override
    public void onFinish(DownloadTask task, boolean success, boolean cancelled) {
        if (listener != null) {
            listener.onFinish(task, success, cancelled);
        }

        // A cancelled download shows no final text; success shows 100% with the success text, and
        // failure resets to 0 with the fail text.
        if (!cancelled) {
            if (success) {
                updateProgress(100, strings.getSuccessText());
            } else {
                updateProgress(0, strings.getFailText());
            }
        }
        cancelNotification();
    }

    private void setup(Context context) {
        int iconResId = strings.getIconResId();

        remoteViews = buildRemoteViews(context, iconResId);
        notification = buildNotification(context, iconResId, remoteViews);

        notificationId = idCounter++;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private RemoteViews buildRemoteViews(Context context, int iconResId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.download_notification);
        {
            // Tasks that cannot be cancelled have no cancel button, because
            // LocalDownloadService.cancel would refuse them anyway.
            if (!task.isCancelable()) {
                remoteViews.setViewVisibility(R.id.cancel_download, View.GONE);
            }
            remoteViews.setImageViewResource(R.id.app_icon, iconResId);
            // Starts LocalDownloadService with this task's id in the cancel extra; its
            // onStartCommand turns that into cancel(id).
            PendingIntent cancelHint = PendingIntent.getService(context, 0,
                    LocalDownloadService.buildCancelIntent(context, task.getId()),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.cancel_download, cancelHint);
        }
        return remoteViews;
    }

    private Notification buildNotification(Context context, int iconResId, RemoteViews remoteViews) {
        Notification notification = new NotificationCompat.Builder(context).build();
        {
            notification.contentView = remoteViews;
            notification.icon = iconResId;
            // The body uses the same cancel intent as the button, so tapping the notification also
            // asks to cancel the download.
            PendingIntent contentIntent = PendingIntent.getService(context, 0,
                    LocalDownloadService.buildCancelIntent(context, task.getId()),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = contentIntent;
            notification.defaults |= Notification.DEFAULT_SOUND;
            // The notification stays ongoing, cannot be swiped away, and plays the default sound
            // only on the first post, not on every progress re-post.
            notification.flags |= Notification.FLAG_ONGOING_EVENT
                    | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        }
        return notification;
    }

    private void updateProgress(int progress, String text) {
        // The bar has a maximum of 100, matching the 0 to 100 progress the tasks report.
        remoteViews.setProgressBar(R.id.download_progress, 100, progress, false);
        remoteViews.setTextViewText(R.id.progress_text, text);
        // A failing notify is only logged, so the download and the callbacks carry on.
        try {
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            Logger.debug(e);
        }
    }

    private void cancelNotification() {
        Log.d("DownloadNotification", "cancelNotification");
        notificationManager.cancel(notificationId);
    }
}
