/*
 * Stores the installed patch's description in one private preferences file and rebuilds a
 * PatchInfo from it on demand. A single instance, created on first use, serves every caller in the
 * process. Its read and write methods are synchronized on that instance, so within the process a
 * save and a read never run at the same time.
 */
package cn.dalderel.nuwa.ex.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dalderel.nuwa.ex.PatchInfo;

/** Keeps the installed patch's PatchInfo in SharedPreferences, under PatchInfo's key names. */
public class SharePrefUtil {
    private static final String PREFS = "patch_info";
    /**
     * Created by the first getInstance call and kept for the life of the process; the context
     * passed to later calls is ignored.
     */
    private static SharePrefUtil instance;

    private final SharedPreferences prefs;

    private SharePrefUtil(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SharePrefUtil getInstance(Context context) {
        if (instance == null) {
            // The application context is preferred so the long-lived instance does not hold on to
            // an activity; the given context is used only when that is null.
            instance = new SharePrefUtil(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The stored info; an empty PatchInfo (version 0, reversion 0) when none was saved. */
    public synchronized PatchInfo getPatchInfo() {
        PatchInfo info = new PatchInfo();
        info.desc = prefs.getString(PatchInfo.DESC, null);
        info.patchUrl = prefs.getString(PatchInfo.URL, null);
        info.localPath = prefs.getString(PatchInfo.PATCH_PATH, null);
        info.appInnerPath = prefs.getString(PatchInfo.APP_INNER_PATCH_PATH, null);
        info.md5 = prefs.getString(PatchInfo.MD5, null);
        info.version = prefs.getInt(PatchInfo.VERSION, 0);
        info.reversion = prefs.getInt(PatchInfo.REVERSION, 0);
        info.uinRange = prefs.getString(PatchInfo.UIN, null);
        // A missing flag reads as true, so a patch saved without it counts as enabled.
        info.isEnable = prefs.getBoolean(PatchInfo.IS_ENABLE, true);
        info.installedDexBase64Sha1 = prefs.getString(PatchInfo.INSTALLED_DEX_SHA_1, null);
        return info;
    }

    /** Saves the info with the SHA-1 of its installed dex; returns whether the write succeeded. */
    public synchronized boolean savePatchInfo(PatchInfo info, String installedDexSha1) {
        // The SHA-1 argument is also written into the passed object, so the caller's PatchInfo
        // matches what is stored.
        info.installedDexBase64Sha1 = installedDexSha1;
        // commit writes synchronously and reports whether the write succeeded, which becomes the
        // return value.
        return prefs.edit()
                .putString(PatchInfo.DESC, info.desc)
                .putString(PatchInfo.URL, info.patchUrl)
                .putString(PatchInfo.PATCH_PATH, info.localPath)
                .putString(PatchInfo.APP_INNER_PATCH_PATH, info.appInnerPath)
                .putString(PatchInfo.MD5, info.md5)
                .putInt(PatchInfo.VERSION, info.version)
                .putInt(PatchInfo.REVERSION, info.reversion)
                .putString(PatchInfo.UIN, info.uinRange)
                .putBoolean(PatchInfo.IS_ENABLE, info.isEnable)
                .putString(PatchInfo.INSTALLED_DEX_SHA_1, installedDexSha1)
                .commit();
    }
}
