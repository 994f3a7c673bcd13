/*
 * Static helpers that build and post notifications through NotificationCompat and read data out of
 * other apps' StatusBarNotifications. The show methods get NotificationManager from the given
 * context and post under the caller's id, while cancelNotification always uses the application
 * instance. The reading helpers load icons from the posting package's own resources through
 * PackageManager. They read extras from the public field on KitKat and later, or by reflection
 * before KitKat. getAppIcon and decodePackageResource return null when the package is not
 * installed.
 */
package com.tencent.tgp.wzry.pluginmanager.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.tencent.common.log.Logger;
import com.tencent.common.util.ReflectUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;

import java.lang.reflect.Field;

public class NotificationUtil {

    public static void showNotification(Context context, int id, CharSequence titleText, CharSequence contentText, CharSequence tickerText, CharSequence subText, PendingIntent pendingIntent) {
        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Always builds with autoCancel and useDefaults false: the notification is not ongoing and
        // has no sound or raised priority.
        notificationManager.notify(id, buildTextNotification(context, titleText, contentText, tickerText, subText, pendingIntent, false, false).build());
    }

    public static void showNotificationWithOptions(Context context, int id, CharSequence titleText, CharSequence contentText, CharSequence tickerText, CharSequence subText, PendingIntent pendingIntent, boolean autoCancel, boolean useDefaults) {
        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id, buildTextNotification(context, titleText, contentText, tickerText, subText, pendingIntent, autoCancel, useDefaults).build());
    }

    /**
     * The autoCancel argument sets the ongoing flag, while setAutoCancel(true) is fixed, so
     * tapping always dismisses the notification.
     */
    public static NotificationCompat.Builder buildTextNotification(Context context, CharSequence titleText, CharSequence contentText, CharSequence tickerText, CharSequence subText, PendingIntent pendingIntent, boolean autoCancel, boolean useDefaults) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(titleText);
        builder.setTicker(tickerText);
        builder.setSubText(subText);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        Logger.info("NotificationUtil", "high:" + useDefaults);
        // useDefaults raises the priority to max and turns on the default sound, vibration and
        // lights.
        if (useDefaults) {
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        // The accent colour is set only from API 21, the level where notifications use it.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            builder.setColor(context.getResources().getColor(R.color.white));
        }
        // BigTextStyle shows the full content when expanded, and setContentText supplies the
        // collapsed line.
        builder.setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(contentText));
        builder.setContentText(contentText);
        builder.setOngoing(autoCancel);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        return builder;
    }

    /**
     * Uses the application instance instead of a caller's context, so static code with no context
     * at hand can cancel too.
     */
    public static void cancelNotification(int id) {
        Logger.info("NotificationUtil", "cancel:" + id);
        NotificationManager notificationManager = (NotificationManager) TApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    public static void showCustomNotification(Context context, int id, RemoteViews remoteViews, PendingIntent pendingIntent, boolean deletable) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, buildCustomNotification(context, remoteViews, pendingIntent, deletable).build());
    }

    /**
     * Works like showCustomNotification but replaces the small icon and can raise the priority.
     * Here too, autoCancel becomes the ongoing flag.
     */
    public static void showCustomNotificationWithIcon(Context context, int id, int drawable, RemoteViews remoteViews, PendingIntent pendingIntent, boolean autoCancel, boolean useDefaults) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = buildCustomNotification(context, remoteViews, pendingIntent, autoCancel);
        builder.setSmallIcon(drawable);
        if (useDefaults) {
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        notificationManager.notify(id, builder.build());
    }

    private static NotificationCompat.Builder buildCustomNotification(Context context, RemoteViews remoteViews, PendingIntent pendingIntent, boolean autoCancel) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContent(remoteViews);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(autoCancel);
        builder.setAutoCancel(true);
        // The time is reset on each build, so reposting the same id shows the latest post time.
        builder.setWhen(System.currentTimeMillis());
        return builder;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap getAppIcon(Context context,
                           StatusBarNotification sbn) {
        Bitmap remotePicture = null;
        String pageName = sbn.getPackageName();
        try {
            // The icon id only has meaning in the posting package's own resource table, so that
            // package's resources are loaded.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pageName,
                    PackageManager.GET_META_DATA);
            int icon = info.icon;
            Resources res = context.getPackageManager().getResourcesForApplication(info);
            // decodeResource returns null for drawables it cannot decode as a bitmap, such as XML
            // drawables, so callers must handle null.
            remotePicture = BitmapFactory.decodeResource(res, icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return remotePicture;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap getExtraBitmap(Context context,
                           StatusBarNotification sbn, String key) {
        Bitmap remotePicture = null;
        // From KitKat the icon may be stored in the extras as a Bitmap or as an Integer resource
        // id, and the id is resolved in the posting package. A missing key or any other type gives
        // null.
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            Bundle extras = getExtras(sbn.getNotification());
            Object obj = extras.get(key);
            if (obj instanceof Bitmap) {
                remotePicture = (Bitmap) obj;
            } else if (obj instanceof Integer) {
                int icon = ((Integer) obj).intValue();
                remotePicture = decodePackageResource(context, sbn.getPackageName(), icon);
            }
        } else {
            // Before KitKat only the notification's own fields are read: icon for the small-icon
            // key, largeIcon for any other key.
            if (Notification.EXTRA_SMALL_ICON.equals(key)) {
                int icon = sbn.getNotification().icon;
                remotePicture = decodePackageResource(context, sbn.getPackageName(), icon);
            } else {
                remotePicture = sbn.getNotification().largeIcon;
            }
        }

        return remotePicture;
    }

    private static Bitmap decodePackageResource(Context context, String packageName, int id) {
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(packageName);
            return BitmapFactory.decodeResource(res, id);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static CharSequence getExtraText(StatusBarNotification sbn, String key) {
        Bundle extras = getExtras(sbn.getNotification());
        // Null extras, possible when the reflective lookup fails, give null instead of throwing.
        return extras == null ? null : extras.getCharSequence(key);
    }

    private static Bundle getExtras(Notification notification) {
        // The extras field is public from API 19.
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            return notification.extras;
        } else {
            return getExtrasByReflection(notification);
        }
    }

    // Before KitKat the extras field is not public, so it is read via reflection
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static Bundle getExtrasByReflection(Notification notification) {
        Bundle extras = null;
        // If ReflectUtil finds no field with this name, the method returns null.
        Field field = ReflectUtil.findDeclaredField(Notification.class, "extras");
        if (field != null) {
            try {
                // An IllegalAccessException is printed and leaves the result null.
                extras = (Bundle) field.get(notification);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return extras;
    }

    public static PendingIntent getLaunchPendingIntent(Context context) {
        // Request code 1006 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent under this
        // code, so copies handed out before no longer work.
        return PendingIntent.getActivity(context,
                1006,
                TApplication.getInstance().getPackageManager().getLaunchIntentForPackage(TApplication.getInstance().getPackageName()),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

}
