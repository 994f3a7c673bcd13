/*
 * Parses a text push from the push SDK as a JSON object and acts on its push_bid field: it logs
 * one business id, sets red-dot flags for another, relaunches the session when an account matches
 * for -100, and shows a local notification for friend login and game-end pushes. handleXgPush is
 * the entry point and calls handleRedDotModules, showNotification and reportReceivedPush. No
 * message is handled unless the session's getCreateTime value is nonzero and
 * AppConfig.receiveXgPush is true. A receive statistic is reported after dispatch, except when a
 * friend push is dropped as stale or from another area group, or when parsing throws.
 */
package com.tencent.tgp.wzry.app.xinge;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.stats.MtaHelper;
import com.tencent.protocol.xingeproxy.PUSH_BID;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.PageLauncher;
import com.tencent.tgp.wzry.app.AppConfig;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.misc.RedPointPrefs;
import com.tencent.tgp.wzry.pluginmanager.notification.NotificationUtil;

import java.util.Properties;

import org.json.JSONObject;

/**
 * 推送消息处理
 */
public class PushCommandProcessor {

    public static void handleXgPush(Context context, XGPushTextMessage xgPushTextMessage) {

        // The do/while(false) lets each guard leave with break; any break also skips
        // reportReceivedPush at the end.
        do {
            if (null == xgPushTextMessage) {
                Logger.warn("PushManager","processXGCommandPush failed:uin=null");
                break;
            }

            // The session's getCreateTime value is held as uin; zero stops processing before any
            // parsing.
            long uin = TApplication.getSession(context).getCreateTime();
            if (uin == 0) {
                Logger.warn("PushManager","processXGCommandPush failed:uin=0");
                break;
            }

            if (!AppConfig.receiveXgPush) {
                Logger.debug("PushManager", "processXGCommandPush failed:receive_xg_push=false");
                break;
            }

            // Custom content is preferred and the message body is used only when it is empty;
            // whichever is chosen must be JSON object text, or the JSONObject constructor throws
            // and the catch below logs it without reporting.
            String type = xgPushTextMessage.getCustomContent();
            if (TextUtils.isEmpty(type)) {
                type = xgPushTextMessage.getContent();
            }

            Logger.info("PushManager", "receive type:" + type);
            if (!TextUtils.isEmpty(type)) {
                try {
                    JSONObject jsonObject = new JSONObject(type);
                    // optInt gives 0 when push_bid is missing or not numeric.
                    int pushType = jsonObject.optInt("push_bid");

                    Logger.debug("PushManager", "processXGCommandPush,type:" + pushType);

                    if (pushType == PUSH_BID.PUSH_BID_WZRY_MVP.getValue()) {
                        Logger.warn("PushManager", "收到dnf订阅推送,url=" + jsonObject.optString("url")
                                + " title=" + jsonObject.optString("title")
                                + " commentid=" + jsonObject.optString("comment_id"));
                    } else if (pushType == PUSH_BID.PUSH_BID_WZRY_REDDOT.getValue()) {
                        handleRedDotModules(jsonObject);
                    } else if (pushType == -100) {
                        // A missing account key gives 0; the session is relaunched only when the
                        // value equals the LoginSession create time.
                        long account = jsonObject.optLong("account");
                        long storedAccount = ((LoginSession) TApplication.getInstance().getSession()).getCreateTime();
                        if (account == storedAccount) {
                            PageLauncher.launchSession(context, true);
                        }
                        Logger.info("PushManager", "account:" + account + ", uin:" + uin);
                    } else if (pushType == PUSH_BID.PUSH_BID_WZRY_FRIEND_LOGIN.getValue()
                            || pushType == PUSH_BID.PUSH_BID_WZRY_FRIEND_GAME_END.getValue()) {
                        int userid = jsonObject.optInt("userid");

                        // push_time is in seconds and pushes older than 1800 seconds are dropped:
                        // with push_time 1000 and now 3000 the age is 2000, so it breaks out with
                        // no notification and no report. Zero or a missing value skips this check.
                        long pushTimeSeconds = jsonObject.optLong("push_time");
                        if (pushTimeSeconds > 0) {
                            long curTimeInSeconds = System.currentTimeMillis() / 1000;
                            long matchedTimeInSeconds = curTimeInSeconds - pushTimeSeconds;
                            if (matchedTimeInSeconds > 30 * 60) {
                                Logger.debug("PushManager", "processXGCommandPush, userid:" + userid + " pushTime:" + pushTimeSeconds + " return");
                                break;
                            }
                        }

                        int fareaid = jsonObject.optInt("areaid");
                        int mf = ((LoginSession) TApplication.getInstance().getSession()).getAreaId();
                        Logger.debug("PushManager", "processXGCommandPush, fareaid:" + fareaid + " mf:" + mf);
                        // only notify when the friend's area is in the same group as ours
                        if (fareaid == 0 || (fareaid >> 3) == (mf >> 3)) {
                            showNotification(userid, xgPushTextMessage.getTitle(), xgPushTextMessage.getContent());
                        } else {
                            Logger.debug("PushManager", "processXGCommandPush, fareaid:" + fareaid + " mf:" + mf + " return");
                            break;
                        }
                    }

                    // Reached for every push that parsed, including ids that match no branch
                    // above.
                    reportReceivedPush(pushType);
                } catch (Exception e) {
                    Logger.error("PushManager", "", e);
                }
            }

        } while (false);
    }

    /**
     * 处理模块推送
     */
    public static final void handleRedDotModules(JSONObject jsonObject) {
        // Each tab value is a comma-separated list of module keys, and every key is marked as
        // showing a red point. Only a non-empty second-tab list also marks the current version as
        // shown.
        String firstTab = jsonObject.optString("1st_tab");
        String secondTab = jsonObject.optString("2nd_tab");
        if (!TextUtils.isEmpty(firstTab)) {
            for (String s : firstTab.split(",")) {
                RedPointPrefs.getInstance().setRedPointShown(s, true);
            }
        }
        if (!TextUtils.isEmpty(secondTab)) {
            for (String s : secondTab.split(",")) {
                RedPointPrefs.getInstance().setRedPointShown(s, true);
            }
            RedPointPrefs.getInstance().markCurrentVersionShown();
        }
        Logger.warn("PushManager","parse module redpoint Ok, notifiy");
        // Posted on every call, even when both lists are empty, so observers of module_red_point
        // refresh each time.
        NotificationCenter.getInstance().post("module_red_point", new Object());

    }

    /**
     * Sends one receive_push_message event holding the session value, the push id, the OS release,
     * the device model and the app version code.
     */
    private static void reportReceivedPush(int push_bid) {
        Properties properties=new Properties();
        properties.setProperty("uin", "" + TApplication.getSession(TApplication.getInstance()).getCreateTime());
        properties.setProperty("msgType", push_bid + "");
        properties.setProperty("osVersion", Build.VERSION.RELEASE);
        properties.setProperty("deviceType", Build.MODEL);
        properties.setProperty("appVersion", AppVersion.getVersionCode() + "");
        MtaHelper.trackEvent("receive_push_message", properties);
    }

    /**
     * userid is used both as the PendingIntent request code and as the id passed to
     * NotificationUtil. With FLAG_UPDATE_CURRENT, a second push for the same userid reuses the
     * matching PendingIntent and refreshes its extras. The launch intent carries an appIntent
     * extra that points to the game-friend page.
     */
    public static void showNotification(int userid, String title, String content) {
        Logger.warn("PushManager","toNotify userid:" + userid + " title:" + title + " content:" + content);
        Intent intent = TApplication.getInstance().getPackageManager().getLaunchIntentForPackage(TApplication.getInstance().getPackageName());
        intent.putExtra("appIntent", "mwzry://game_friend");
        PendingIntent pendingIntent = PendingIntent.getActivity(TApplication.getInstance(), userid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtil.showNotification(TApplication.getInstance(), userid, title, content, null, null, pendingIntent);
    }
}
