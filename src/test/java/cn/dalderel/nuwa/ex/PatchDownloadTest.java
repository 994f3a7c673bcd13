/*
 * Tests the patch download and install path against a local HTTP stub. setUp starts the stub
 * serving fixed patch bytes, writes a hosts file that maps patch.example to the stub's port, and
 * reloads DebugConfig from that file. The first two tests serve a patch.config entry and run
 * PatchDownloadManager.checkPatch. They then check whether the file landed under files/patch and
 * whether PatchService was started. The third test runs PreInstallPatchTask directly with a local
 * file whose bytes do not match the md5.
 */
package cn.dalderel.nuwa.ex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.tencent.tgp.patch.PatchService;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.app.FreshSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class PatchDownloadTest {

    /**
     * These bytes are both the body the stub serves and the input to md5(), so a config that names
     * md5(PATCH) describes exactly what will be downloaded.
     */
    private static final byte[] PATCH = "patch apk bytes".getBytes();

    private HttpServerStub server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The served patch is for the signed-out uin range; an account an earlier test saved (one
        // with an open id has that id's hash as its uin) would fall outside it.
        FreshSession.reset();
        // Port 0 lets the stub pick a free port, which is why the hosts line and the patch URL
        // both read server.getPort() rather than a constant.
        server = new HttpServerStub(0).start();
        server.serve("/patch/patch_1_1.apk", 200, "application/octet-stream", PATCH);
        // The hosts file must be on disk before loadHosts reads it, and clearConfig runs in
        // between so hosts loaded by an earlier test are dropped.
        FileOutputStream out = new FileOutputStream(new File(StoragePaths.getConfigDir(), "hosts"));
        out.write(("patch.example=127.0.0.1:" + server.getPort() + "\n##config#\n").getBytes());
        out.close();
        DebugConfig.clearConfig();
        DebugConfig.loadHosts();
        // Services started by earlier tests are cleared so getNextStartedService can only return
        // one this test caused.
        shadowOf(app).clearStartedServices();
    }

    @After
    public void tearDown() {
        server.stop();
        // The config is cleared so a later test does not inherit hosts that point at this
        // now-stopped stub port.
        DebugConfig.clearConfig();
    }

    /**
     * Serves a one-entry JSON array whose version is the running app's own version, with reversion
     * 1, the signed-out uin range mentioned in setUp, the given md5 and a URL on the stub.
     */
    private void servePatchConfig(String md5) {
        int appVersion = PatchManager.getAppVersion(app);
        server.json("/global_config/patch.config", "[{\"version\":" + appVersion + ",\"reversion\":1,"
                + "\"uin\":\"0:999999999999\",\"md5\":\"" + md5 + "\","
                + "\"url\":\"http://127.0.0.1:" + server.getPort() + "/patch/patch_1_1.apk\"}]");
    }

    private static String md5(byte[] data) throws Exception {
        // BigInteger with signum 1 reads the digest as unsigned, and %032x pads it with leading
        // zeros, so a digest whose first byte is 0x0a still yields 32 hex digits starting with
        // "0a".
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    private File downloaded() {
        // The local name uses the app version and the reversion 1 from the served config, so it
        // differs from the served path patch_1_1.apk.
        return new File(new File(app.getFilesDir(), "patch"), "patch_" + PatchManager.getAppVersion(app) + "_1.apk");
    }

    @Test
    public void signedPatchWithMatchingMd5IsHandedToThePatchService() throws Exception {
        // The same Signature goes on the installed package and on the archive info registered for
        // the download path, so the signature comparison sees a match. The archive info is
        // registered before the file exists, so it is already in place when checkPatch inspects
        // the download.
        Signature sig = new Signature("0a0b0c");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{sig};
        PackageInfo patchPkg = new PackageInfo();
        patchPkg.packageName = app.getPackageName();
        patchPkg.signatures = new Signature[]{sig};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(downloaded().getAbsolutePath(), patchPkg);
        servePatchConfig(md5(PATCH));

        // The assertions run straight after this call, so the test relies on the download and the
        // service start having happened by the time checkPatch returns.
        new PatchDownloadManager().checkPatch(app);

        assertTrue(downloaded().exists());
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(PatchService.class.getName(), started.getComponent().getClassName());
        // The started intent carries the PatchInfo under "patch_info", and its md5 must be the one
        // from the served config.
        PatchInfo info = (PatchInfo) started.getSerializableExtra("patch_info");
        assertEquals(md5(PATCH), info.md5);
    }

    @Test
    public void patchWhoseMd5DiffersIsRefused() throws Exception {
        // This md5 cannot match md5(PATCH), so the download should be rejected after it is
        // fetched.
        servePatchConfig("00000000000000000000000000000000");

        new PatchDownloadManager().checkPatch(app);

        // The scan of received requests proves the file was fetched, so the refusal comes from the
        // md5 check and not from skipping the download.
        boolean fetched = false;
        for (HttpServerStub.Received r : server.received()) {
            fetched |= "/patch/patch_1_1.apk".equals(r.path);
        }
        assertTrue(fetched);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void corruptCopyLeavesTheInstalledPatchInPlace() throws Exception {
        // The PatchInfo names the right md5 but points localPath at a file with other bytes, which
        // makes the copy look corrupt.
        PatchInfo info = new PatchInfo();
        info.version = PatchManager.getAppVersion(app);
        info.reversion = 1;
        info.md5 = md5(PATCH);
        File corrupt = new File(app.getCacheDir(), "corrupt.apk");
        Files.write(corrupt.toPath(), "broken bytes".getBytes());
        info.localPath = corrupt.getAbsolutePath();
        File installed = PatchManager.getPatchInnerPath(app, info);
        // A good patch is placed at the inner path first, so the test can show that a failed
        // install does not overwrite or delete it.
        Files.write(installed.toPath(), PATCH);

        assertFalse(new PreInstallPatchTask(app, info).install().isSuccess);
        assertArrayEquals(PATCH, Files.readAllBytes(installed.toPath()));
    }
}
