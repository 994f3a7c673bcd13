/*
 * Tests BattleListActivity against the servers BattleServers starts, created fresh for every test
 * and stopped after it. open passes the serialized player as USERID and sets GAME_OWNER to true.
 * Each test registers the battle-list reply before opening the activity, because the activity
 * requests the list as soon as it opens. Checks wait on BattleServers.await, since replies arrive
 * asynchronously. The filter test decodes the captured requests with Wire to check the fields the
 * activity sent.
 */
package com.tencent.tgp.wzry.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.protocol.honordataproxy.GetBattleListReq;
import com.tencent.protocol.honordataproxy.GetBattleListRsp;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.activity.BattleListActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BattleListActivityTest {

    /**
     * Created in setUp and stopped in tearDown, so no server outlives its test.
     */
    private BattleServers servers;

    @Before
    public void setUp() throws Exception {
        servers = BattleServers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    private BattleListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BattleListActivity.class);
        // USERID carries the player serialized to bytes.
        intent.putExtra("USERID", BattleServers.player().toByteArray());
        intent.putExtra("GAME_OWNER", true);
        return Robolectric.buildActivity(BattleListActivity.class, intent).setup().get();
    }

    private static ListView list(BattleListActivity a) {
        // The pull-to-refresh widget wraps the list, and getRefreshableView returns the inner
        // ListView that holds the adapter.
        return ((TGPPullToRefreshListView) a.findViewById(R.id.list_view)).getRefreshableView();
    }

    @Test
    public void showsTheBattlesTheServerSentWithTheWinStreak() throws Exception {
        // Registered before open so that the request sent as the activity opens gets this reply.
        servers.game.answer(BattleServers.CMD_HONOR_DATA_PROXY, BattleServers.SUBCMD_BATTLE_LIST,
                new GetBattleListRsp.Builder().result(0).total(2).battle_list(Arrays.asList(
                        BattleServers.battle("g-1", 1, 9), BattleServers.battle("g-2", 1, 4))).build());
        final BattleListActivity a = open();
        // Waits until the adapter holds both battles. Both are built with 1 as their second
        // argument, and the streak must then read 2.
        assertTrue(BattleServers.await(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == 2));
        TextView streak = (TextView) a.findViewById(R.id.tv_battle_continous_stat);
        assertEquals(View.VISIBLE, streak.getVisibility());
        assertEquals("2", streak.getText().toString());
        // The title shows the unfiltered label.
        assertEquals("全部战绩", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anEmptyListShowsTheRetentionHint() throws Exception {
        servers.game.answer(BattleServers.CMD_HONOR_DATA_PROXY, BattleServers.SUBCMD_BATTLE_LIST,
                new GetBattleListRsp.Builder().result(0).total(0).battle_list(Collections.emptyList()).build());
        final BattleListActivity a = open();
        final TextView hint = (TextView) a.findViewById(R.id.tv_empty_text);
        // The empty-state text is set only after the empty reply arrives, so the test waits on the
        // text itself.
        assertTrue(BattleServers.await(() -> "当前战绩保留最近一个月的记录".equals(hint.getText().toString())));
        assertEquals(0, list(a).getAdapter().getCount());
    }

    @Test
    public void choosingMvpAsksForMvpBattlesOnlyAndRetitles() throws Exception {
        servers.game.answer(BattleServers.CMD_HONOR_DATA_PROXY, BattleServers.SUBCMD_BATTLE_LIST,
                new GetBattleListRsp.Builder().result(0).total(1).battle_list(Arrays.asList(
                        BattleServers.battle("g-1", 2, 3))).build());
        final BattleListActivity a = open();
        final int cmd = BattleServers.CMD_HONOR_DATA_PROXY, sub = BattleServers.SUBCMD_BATTLE_LIST;
        // Waits for exactly one request, so index 0 below is the load sent on opening.
        assertTrue(BattleServers.await(() -> servers.requests(cmd, sub).size() == 1 && list(a).getAdapter().getCount() == 1));
        GetBattleListReq all = new Wire().parseFrom(servers.requests(cmd, sub).get(0).payload, GetBattleListReq.class);
        // The first load asks with battle_type -1 and no filter_mask.
        assertEquals(Integer.valueOf(-1), all.battle_type);
        assertEquals(null, all.filter_mask);

        // Clicking the title opens the filter dialog, whose list holds the choices.
        a.findViewById(R.id.tv_title).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView filters = (ListView) dialog.findViewById(R.id.gamecard_area_listview);
        filters.performItemClick(null, 1, 1);   // MVP

        // Choosing a filter sends a second request for the same command.
        assertTrue(BattleServers.await(() -> servers.requests(cmd, sub).size() == 2));
        GetBattleListReq mvp = new Wire().parseFrom(servers.requests(cmd, sub).get(1).payload, GetBattleListReq.class);
        // The MVP request sets filter_mask to 1, while battle_type stays -1.
        assertEquals(Integer.valueOf(1), mvp.filter_mask);
        assertEquals(Integer.valueOf(-1), mvp.battle_type);
        final TextView title = (TextView) a.findViewById(R.id.tv_title);
        // The title changes to MVP after the filtered load, so the test waits for it.
        assertTrue(BattleServers.await(() -> "MVP".equals(title.getText().toString())));
    }
}
