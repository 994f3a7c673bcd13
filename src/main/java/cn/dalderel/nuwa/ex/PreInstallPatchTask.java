/*
 * Moves a downloaded patch into the app's patch directory and records it in preferences. run
 * copies localPath to a temp file, checks the copy's md5 against patchInfo.md5, and renames it
 * over patch_<version>_<reversion>.apk. It then builds a DexClassLoader over the patch and the app
 * code path, reads the classes.dex SHA-1 from the jar manifest, and saves the info with isEnable
 * set to true. A static lock serialises every run across instances.
 */
package cn.dalderel.nuwa.ex;

import android.content.Context;
import android.util.Log;

import cn.dalderel.nuwa.ex.util.DexUtil;
import cn.dalderel.nuwa.ex.util.JarUtil;
import cn.dalderel.nuwa.ex.util.SharePrefUtil;
import cn.dalderel.nuwa.ex.util.SignatureUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;

public class PreInstallPatchTask implements Runnable {

    /**
     * Static, so two tasks never copy or save at the same time, even for different patches.
     */
    private static Object mLock = new Object();
    private static final String TAG = "PreInstallPatchTask";
    PatchInfo mPatchInfo;
    Context mContext;
    /** Whether the last run copied the patch and saved its info. */
    private boolean mSaved;

    public PreInstallPatchTask(Context context, PatchInfo patchInfo) {
        mPatchInfo = patchInfo;
        mContext = context;
    }

    @Override
    public void run() {
        try {
            synchronized (mLock) {
                boolean copyResult = copyToInner(mContext, mPatchInfo);
                Log.i(TAG, "appInnerPatch: " + mPatchInfo.appInnerPath);
                if (copyResult) {
                    // The patch apk comes before the app's own code path in the ":"-separated
                    // list, and optimised output goes to DexUtil.getDexOutDir.
                    DexClassLoader dexClassLoader = new DexClassLoader(
                            mPatchInfo.appInnerPath + ":" + mContext.getPackageCodePath(),
                            DexUtil.getDexOutDir(mContext).getAbsolutePath(), null,
                            mContext.getClassLoader());

                    // The SHA-1 is taken from the manifest entry for classes.dex and saved
                    // together with the info.
                    String installedDexBase64Sha1 = JarUtil.getSHA1FromMF(mPatchInfo.appInnerPath, "classes.dex");
                    synchronized (SharePrefUtil.getInstance(mContext)) {
                        mPatchInfo.isEnable = true;
                    }
                    boolean result = SharePrefUtil.getInstance(mContext).savePatchInfo(mPatchInfo, installedDexBase64Sha1);
                    mSaved = result;
                    Log.i(TAG, "save patch inner path result " + result);
                } else {
                    Log.i(TAG, "download patch ok, copy to app inner failed!!!");

                }
            }

        } catch (Throwable e) {
            // Errors are logged at info level only. mSaved then keeps whatever value it had
            // before.
            Log.i(TAG, "", e);
        }
    }

    /**
     * Runs synchronously on the calling thread, waiting on the shared lock if another task holds
     * it.
     */
    public PatchResult install() {
        run();
        return new PatchResult(mSaved, mPatchInfo);
    }

    /***
     * copy patch replace old {@code PatchInfo##appInnerPath}
     */
    private boolean copyToInner(Context context, PatchInfo patchInfo) {
        if (patchInfo != null) {
            File patchDir = PatchManager.getPatchDir(context);
            try {
                // The temp file sits in the patch directory, so the later renameTo stays on the
                // same filesystem.
                File tempFile = File.createTempFile("patch_", ".apk", patchDir);
                boolean copyResult = cn.dalderel.nuwa.ex.util.AssetUtils.copy(patchInfo.localPath, tempFile.getAbsolutePath());
                if (copyResult) {
                    File patchFile = PatchManager.getPatchInnerPath(context, patchInfo);
                    // The hash is taken from the copy, so the check covers the bytes that will be
                    // kept. A null hash deletes the copy.
                    String localMd5 = SignatureUtil.md5Hex(tempFile.getAbsolutePath());
                    if (localMd5 == null) {
                        Log.w(TAG, "MD5Hex is null, local file:" + tempFile);
                        tempFile.delete();
                        return false;
                    }

                    // The comparison is case-sensitive, and a null expected md5 always counts as a
                    // mismatch.
                    if (!localMd5.equals(patchInfo.md5)) {
                        Log.e(TAG, "md5 not match, localMd5:" + localMd5 + ", patchMd5:" + patchInfo.md5);
                        tempFile.delete();
                        return false;
                    }

                    // The old file must be removed first. If that fails, the method returns false.
                    if (patchFile != null && patchFile.exists()) { //delete old file
                        if (!patchFile.delete()) {
                            Log.i(TAG, "cannot delete old file");
                            return false;
                        }
                    }

                    // On rename failure the temp copy is deleted.
                    if (!tempFile.renameTo(patchFile)) {
                        Log.i(TAG, "rename to '" + patchFile + "' failed, delete patch " + (tempFile.delete() ? "deleted" : "failed"));
                        return false;
                    }

                    // appInnerPath changes only after a successful rename, for example to
                    // .../patch_dexes/patch_5_2.apk.
                    patchInfo.appInnerPath = patchFile.getAbsolutePath();
                }
                return copyResult;
            } catch (IOException e) {
                Log.e(TAG, "e", e);
                return false;
            }
        }
        return false;
    }

}
