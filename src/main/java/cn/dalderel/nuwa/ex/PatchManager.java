/*
 * Process-wide singleton that decides which dex files join the class path at startup. getDexList
 * and load follow the same steps. First the bundled hack.apk is copied from assets into
 * files/patch_dexes, and stale odex files are cleaned. Then the CrashProcessor is consulted:
 * frequent crashes trigger crashProtect, a disabled patch is only logged, and otherwise the patch
 * at the app-internal path recorded in shared preferences is chosen. validatePatch checks that
 * this patch exists, matches the host version code and passes the signature check, and a patch
 * that fails is deleted. getDexList only returns the paths, while load installs them through
 * DexUtil and records the installed PatchInfo.
 */
package cn.dalderel.nuwa.ex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import cn.dalderel.nuwa.ex.util.DexUtil;
import cn.dalderel.nuwa.ex.util.FileUtil;
import cn.dalderel.nuwa.ex.util.ProcessUtil;
import cn.dalderel.nuwa.ex.util.SharePrefUtil;
import cn.dalderel.nuwa.ex.util.VersionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatchManager {
    /**
     * Created lazily under the class lock by getInstance.
     */
    private static PatchManager sInstance;
    /**
     * Set only by a successful load or by markPatchInstallSuccess. Nothing in this class clears
     * it.
     */
    private boolean mInstalled;

    public static final String DEX_DIR = "dex";
    public static final String PATCH_FOLDER_NAME = "patch_dexes";
    /**
     * Formatted with version then reversion, so 5 and 2 give patch_5_2.apk.
     */
    public static final String PATCH_APK = "patch_%d_%d.apk";
    public static final String CLASSES_DEX = "classes.dex";
    public static final String TAG = "patch.PatchManager";
    private static final String HACK_DEX = "hack.apk";

    private PatchInfo mPatchInfo;
    /**
     * Static cache of the host versionCode, where 0 means not read yet. A failed lookup returns -1
     * without caching, so the next call retries.
     */
    private static int mAppVersion;
    private CrashProcessor mCrashProcessor;

    private PatchManager() {
    }

    public static final synchronized PatchManager getInstance() {
        if (sInstance == null) {
            sInstance = new PatchManager();
        }
        return sInstance;
    }

    /***
     * obtain patch dex paths that should be loaded
     */
    public List<String> getDexList(Context context, PatchInfo patchInfo) {
        // If the directory cannot be created, nothing is returned, not even the hack dex.
        File patchDir = getPatchDir(context);
        if (patchDir == null) {
            return Collections.emptyList();
        }

        String hackDexPath = cn.dalderel.nuwa.ex.util.AssetUtils.copyAsset(context, HACK_DEX, patchDir);
        if (hackDexPath == null) {
            return Collections.emptyList();
        }
        List<String> ret = new ArrayList<String>();
        // The hack dex always comes first, and the patch, if any, follows it.
        ret.add(hackDexPath);
        FileUtil.cleanStaleOdex(context, getAppVersion(context), patchInfo);

        // Once a CrashProcessor exists it is reused, so the patchInfo argument here does not
        // replace the one it was built with.
        mCrashProcessor = initCrashDetecedIfNeeded(context, patchInfo);
        if (mCrashProcessor.isFrequencyCrash()) {
            mCrashProcessor.crashProtect();
        } else if (mCrashProcessor.isPatchDisabled()) {
            PatchLogger.e(TAG, "cur patch " + mCrashProcessor.getPatchVersionStr() + " is disabled");
        } else {
            // The patch path comes from the PatchInfo stored in preferences, not from the
            // patchInfo argument.
            String patchFile = getValidPatchFile(context);
            if (TextUtils.isEmpty(patchFile)) {
                PatchLogger.w(TAG, "patch file is empty");
            } else {
                File file = new File(patchFile);
                if (!file.exists()) {
                    PatchLogger.i(TAG, patchFile + " not exist, return");
                } else {
                    ret.add(file.getAbsolutePath());
                }
            }
        }

        return ret;
    }

    /**
     * The first call fixes the context, the PatchInfo and the start timestamp for the rest of the
     * process.
     */
    public CrashProcessor initCrashDetecedIfNeeded(Context context, PatchInfo patchInfo) {
        if (mCrashProcessor == null) {
            mCrashProcessor = new CrashProcessor(context, patchInfo, System.currentTimeMillis());
        }
        return mCrashProcessor;
    }

    public boolean load(Context context) {
        // This check only logs, and the whole install path still runs again.
        if (mInstalled) {
            PatchLogger.i(TAG, "patch is installed");
        }
        File patchDir = getPatchDir(context);
        if (patchDir != null) {
            try {
                PatchLogger.i(TAG, "cur proc:" + ProcessUtil.currentProcessName(context));
                // Failures inside injectHackApk are swallowed, so loading continues even without
                // the hack dex.
                injectHackApk(context, patchDir);

                PatchInfo patchInfo = getInstalledPatchInfo(context);

                FileUtil.cleanStaleOdex(context, getAppVersion(context), patchInfo);

                mCrashProcessor = initCrashDetecedIfNeeded(context, patchInfo);
                if (mCrashProcessor.isFrequencyCrash()) {
                    mCrashProcessor.crashProtect();
                } else if (mCrashProcessor.isPatchDisabled()) {
                    PatchLogger.e(TAG, "cur patch " + mCrashProcessor.getPatchVersionStr() + " is disabled");
                } else {
                    String patchFile = getValidPatchFile(context);
                    if (TextUtils.isEmpty(patchFile)) {
                        PatchLogger.w(TAG, "patch file is empty");
                    } else {
                        File file = new File(patchFile);
                        if (!file.exists()) {
                            PatchLogger.i(TAG, patchFile + " not exist, return");
                        } else {
                            // The handler is installed before DexUtil.install, so a crash during
                            // or after install reaches PatchUncaughtExceptionHandler and
                            // crashProtect.
                            Thread.setDefaultUncaughtExceptionHandler(new PatchUncaughtExceptionHandler(context, mCrashProcessor));
                            PatchLogger.i(TAG, "begin to install '" + patchFile + "' start");
                            DexUtil.install(context, patchFile);

                            // Reached only if install returns normally. Any Throwable skips it and
                            // makes load return false with mInstalled unchanged.
                            mCrashProcessor.patchApplied();
                            PatchLogger.i(TAG, "install '" + patchFile + "' end");
                            mPatchInfo = patchInfo;
                            mInstalled = true;
                            return true;
                        }
                    }
                }
            } catch (Throwable e) {
                PatchLogger.e(TAG, "", e);
            }
        }
        return false;
    }

    /**
     * Records the same state that a successful load records, without installing anything.
     */
    public void markPatchInstallSuccess(PatchInfo patchInfo) {
        mPatchInfo = patchInfo;
        mInstalled = true;
    }


    public CrashProcessor getCrashProcessor() {
        return mCrashProcessor;
    }

    public PatchInfo getInstallPatchInfo() {
        return mPatchInfo;
    }

    public boolean isPatchInstalled() {
        return mInstalled;
    }

    public static int getAppVersion(Context context) {
        if (mAppVersion > 0) {
            return mAppVersion;
        }

        try {
            mAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return mAppVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static File getPatchDir(Context context) {
        File patchDir = new File(context.getFilesDir(), PATCH_FOLDER_NAME);
        // mkdirs also returns false when the directory already exists, so exists() tells an
        // existing directory apart from a real failure.
        if (!patchDir.mkdirs()) {
            if (!patchDir.exists()) {
                PatchLogger.e(TAG, "create dir '" + patchDir + "' failed");
                return null;
            }
        }
        return patchDir;
    }

    /**
     * For example, version 5 and reversion 2 give files/patch_dexes/patch_5_2.apk. If the
     * directory cannot be made, the result is a File with an empty path.
     */
    public static File getPatchInnerPath(Context context, PatchInfo patchInfo) {
        File patchDir = getPatchDir(context);
        if (patchDir == null) {
            return new File("");
        }
        return new File(patchDir, String.format(PATCH_APK, patchInfo.version, patchInfo.reversion));
    }

    private static cn.dalderel.nuwa.ex.util.SecurityChecker mSecurityChecker;

    /**
     * Built once with whichever context is passed first.
     */
    public static synchronized cn.dalderel.nuwa.ex.util.SecurityChecker getmSecurityChecker(Context context)
    {
        if (mSecurityChecker == null)
        {
            mSecurityChecker = new cn.dalderel.nuwa.ex.util.SecurityChecker(context);
        }
        return mSecurityChecker;
    }

    public PatchInfo getInstalledPatchInfo(Context context) {
        return SharePrefUtil.getInstance(context).getPatchInfo();
    }

    public String getInstallPatchVersion(Context context) {
        PatchInfo patchInfo = getInstalledPatchInfo(context);
        // For example, version 5 and reversion 2 give "5_2". No stored info gives "".
        return patchInfo != null ? patchInfo.version + "_" + patchInfo.reversion : "";
    }

    /**
     * Returns appInnerPath only when validatePatch accepts it. A rejected file is deleted and null
     * is returned, and null is also returned when there is no info or no path.
     */
    private String getValidPatchFile(Context context) {
        String patchFile = null;
        PatchInfo patchInfo = getInstalledPatchInfo(context);
        PatchLogger.d(TAG, "load patchInfo:" + patchInfo);
        if (patchInfo != null && !TextUtils.isEmpty(patchInfo.appInnerPath)) {
            patchFile = patchInfo.appInnerPath;
            if (!validatePatch(context, patchInfo)) {
                File file = new File(patchFile);
                boolean ret = file.delete();
                PatchLogger.e(TAG, "validatePatch false, delete " + patchFile + (ret ? " success" : " failed"));
                patchFile = null;
            }
        } else {
            PatchLogger.w(TAG, " app inner patch not exist");
        }
        return patchFile;
    }

    /**
     * copyAsset's result goes straight to DexUtil.install. Any Exception is logged and not
     * rethrown.
     */
    private void injectHackApk(Context context, File patchDir) {
        try {
            PatchLogger.i(TAG, "copy assets");
            String hackedPath = cn.dalderel.nuwa.ex.util.AssetUtils.copyAsset(context, HACK_DEX, patchDir);
            PatchLogger.i(TAG, "begin to install hack.dex");
            DexUtil.install(context, hackedPath);
            PatchLogger.i(TAG, "install hack.dex end");
        } catch (Exception e) {
            PatchLogger.e(TAG, "copy hack.apk failed");
            e.printStackTrace();
        }
    }

    /**
     * The checks run in this order: the file exists, the patch version read from the file equals
     * the host versionCode, and then the signature check. Only the last check can involve
     * SecurityChecker.
     */
    private boolean validatePatch(Context context, PatchInfo patchInfo) {
        if (patchInfo == null || TextUtils.isEmpty(patchInfo.appInnerPath)) {
            PatchLogger.i(TAG, "appInnerPatch is null, return");
            return false;
        }

        String patch = patchInfo.appInnerPath;

        File file = new File(patch);
        if (!file.exists()) {
            PatchLogger.w(TAG, "patch file '" + file + "' not exist");
            return false;
        }

        //patch version not match, return
        Pair<Integer, Integer> patchVer = VersionUtil.getPatchVersion(patch);
        int version = getAppVersion(context);
        // Only the first element is compared, after unboxing, and the reversion is ignored. A
        // patch reporting <120, 3> passes only on versionCode 120, and a failed versionCode lookup
        // (-1) never matches.
        if (patchVer.first != version) {
            PatchLogger.e(TAG, "patch version not match host version, patchVersion:<" + patchVer.first + ", " + patchVer.second + ">");
            return false;
        }

        if (!getmSecurityChecker(context).verifyApk(file)) {
            PatchLogger.e(TAG, "signature does not match, return");
            return false;
        }
        PatchLogger.i(TAG, "validApkOk");
        return true;
    }
}
