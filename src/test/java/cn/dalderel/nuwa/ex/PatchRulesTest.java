/*
 * Tests the patch rules: VersionUtil's check on whether a remote patch is acceptable, its parsing
 * of version and reversion from a file name, and CrashProcessor's crash counting. CrashProcessor
 * disables a saved patch after repeated crashes and keeps applied and crash counts that are read
 * out and cleared from a SharedPreferences file.
 */
package cn.dalderel.nuwa.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import cn.dalderel.nuwa.ex.util.SharePrefUtil;
import cn.dalderel.nuwa.ex.util.VersionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchRulesTest {

    /**
     * Only version and reversion are set; every other PatchInfo field keeps its default.
     */
    private static PatchInfo patch(int version, int reversion) {
        PatchInfo info = new PatchInfo();
        info.version = version;
        info.reversion = reversion;
        return info;
    }

    @Test
    public void remotePatchMustFitTheAppAndBeNewer() {
        // Accepted: an empty local PatchInfo; a local patch for an older app version; the same
        // version with a higher reversion (12_1 to 12_2). Refused: an equal or lower reversion,
        // and a remote patch for version 13 while the app is 12, even with no local patch.
        assertTrue(VersionUtil.versionCheck(new PatchInfo(), patch(12, 1), 12));
        assertTrue(VersionUtil.versionCheck(patch(11, 9), patch(12, 1), 12));
        assertTrue(VersionUtil.versionCheck(patch(12, 1), patch(12, 2), 12));
        assertFalse(VersionUtil.versionCheck(patch(12, 2), patch(12, 2), 12));
        assertFalse(VersionUtil.versionCheck(patch(12, 3), patch(12, 2), 12));
        assertFalse(VersionUtil.versionCheck(null, patch(13, 1), 12));
    }

    @Test
    public void patchVersionComesFromTheFileName() {
        // "patch_12_3.apk" parses to (12, 3); a name without that pattern gives 0 as the version.
        Pair<Integer, Integer> v = VersionUtil.getPatchVersion("/data/files/patch_dexes/patch_12_3.apk");
        assertEquals(12, (int) v.first);
        assertEquals(3, (int) v.second);
        assertEquals(0, (int) VersionUtil.getPatchVersion("/data/other.apk").first);
    }

    @Test
    public void repeatedCrashesDisableThePatchAndAreCounted() {
        Context context = RuntimeEnvironment.getApplication();
        PatchInfo info = patch(12, 3);
        SharePrefUtil.getInstance(context).savePatchInfo(info, "sha");
        CrashProcessor processor = new CrashProcessor(context, info, System.currentTimeMillis());

        // One recorded application of the patch, which is read back below as "1" under the key
        // "12_3".
        processor.patchApplied();
        processor.crashProtect();
        processor.crashProtect();
        // After two crashes the patch is still enabled; the third crash is the one that disables
        // it.
        assertFalse(processor.isPatchDisabled());
        processor.crashProtect();

        assertTrue(processor.isPatchDisabled());
        // Disabling also writes isEnable=false into the PatchInfo saved through SharePrefUtil.
        assertFalse(SharePrefUtil.getInstance(context).getPatchInfo().isEnable);

        SharedPreferences stat = context.getSharedPreferences(context.getPackageName() + "_stat", Context.MODE_PRIVATE);
        // Crash counts are keyed "<version>_<reversion>", here "12_3"=3, and carry the given
        // account. A second read returns null because the first read cleared them.
        Properties crashes = processor.getCrashPatchStatPropAndClear(stat, "acc");
        assertEquals("3", crashes.getProperty("12_3"));
        assertEquals("acc", crashes.getProperty("account"));
        assertNull(processor.getCrashPatchStatPropAndClear(stat, "acc"));
        assertEquals("1", processor.getPatchAppliedStatPropAndClear(stat).getProperty("12_3"));
    }
}
