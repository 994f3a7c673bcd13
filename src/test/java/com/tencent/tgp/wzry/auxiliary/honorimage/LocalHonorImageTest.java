/*
 * Checks that loading the local honor screenshots keeps a file whose name carries the current time
 * and deletes one whose name carries the old value 1000.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.tgp.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalHonorImageTest {

    /**
     * Writes a three-byte file under appRoot/honor/<gameId>, creating the directory if needed. The
     * assert fails the test if the directory can't be made.
     */
    private static File screenshot(String gameId, String name) throws Exception {
        File dir = new File(StoragePaths.appRoot + "honor/" + gameId);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff});
        out.close();
        return f;
    }

    @Test
    public void localTabListsTheSavedScreenshotsAndDropsExpiredOnes() throws Exception {
        File kept = screenshot("20481", "PentaKill_" + System.currentTimeMillis() + ".jpg");
        File expired = screenshot("20481", "TripleKill_1000.jpg");

        // loadLocalImages is called on a fragment that is never attached to an activity.
        List<HonorImageInfoBean> images = new LocalHonorImageFragment().loadLocalImages();

        assertEquals(1, images.size());
        assertFalse(expired.exists());
        assertTrue(kept.exists());
    }
}
