/*
 * Intercepts other apps' notifications while a game is running. Interception needs both the shared
 * "shield_notification" preference and setInGame(true). When both are set, each posted or removed
 * notification triggers a scan of all active notifications. The scan stores the non-ongoing ones
 * from non-game packages in a static map, cancels them from the status bar, and rebuilds one
 * summary notification (id 10002) that shows up to five app icons and a count. Other classes share
 * the static map through getNotificationMap and removeNotification, and each removal rebuilds or
 * cancels the summary. lastNotifyTime records when the service was last created, connected or sent
 * a post.
 */
package com.tencent.tgp.wzry.pluginmanager.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.tencent.common.log.Logger;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pluginmanager.ProcessUtil2;
import com.tencent.tgp.wzry.pluginmanager.MultiProcessPref;
import com.tencent.tgp.wzry.pluginmanager.ReportUtil;
import com.tencent.tgp.wzry.pluginmanager.activity.NotificationListActivity;
import com.tencent.tgp.wzry.pluginmanager.upload.EventReporter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

@TargetApi(18)
public class NotificationMonitorService extends NotificationListenerService {
    /**
     * Keyed by package name, "_" and notification id. Insertion order is kept, so the last entry
     * is the most recently intercepted notification.
     */
    private static LinkedHashMap<String, StatusBarNotification> notificationMap = new LinkedHashMap<>();
    /**
     * Set from outside through setInGame. refreshNotifications intercepts only while this is true.
     */
    private static boolean inGame;
    public static long lastNotifyTime;
    /**
     * The five icon slots of the summary layout. sendNotification fills them from index 0 and may
     * reuse slot 4 for the "more" icon.
     */
    private static int[] iconIds = {R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5};

    public static void setInGame(boolean game) {
        inGame = game;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lastNotifyTime = System.currentTimeMillis();
        Logger.info("NMService", "onCreate...");
    }

    /**
     * Uses the same package_id key as refreshNotifications. Returns whether an entry was removed.
     * The summary is rebuilt either way, and it is cancelled once the map is empty.
     */
    public static boolean removeNotification(StatusBarNotification sbn) {
        StatusBarNotification statusBarNotification = notificationMap.remove(sbn.getPackageName() + "_" + sbn.getId());
        sendNotification(notificationMap);
        return statusBarNotification != null;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        lastNotifyTime = System.currentTimeMillis();
        Logger.info("NMService", "onListenerConnected..." + ProcessUtil2.getProcessInfo());
        // A null argument means any interception made during this connect-time scan is not
        // reported as a shield event.
        refreshNotifications(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("NMService", "onDestroy");
        // If entries remain, the summary notification stays showing after the service stops.
        if (notificationMap.isEmpty()) {
            NotificationUtil.cancelNotification(10002);
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        lastNotifyTime = System.currentTimeMillis();
        // Notifications posted by this app, including its own summary, are skipped, so showing the
        // summary does not start another scan.
        if (getPackageName().equals(sbn.getPackageName())) {
            Logger.info("NMService", "game plugin notification ignore process");
        } else {
            refreshNotifications(sbn);
            if (DebugConfig.DEBUG_MODE) {
                CharSequence title = NotificationUtil.getExtraText(sbn, Notification.EXTRA_TITLE);
                Bitmap largeIcon = NotificationUtil.getExtraBitmap(this, sbn, Notification.EXTRA_LARGE_ICON);
                Bitmap smallIcon = NotificationUtil.getExtraBitmap(this, sbn, Notification.EXTRA_SMALL_ICON);
                CharSequence content = NotificationUtil.getExtraText(sbn, Notification.EXTRA_TEXT);
                CharSequence subTxt = NotificationUtil.getExtraText(sbn, Notification.EXTRA_SUB_TEXT);
                Logger.debug("NMService", "onNotificationPosted... have " + notificationMap.size() + " notification."
                        + ", isClearable:" + sbn.isClearable()
                        + ", ongoing:" + sbn.isOngoing()
                        + ", smallIcon:" + (smallIcon == null)
                        + ", largeIcon:" + (largeIcon == null)
                        + ", title:" + title
                        + ", text:" + content
                        + ", subTxt:" + subTxt
                        + ", " + ProcessUtil2.getProcessInfo());
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Removals, including those caused by cancelSystemNotification, trigger the same full scan
        // of active notifications.
        refreshNotifications(sbn);
        Logger.debug("NMService", "onNotificationRemoved... have " + notificationMap.size() + " active notifications, " + ProcessUtil2.getProcessInfo());
    }

    public static void sendNotification(Map<String, StatusBarNotification> map) {
        if (map.isEmpty()) {
            NotificationUtil.cancelNotification(10002);
            return;
        }
        Intent intent = new Intent(TApplication.getInstance(), NotificationListActivity.class);
        // Request code 10002 with FLAG_UPDATE_CURRENT reuses a single PendingIntent that opens the
        // list activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(TApplication.getInstance(), 10002, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(TApplication.getInstance().getPackageName(), R.layout.layout_noti_collect);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.ic_notification_collect);
        // Every slot is reset first, so icons from the previous summary do not linger.
        for (int i = 0; i <= 4; i++) {
            hideIcon(remoteViews, i);
        }
        List<String> duplicateList = new ArrayList<>();
        int index = 0;
        Set<Map.Entry<String, StatusBarNotification>> entrySet = map.entrySet();
        // Walk from the newest entry backwards, showing at most one icon per app
        ListIterator<Map.Entry<String, StatusBarNotification>> entryListIterator = new ArrayList<>(entrySet).listIterator(map.size());
        while (entryListIterator.hasPrevious()) {
            // Stops once five icons, at indexes 0 to 4, have been placed.
            if (index > 4) {
                break;
            }
            StatusBarNotification statusBarNotification = entryListIterator.previous().getValue();
            if (!duplicateList.contains(statusBarNotification.getPackageName())) {
                Bitmap bitmap = NotificationUtil.getAppIcon(TApplication.getInstance(), statusBarNotification);
                // An app whose icon cannot be decoded is not added to duplicateList, so a later
                // entry from the same app gets another try.
                if (bitmap == null) {
                    Logger.info("NMService", statusBarNotification.getPackageName() + " app bitmap is null");
                    continue;
                }
                duplicateList.add(statusBarNotification.getPackageName());
                remoteViews.setImageViewBitmap(iconIds[index], bitmap);
                remoteViews.setViewVisibility(iconIds[index], View.VISIBLE);
                index++;
            }
        }
        // When five distinct apps have been placed, slot 4 is overwritten with the "more" icon.
        // For example, with apps A to E the summary shows A to D plus "more".
        if (duplicateList.size() > 4) {
            remoteViews.setImageViewResource(iconIds[4], R.drawable.ic_app_more);
            remoteViews.setViewVisibility(iconIds[4], View.VISIBLE);
        }
        String content;
        if (map.size() == 0) {
            content = "通知整理正在运行";
        } else {
            // The count is the number of intercepted notifications, not the number of apps: three
            // notifications from one app show 3. The colours come from font tags that
            // Html.fromHtml renders below.
            content = String.format("<font color=\"#93ce13\">%d</font><font color=\"#d1d1d1\">条通知已拦截</font>", map.size());
        }

        remoteViews.setTextViewText(R.id.noti_count_text, Html.fromHtml(content));

        // The last argument becomes the builder's ongoing flag, so the summary is posted as
        // ongoing.
        NotificationUtil.showCustomNotification(TApplication.getInstance(), 10002, remoteViews, pendingIntent, true);
        if (DebugConfig.DEBUG_MODE) {
            Logger.debug("NMService", "sendNotification, size:" + map);
        }
    }

    private static void hideIcon(RemoteViews remoteViews, int index) {
        // The bounds check stops indexes past the slot array from throwing.
        if (index < iconIds.length) {
            remoteViews.setImageViewBitmap(iconIds[index], null);
            remoteViews.setViewVisibility(iconIds[index], View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void cancelSystemNotification(StatusBarNotification sbn) {
        Logger.debug("NMService", "cancel:" + sbn.getPackageName());
        // From API 21 a notification is cancelled by its key. Earlier versions cancel by package,
        // tag and id.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            cancelNotification(sbn.getKey());
        } else {
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        }
    }

    /**
     * Returns the live static map itself, so callers see and change the same entries the service
     * uses.
     */
    public static LinkedHashMap<String, StatusBarNotification> getNotificationMap() {
        return notificationMap;
    }

    /**
     * Synchronized on the service instance, so the connect, post and remove callbacks do not
     * interleave their updates of the map.
     */
    private synchronized void refreshNotifications(StatusBarNotification sbn) {
        boolean change = false;
        try {
            // If the preference or the in-game flag is off, the method only logs and nothing is
            // intercepted.
            boolean forbidden = MultiProcessPref.getBoolean("shield_notification");
            if (forbidden && inGame) {
                StatusBarNotification[] notifications = getActiveNotifications();
                if (notifications == null || notifications.length == 0) {
                    Logger.warn("NMService", "no active notification");
                } else {
                    List<StatusBarNotification> list = new ArrayList<>();
                    for (int i = 0; i < notifications.length; i++) {
                        StatusBarNotification sbnTemp = notifications[i];
                        // Ongoing notifications are kept, as are those from packages
                        // ProcessUtil2.isNotGamePackage rejects.
                        if (!sbnTemp.isOngoing() && (ProcessUtil2.isNotGamePackage(sbnTemp.getPackageName()))) {
                            list.add(sbnTemp);
                            // A second notification with the same package and id replaces the
                            // earlier entry, so repeated updates of one notification count once.
                            String key = sbnTemp.getPackageName() + "_" + sbnTemp.getId();
                            // Re-insert so the entry moves to the end (newest)
                            notificationMap.remove(key);
                            notificationMap.put(key, sbnTemp);
                            cancelSystemNotification(sbnTemp);
                            change = true;
                        }
                    }

                    if (change) {
                        sendNotification(notificationMap);
                        // Only scans started by a real posted or removed notification report a
                        // shield event. The connect-time scan passes null and reports nothing.
                        if (sbn != null) {
                            Properties properties = new Properties();
                            properties.setProperty("pkg", sbn.getPackageName());
                            ReportUtil.reportStatEvent("NOTIFICATION_SHIELD", properties);
                            EventReporter.getInstance().onNotificationShielded();
                        }
                    }
                }
            } else {
                Logger.info("NMService", "shield app notification::" + forbidden + ", mInGame:" + inGame);
            }
        } catch (Throwable throwable) {
            // Any failure, including one from getActiveNotifications or from cancelling, is logged
            // and swallowed, so the listener callback does not throw.
            Logger.error("NMService", "Should not be here!!", throwable);
        }
    }
}
