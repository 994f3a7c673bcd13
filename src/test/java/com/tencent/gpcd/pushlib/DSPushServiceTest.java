/*
 * Drives the push service end to end against a local GameServerStub. setUp registers canned
 * answers for login, heartbeat, token allocation and account setting, and points the push server
 * property at the stub's port. Each test starts the service through logIn, which saves an account,
 * lets the service's startup delay run out and waits for the set-account request. The test then
 * has the stub push messages and polls the main looper for the broadcasts or notifications they
 * produce. tearDown logs out and clears the shared network engine and the system property so the
 * next test starts from nothing.
 */
package com.tencent.gpcd.pushlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.gpcd.pushlib.config.ServerConfig;
import com.tencent.gpcd.pushlib.login.ConnectorService;
import com.tencent.gpcd.pushlib.message.PMessage;
import com.tencent.gpcd.pushlib.network.PushConnectionManager;
import com.tencent.gpcd.pushlib.receiver.NotifyClickReceiver;
import com.tencent.gpcd.pushlib.storage.PushPreferences;
import com.tencent.protocol.push_access.PushAccessLoginRsp;
import com.tencent.protocol.push_access.PushAccessMsgReq;
import com.tencent.protocol.push_online.PushOnlineHeartbeatRsp;
import com.tencent.protocol.push_service.AllocTokenRsp;
import com.tencent.protocol.push_service.SetAccountReq;
import com.tencent.protocol.push_service.SetAccountRsp;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.wzry.gamefriend.FriendActivity;

import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class DSPushServiceTest {

    /**
     * Short aliases for the two command channels; every canned answer and awaited request is keyed
     * by command plus subcommand.
     */
    private static final int P = PushConnectionManager.CMD_PUSH_ACCESS;
    private static final int S = PushConnectionManager.CMD_PUSH_SERVICE;

    private GameServerStub server;

    @Before
    public void setUp() throws Exception {
        // Built with port 0, with its real port read back through getPort below, so no test
        // depends on a fixed free port.
        server = new GameServerStub(0).start();
        server.answer(P, PushConnectionManager.SUBCMD_LOGIN, new PushAccessLoginRsp.Builder().result(0).build());
        server.answer(P, PushConnectionManager.SUBCMD_HELLO, new PushOnlineHeartbeatRsp.Builder().result(0).build());
        // The token handed out here is the one the first test expects to see echoed in the
        // set-account request.
        server.answer(S, PushConnectionManager.SUBCMD_ALLOC_TOKEN, new AllocTokenRsp.Builder().result(0).token("tok1").build());
        server.answer(S, PushConnectionManager.SUBCMD_SET_ACCOUNT, new SetAccountRsp.Builder().result(0).build());
        // The service reads this property to find its server, so it must be set before any test
        // starts the service.
        System.setProperty(ServerConfig.PROPERTY_PUSH_SERVER, "127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() {
        // The push connection's state is process-wide: stop it so later tests start clean.
        ConnectorService.getInstance(RuntimeEnvironment.getApplication()).logout();
        // NetworkEngine.shareEngine returns one engine shared across tests; a listener or hello
        // helper left in place would carry this test's connection hooks into the next one.
        NetworkEngine.shareEngine().setOnChannelConnectedListener(null);
        NetworkEngine.shareEngine().setHelloHelper(null);
        server.stop();
        System.clearProperty(ServerConfig.PROPERTY_PUSH_SERVER);
    }

    /** Starts the service with a saved account and waits until it has set that account. */
    private Message logIn(Application app) throws Exception {
        // The saved account is what the service later sends in SetAccountReq; without it there is
        // no account to set.
        PushPreferences.saveAccount(app, "10001");

        Robolectric.setupService(DSPushService.class);
        // The service lets other apps answer for 5 s before it logs in itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // The login request comes from a background connection, so it is awaited on the stub
        // rather than through the looper.
        assertNotNull(server.awaitRequest(P, PushConnectionManager.SUBCMD_LOGIN, 5000));
        // The token arrives on the main thread, which then sets the account.
        Message setAccount = null;
        // Up to 250 rounds of idling the main looper and waiting 20 ms on the stub, about 5 s. A
        // null means the request is not seen yet, and the method returns null if it never arrives,
        // which callers assert against.
        for (int i = 0; i < 250 && setAccount == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            setAccount = server.awaitRequest(S, PushConnectionManager.SUBCMD_SET_ACCOUNT, 20);
        }
        return setAccount;
    }

    @Test
    public void savedAccountLogsInGetsATokenAndReceivesPushedCommands() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Message setAccount = logIn(app);
        assertNotNull(setAccount);
        // The raw payload is decoded with Wire to check the fields the service filled in.
        SetAccountReq req = new Wire().parseFrom(setAccount.payload, SetAccountReq.class);
        assertEquals("tok1", req.token);
        // Matches the account saved in logIn.
        assertEquals("10001", req.account);
        assertEquals(Integer.valueOf(1), req.access_id);

        // Clearing first means only broadcasts caused by the push below are searched.
        shadowOf(app).clearBroadcastIntents();
        // A messageType of 0 is expected to come out as a command-type PMessage, broadcast as a
        // text message.
        String content = "{\"messageType\":0,\"title\":\"t\",\"content\":\"hello\"}";
        // The push arrives on a network thread and the broadcast is posted to the main looper. The
        // loop therefore sleeps and idles up to 100 times, about 2 s.
        server.push(P, PushConnectionManager.SUBCMD_MSG, new PushAccessMsgReq.Builder()
                .appid(1).msgid(7).msg(ByteString.encodeUtf8(content)).build().toByteArray());
        Intent text = null;
        for (int i = 0; i < 100 && text == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.tencent.gpcd.pushlib.action.PUSH_TEXT_MESSAGE".equals(sent.getAction())) {
                    text = sent;
                }
            }
        }
        assertNotNull(text);
        // The app id is carried over from appid(1) in the pushed PushAccessMsgReq.
        assertEquals(1, text.getIntExtra("message_app_id", -1));
        PMessage message = text.getParcelableExtra("message_value_key");
        assertEquals("hello", message.customEntity.content);
        assertTrue(message.messageType == PMessage.MessageType.command);
    }

    @Test
    public void pushedNotificationShowsUnderItsIdAndItsTapOpensItsAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(logIn(app));
        // A messageType of 1 with n_id 4242 asks for a notification, whose tap action names
        // FriendActivity.
        String content = "{\"messageType\":1,\"title\":\"t\",\"content\":\"hello\",\"n_id\":4242,"
                + "\"action\":{\"action_type\":1,\"activity\":\"" + FriendActivity.class.getName() + "\"}}";
        server.push(P, PushConnectionManager.SUBCMD_MSG, new PushAccessMsgReq.Builder()
                .appid(1).msgid(9).msg(ByteString.encodeUtf8(content)).build().toByteArray());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // The notification is looked up under the n_id from the payload, so a null here means
            // it was shown under another id or not at all.
            shown = shadowOf(nm).getNotification(4242);
        }
        assertNotNull(shown);
        // The tap is simulated by handing the pending intent's saved intent straight to
        // NotifyClickReceiver, instead of firing the PendingIntent.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        shadowOf(app).clearBroadcastIntents();
        new NotifyClickReceiver().onReceive(app, tap);
        assertEquals(FriendActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The receiver's first broadcast after clearing must be limited to this app's package.
        assertEquals(app.getPackageName(), shadowOf(app).getBroadcastIntents().get(0).getPackage());
    }

    @Test
    public void pushBroadcastsGoOnlyToThisApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(logIn(app));
        shadowOf(app).clearBroadcastIntents();
        // One text message and one notification message are pushed, so both kinds of push
        // broadcast are covered.
        server.push(P, PushConnectionManager.SUBCMD_MSG, new PushAccessMsgReq.Builder().appid(1).msgid(7)
                .msg(ByteString.encodeUtf8("{\"messageType\":0,\"content\":\"a\"}")).build().toByteArray());
        server.push(P, PushConnectionManager.SUBCMD_MSG, new PushAccessMsgReq.Builder().appid(1).msgid(8)
                .msg(ByteString.encodeUtf8("{\"messageType\":1,\"title\":\"t\",\"content\":\"b\"}")).build().toByteArray());
        int sent = 0;
        for (int i = 0; i < 100 && sent < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // getBroadcastIntents returns the whole list each time, so the count restarts from
            // zero every pass instead of counting the same intents twice.
            sent = 0;
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                // String.valueOf turns a null action into the text null, so intents without an
                // action are skipped instead of throwing.
                if (String.valueOf(intent.getAction()).startsWith("com.tencent.gpcd.pushlib.action.PUSH_")) {
                    // Every push broadcast must name this app's package; an implicit broadcast
                    // fails here.
                    assertEquals(app.getPackageName(), intent.getPackage());
                    sent++;
                }
            }
        }
        assertEquals(2, sent);
    }
}
