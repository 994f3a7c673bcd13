package com.tencent.common.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.common.log.Logger;
import com.tencent.qt.base.net.NetworkEngine;

/**
 * Readies the network engine for an SDK part running in a process of its own (the push service):
 * client type 801 and this app's version, logging at debug level only when asked.
 */
public class SdkInitializer {

    private static final String TAG = "SdkInitializer";
    private static final int CLIENT_TYPE = 801;

    public static synchronized void init(String channel, boolean debug, Context context, SdkConfig sdkConfig) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
        NetworkEngine.init(context, CLIENT_TYPE, versionCode);
        NetworkEngine.enableLogging(true, debug ? 0 : 2);
        Logger.info(TAG, "init channel=" + channel + ", " + sdkConfig);
    }
}
