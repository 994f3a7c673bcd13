/*
 * Checks that traffic choices made on TrafficSettingActivity are saved per signed-in account and
 * restored when a new LoginSession is created. Each test signs in, by password or through the wx
 * login flow against a local GameServerStub on engine channel 2, and then changes one item. It
 * then resets the static AppConfig.trafficConfig to its default and creates a new LoginSession to
 * mimic a restart before reopening the screen. shownChecked reads the state that a freshly created
 * row would show.
 */
package com.tencent.tgp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.preference.CheckBoxItemPreference;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.AppConfig;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.share.platform.WXApiHolder;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.login.LoginActivity;
import com.tencent.tgp.wzry.login.QuickLoginActivity;
import com.tencent.tgp.wzry.loginservice.FreshConnector;
import com.tencent.tgp.wzry.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrafficSettingTest {

    @After
    public void clear() {
        System.clearProperty("wtlogin.accounts");
        // trafficConfig is static, so the default 0 is restored for later tests.
        AppConfig.trafficConfig = 0;
    }

    private static boolean shownChecked(TrafficSettingActivity screen, CheckBoxItemPreference item) {
        // Creates a new row view under a throwaway FrameLayout, so the result reflects the
        // preference's current state rather than any earlier view.
        return ((CheckBox) item.onCreateView(new FrameLayout(screen)).findViewById(android.R.id.checkbox)).isChecked();
    }

    @Test
    public void wifiOnlyChoiceIsKeptForTheAccountAcrossARestart() throws Exception {
        FreshConnector.reset();
        System.setProperty("wtlogin.accounts", "10008:pass-8");
        QTActivity.setLauncher(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("10008");
        ((EditText) login.findViewById(R.id.password)).setText("pass-8");
        login.findViewById(R.id.btn_login).performClick();
        Intent started = null;
        // Waits up to 200 rounds, each advancing the main looper by 50 ms and sleeping 20 ms, for
        // the login to start its next activity; which activity starts is not checked.
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }

        TrafficSettingActivity screen = Robolectric.buildActivity(TrafficSettingActivity.class).setup().get();
        // With no saved choice, the all-networks item starts checked.
        assertTrue(shownChecked(screen, screen.allNetworkItem));
        screen.wifiOnlyItem.performClick();
        // Choosing the Wi-Fi-only item stores 1 in AppConfig.trafficConfig.
        assertEquals(1, AppConfig.trafficConfig);

        // A new process starts with the defaults and restores the signed-in account's settings.
        AppConfig.trafficConfig = 0;
        new LoginSession();
        TrafficSettingActivity again = Robolectric.buildActivity(TrafficSettingActivity.class).setup().get();
        // These checks pass only if building the new session above put the account's saved choice
        // back into AppConfig.
        assertTrue(shownChecked(again, again.wifiOnlyItem));
        assertFalse(shownChecked(again, again.allNetworkItem));
    }

    @Test
    public void weChatAccountsChoiceIsKeptAcrossARestart() throws Exception {
        // The WeChat API object is process-wide and each test has a new application.
        ReflectionHelpers.setStaticField(WXApiHolder.class, "instance", null);
        ReflectionHelpers.setStaticField(WXApiHolder.class, "api", null);
        FreshConnector.reset();
        QTActivity.setLauncher(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A PackageInfo with that package name is installed in the shadow package manager before
        // the login screen is built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Built with 0 and read back through getPort; the finally block stops the stub even if the
        // login steps throw.
        GameServerStub game = new GameServerStub(0).start();
        try {
            NetworkEngine.shareEngine().setHosts(2, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
            QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
            login.findViewById(R.id.wx_login_container).performClick();
            // The activity that the wx_login_container click started is replayed into
            // WXEntryActivity to complete the flow.
            Robolectric.buildActivity(WXEntryActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            LoginSession session = TApplication.getSession(login);
            // Waits up to 300 rounds for the session's plat open id to be filled, which marks
            // sign-in as done; the loop itself never fails.
            for (int i = 0; i < 300 && TextUtils.isEmpty(session.getPlatOpenId()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } finally {
            game.stop();
        }

        TrafficSettingActivity screen = Robolectric.buildActivity(TrafficSettingActivity.class).setup().get();
        screen.disableImageItem.performClick();
        // The same restart as in the first test: reset the static value, then build a new
        // LoginSession before reopening the screen.
        AppConfig.trafficConfig = 0;
        new LoginSession();
        TrafficSettingActivity again = Robolectric.buildActivity(TrafficSettingActivity.class).setup().get();
        assertTrue(shownChecked(again, again.disableImageItem));
    }
}
