/*
 * Keeps per-account settings in static fields and copies them to and from preferences. Each key is
 * a fixed prefix with the account's openId appended. loadConfig overwrites four fields from
 * storage and saveConfig writes the same four back, so changes to the fields are stored only once
 * saveConfig runs.
 */
package com.tencent.tgp.wzry.app;

import android.content.Context;

import com.tencent.common.log.Logger;
import com.tencent.qt.alg.prefs.PreferenceUtil;

public class AppConfig {
    public static boolean receiveXgPush = true;
    public static int trafficConfig = 0;
    public static boolean xgServiceEnabled = true;
    public static long giftTimestamp = 0L;
    public static boolean sendHonorPicEnabled = false;

    public static void loadConfig(Context context, String openId) {
        // With openId "42" the key is "receive_xg_push42"; a null openId gives a key that ends in
        // "null".
        receiveXgPush = PreferenceUtil.getBoolean(context, "receive_xg_push" + openId, true);
        trafficConfig = PreferenceUtil.getInt(context, "traffic_config" + openId, 0);
        giftTimestamp = PreferenceUtil.getLong(context, "gift_timestamp" + openId, 0L);
        // The default here is true while the field starts as false, so the value reads false
        // before any load and true after a load that finds no key.
        sendHonorPicEnabled = PreferenceUtil.getBoolean(context, "sw_send_honor_time_pic" + openId, true);
    }

    public static void saveConfig(Context context, String openId) {
        Logger.debug("AppConfig", "save account=" + openId);
        PreferenceUtil.putBoolean(context, "receive_xg_push" + openId, receiveXgPush);
        PreferenceUtil.putInt(context, "traffic_config" + openId, trafficConfig);
        PreferenceUtil.putLong(context, "gift_timestamp" + openId, giftTimestamp);
        PreferenceUtil.putBoolean(context, "sw_send_honor_time_pic" + openId, sendHonorPicEnabled);
    }

}
