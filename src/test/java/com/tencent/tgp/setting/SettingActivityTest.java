/*
 * Checks the cache-clearing preference of SettingActivity. With empty cache directories a click
 * returns false and shows no dialog. With a file present, the size summary appears and a click
 * shows the confirm dialog; confirming deletes the file, shows a toast and resets the summary. The
 * cache size is computed asynchronously, so waitFor polls the activity's hasCacheSize flag.
 */
package com.tencent.tgp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Polls up to 100 times with 20 ms sleeps, idling the main looper so the size result is
     * applied; on timeout it simply returns, and the assertions that follow fail.
     */
    private static void waitFor(SettingActivity activity, boolean hasCache) throws InterruptedException {
        for (int i = 0; i < 100 && activity.hasCacheSize != hasCache; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void emptyDir(File dir) {
        File[] children = dir.listFiles();
        // listFiles returns null for a missing path or a plain file, which is treated as having no
        // children; only the contents are deleted, never dir itself.
        for (File child : children == null ? new File[0] : children) {
            emptyDir(child);
            child.delete();
        }
    }

    @Test
    public void clearCacheAsksOnlyWhenThereIsACacheAndEmptiesIt() throws Exception {
        QTActivity.setLauncher(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Start from an empty cache: the app's start leaves the image cache's journal there.
        emptyDir(new File(StoragePaths.getCacheDir()));
        emptyDir(new File(StoragePaths.getImageDir()));
        SettingActivity empty = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(empty, false);
        assertFalse(empty.onClearCacheClick(empty.cachePreference));
        assertNull(ShadowDialog.getLatestDialog());

        File cached = new File(StoragePaths.getCacheDir(), "page.bin");
        cached.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cached);
        // Writes 4096 zero bytes; the expected "4.10KB" summary below depends on this size.
        out.write(new byte[4096]);
        out.close();

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(activity, true);
        assertEquals("4.10KB", activity.cachePreference.getSummary().toString());
        assertTrue(activity.onClearCacheClick(activity.cachePreference));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Calls the confirm handler directly with the positive button, as a tap on OK would.
        activity.onClearCacheConfirm(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("清除成功！", toast.getText().toString());
        waitFor(activity, false);
        // After the recount finishes, the summary shows the no-cache text again.
        assertEquals("无缓存", activity.cachePreference.getSummary().toString());
    }
}
