package com.tencent.gpcd.pushlib.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.common.base.BaseApp;

/**
 * The push library's own small store ("ds_push" preferences): the account push is started for,
 * the token the push server allocated, and the time of the last heartbeat.
 */
public class PushPreferences {

    private static final String NAME = "ds_push";
    private static final String KEY_ACCOUNT = "push_account";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Empty when no account was saved.
     */
    public static String getAccount(Context context) {
        return prefs(context).getString(KEY_ACCOUNT, "");
    }

    public static void saveAccount(Context context, String account) {
        prefs(context).edit().putString(KEY_ACCOUNT, account).apply();
    }

    /**
     * Null when the key was never stored.
     */
    public static String getString(String key) {
        return prefs(BaseApp.getInstance()).getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs(BaseApp.getInstance()).edit().putString(key, value).apply();
    }
}
