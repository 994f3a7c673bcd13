/*
 * Decides whether a patch APK may be loaded by comparing its signing certificates with those of
 * the installed app. verifyApk reads both certificate lists through PackageManager, returns false
 * when either list is missing or empty, and otherwise hands copies to sameSet. Any exception along
 * the way also yields false, so a failed check never lets the patch through.
 */
package cn.dalderel.nuwa.ex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import cn.dalderel.nuwa.ex.PatchLogger;

import java.io.File;
import java.util.Arrays;

/** Checks that a patch APK is signed with the same certificates as the running app. */
public class SecurityChecker {
    private static final String TAG = "patch.SecurityChecker";

    private final Context context;

    public SecurityChecker(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public boolean verifyApk(File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo patch = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo app = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (patch == null || patch.signatures == null || patch.signatures.length == 0
                    || app.signatures == null || app.signatures.length == 0) {
                PatchLogger.w(TAG, "no signature to compare for " + apk);
                return false;
            }
            Signature[] a = patch.signatures.clone();
            Signature[] b = app.signatures.clone();
            return sameSet(a, b);
        } catch (Exception e) {
            PatchLogger.e(TAG, "verify " + apk + " failed", e);
            return false;
        }
    }

    /**
     * Compares the two lists regardless of order: each certificate is turned into its character
     * form, both arrays are sorted, then matched element by element. Example: a patch with {B, A}
     * and an app with {A, B} both sort to [A, B] and match; lists of different lengths fail at
     * once.
     */
    private static boolean sameSet(Signature[] a, Signature[] b) {
        if (a.length != b.length) {
            return false;
        }
        String[] sa = new String[a.length];
        String[] sb = new String[b.length];
        for (int i = 0; i < a.length; i++) {
            sa[i] = a[i].toCharsString();
            sb[i] = b[i].toCharsString();
        }
        Arrays.sort(sa);
        Arrays.sort(sb);
        return Arrays.equals(sa, sb);
    }
}
