/*
 * Looks up the running package's version name and version code through the PackageManager of the
 * BaseApp instance, and checks a static cached value first. Lookup errors are logged rather than
 * thrown, and each getter then falls back to a default.
 */
package com.tencent.tgp.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.common.base.BaseApp;
import com.tencent.common.log.Logger;

/**
 * 获取游戏工具的版本号
 *
 */
public class AppVersion {

    private static int cachedVersionCode = 0;
    private static String cachedVersionName = "";


    public static String getVersionName() {
        if(!TextUtils.isEmpty(cachedVersionName)){
            return cachedVersionName;
        }
        // This default is returned when the package manager is absent, or when the lookup throws
        // or gives no info; otherwise the package's versionName is returned as is, even if it is
        // null.
        String version_name = "1.0";
        Context context = BaseApp.getInstance();

        PackageManager packageManager = context.getPackageManager();
        // Wanna Get package info;
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    version_name = packageInfo.versionName;
                }
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }
        return version_name;
    }

    public static int getVersionCode() {
        // A cached code counts only when it is above zero, so zero means nothing is cached. The
        // version query in UrlBuilder's level-icon and competition URLs comes from here.
        if(cachedVersionCode > 0){
            return cachedVersionCode;
        }
        int version_code = 0;
        Context context = BaseApp.getInstance();
        PackageManager packageManager = context.getPackageManager();
        // Wanna Get package info;
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    version_code = packageInfo.versionCode;
                }
            } catch (Exception ex) {
               Logger.logException(ex);
            }
        }
        return version_code;
    }

}
