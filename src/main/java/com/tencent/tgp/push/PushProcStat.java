/*
 * Tracks rapid restarts of the push process in a multi-process SharedPreferences file.
 * recordStartup compares now with the last recorded start: a gap under one minute increments
 * crash_count, a longer gap resets it to 0, and both paths store the current time. shouldKeepAlive
 * is true while crash_count is below 4. Both methods first reset the count when the app version
 * differs from the stored one.
 */
package com.tencent.tgp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.util.Log;

import cn.dalderel.nuwa.ex.PatchManager;

public class PushProcStat {
    private static final String LAST_APP_VERSION = "last_app_version";

    private static final String LAST_DEATH_TIME = "last_death_time";
    private static final String CRASH_COUNT = "crash_count";
    private static final int MAX_CRASH_COUNT_IN_RECOVERY = 4;
    private static final long MAX_CRASH_GAP_IN_RECOVERY = 1*DateUtils.MINUTE_IN_MILLIS;
    private static final String PREFS_FILE = "push_proc_stat";

    private final Context context;
    private SharedPreferences prefs;

    public void recordStartup() {
        // The default is now, so on the very first start the gap is about 0 and counts as too
        // frequent, raising the count from 0 to 1.
        long lastDeathTime = prefs.getLong(LAST_DEATH_TIME, System.currentTimeMillis());
        checkAppVersionChanged(context);
        // Example: a last start 40 s ago gives 40000 < 60000, so the count goes up, while a gap of
        // 90 s resets it.
        boolean restartTooMuch = (System.currentTimeMillis() - lastDeathTime < MAX_CRASH_GAP_IN_RECOVERY);
        if (restartTooMuch) {
            int crashCount = prefs.getInt(CRASH_COUNT, 0);
            SharedPreferences.Editor editor = prefs.edit();
            // Both apply calls use the same editor, so the second one commits both values again.
            editor.putLong(LAST_DEATH_TIME, System.currentTimeMillis())
                    .apply();
            editor.putInt(CRASH_COUNT, crashCount+1)
                    .apply();
            Log.i("PushProcStat", "crash too freq, record");
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(LAST_DEATH_TIME, System.currentTimeMillis())
                    .apply();
            editor.putInt(CRASH_COUNT, 0)
                    .apply();
        }
    }

    public boolean shouldKeepAlive() {
        checkAppVersionChanged(context);
        // Four quick restarts in a row bring the count to 4, which makes this false until a slow
        // restart or a version change resets it.
        return prefs.getInt(CRASH_COUNT, 0) < MAX_CRASH_COUNT_IN_RECOVERY;
    }

    public PushProcStat(Context context) {
        this.context = context;
        int mode = Context.MODE_MULTI_PROCESS;
        prefs = context.getSharedPreferences(PREFS_FILE, mode);
    }

    public boolean checkAppVersionChanged(Context context) {
        int appVersion = PatchManager.getAppVersion(context);
        int lastAppVersion = prefs.getInt(LAST_APP_VERSION, 0);
        // A first run, with the stored version at its default of 0, also counts as changed
        // whenever the app version is nonzero.
        if(appVersion != lastAppVersion) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(CRASH_COUNT, 0);
            editor.putInt(LAST_APP_VERSION, appVersion);
            editor.apply();
            return true;
        }
        return false;
    }
}
