/*
 * Stores booleans, ints and longs in the app's default SharedPreferences through static calls that
 * each take a Context. Each getter returns def when the key is absent.
 */
package com.tencent.qt.alg.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/** Static reads and writes on the app's default SharedPreferences. */
public class PreferenceUtil {
    public static boolean getBoolean(Context context, String key, boolean def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getBoolean right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }
}
