/*
 * Decides from the stored registration and last-start times which of two notifications to post,
 * and builds their content. shouldShowPush and isStartedToday read the preferences.
 * showNotifications calls both show methods, and their conditions make the two exclusive: the
 * enable prompt needs shouldShowPush to be true, while the running reminder needs it to be false.
 * Both notifications use the same custom layout and open the app's launch activity with an
 * appIntent deep-link extra.
 */
package com.tencent.tgp.wzry.pluginmanager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.app.xinge.PushMessageReceiver;
import com.tencent.tgp.wzry.pluginmanager.notification.NotificationUtil;

public class PluginNotifier {

    private final Context context;

    public PluginNotifier(Context context) {
        this.context = context;
    }

    public boolean shouldShowPush() {
        long regTime = MultiProcessPref.getLong("regist_time");
        long startTime = MultiProcessPref.getLong("last_start_app_time");
        boolean sameDay = PushMessageReceiver.isSameDay(regTime, startTime);
        // A user counts as new when a registration time is recorded and isSameDay reports it as
        // the same day as the last start; with a last start before today, for example registration
        // and last start both yesterday, the enable prompt is shown.
        boolean isNewUser = regTime != 0 && sameDay;
        boolean isToday = DateUtils.isToday(startTime);
        boolean enablePush = isNewUser && !isToday;

        Logger.info("PluginBehaveMgr", regTime + ", " +  startTime
                + ", newuser:" + isNewUser
                + ", isToday:" +  isToday
                + ", showPush:" + enablePush);

        return enablePush;
    }

    public boolean isStartedToday() {

        long startTime = MultiProcessPref.getLong("last_start_app_time");
        // A start time of 0 means none was ever stored, and it is treated like a start today,
        // which suppresses the running reminder.
        return DateUtils.isToday(startTime) || startTime == 0;
    }

    public static String buildStatusTips() {

        String tips = "";
        boolean capEnable = MultiProcessPref.getBoolean("cap_game_event");
        boolean shieldPhone = MultiProcessPref.getBoolean(ShieldManager.KEY_SHIELD_PHONE);
        boolean shieldApp = MultiProcessPref.getBoolean(ShieldManager.KEY_SHEILD_MSG);

        // The capture tip appears only from API 21 and the notification tip only from API 18,
        // while the phone tip has no API check; with every feature on, the result is an empty
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !capEnable) {
            tips += "荣誉截图:<font color=\"#eb4444\">未开启</font> ";            
        }

        if (!shieldPhone) {
            tips += "屏蔽电话:<font color=\"#eb4444\">未启动</font> ";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !shieldApp) {
            tips += "屏蔽通知:<font color=\"#eb4444\">未启动</font>";
        }

        Logger.info("PluginBehaveMgr", "capEnable:" + capEnable + ", shieldPhone:" + shieldPhone + ", shieldApp:" + shieldApp
                + ", tips:" + tips);
        return  tips;
    }

    public void showNotifications() {
        showEnableNotification();
        showRunningNotification();
    }

    public void showEnableNotification() {
        if (!shouldShowPush()) {
            Logger.info("PluginBehaveMgr", "not a new user");
            return;
        }

        RemoteViews rv = new RemoteViews(TApplication.getInstance().getPackageName(), R.layout.layout_notification);
        rv.setTextViewText(R.id.title, "王者荣耀-官方辅助插件");
        rv.setTextViewText(R.id.subtext, Html.fromHtml(buildStatusTips()));
        rv.setTextViewText(R.id.start_action, "开启");
        rv.setInt(R.id.start_action, "setBackgroundResource", R.drawable.selector_noti_action_red_bg);
        final Intent intent =
                TApplication.getInstance().getPackageManager().getLaunchIntentForPackage(TApplication.getInstance().getPackageName());
        intent.putExtra("appIntent", "mwzry://main?from=enable_plugin&1st_class_tab=auxiliary");
        // The request code matches the notification id, and FLAG_CANCEL_CURRENT replaces any
        // earlier PendingIntent with this code so the current extras are used.
        final PendingIntent pi =
                PendingIntent.getActivity(context, 1006, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationUtil.showCustomNotificationWithIcon(context, 1006, R.drawable.plugin_noti_logo, rv, pi,
                false, false);
    }

    public void showRunningNotification() {

        // Skipped when the app was started today, has never been started, or the enable prompt
        // applies instead.
        if (isStartedToday() || shouldShowPush())  {
            Logger.info("PluginBehaveMgr", "start app today");
            return;
        }

        RemoteViews rv = new RemoteViews(TApplication.getInstance().getPackageName(), R.layout.layout_notification);
        rv.setTextViewText(R.id.title, "王者荣耀官方插件正在运行");
        rv.setTextViewText(R.id.subtext, "今天尚未启动插件，建议启动");
        rv.setTextViewText(R.id.start_action, "启动");
        rv.setInt(R.id.start_action, "setBackgroundResource", R.drawable.selector_noti_action_bg);
        final Intent intent =
                TApplication.getInstance().getPackageManager().getLaunchIntentForPackage(TApplication.getInstance().getPackageName());
        intent.putExtra("appIntent", "mwzry://main?from=plugin_launch");
        final PendingIntent pi =
                PendingIntent.getActivity(context, 1007, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationUtil.showCustomNotificationWithIcon(context, 1007, R.drawable.plugin_noti_logo, rv, pi,
                false, false);
    }
}
