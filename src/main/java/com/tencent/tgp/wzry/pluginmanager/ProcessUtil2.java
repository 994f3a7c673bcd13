/*
 * Static helpers that query the package manager and app-op state and start the system
 * screen-capture request. Package checks go through isAppInstalled, which also applies a minimum
 * version. App-op checks go through checkAppOp, which looks up the op constant and the check
 * method by reflection, so any failure becomes false instead of an exception.
 */
package com.tencent.tgp.wzry.pluginmanager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.app.TApplication;

import java.lang.reflect.Method;

public class ProcessUtil2 {

    public static String getProcessInfo() {
        return  "pid:" + android.os.Process.myPid() + ", threadId:" + Thread.currentThread().getId();
    }

    public static boolean isGameInstalled() {
        // 游戏包名
        final String PKGNAME_GAME = "com.tencent.tmgp.sgame";

        // Delegates to isAppInstalled, so an installed game below the minimum versionCode still
        // reports false.
        return isAppInstalled(PKGNAME_GAME);
    }

    public static boolean isNotGamePackage(String pkg) {
        // 本应用包名
        final String PKGNAME_GAME = "com.tencent.tgp.wzry";
        // Compares against this app's own package name, ignoring case; null or any other name
        // returns true.
        return !PKGNAME_GAME.equalsIgnoreCase(pkg);
    }

    /**
     * Counts as installed only when the package exists with versionCode at least 14010112. Older
     * versions and missing packages return false.
     */
    public static boolean isAppInstalled(String pkgName) {
        final int MINVER = 14010112;
        boolean flag = false;
        try {
            PackageInfo info = TApplication.getInstance().getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            Logger.info("ProcessUtil", "isAppInstalled pkgName:" + pkgName + ", " + info);
            if (info != null) {
                if (info.versionCode >= MINVER) {
                    flag = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("ProcessUtil", "isAppInstalled", e);
            flag = false;
        }

        return flag;
    }

    public static String getCallingPackage() {

        // Binder.getCallingUid gives the remote caller's uid only while an incoming binder call is
        // being handled, and this process's own uid otherwise; any failure leaves null.
        String ret = null;
        try {
            ret =
                    TApplication.getInstance().getPackageManager()
                            .getNameForUid(Binder.getCallingUid());
        } catch (Throwable e) {
            Logger.info("ProcessUtil", "", e);
        }

        return ret;
    }

    @TargetApi(19)
    public static boolean isNotificationEnabled(Context context) {
        return checkAppOp(context, "OP_POST_NOTIFICATION");
    }

    public static boolean isProjectMediaEnabled(Context context) {
        return checkAppOp(context, "OP_PROJECT_MEDIA");
    }

    public static boolean requestScreenCapture(Activity activity, int reqCode) {
        final boolean ret;
        // MediaProjection exists only from API 21, so older releases return false without trying.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ret = false;
        } else {
            try {
                Object mgr = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                Method m =
                        mgr.getClass().getDeclaredMethod("createScreenCaptureIntent",
                                new Class<?>[0]);
                // createScreenCaptureIntent is found by reflection on the service object. The
                // user's answer arrives later in the activity's onActivityResult with reqCode, so
                // true only means the request was started.
                Intent intent = (Intent) m.invoke(mgr, new Object[0]);
                activity.startActivityForResult(intent, reqCode);
                ret = true;
            } catch (Throwable e) {
                Logger.error("ProcessUtil", "", e);
                return false;
            }
        }

        return ret;
    }

    private static boolean checkAppOp(Context context, String opString) {
        boolean enabled = false;

        final ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            AppOpsManager manager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
            Class<?> opsMgrCls = manager.getClass();
            Class<?> opsCls = Integer.class;

            // Reads the static int constant named by opString; for a static field the object
            // argument is ignored.
            int op =  (Integer) opsMgrCls.getDeclaredField(opString).get(opsCls);
            Method mtd = opsMgrCls.getMethod("checkOpNoThrow",    Integer.TYPE, Integer.TYPE, String.class);
            Object retObj = mtd.invoke(manager, op, uid, pkg);
            // Only MODE_ALLOWED counts; any other mode, and any reflection failure caught below,
            // gives false.
            if((Integer)retObj == AppOpsManager.MODE_ALLOWED) {
                enabled = true;
            }
        } catch (Throwable e) {
            Logger.error("ProcessUtil", "", e);
        }

        return enabled;
    }
}
