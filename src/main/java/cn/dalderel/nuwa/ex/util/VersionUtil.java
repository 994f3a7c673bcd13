package cn.dalderel.nuwa.ex.util;

import android.util.Pair;

import cn.dalderel.nuwa.ex.PatchInfo;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionUtil {
    private static final Pattern PATCH_NAME = Pattern.compile("patch_(\\d+)_(\\d+)\\.apk");

    /** (version, reversion) from a patch file named patch_V_R.apk; (0, 0) for any other name. */
    public static Pair<Integer, Integer> getPatchVersion(String path) {
        Matcher m = PATCH_NAME.matcher(new File(path).getName());
        if (!m.matches()) {
            return new Pair<Integer, Integer>(0, 0);
        }
        return new Pair<Integer, Integer>(NumUtil.parseInt(m.group(1)), NumUtil.parseInt(m.group(2)));
    }

    /**
     * Whether the remote patch should replace the local one: it must be built for appVersion, and
     * be newer (higher reversion) than a local patch of the same app version.
     */
    public static boolean versionCheck(PatchInfo local, PatchInfo remote, int appVersion) {
        if (remote == null || remote.version != appVersion) {
            return false;
        }
        if (local == null || local.isEmpty() || local.version != appVersion) {
            return true;
        }
        return remote.reversion > local.reversion;
    }
}
