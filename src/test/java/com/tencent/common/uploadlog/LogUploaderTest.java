/*
 * Tests log upload triggered by a push broadcast. A push with push_bid -100 that names the
 * session's create time causes the log to be zipped and posted to the stub's upload path. A push
 * naming another account causes no upload. Each test points the hosts at the stub, writes app.log,
 * sends pushes and polls the stub's received requests.
 */
package com.tencent.common.uploadlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    /**
     * uploads() keeps only requests to this path, ignoring any other traffic the signed-in app
     * sends to the stub.
     */
    private static final String LOG_UPLOAD = "/ibas/upload_pic/upload_client_log_mobile.jsp";

    private static List<HttpServerStub.Received> uploads(HttpServerStub http) {
        return http.received().stream().filter(r -> LOG_UPLOAD.equals(r.path)).collect(Collectors.toList());
    }

    private static void logUploadPush(long account) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
        // setPackage keeps the broadcast within this app's receivers, and idling the main looper
        // runs them before the method returns.
        intent.setPackage(app.getPackageName());
        intent.putExtra("custom_content", "{\"push_bid\":-100,\"account\":" + account + "}");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logUploadPushForTheSignedInAccountSendsTheZippedLog() throws Exception {
        HttpServerStub http = new HttpServerStub(0).start();
        try {
            // The account the pushes name is the session's create time, not the uin 10001.
            long account = signInWithHostsAt(http);
            FileOutputStream log = new FileOutputStream(new File(StoragePaths.getLogDir(), "app.log"));
            log.write("启动 ok\n".getBytes("UTF-8"));
            log.close();

            // The push for account + 1 comes first, so a mismatched push that did trigger an
            // upload would make the count 2.
            logUploadPush(account + 1);
            logUploadPush(account);
            // waits for the upload, then a little longer so that one for the other account would show
            for (int i = 0, after = 0; i < 250 && after < 15; i++, after += uploads(http).isEmpty() ? 0 : 1) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }

            assertEquals(1, uploads(http).size());
            // The zip travels in the multipart part "upload_file".
            String text = zippedLog(uploads(http).get(0).parts.get("upload_file"));
            assertNotNull(text);
            assertEquals("启动 ok\n", text);
        } finally {
            http.stop();
        }
    }

    @Test
    public void anArchiveLeftByAFailedUploadIsReplacedByTheFreshOne() throws Exception {
        HttpServerStub http = new HttpServerStub(0).start();
        try {
            long account = signInWithHostsAt(http);
            File logDir = new File(StoragePaths.getLogDir());
            Files.write(new File(logDir, "app.log").toPath(), "new run\n".getBytes("UTF-8"));
            // A stale Android_<account>.zip sits next to the log directory; the upload must carry
            // the fresh "new run" log, not these bytes.
            File archive = new File(logDir.getParent(), "Android_" + account + ".zip");
            Files.write(archive.toPath(), "old archive".getBytes("UTF-8"));

            logUploadPush(account);
            for (int i = 0; i < 250 && uploads(http).isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }

            assertEquals(1, uploads(http).size());
            assertEquals("new run\n", zippedLog(uploads(http).get(0).parts.get("upload_file")));
        } finally {
            http.stop();
        }
    }

    /** Points the hosts at the stand-in and signs in as 10001; returns the account the pushes name. */
    private static long signInWithHostsAt(HttpServerStub http) throws Exception {
        // The hosts file is written before loadHosts reads it, so requests resolve to the stub.
        http.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"), null);
        DebugConfig.loadHosts();
        LoginSession session = TApplication.getSession(RuntimeEnvironment.getApplication());
        session.setUin(10001);
        // The create time is read after setUin, so it is the value the upload push must name.
        return session.getCreateTime();
    }

    /** The text of app.log in an uploaded zip, or null. */
    private static String zippedLog(byte[] zipped) throws Exception {
        // Any entry whose name ends in app.log counts, and a later match replaces an earlier one;
        // null means no such entry.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(zipped));
        String text = null;
        for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
            if (e.getName().endsWith("app.log")) {
                text = new String(zip.readAllBytes(), "UTF-8");
            }
        }
        return text;
    }
}
