/*
 * Drives the sign-in screens end to end: account login with a right password, a wrong one and
 * repeated wrong ones, quick login through a result returned from an external activity, and the wx
 * path through WXEntryActivity. The wtlogin.accounts system property supplies account:password
 * pairs for the run. After a screen hands over to MainTabActivity, two tests start a
 * GameServerStub, point NetworkEngine hosts 2 at it, and pump the main looper until
 * ConnectorService reports proxy_success. Connector and pool state is reset before and after each
 * test so one test's sign-in cannot carry into the next.
 */
package com.tencent.tgp.wzry.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.cache.sqlite.FreshPool;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainTabActivity;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.ConnectorService;
import com.tencent.tgp.wzry.loginservice.FreshConnector;
import com.tencent.tgp.wzry.wxapi.WXEntryActivity;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.share.platform.WXApiHolder;
import com.tencent.tgp.stub.server.GameServerStub;

import oicq.wlogin_sdk.request.WtloginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void accounts() throws Exception {
        // Drops any connector built with an earlier test's application before this test's app uses
        // one.
        FreshConnector.reset();
        // Comma-separated account:password pairs. Account 10003 is used for a single wrong attempt
        // and 10002 for repeated ones, so the two tests work on separate accounts.
        System.setProperty("wtlogin.accounts", "10001:right-pass,10002:other-pass,10003:third-pass");
        // As after the launch screen: screens opened directly do not bounce back to it.
        QTActivity.setLauncher(true);
    }

    @After
    public void clear() throws Exception {
        System.clearProperty("wtlogin.accounts");
        // The signed-in connector, and the session and proxy list saved here, would sign in the
        // next test's app.
        FreshConnector.reset();
        FreshPool.reset();
    }

    /**
     * Each call builds a new activity, fills both fields and clicks login, so anything that
     * carries over between repeated calls in one test must live outside the activity.
     */
    private LoginActivity typeAndLogin(String account, String password) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.username)).setText(account);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void goodPasswordSignsInAndOpensMainTab() throws Exception {
        LoginActivity a = typeAndLogin("10001", "right-pass");
        // The login completes asynchronously, so the start of the next screen is awaited.
        Intent next = StartTestSupport.awaitStartedActivity(10000);
        assertNotNull(next);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        LoginSession session = TApplication.getSession(a);
        assertTrue(session.isQQAccount());
        assertNotNull(session.getUserSig());
        assertTrue(a.isFinishing());

        // The main screen connects: proxy list and ticket from the auth server, then proxy login.
        GameServerStub game = new GameServerStub(0).start();
        try {
            // Points the hosts registered under 2 at the local server's port before the main
            // screen starts connecting.
            NetworkEngine.shareEngine().setHosts(2, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
            Robolectric.buildActivity(MainTabActivity.class, next).setup();
            ConnectorService connector = ConnectorService.getInstance();
            // Pumps for up to 500 × 20 ms and stops as soon as the state is proxy_success.
            for (int i = 0; i < 500 && connector.getState() != ConnectorService.ConnectorState.proxy_success; i++) {
                StartTestSupport.pump(20);
            }
            assertEquals(ConnectorService.ConnectorState.proxy_success, connector.getState());
            // Confirms that the login-ext request on the service-proxy command actually reached
            // the server.
            assertNotNull(game.awaitRequest(GameServerStub.CMD_SERVICEPROXY, GameServerStub.SUBCMD_QTLOGIN_EXT, 0));
            assertFalse(session.getSessionId().isEmpty());
        } finally {
            game.stop();
        }
    }

    @Test
    public void wrongPasswordStaysWithError() throws Exception {
        LoginActivity a = typeAndLogin("10003", "wrong");
        // A failed login starts nothing that could be awaited, so the looper is pumped for a fixed
        // 1.5 s instead.
        StartTestSupport.pump(1500);
        assertFalse(a.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The toast has its own view, so its text is read from the toast_text view inside it.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("帐号或密码错误，请重新输入。", toast.getText().toString());
    }

    @Test
    public void thirdWrongPasswordAsksForPictureCode() throws Exception {
        // Two wrong attempts, each followed by a short pump; the third attempt below is then
        // expected to open the picture-code screen for the same account.
        for (int i = 0; i < 2; i++) {
            typeAndLogin("10002", "wrong" + i);
            StartTestSupport.pump(500);
        }
        typeAndLogin("10002", "wrong2");
        Intent next = StartTestSupport.awaitStartedActivity(5000);
        assertNotNull(next);
        assertEquals(ImageCodeVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra("account"));
    }

    @Test
    public void qqQuickLoginReachesMainTab() throws Exception {
        // Registers an activity for QLOGIN_ACTION so the quick-login click resolves to an external
        // activity.
        IntentFilter filter = new IntentFilter(WtloginHelper.QLOGIN_ACTION);
        ComponentName qq = new ComponentName("qq.stand.in", "qq.stand.in.Login");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(qq, filter);

        QuickLoginActivity a = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        a.findViewById(R.id.qq_login_container).performClick();
        Intent toQq = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(WtloginHelper.QLOGIN_ACTION, toQq.getAction());
        // Clears the application's start queue so awaitStartedActivity below sees only starts made
        // after the result arrives.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Delivers an OK result carrying uin 10001, as the external activity would.
        shadowOf(a).receiveResult(toQq, Activity.RESULT_OK, new Intent().putExtra("uin", "10001"));
        Intent next = StartTestSupport.awaitStartedActivity(10000);
        assertNotNull(next);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The session's create time is read back as 10001, the uin passed in the result.
        assertEquals(10001L, TApplication.getSession(a).getCreateTime());
    }

    @Test
    public void weChatSignInReachesProxyLogin() throws Exception {
        // The WeChat API object is process-wide and each test has a new application.
        ReflectionHelpers.setStaticField(WXApiHolder.class, "instance", null);
        // Both static fields are cleared so the holder builds a new API object for this test's
        // application.
        ReflectionHelpers.setStaticField(WXApiHolder.class, "api", null);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing the package lets the login click find the app present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        GameServerStub game = new GameServerStub(0).start();
        try {
            NetworkEngine.shareEngine().setHosts(2, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
            QuickLoginActivity a = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
            a.findViewById(R.id.wx_login_container).performClick();
            // WeChat answers through the app's WXEntryActivity.
            Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
            // Building WXEntryActivity with the intent it was given runs its handling of the
            // answer, which leads on to MainTabActivity.
            Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup();
            Intent next = StartTestSupport.awaitStartedActivity(10000);
            assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(MainTabActivity.class, next).setup();
            ConnectorService connector = ConnectorService.getInstance();
            for (int i = 0; i < 500 && connector.getState() != ConnectorService.ConnectorState.proxy_success; i++) {
                StartTestSupport.pump(20);
            }
            assertEquals(ConnectorService.ConnectorState.proxy_success, connector.getState());
            assertTrue(TApplication.getSession(a).isWechatAccount());
        } finally {
            game.stop();
        }
    }
}
