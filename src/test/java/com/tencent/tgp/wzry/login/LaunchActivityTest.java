/*
 * Checks the launch screen. The tests cover where it sends a user with no session, and how extras
 * on the incoming intent become a pending ACTION_VIEW intent stored back on the activity's own
 * intent under PENDING_INTENT. They also check that files the app fetches at launch from a local
 * HttpServerStub end up where the app reads them. Each test starts from a reset session. The
 * network tests point the app's hosts at the local server by writing a hosts file and reloading
 * it, then pump the main looper until the background downloads finish.
 */
package com.tencent.tgp.wzry.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.FreshSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.util.LaunchBgUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void withoutSession() throws Exception {
        // Where the launch screen goes depends on the session: none saved by an earlier test.
        FreshSession.reset();
    }

    /**
     * setup runs create, start and resume, so every check below sees the state after the first
     * onResume.
     */
    private LaunchActivity start(Intent intent) {
        ActivityController<LaunchActivity> c = Robolectric.buildActivity(LaunchActivity.class, intent);
        return c.setup().get();
    }

    /**
     * Every extra-parsing test goes through this helper. It fails unless a pending intent was
     * stored with the VIEW action, and it returns that intent's URI.
     */
    private Uri pendingUri(LaunchActivity a) {
        Intent pending = a.getIntent().getParcelableExtra(LaunchActivity.PENDING_INTENT);
        assertNotNull(pending);
        assertEquals(Intent.ACTION_VIEW, pending.getAction());
        return pending.getData();
    }

    @Test
    public void appStartsAndLaunchMovesOnToQuickLoginWithoutSession() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TApplication);
        start(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        // isInitialize is checked afterwards, so the next screen is awaited for up to 10 s while
        // initialization completes.
        Intent next = StartTestSupport.awaitStartedActivity(10000);
        assertNotNull(next);
        assertTrue(((TApplication) TApplication.getInstance()).isInitialize());
        assertEquals(QuickLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void appIntentExtraBecomesPendingView() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        // The leading and trailing spaces show that the value is trimmed before parsing.
        in.putExtra("appIntent", "  mwzry://game_friend ");
        assertEquals(Uri.parse("mwzry://game_friend"), pendingUri(start(in)));
    }

    @Test
    public void srcUrlExtraBecomesPendingView() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        in.putExtra(LaunchActivity.PENDING_INTENT_SRC_URL, "mwzry://main?tab=2");
        assertEquals("2", pendingUri(start(in)).getQueryParameter("tab"));
    }

    @Test
    public void encodedIntentExtraIsDecodedAndWinsOverAppIntent() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        in.putExtra("appIntent", "mwzry://main");
        // A percent-encoded hero URI with id 105; it must be decoded and must replace the plain
        // appIntent value.
        in.putExtra(LaunchActivity.KEY_INTENT, "mwzry%3A%2F%2Fhero%3Fid%3D105");
        Uri uri = pendingUri(start(in));
        assertEquals("hero", uri.getHost());
        assertEquals("105", uri.getQueryParameter("id"));
    }

    @Test
    public void malformedEncodedIntentExtraLeavesTheAppIntent() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        in.putExtra("appIntent", "mwzry://main");
        // The value ends with a lone % that cannot be decoded, so decoding fails and the appIntent
        // URI remains the pending one.
        in.putExtra(LaunchActivity.KEY_INTENT, "mwzry%3A%2F%2Fhero%3Fid%3D10%");
        assertEquals("main", pendingUri(start(in)).getHost());
    }

    @Test
    public void pushClickWithTkvVideoTurnsIntoChatRoom() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        // The tkv URI is encoded so it can sit inside the JSON content of the push click; its vid
        // and title come back as vid and match_name on a chat_room URI.
        String tkv = Uri.encode("tgp://tkv?type=1&vid=v42&title=final");
        in.putExtra(XGPushManager.CLICKED_RESULT,
                new XGPushClickedResult(0, "t", "{\"intent\":\"" + tkv + "\"}"));
        Uri uri = pendingUri(start(in));
        assertEquals("chat_room", uri.getHost());
        assertEquals("v42", uri.getQueryParameter("vid"));
        assertEquals("final", uri.getQueryParameter("match_name"));
    }

    /**
     * Starts a server on a free port (0), writes a hosts file into the config directory that
     * points at it, and reloads that file. Callers must stop the returned server.
     */
    private static HttpServerStub serveHosts() throws Exception {
        HttpServerStub http = new HttpServerStub(0).start();
        http.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"), null);
        DebugConfig.loadHosts();
        return http;
    }

    @Test
    public void servedLaunchImageIsSavedAndShownOnTheNextLaunch() throws Exception {
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        // A 24×40 JPEG; its width is checked later on the displayed background.
        ImageIO.write(new BufferedImage(24, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        HttpServerStub http = serveHosts();
        http.serve("/image/launch/launch_android.jpg", 200, "image/jpeg", jpg.toByteArray());
        File saved = new File(LaunchBgUtil.launchBgPath);
        // The file is deleted first so the loop below sees only bytes from this launch's download.
        saved.delete();
        try {
            start(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
            // Polls up to 200 × 50 ms and stops early once the file is at least as long as the
            // served bytes.
            for (int i = 0; i < 200 && saved.length() < jpg.size(); i++) {
                StartTestSupport.pump(50);
            }
            assertTrue(Arrays.equals(jpg.toByteArray(), Files.readAllBytes(saved.toPath())));

            // This second launch must show the saved file.
            LaunchActivity next = start(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
            ViewGroup content = (ViewGroup) next.findViewById(android.R.id.content);
            // Pumps until the launch_bg view is gone, for at most 100 rounds. The first child of
            // the content view then carries the bitmap, whose width of 24 matches the served
            // image.
            for (int i = 0; i < 100 && next.findViewById(R.id.launch_bg) != null; i++) {
                StartTestSupport.pump(50);
            }
            assertEquals(24, ((BitmapDrawable) content.getChildAt(0).getBackground()).getBitmap().getWidth());
        } finally {
            http.stop();
            saved.delete();
        }
    }

    @Test
    public void servedCdnConfigLandsWhereTheAppReadsIt() throws Exception {
        HttpServerStub http = serveHosts();
        http.json("/global_config/app.config", "{\"push_report_main\":true,\"push_report_range\":\"0-49\"}");
        try {
            start(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
            TApplication app = (TApplication) TApplication.getInstance();
            // An empty range means the config has not been applied yet; the served range "0-49"
            // ends the wait.
            for (int i = 0; i < 200 && app.gCdnConfig.getPushReportRange().isEmpty(); i++) {
                StartTestSupport.pump(50);
            }
            assertTrue(app.gCdnConfig.isPushReportMain());
            assertEquals("0-49", app.gCdnConfig.getPushReportRange());
        } finally {
            http.stop();
        }
    }
}
