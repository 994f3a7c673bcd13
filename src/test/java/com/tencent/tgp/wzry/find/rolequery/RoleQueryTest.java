/*
 * Drives the player search screens against a game-server stub reached through engine slot 4.
 * RoleSearchActivity, opened with a searchKey extra, should list the players in the stubbed search
 * reply and send that name in its request. RoleQueryActivity should start the search screen for
 * each keyword and keep the keywords in a stored history that later screens show newest first,
 * until clearing empties it. Setup marks the launcher as done and stores a session ticket before
 * any activity is built. The local await polls the main looper in 20 ms steps for up to 300
 * rounds.
 */
package com.tencent.tgp.wzry.find.rolequery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.base.QTActivity;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.GameInfo;
import com.tencent.protocol.honordataproxy.GetRecommendPlayerRsp;
import com.tencent.protocol.honordataproxy.PlayerSearchReq;
import com.tencent.protocol.honordataproxy.PlayerSearchRsp;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.loginservice.ticket.MTicket;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Player query: a name search lists the players the server finds; searched names stay in the history. */
@RunWith(RobolectricTestRunner.class)
public class RoleQueryTest {
    /**
     * Command shared by the recommend and search subcommands registered below.
     */
    private static final int CMD = 20518;
    private GameServerStub game;

    @Before
    public void serve() throws Exception {
        // Both the launcher flag and the session ticket are set here, before any Robolectric build
        // in the tests.
        QTActivity.setLauncher(true);
        MTicket ticket = new MTicket();
        ticket.uuid = "uuid-18";
        ticket.setPlatOpenId("openid-18");
        TApplication.getSession(RuntimeEnvironment.getApplication()).setTgpTicket(ticket);
        game = new GameServerStub(0).start();
        NetworkEngine.shareEngine().setHosts(4, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
        // The recommend answer is empty but registered, so a recommend request from the screen
        // still gets a reply.
        game.answer(CMD, RecommService.SUBCMD_GET_RECOMMEND_PLAYER, new GetRecommendPlayerRsp.Builder().result(0).build());
        // Two players whose names both contain the key, in areas 7 and 9; the first test reads the
        // second player's token and area name.
        game.answer(CMD, SearchService.SUBCMD_PLAYER_SEARCH, new PlayerSearchRsp.Builder().result(0)
                .game_info(Arrays.asList(player("小明", "token-1", 7), player("小明同学", "token-2", 9))).build());
    }

    @After
    public void stop() {
        NetworkEngine.shareEngine().onLogout();
        game.stop();
    }

    private static GameInfo player(String nick, String token, int areaId) {
        // Nick and area names go in as UTF-8 ByteStrings, and the area name is built as 微信 +
        // areaId + 区, so area 9 gives 微信9区, as asserted later.
        AreaInfo area = new AreaInfo.Builder().area_id(areaId).nick_name(ByteString.encodeUtf8(nick))
                .area_name(ByteString.encodeUtf8("微信" + areaId + "区")).pvp_level(3).build();
        return new GameInfo.Builder().game_token(ByteString.encodeUtf8(token)).area_info(area).build();
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        // 300 rounds, each with a 20 ms real sleep, mean at least 6 s of waiting before the final
        // check.
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return done.call();
    }

    @Test
    public void searchListsThePlayersTheServerFinds() throws Exception {
        // The searchKey extra gives the screen its keyword on open, with no typing needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoleSearchActivity.class).putExtra("searchKey", "小明");
        final RoleSearchActivity a = Robolectric.buildActivity(RoleSearchActivity.class, intent).setup().get();
        // The rows sit in a ListView with the platform list id, found inside the refresh view.
        final ListView list = (ListView) a.findViewById(R.id.refresh_view).findViewById(android.R.id.list);
        // A count of 2 shows that both players in the stub's reply have become adapter rows.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // The rl_top view is expected hidden once the results are shown.
        assertEquals(View.GONE, a.findViewById(R.id.rl_top).getVisibility());
        assertEquals("小明", ((RoleQueryInfo) list.getAdapter().getItem(0)).name);
        RoleQueryInfo second = (RoleQueryInfo) list.getAdapter().getItem(1);
        // userKey carries the player's game token, and memo carries the area name.
        assertEquals("token-2", second.userKey);
        assertEquals("微信9区", second.memo);
        // Rendering row 1 checks that the nickname reaches the name TextView, not just the model
        // object.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("小明同学", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Takes the first search request the stub received and decodes its payload with Wire, to
        // check that the name sent matches the searchKey.
        Message sent = game.received().stream().filter(m -> m.command == CMD && m.subcmd == SearchService.SUBCMD_PLAYER_SEARCH)
                .findFirst().get();
        assertEquals("小明", new Wire().parseFrom(sent.payload, PlayerSearchReq.class).search_name);
    }

    @Test
    public void searchedNamesStayInTheHistoryNewestFirst() throws Exception {
        RoleQueryActivity first = Robolectric.buildActivity(RoleQueryActivity.class).setup().get();
        search(first, "小明");
        // The first search is expected to start RoleSearchActivity with the keyword as its
        // searchKey extra; getNextStartedActivity takes that intent off the shadow's queue.
        Intent started = shadowOf(first).getNextStartedActivity();
        assertEquals(RoleSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("小明", started.getStringExtra("searchKey"));
        // Keeps the two searches at least 5 ms apart, so they are not recorded in the same
        // millisecond.
        Thread.sleep(5);
        search(first, "老王");

        // A new screen reads the stored history when the input takes focus.
        RoleQueryActivity again = Robolectric.buildActivity(RoleQueryActivity.class).setup().get();
        EditText input = (EditText) again.findViewById(R.id.search_input);
        input.requestFocus();
        ListView history = (ListView) again.findViewById(R.id.lv_king_search_history_area);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_king_search_history).getVisibility());
        assertEquals(2, history.getAdapter().getCount());
        // 老王 was searched last, so it comes first.
        assertEquals("老王", ((SearchHistoryItem) history.getAdapter().getItem(0)).keyword);
        assertEquals("小明", ((SearchHistoryItem) history.getAdapter().getItem(1)).keyword);

        // Clearing empties it for good.
        again.findViewById(R.id.rl_delete_all_keyword).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_king_search_history).getVisibility());
        // A third, newly built screen must also show zero entries, which shows the clear reached
        // storage and did not only hide the list.
        RoleQueryActivity third = Robolectric.buildActivity(RoleQueryActivity.class).setup().get();
        third.findViewById(R.id.search_input).requestFocus();
        assertEquals(0, ((ListView) third.findViewById(R.id.lv_king_search_history_area)).getAdapter().getCount());
    }

    /**
     * Simulates typing a name and pressing the keyboard's search key; onEditorAction with
     * IME_ACTION_SEARCH goes to the field's editor-action listener, and setText on its own would
     * not trigger that listener.
     */
    private static void search(RoleQueryActivity a, String name) {
        EditText input = (EditText) a.findViewById(R.id.search_input);
        input.requestFocus();
        input.setText(name);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
