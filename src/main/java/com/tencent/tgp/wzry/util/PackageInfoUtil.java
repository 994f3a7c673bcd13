/*
 * Reads information about an installed app through PackageManager. Both public methods go through
 * getPackageInfo, which returns null for a null context or package name, a missing PackageManager,
 * or a package that is not installed.
 */
package com.tencent.tgp.wzry.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 包信息工具类
 *
 */
public class PackageInfoUtil {

    /**
     * 获取指定应用的版本号
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 版本号
     */
    public static String getVersionName(Context context, String packageName) {
        // Returns null for null arguments or an uninstalled package; versionName itself may also
        // be null if the package declares none.
        if (context == null || packageName == null) {
            return null;
        }
        String ret = null;
        PackageInfo pkgInfo = getPackageInfo(context, packageName);
        if (pkgInfo != null) {
            ret = pkgInfo.versionName;
        }
        return ret;
    }

    /**
     * 判断指定应用是否安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true:已安装；false:没有安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Installed means getPackageInfo found the package; null arguments give false.
        return context != null && packageName != null && getPackageInfo(context, packageName) != null;
    }

    /**
     * 获取应用PackageInfo
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 包信息
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context != null && packageName != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    // Flags 0 request the basic record, which already includes versionName.
                    return pm.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package is the normal not-installed case; the trace is printed and
                    // null is returned.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
