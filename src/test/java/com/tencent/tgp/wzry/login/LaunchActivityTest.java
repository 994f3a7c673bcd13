package com.tencent.tgp.wzry.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tgp.wzry.app.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private LaunchActivity start(Intent intent) {
        ActivityController<LaunchActivity> c = Robolectric.buildActivity(LaunchActivity.class, intent);
        return c.setup().get();
    }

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
        Intent next = StartTestSupport.awaitStartedActivity(10000);
        assertNotNull(next);
        assertTrue(((TApplication) TApplication.getInstance()).isInitialize());
        assertEquals(QuickLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void appIntentExtraBecomesPendingView() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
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
        in.putExtra(LaunchActivity.KEY_INTENT, "mwzry%3A%2F%2Fhero%3Fid%3D105");
        Uri uri = pendingUri(start(in));
        assertEquals("hero", uri.getHost());
        assertEquals("105", uri.getQueryParameter("id"));
    }

    @Test
    public void pushClickWithTkvVideoTurnsIntoChatRoom() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        String tkv = Uri.encode("tgp://tkv?type=1&vid=v42&title=final");
        in.putExtra(XGPushManager.CLICKED_RESULT,
                new XGPushClickedResult(0, "t", "{\"intent\":\"" + tkv + "\"}"));
        Uri uri = pendingUri(start(in));
        assertEquals("chat_room", uri.getHost());
        assertEquals("v42", uri.getQueryParameter("vid"));
        assertEquals("final", uri.getQueryParameter("match_name"));
    }
}
