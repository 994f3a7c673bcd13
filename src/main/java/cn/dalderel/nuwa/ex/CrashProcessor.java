package cn.dalderel.nuwa.ex;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dalderel.nuwa.ex.util.ProcessUtil;
import cn.dalderel.nuwa.ex.util.SharePrefUtil;

import java.util.Map;
import java.util.Properties;

/**
 * Guards against a patch that makes the app crash: crashes of the current patch are recorded, and
 * {@link #CRASH_LIMIT} of them within {@link #CRASH_WINDOW_MS} disable the patch until a new one
 * is installed. Also counts, per patch version, how often it was applied and crashed, for the
 * statistics LaunchActivity reports.
 */
public class CrashProcessor {
    private static final String TAG = "patch.CrashProcessor";

    static final int CRASH_LIMIT = 3;
    static final long CRASH_WINDOW_MS = 10 * 60 * 1000L;

    private static final String CRASH_PREFS = "patch_crash";
    private static final String KEY_VERSION = "version";
    private static final String KEY_TIMES = "times";
    private static final String APPLIED = "applied_";
    private static final String CRASHED = "crashed_";

    private final Context context;
    private final PatchInfo patchInfo;
    private final long now;

    public CrashProcessor(Context context, PatchInfo patchInfo, long now) {
        this.context = context;
        this.patchInfo = patchInfo;
        this.now = now;
    }

    public String getPatchVersionStr() {
        return patchInfo == null ? "" : patchInfo.version + "_" + patchInfo.reversion;
    }

    /** True when the current patch crashed CRASH_LIMIT times within CRASH_WINDOW_MS before now. */
    public boolean isFrequencyCrash() {
        return recentCrashes(now) >= CRASH_LIMIT;
    }

    public boolean isPatchDisabled() {
        return patchInfo != null && !patchInfo.isEnable;
    }

    /**
     * Records a crash of the current patch; once crashes are frequent the patch is disabled and
     * the record cleared.
     */
    public synchronized void crashProtect() {
        if (patchInfo == null || patchInfo.isEmpty()) {
            return;
        }
        long time = System.currentTimeMillis();
        SharedPreferences prefs = crashPrefs();
        String times = getPatchVersionStr().equals(prefs.getString(KEY_VERSION, null))
                ? prefs.getString(KEY_TIMES, "") : "";
        times = times.length() == 0 ? String.valueOf(time) : times + "," + time;
        prefs.edit().putString(KEY_VERSION, getPatchVersionStr()).putString(KEY_TIMES, times).commit();
        count(statPrefs(), CRASHED + getPatchVersionStr());

        if (recentCrashes(time) >= CRASH_LIMIT) {
            PatchLogger.e(TAG, "patch " + getPatchVersionStr() + " crashes too often, disable it");
            patchInfo.isEnable = false;
            SharePrefUtil.getInstance(context).savePatchInfo(patchInfo, patchInfo.installedDexBase64Sha1);
            prefs.edit().clear().commit();
        }
    }

    /** Counts one application of the current patch. */
    public void patchApplied() {
        if (patchInfo != null) {
            count(statPrefs(), APPLIED + getPatchVersionStr());
        }
    }

    /** The applied counts in prefs as version → count, then removed; null when there are none. */
    public Properties getPatchAppliedStatPropAndClear(SharedPreferences prefs) {
        return takeCounts(prefs, APPLIED, null);
    }

    /** The crash counts in prefs as version → count plus "account", then removed; null when none. */
    public Properties getCrashPatchStatPropAndClear(SharedPreferences prefs, String account) {
        return takeCounts(prefs, CRASHED, account);
    }

    private int recentCrashes(long reference) {
        SharedPreferences prefs = crashPrefs();
        if (!getPatchVersionStr().equals(prefs.getString(KEY_VERSION, null))) {
            return 0;
        }
        int count = 0;
        for (String t : prefs.getString(KEY_TIMES, "").split(",")) {
            if (t.length() == 0) {
                continue;
            }
            long time = Long.parseLong(t);
            if (time <= reference && reference - time < CRASH_WINDOW_MS) {
                count++;
            }
        }
        return count;
    }

    private static synchronized Properties takeCounts(SharedPreferences prefs, String prefix, String account) {
        Properties props = null;
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                if (props == null) {
                    props = new Properties();
                }
                props.setProperty(entry.getKey().substring(prefix.length()), String.valueOf(entry.getValue()));
                editor.remove(entry.getKey());
            }
        }
        if (props != null) {
            if (account != null) {
                props.setProperty("account", account);
            }
            editor.commit();
        }
        return props;
    }

    private static synchronized void count(SharedPreferences prefs, String key) {
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
    }

    private SharedPreferences crashPrefs() {
        return context.getSharedPreferences(CRASH_PREFS, Context.MODE_PRIVATE);
    }

    /** UI process counts go to "<package>_stat", other processes' to "<package>_game_stat". */
    private SharedPreferences statPrefs() {
        String name = context.getPackageName() + (ProcessUtil.isUiProc(context) ? "_stat" : "_game_stat");
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
