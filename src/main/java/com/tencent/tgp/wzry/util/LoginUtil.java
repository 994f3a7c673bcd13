/*
 * Static wrappers: three names for one network check and three for one sign-in check.
 */
package com.tencent.tgp.wzry.util;

import android.content.Context;

import com.tencent.common.util.NetworkUtil;
import com.tencent.tgp.wzry.pluginmanager.SessionUtil;

/**
 * Network and sign-in checks used before requests.
 */
public class LoginUtil {

    /**
     * Delegates to NetworkUtil; isNetworkConnected and isAvailable return exactly the same answer.
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /** A session that is logged in and carries a user id. */
    public static boolean isLoggedIn(Context context) {
        // The context argument is not used; hasLoggedIn and isLogin give the same answer.
        return SessionUtil.isLoggedIn();
    }

    public static boolean hasLoggedIn(Context context) {
        return SessionUtil.isLoggedIn();
    }

    public static boolean isLogin(Context context) {
        return SessionUtil.isLoggedIn();
    }
}
