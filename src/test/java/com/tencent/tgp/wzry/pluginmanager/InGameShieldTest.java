/*
 * These tests drive the shield and reminder features through the app's own entry points. They bind
 * AIDLRemoteService and call it as the game would, ring the phone through the shadow
 * TelephonyManager, and feed notification events to MyAccessibilityService. They then read the
 * results back from the reject log screen, the notification manager or UnityPlayer's sent
 * messages. State passes between steps through MultiProcessPref switches, the application's
 * gGameContext and the accessibility service's static game state. Some results arrive from
 * background work, so the tests poll in short real sleeps, pumping the main looper each round
 * until the result shows or the attempts run out.
 */
package com.tencent.tgp.wzry.pluginmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.auxiliary.RejectRecordManager;
import com.tencent.tgp.wzry.auxiliary.RejectRecoderActivity;
import com.tencent.tgp.wzry.auxiliary.RejectRecoderFragment;
import com.tencent.tgp.wzry.config2.PluginMessageManager;
import com.tencent.tgp.wzry.pluginmanager.accessibility.MyAccessibilityService;
import com.tencent.tgp.wzry.pluginmanager.receiver.PollReceiver;
import com.tencent.tgp.wzry.pluginmanager.service.AIDLRemoteService;
import com.tencent.tgp.wzry.remote.RemoteService;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.List;

/**
 * Plays the game's part (the host that is not here): binds the assistant service and reports a
 * game in progress; then a call and an SMS arrive and are blocked and logged.
 */
@RunWith(RobolectricTestRunner.class)
public class InGameShieldTest {

    /**
     * Runs main-looper tasks due within the next 100 ms of simulated time. Steps that post work to
     * the main thread are followed by this so their effects exist before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Opens RejectRecoderActivity for one log type and returns its fragment's rows. An empty list
     * after all retries is returned as is, and callers then fail on their assertTrue.
     */
    private static List<?> rejectRows(RejectRecoderFragment.RejectType type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QTActivity.setLauncher(true);
        Intent intent = new Intent(app, RejectRecoderActivity.class);
        // The type picks the log shown: phone rows for calls and message rows for SMS, as the two
        // tests use it.
        intent.putExtra("rejectType", type);
        RejectRecoderActivity activity = Robolectric.buildActivity(RejectRecoderActivity.class, intent).setup().get();
        RejectRecoderFragment fragment = null;
        // Picks the reject fragment out of whatever the activity added; if several match, the last
        // one wins. The assert below fails the test when setup added none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RejectRecoderFragment) {
                fragment = (RejectRecoderFragment) f;
            }
        }
        assertNotNull(fragment);
        List<?> rows = fragment.getAllItems();
        // Up to 100 rounds of a 20 ms real sleep plus a looper idle, about 2 s of wall clock. The
        // sleep gives other threads time to work, and the idle delivers what they posted to the
        // main thread.
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
            rows = fragment.getAllItems();
        }
        return rows;
    }

    @Test
    public void callDuringGameIsBlockedAndShownInTheLog() throws Exception {
        // The class has no @Config application, so Robolectric builds the manifest's application;
        // the TApplication cast depends on that.
        Application app = RuntimeEnvironment.getApplication();
        // the game process keeps its state here; this run is that process
        ((TApplication) app).gGameContext = new PollState();
        // Granted up front so permission checks made while handling the ringing call pass under
        // Robolectric.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.CALL_PHONE);
        // The phone shield switch must be on before the call arrives, or the call is not expected
        // to be blocked.
        MultiProcessPref.putValue(ShieldManager.KEY_SHIELD_PHONE, true);
        idle();

        // Binds with the game's action. For an in-process binder, asInterface returns the
        // service's own Stub, so the calls below run directly in the service.
        AIDLRemoteService service = Robolectric.setupService(AIDLRemoteService.class);
        IBinder binder = service.onBind(new Intent("com.tencent.tgp.wzry.gameplugin"));
        RemoteService game = RemoteService.Stub.asInterface(binder);
        // The test relies on this pair of calls, made in this order, to mark a game as running
        // before the phone rings.
        game.pauseAll();
        game.download("1|2|3", "", true);
        idle();

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Changing the shadow call state notifies registered phone-state listeners with RINGING
        // and this incoming number.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
        idle();

        // Passes if any phone row's content is the ringing number; |= keeps checking rows after
        // the first match.
        boolean listed = false;
        for (Object row : rejectRows(RejectRecoderFragment.RejectType.phone)) {
            listed |= "13800138000".equals(((RejectRecoderFragment.RejectItem) row).content);
        }
        assertTrue(listed);
    }

    @Test
    public void smsDuringGameIsRecordedByTheAccessibilityShield() throws Exception {
        // Turns the SMS switch on, then creates the service through its lifecycle. The game state
        // is a static flag on the service, so it is set on the class, not on the instance.
        MultiProcessPref.putValue("shield_sms", true);
        MyAccessibilityService shield = Robolectric.setupService(MyAccessibilityService.class);
        MyAccessibilityService.setGameState(true);

        // A notification-state event from the messaging package whose text has the form "sender:
        // body". The assertion below expects the sender in the row's name and the body alone in
        // its content.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.android.mms");
        event.getText().add("10086: 您的话费余额不足");
        shield.onAccessibilityEvent(event);

        boolean listed = false;
        for (Object o : rejectRows(RejectRecoderFragment.RejectType.message)) {
            RejectRecoderFragment.RejectItem row = (RejectRecoderFragment.RejectItem) o;
            listed |= row.name.contains("10086") && "您的话费余额不足".equals(row.content);
        }
        assertTrue(listed);
    }

    @Test
    public void smsOutsideAGameIsLeftAlone() throws Exception {
        // Rows are counted per account key, here the login time as a string. Comparing with the
        // count taken beforehand keeps the test independent of rows already stored.
        String account = SessionUtil.getLoginTime() + "";
        int before = RejectRecordManager.getInstance(RuntimeEnvironment.getApplication()).countRejectMessage(account);
        MultiProcessPref.putValue("shield_sms", true);
        MyAccessibilityService shield = Robolectric.setupService(MyAccessibilityService.class);
        // Set explicitly because the flag is static and another test may have left it true.
        MyAccessibilityService.setGameState(false);

        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.android.mms");
        event.getText().add("10086: hi");
        shield.onAccessibilityEvent(event);

        // An unchanged count means the event outside a game was not recorded.
        assertEquals(before, RejectRecordManager.getInstance(RuntimeEnvironment.getApplication()).countRejectMessage(account));
    }

    @Test
    public void theGameStartingShowsTheRunningReminderWithItsStartButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((TApplication) app).gGameContext = new PollState();
        // the served config asks to wake users; the app was last opened two days ago
        app.getSharedPreferences("global_config", 0).edit().putBoolean("wake_user", true).commit();
        MultiProcessPref.putValue("regist_time", 0L);
        // Two days in milliseconds: 2 * 24 * 3600 = 172800, and 172800 * 1000L = 172,800,000. The
        // trailing L makes the multiplication long.
        MultiProcessPref.putValue("last_start_app_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);

        AIDLRemoteService service = Robolectric.setupService(AIDLRemoteService.class);
        RemoteService game = RemoteService.Stub.asInterface(service.onBind(new Intent("com.tencent.tgp.wzry.gameplugin")));
        // Only pauseAll is called here, with no download, before waiting for the reminder.
        game.pauseAll();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to about 2 s, in 20 ms sleeps with looper idles, for notification id 1007 to be
        // posted.
        for (int i = 0; i < 100 && shadowOf(nm).getNotification(1007) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        Notification reminder = shadowOf(nm).getNotification(1007);
        assertNotNull(reminder);
        // Inflates the notification's RemoteViews into a throwaway parent so the views can be
        // inspected as they would appear.
        View shown = reminder.contentView.apply(app, new FrameLayout(app));
        assertEquals("启动", ((TextView) shown.findViewById(R.id.start_action)).getText().toString());
        // the button's background sits on the button, not behind the whole reminder
        assertNull(shown.getBackground());
        assertNotNull(shown.findViewById(R.id.start_action).getBackground());
    }

    @Test
    public void theAssistantsStateQueryReachesTheGameScriptOnceThePluginHasConnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the assistant (the sender here) holds the permission the game's receiver asks of senders
        shadowOf(app).grantPermissions("com.tencent.tgp.wzry.permission.GAMEPLUGIN_MSG");
        // Creating the manager starts its service connection; the loop below waits for what that
        // connection leads to.
        PluginMessageManager.getInstance(app);
        // the service connects, and the plugin's first call (made from that callback) runs on its own thread
        boolean listening = false;
        // Polls for up to about 2 s until some registered receiver's filter has the plugin message
        // action. Only after that is the poll expected to reach the game.
        for (int i = 0; i < 100 && !listening; i++) {
            Thread.sleep(20);
            idle();
            for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                listening |= w.getIntentFilter().hasAction("com.tencent.tgp.wzry.gameplugin.msg");
            }
        }

        // the poll alarm fires, and PollReceiver asks the game for its state
        int before = UnityPlayer.sentMessages().size();
        // Delivered directly to a new receiver instance with the intent the poll alarm would
        // carry, for game id "sgame".
        new PollReceiver().onReceive(app, new Intent("com.tencent.tgp.wzry.poll_action").putExtra("game_id", "sgame"));
        idle();

        List<String[]> sent = UnityPlayer.sentMessages();
        // Exactly one new message is expected. Its three parts are the target object, the method
        // and the argument, compared as a whole array.
        assertEquals(before + 1, sent.size());
        assertArrayEquals(new String[]{"BootObj/TGPSDKSys", "pollGameState", "ddd"}, sent.get(before));
    }
}
