/*
 * Checks that the article detail screen's comment tab shows comments served by a local game server
 * stub. Setup signs in with a ticket and points host slot 4 at the stub. It registers one combined
 * comment-list reply holding two time-ordered comments, one hot comment and totals of 2 and 1. The
 * test launches InfoDetailActivity through its launch helper and switches to the comment tab. It
 * then polls the main looper until the hot comment and the count label appear, and checks the
 * visible texts.
 */
package com.tencent.tgp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.protocol.commentsvr_protos.CommentItem;
import com.tencent.protocol.commentsvr_protos.GetCommentListCombinRsp;
import com.tencent.protocol.commentsvr_protos.commentsvr_cmd;
import com.tencent.protocol.commentsvr_protos.commentsvr_subcmd;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.loginservice.ticket.MTicket;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;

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

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {
    private GameServerStub game;

    @Before
    public void serve() throws Exception {
        QTActivity.setLauncher(true);
        MTicket ticket = new MTicket();
        ticket.uuid = "uuid-7";
        TApplication.getSession(RuntimeEnvironment.getApplication()).setTgpTicket(ticket);
        game = new GameServerStub(0).start();
        NetworkEngine.shareEngine().setHosts(4, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
        // The topic id matches the one passed to launch; time_total_num of 2 is the count the
        // label must show as 评论(2).
        game.answer(commentsvr_cmd.CMD_COMMENT_SVR.getValue(), commentsvr_subcmd.SUBCMD_GET_COMMENT_LIST_COMBIN.getValue(),
                new GetCommentListCombinRsp.Builder().result(0).topic_id("topic-9").time_total_num(2).hot_total_num(1)
                        .time_comment_list(Arrays.asList(comment("c-2", "第二楼"), comment("c-3", "第三楼")))
                        .hot_comment_list(Arrays.asList(comment("c-1", "热评一条"))).build());
    }

    @After
    public void stop() {
        NetworkEngine.shareEngine().onLogout();
        game.stop();
    }

    /**
     * Builds a comment whose uuid is derived from its id, with a fixed timestamp; the content goes
     * in as UTF-8 bytes, as the protocol field needs.
     */
    private static CommentItem comment(String id, String text) {
        return new CommentItem.Builder().comment_id(id).comment_uuid("uuid-" + id).content(ByteString.encodeUtf8(text))
                .timestamp(1500000000).build();
    }

    /**
     * True only when some matching view shows exactly this text and is shown, meaning it and all
     * its ancestors are visible.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches by case-insensitive substring, hence the exact contentEquals
        // check below.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void articleCommentsShowTheHotCommentAndTheCount() throws Exception {
        Activity list = Robolectric.setupActivity(Activity.class);
        InfoDetailActivity.launch(list, "http://info.example/a/1.html", "文章", "资讯", "topic-9");
        // launch only records the intent on the host activity; building InfoDetailActivity from
        // that intent gives it the same extras a real start would.
        Intent started = shadowOf(list).getNextStartedActivity();
        final InfoDetailActivity activity = Robolectric.buildActivity(InfoDetailActivity.class, started).setup().get();
        // Switches to the comment tab, where the label and the comment list live.
        activity.findViewById(R.id.ll_tab_comment).performClick();
        View root = activity.getWindow().getDecorView();
        TextView label = (TextView) activity.findViewById(R.id.tv_comment_label);
        // Up to 250 rounds of 20 ms looper time plus 20 ms of sleep, ending early once both the
        // hot comment and the count label are in.
        for (int i = 0; i < 250 && !(shows(root, "热评一条") && "评论(2)".contentEquals(label.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }

        assertEquals("评论(2)", label.getText().toString());
        // The hot section's heading and one comment from each list must be on screen.
        assertTrue(shows(root, "最热评论"));
        assertTrue(shows(root, "热评一条"));
        assertTrue(shows(root, "第二楼"));
    }
}
