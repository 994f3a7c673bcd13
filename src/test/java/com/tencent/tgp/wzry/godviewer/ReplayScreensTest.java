/*
 * Checks the god-viewer replay screens against canned server answers. Each server test registers a
 * response on the game side of BattleServers for the view-list command and one subcommand, opens
 * an activity through Robolectric, and polls with BattleServers.await until the asynchronously
 * filled views show the served values. Servers are started before each test and stopped after it.
 * Two further tests exercise the compare progress bar and the search-history helper directly, with
 * no server traffic.
 */
package com.tencent.tgp.wzry.godviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.protocol.godviewer.ActionValue;
import com.tencent.protocol.godviewer.BattleDetail;
import com.tencent.protocol.godviewer.GetViewInfoRsp;
import com.tencent.protocol.godviewer.GetViewListRsp;
import com.tencent.protocol.godviewer.PlayerInfo;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.protocol.godviewer.cmd_viewlist_types;
import com.tencent.protocol.godviewer.subcmd_viewlist_types;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.BattleServers;

import java.util.Arrays;
import java.util.Collections;

import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The replay list and a replay's detail page, on what the stand-in server sent. */
@RunWith(RobolectricTestRunner.class)
public class ReplayScreensTest {
    /**
     * The view-list command number used by both server answers; the subcommand chooses between the
     * list and a single replay's info.
     */
    private static final int CMD = cmd_viewlist_types.CMD_VIEWLIST.getValue();
    private BattleServers servers;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server set and registers its own answers on it.
        servers = BattleServers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Builds one replay whose single BattleDetail fills both team lists and whose MVP carries the
     * given player name. Only the id, the player name and the first field of each ActionValue
     * vary: the win side's first field is winKills and the lose side's is loseKills, so tests can
     * tell rows and sides apart. The win side's last field, 70000, is the value the detail test
     * reads back in its total-output row.
     */
    private static ReplayDesc replay(String id, String player, int winKills, int loseKills) {
        PlayerInfo mvp = new PlayerInfo(ByteString.encodeUtf8(player), 105, 5000, 80, 1, 20, 0, 0, 0, 0, 1, 0, 0, 0,
                0, 0, "o-" + id, 1001, ByteString.encodeUtf8("廉颇"));
        BattleDetail hero = new BattleDetail(ByteString.encodeUtf8(player), 105, 1001, 1, 1, 15);
        return new ReplayDesc("http://replay.example/" + id, 1024, "1.0", "1.0", 99, 1700000000, 900,
                Collections.<ByteString>emptyList(), Arrays.asList(hero), Arrays.asList(hero), mvp,
                new ActionValue(winKills, 3, 20, 50000, 1, 2, 90000, 80000, 70000),
                new ActionValue(loseKills, 12, 9, 40000, 0, 1, 60000, 70000, 50000), id, "g-" + id, 1, 0);
    }

    /**
     * The cast is unchecked, so a wrong id or a non-TextView ends the test with an exception
     * rather than an assertion message.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void replayListShowsTheServedReplays() throws Exception {
        servers.game.answer(CMD, subcmd_viewlist_types.SUBCMD_GET_VIEWLIST.getValue(), new GetViewListRsp(0, null,
                Arrays.asList(replay("r-1", "大神甲", 12, 8), replay("r-2", "大神乙", 10, 6)), 0, 2));
        ReplayActivity a = Robolectric.buildActivity(ReplayActivity.class).setup().get();
        final ListView list = ((TGPPullToRefreshListView) a.findViewById(R.id.replay_list_view)).getRefreshableView();
        final ReplayListAdapter rows = (ReplayListAdapter) list.getAdapter();
        // The response arrives asynchronously, so the row count is polled rather than read once.
        assertTrue(BattleServers.await(() -> rows.getCount() == 2));
        // Passing a null convertView makes getView inflate and bind a fresh row for each position.
        assertEquals("大神甲", text(rows.getView(0, null, list), R.id.replay_player_name));
        assertEquals("大神乙", text(rows.getView(1, null, list), R.id.replay_player_name));
    }

    @Test
    public void replayDetailByIdShowsTheServedComparison() throws Exception {
        servers.game.answer(CMD, subcmd_viewlist_types.SUBCMD_GET_VIEWINFO.getValue(),
                new GetViewInfoRsp(0, null, replay("r-2", "大神乙", 12, 8)));
        // dataType 1 with data "r-2" asks the detail screen to load a replay by its id, which is
        // the request the GET_VIEWINFO answer above serves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplayDetailActivity.class)
                .putExtra("dataType", 1).putExtra("data", "r-2");
        ReplayDetailActivity a = Robolectric.buildActivity(ReplayDetailActivity.class, intent).setup().get();
        final View kills = a.findViewById(R.id.layout_replay_compare_1);
        // The wait is on the kills row because its win number changes only once the served replay
        // is bound; the other rows are read directly afterwards. winKills 12 and loseKills 8 from
        // replay(...) appear as "12" and "8".
        assertTrue(BattleServers.await(() -> "12".equals(text(kills, R.id.classify_win_num))));
        assertEquals("杀", text(kills, R.id.classify_title));
        assertEquals("8", text(kills, R.id.classify_lose_num));
        View out = a.findViewById(R.id.layout_replay_compare_9);
        assertEquals("总输出", text(out, R.id.classify_title));
        // 70000 is the last field of the win side's ActionValue built in replay.
        assertEquals("70000", text(out, R.id.classify_win_num));
    }

    @Test
    public void compareBarSplitsAgainWhenProgressComesAfterLayout() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The lose variant of the bar is created without attributes and given a fixed width of 300
        // px.
        SimpleProgressBar bar = new ReplayCompareProgressBarLose(a, null);
        a.setContentView(bar, new ViewGroup.LayoutParams(300, 20));
        // Lets the first layout pass finish before progress is set, which is the order named in
        // the test.
        ShadowLooper.idleMainLooper();
        bar.setProgress(40);
        ShadowLooper.idleMainLooper();
        // Progress 40 on a 300 px bar gives a left part of 300 × 40 / 100 = 120 px, so the split
        // has to be recomputed after layout.
        assertEquals(120, bar.findViewById(R.id.left).getWidth());
    }

    @Test
    public void searchHistoryListsTheNewestKeyFirstEvenAMonthApart() throws Exception {
        // History keys carry the current session id as a suffix, so the entries are written under
        // the session the activity reads.
        String sid = TApplication.getInstance().getSession().getSessionId();
        long now = System.currentTimeMillis();
        // The two entries are stored in reverse slot order. Slot 1 holds a key 40 days old (40 ×
        // 24 × 3600 × 1000 ms) and slot 2 holds the current one, so the screen must order by
        // stored time, and a gap longer than a month must not drop or misplace the older key.
        RuntimeEnvironment.getApplication().getSharedPreferences("search_keys_history", Context.MODE_PRIVATE).edit()
                .putString("SEATCH_KEYS_1" + sid, "{\"time\":" + (now - 40L * 24 * 3600 * 1000) + ",\"key\":\"old\"}")
                .putString("SEATCH_KEYS_2" + sid, "{\"time\":" + now + ",\"key\":\"new\"}").commit();
        ReplaySearchActivity a = Robolectric.buildActivity(ReplaySearchActivity.class).setup().get();
        assertEquals("new", text(a.getWindow().getDecorView(), R.id.search_history_1));
        assertEquals("old", text(a.getWindow().getDecorView(), R.id.search_history_2));
    }

    @Test
    public void searchingAnOlderKeyAgainKeepsItInTheHistory() throws Exception {
        SearchHistoryHelper history = new SearchHistoryHelper();
        // "a" is added first and again last, after three other keys; a new helper then reads the
        // stored history and must find "a" at the front.
        for (String key : new String[]{"a", "b", "c", "d", "a"}) {
            history.addHistory(key);
        }
        assertEquals("a", new SearchHistoryHelper().getHistory().get(0));
    }
}
