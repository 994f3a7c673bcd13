/*
 * Drives a full sign-in and sign-out through the UI under Robolectric. LoginActivity signs in the
 * account given through the wtlogin.accounts system property, and SettingActivity's logout
 * preference and its confirm dialog end the session. The relaunched LaunchActivity is then
 * expected to route to QuickLoginActivity. awaitStarted bridges the background login work and the
 * main looper by polling the application's started-activity queue.
 */
package com.tencent.tgp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainTabActivity;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.NetworkChangeReceiver;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.login.LaunchActivity;
import com.tencent.tgp.wzry.login.LoginActivity;
import com.tencent.tgp.wzry.login.QuickLoginActivity;
import com.tencent.tgp.wzry.loginservice.FreshConnector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void forgetEarlierReceiver() {
        // NetworkChangeReceiver is process-wide: a receiver an earlier test's application
        // registered is not registered with this one, and logging out would unregister it here.
        ReflectionHelpers.setField(NetworkChangeReceiver.getInstance(), "receiver", null);
    }

    @After
    public void clear() {
        // The test puts the account list in a JVM-wide system property, so it is removed
        // afterwards.
        System.clearProperty("wtlogin.accounts");
    }

    /**
     * Each round advances the main looper by 100 ms, checks for a newly started activity, then
     * sleeps 20 ms so background threads can post; it returns null once timeoutMs passes, and the
     * caller's dereference then fails the test.
     */
    private static Intent awaitStarted(long timeoutMs) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void logoutFromSettingsEndsTheSessionAndReturnsToQuickLogin() throws Exception {
        FreshConnector.reset();
        // The property lists the same account and password that are typed into the form below.
        System.setProperty("wtlogin.accounts", "10007:pass-7");
        QTActivity.setLauncher(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("10007");
        ((EditText) login.findViewById(R.id.password)).setText("pass-7");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login is expected to open MainTabActivity.
        assertEquals(MainTabActivity.class.getName(), awaitStarted(10000).getComponent().getClassName());
        LoginSession session = TApplication.getSession(login);
        assertTrue(session.isSsoLogin());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The logout title carries the signed-in account in parentheses.
        assertEquals("退出登录(10007)", settings.logoutPreference.getTitle().toString());
        settings.logoutPreference.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok_button).performClick();

        // Read from the settings activity's own shadow: confirming is expected to start
        // LaunchActivity with KEY_LOGOUT set to true.
        Intent relaunch = shadowOf(settings).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getBooleanExtra(LaunchActivity.KEY_LOGOUT, false));
        // The same session object is checked after logout: SSO login must be off and the create
        // time must read 10000.
        assertFalse(session.isSsoLogin());
        assertEquals(10000L, session.getCreateTime());

        // Starting LaunchActivity with the logout intent is expected to lead to QuickLoginActivity
        // instead of the main tabs.
        Robolectric.buildActivity(LaunchActivity.class, relaunch).setup();
        Intent next = awaitStarted(10000);
        assertNotNull(next);
        assertEquals(QuickLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
