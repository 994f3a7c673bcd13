/*
 * Tests CommentPublishActivity against a game-protocol stub. setUp puts a ticket in the session,
 * points NetworkEngine at the stub and scripts a success reply to the add-comment command. Each
 * test builds the launch intent with fillImplicitIntent and starts the activity. The tests then
 * check the publish button's state, the reply hint, and the request sent to the stub.
 */
package com.tencent.common.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.protocol.commentsvr_protos.AddCommentReq;
import com.tencent.protocol.commentsvr_protos.AddCommentRsp;
import com.tencent.protocol.commentsvr_protos.commentsvr_app_id;
import com.tencent.protocol.commentsvr_protos.commentsvr_cmd;
import com.tencent.protocol.commentsvr_protos.commentsvr_subcmd;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.loginservice.ticket.MTicket;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;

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

@RunWith(RobolectricTestRunner.class)
public class CommentPublishActivityTest {
    /**
     * This command and subcommand pair is both what the stub answers and what the first test waits
     * for.
     */
    private static final int CMD = commentsvr_cmd.CMD_COMMENT_SVR.getValue();
    private static final int ADD = commentsvr_subcmd.SUBCMD_ADD_COMMENT.getValue();
    private GameServerStub game;

    @Before
    public void serve() throws Exception {
        QTActivity.setLauncher(true);
        MTicket ticket = new MTicket();
        ticket.uuid = "uuid-7";
        ticket.setPlatOpenId("openid-7");
        // The ticket's uuid is what the sent request must carry as op_uuid.
        TApplication.getSession(RuntimeEnvironment.getApplication()).setTgpTicket(ticket);
        game = new GameServerStub(0).start();
        NetworkEngine.shareEngine().setHosts(4, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
        // The reply is scripted before any test sends, with result 0 and the same topic id the
        // intents use.
        game.answer(CMD, ADD, new AddCommentRsp.Builder().result(0).topic_id("topic-9").comment_id("c-1").timestamp(100).build());
    }

    @After
    public void stop() {
        NetworkEngine.shareEngine().onLogout();
        game.stop();
    }

    @Test
    public void sendsTheTextAsACommentAndFinishes() throws Exception {
        int appId = commentsvr_app_id.APP_ID_MOBILE_WZRY.getValue();
        Intent launch = new Intent(Intent.ACTION_VIEW);
        // fillImplicitIntent returns 1 here, with no reply target, and 2 in the reply test below.
        assertEquals(1, CommentPublishActivity.fillImplicitIntent(launch, appId, "topic-9", null, null, null, null));
        final CommentPublishActivity activity = Robolectric.buildActivity(CommentPublishActivity.class, launch).setup().get();

        ((EditText) activity.findViewById(R.id.text_content)).setText("  好文章\n\n\n顶  ");
        publishButton(activity).performClick();
        // Up to 250 rounds of 20 ms, about 5 seconds. Each round runs the main looper's due tasks
        // and also sleeps in real time so the stub's socket thread can answer.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Message sent = game.awaitRequest(CMD, ADD, 0);
        assertNotNull(sent);
        AddCommentReq req = new Wire().parseFrom(sent.payload, AddCommentReq.class);
        // The text typed was "  好文章\n\n\n顶  ": the outer spaces are trimmed and the run of
        // newlines becomes one.
        assertEquals("好文章\n顶", req.content.utf8());
        assertEquals("topic-9", req.topic_id);
        assertEquals(appId, (int) req.app_id);
        assertEquals("uuid-7", req.op_uuid);
    }

    @Test
    public void publishStaysOffUntilThereIsText() {
        Intent launch = new Intent(Intent.ACTION_VIEW);
        CommentPublishActivity.fillImplicitIntent(launch, commentsvr_app_id.APP_ID_MOBILE_WZRY.getValue(), "topic-9",
                null, null, null, null);
        CommentPublishActivity activity = Robolectric.buildActivity(CommentPublishActivity.class, launch).setup().get();

        // With empty text the publish button is disabled, and one character is enough to enable
        // it.
        assertFalse(publishButton(activity).isEnabled());
        ((EditText) activity.findViewById(R.id.text_content)).setText("顶");
        assertTrue(publishButton(activity).isEnabled());
    }

    @Test
    public void replyHintShowsTheWholeNick() {
        Intent launch = new Intent(Intent.ACTION_VIEW);
        // Passing a comment id and nick makes this a reply, for which fillImplicitIntent returns
        // 2.
        assertEquals(2, CommentPublishActivity.fillImplicitIntent(launch, commentsvr_app_id.APP_ID_MOBILE_WZRY.getValue(),
                "topic-9", "c-1", "小明#1&2", "标题", "mwzry://info?id=1"));
        CommentPublishActivity activity = Robolectric.buildActivity(CommentPublishActivity.class, launch).setup().get();

        // The hint is "回复" plus the nick and a colon, with "#" and "&" kept unchanged.
        assertEquals("回复小明#1&2:", ((EditText) activity.findViewById(R.id.text_content)).getHint().toString());
    }

    /**
     * findViewsWithText matches views whose text contains "发表", so the loop keeps only an exact
     * match. It returns null if the title bar has none.
     */
    private static TextView publishButton(CommentPublishActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        activity.getTitleView().getContainer().findViewsWithText(found, "发表", View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if ("发表".contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
        }
        return null;
    }
}
