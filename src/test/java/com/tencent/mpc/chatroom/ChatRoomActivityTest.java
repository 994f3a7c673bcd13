/*
 * Exercises the chat room screen with a local GameServerStub that answers enter-room and
 * send-message requests, reached through the shared NetworkEngine after a proxy sign-in. The main
 * test signs in through signIn, launches the room, sends one line and has the stub push two more.
 * It then checks the message list, the danmaku view and the number of send requests, using
 * pumpUntil to let main-looper work and network threads catch up. Two further tests check message
 * ordering and the input length filter without any network. After each test the engine is logged
 * out, channel 2's hosts are cleared and the stub is stopped.
 */
package com.tencent.mpc.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.common.base.QTActivity;
import com.tencent.protocol.chatroom.ChatRoomInfo;
import com.tencent.protocol.chatroom.ChatRoomMsgBroadcast2Client;
import com.tencent.protocol.chatroom.ChatRoomMsgInfo;
import com.tencent.protocol.chatroom.EnterChatRoomReq;
import com.tencent.protocol.chatroom.EnterChatRoomRsp;
import com.tencent.protocol.chatroom.SendChatMsgReq;
import com.tencent.protocol.chatroom.SendChatMsgRsp;
import com.tencent.protocol.chatroom.chatroommgrsvr_cmd_types;
import com.tencent.protocol.chatroom.chatroommgrsvr_subcmd_types;
import com.tencent.protocol.chatroom.chatroommsgsvr_cmd_types;
import com.tencent.protocol.chatroom.chatroommsgsvr_subcmd_types;
import com.tencent.protocol.expressmsg.BusinessType;
import com.tencent.protocol.expressmsg.ExpressMsg;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.loginservice.ticket.MTicket;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.HostsQuerier;
import com.tencent.tgp.wzry.loginservice.ProxyAuthorizer;
import com.tencent.tgp.wzry.loginservice.ProxyHelper;

import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import master.flame.danmaku.danmaku.model.d;
import master.flame.danmaku.ui.widget.DanmakuView;
import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {
    /**
     * Command and subcommand values are read from the protocol enums, so the stub's answers and
     * awaited requests use the same keys the client sends.
     */
    private static final int MGR = chatroommgrsvr_cmd_types.CMD_CHAT_ROOM_MGR_SVR.getValue();
    private static final int MSG = chatroommsgsvr_cmd_types.CMD_CHAT_ROOM_MSG_SVR.getValue();
    private static final int SEND = chatroommsgsvr_subcmd_types.SUBCMD_SEND_CHAT_MGS.getValue();
    /**
     * Seconds since the epoch at class load. The stub's send answer and the pushed lines are timed
     * relative to it, so lines at NOW + 5 and NOW + 6 come after the user's own line.
     */
    private static final int NOW = (int) (System.currentTimeMillis() / 1000);
    private GameServerStub game;

    @Before
    public void serve() throws Exception {
        QTActivity.setLauncher(true);
        MTicket ticket = new MTicket();
        // The ticket's uuid is what the sent line's senderId is later expected to be, and it
        // matches the uuid handed to ProxyAuthorizer in signIn.
        ticket.uuid = "uuid-7";
        ticket.tgpOpenid = "openid-7";
        TApplication.getSession(RuntimeEnvironment.getApplication()).setTgpTicket(ticket);
        game = new GameServerStub(0).start();
        // Channel 4 is pointed at the stub so the chat requests go there.
        NetworkEngine.shareEngine().setHosts(4, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
        // as after the proxy login
        NetworkEngine.shareEngine().setHelloHelper(new ProxyHelper());
        // Entering answers with room-1, the same room id that the send answer and the pushed lines
        // use.
        game.answer(MGR, chatroommgrsvr_subcmd_types.SUBCMD_ENTER_CHAT_ROOM.getValue(), new EnterChatRoomRsp.Builder()
                .result(0).chat_room_info(new ChatRoomInfo.Builder().id(ByteString.encodeUtf8("room-1"))
                        .name(ByteString.encodeUtf8("KPL")).build()).build());
        game.answer(MSG, SEND, new SendChatMsgRsp.Builder().result(0).chat_room_id(ByteString.encodeUtf8("room-1"))
                .msg_id(ByteString.encodeUtf8("m-9")).send_timestamp(NOW).build());
    }

    @After
    public void stop() {
        // The engine is shared by the whole process, so its connections are closed and channel 2's
        // hosts cleared before the next test.
        NetworkEngine.shareEngine().onLogout();
        NetworkEngine.shareEngine().setHosts(2, null, null);
        game.stop();
    }

    /** As at sign-in: the proxy list from the auth server (channel 2), then the proxy login (channel 4). */
    private void signIn() throws Exception {
        NetworkEngine.shareEngine().setHosts(2, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
        // Channel 2 is pointed at the stub first because the host query goes there.
        new HostsQuerier().queryHosts("10001");
        ProxyAuthorizer login = new ProxyAuthorizer();
        login.init("uuid-7", new byte[]{7}, "openid-7");
        assertTrue(login.login());
        // The proxy login request must reach the stub within 5 s.
        assertNotNull(game.awaitRequest(GameServerStub.CMD_SERVICEPROXY, GameServerStub.SUBCMD_QTLOGIN_EXT, 5000));
        // Channels 2 and 4 both point at the stub, so sign-in counts as done once two clients have
        // connected to it.
        pumpUntil(() -> game.clientCount() == 2);
    }

    /**
     * Collects the strings of the danmaku view's visible items through their b_3 field, in view
     * order.
     */
    private static List<String> danmaku(ChatRoomActivity activity) {
        List<String> out = new ArrayList<String>();
        for (d item : ((DanmakuView) activity.findViewById(R.id.sv_danmaku)).getVisibleItems()) {
            out.add(item.b_3.toString());
        }
        return out;
    }

    /**
     * Each round advances the main looper 20 ms and sleeps 20 ms for network threads. After 250
     * rounds, about 5 s, it returns without failing, so callers assert the condition again
     * afterwards.
     */
    private static void pumpUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Keeps only user lines: items that are not ChatMessage, and ChatMessage system messages, are
     * skipped, so index 0 is the first user line.
     */
    private static List<ChatMessage> rows(ListView list) {
        List<ChatMessage> out = new ArrayList<ChatMessage>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ChatMessage && !((ChatMessage) item).isSystemMessage()) {
                out.add((ChatMessage) item);
            }
        }
        return out;
    }

    /**
     * Wraps one chat line in a room-1 broadcast inside an ExpressMsg of the chat-room notify
     * business type. The text doubles as the message id, so lines with different text never share
     * an id. msg_seq is the send time.
     */
    private static ExpressMsg line(String sender, String text, int time) {
        ChatRoomMsgInfo info = new ChatRoomMsgInfo.Builder().sender_id(sender).sender_name(ByteString.encodeUtf8(sender))
                .msg_content(ByteString.encodeUtf8(text)).send_timestamp(time).msg_id(ByteString.encodeUtf8(text)).build();
        ChatRoomMsgBroadcast2Client broadcast = new ChatRoomMsgBroadcast2Client.Builder()
                .chat_room_id(ByteString.encodeUtf8("room-1")).msg_list(Arrays.asList(info)).build();
        return new ExpressMsg.Builder().business_type(BusinessType.BUSINESS_TYPE_LOL_APP_CHAT_ROOM_MSG_NOTIFY.getValue())
                .content(ByteString.of(broadcast.toByteArray())).msg_seq(time).build();
    }

    @Test
    public void watchLiveEntersTheRoomSendsOwnLineAndShowsPushedLinesOnceInOrder() throws Exception {
        signIn();
        // 赛事 → 赛程 → 观看直播
        Activity schedule = Robolectric.setupActivity(Activity.class);
        // Launches from a plain activity, then builds ChatRoomActivity from the intent that launch
        // started.
        ChatRoomActivity.launch(schedule, "v1", null, "A", "B", null, true, true);
        final ChatRoomActivity activity = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(schedule).getNextStartedActivity()).setup().get();
        Message enter = game.awaitRequest(MGR, chatroommgrsvr_subcmd_types.SUBCMD_ENTER_CHAT_ROOM.getValue(), 5000);
        assertNotNull(enter);
        // The enter request's biz_id carries the v1 passed to launch.
        assertEquals("MWZRY_v1_", new Wire().parseFrom(enter.payload, EnterChatRoomReq.class).biz_id.utf8());
        final ListView list = (ListView) activity.findViewById(R.id.chat_msg_list);
        // Waits until the send button exists and the manager already holds a message before the
        // input is touched.
        pumpUntil(() -> activity.findViewById(R.id.btn_send) != null && ChatRoomManager.getInstance().getMessages().size() > 0);

        // an empty line offers no send button
        ((EditText) activity.findViewById(R.id.et_input_content)).setText("");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_send).getVisibility());
        // Tapping write_chat opens the danmaku input, whose send_btn is the one that sends.
        activity.findViewById(R.id.write_chat).performClick();
        EditText input = (EditText) activity.findViewById(R.id.danmakus_input);
        input.setText("加油");
        activity.findViewById(R.id.send_btn).performClick();
        // One send request is expected for the tap; the total is counted again at the end.
        Message sent = game.awaitRequest(MSG, SEND, 5000);
        assertNotNull(sent);
        assertEquals("加油", new Wire().parseFrom(sent.payload, SendChatMsgReq.class).chat_msg.msg_content.utf8());
        // The stub answers with result 0, and the row counts as sent once its status reaches 0.
        pumpUntil(() -> rows(list).size() == 1 && rows(list).get(0).status == 0);
        assertEquals(1, rows(list).size());
        // The sender id comes from the session ticket set in serve.
        assertEquals("uuid-7", rows(list).get(0).senderId);
        assertEquals(0, rows(list).get(0).status);
        pumpUntil(() -> danmaku(activity).contains("加油"));
        assertEquals(Arrays.asList("加油"), danmaku(activity));

        // Both pushed lines arrive in one notify, timed after the user's own line, so they must
        // follow it in the list.
        game.pushNotify(line("fan-1", "第一", NOW + 5), line("fan-2", "第二", NOW + 6));
        pumpUntil(() -> rows(list).size() == 3);
        List<ChatMessage> shown = rows(list);
        assertEquals(3, shown.size());
        assertEquals("第一", shown.get(1).content);
        assertEquals("第二", shown.get(2).content);
        pumpUntil(() -> danmaku(activity).containsAll(Arrays.asList("第一", "第二")));
        // Taking the tail from the first pushed line checks that both appear in push order with
        // nothing after them.
        assertEquals(Arrays.asList("第一", "第二"), danmaku(activity).subList(danmaku(activity).indexOf("第一"), danmaku(activity).size()));
        long sends = 0;
        // Counts every SEND request the stub received, so a pushed line sent back, or a repeat of
        // the user's own line, would make this larger than 1.
        for (Message m : game.received()) {
            if (m.command == MSG && m.subcmd == SEND) {
                sends++;
            }
        }
        assertEquals(1, sends);
        // After sending, the input is cleared and its layout hidden.
        assertTrue(input.getText().toString().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.danmakus_input_layout).getVisibility());
    }

    @Test
    public void aPendingLineWithoutSendTimeSortsBeforeASentOne() {
        ChatMessage pending = new ChatMessage();
        // The pending line has no sendTime while the sent one has, yet the pending line must sort
        // first.
        pending.status = 6;
        ChatMessage sent = new ChatMessage();
        sent.status = 3;
        sent.sendTime = new Date(NOW * 1000L);
        // The list starts in the reverse of the expected order, so the sort has to move both
        // lines.
        List<ChatMessage> lines = new ArrayList<ChatMessage>(Arrays.asList(sent, pending));

        Collections.sort(lines, new MessageComparator());

        assertEquals(Arrays.asList(pending, sent), lines);
    }

    @Test
    public void pastedIconsAreCutWholeWhenOneCharacterIsLeft() {
        // With a limit of 4 and abc already in dest, one character of room is left. The source
        // holds two icon tokens of 8 characters each, 16 in all, and the filter is expected to
        // keep the first token whole rather than cut it to a single character.
        CharSequence kept = new MessageLengthFilter(4)
                .filter("[icon:1][icon:2]", 0, 16, new SpannableStringBuilder("abc"), 3, 3);

        assertEquals("[icon:1]", kept.toString());
    }
}
