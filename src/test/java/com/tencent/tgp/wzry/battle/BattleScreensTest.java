/*
 * Drives four battle screens and one fragment under Robolectric against a game server stub,
 * checking what each shows from the canned answers and, where it matters, what the app sent. Each
 * test programs its answers through servers.game.answer before building an activity, because a
 * screen may send its requests as soon as it starts. Replies arrive asynchronously, so checks on
 * loaded data go through BattleServers.await, which pumps the main looper until the view reaches
 * the expected state. setUp builds a fresh server set and sign-in for every test, and tearDown
 * shuts it down.
 */
package com.tencent.tgp.wzry.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.protocol.honordataproxy.BattleDetail;
import com.tencent.protocol.honordataproxy.BattleSummary;
import com.tencent.protocol.honordataproxy.BestPlayerDetail;
import com.tencent.protocol.honordataproxy.GameInfo;
import com.tencent.protocol.honordataproxy.GetBattleDetailReq;
import com.tencent.protocol.honordataproxy.GetBattleDetailRsp;
import com.tencent.protocol.honordataproxy.GetBattleSummaryRsp;
import com.tencent.protocol.honordataproxy.GetAreaListRsp;
import com.tencent.protocol.honordataproxy.GetBindAreaRsp;
import com.tencent.protocol.mpvprank.GetRankRsp;
import com.tencent.protocol.mpvprank.GetTopFriendRankRsp;
import com.tencent.protocol.mpvprank.RankUser;
import com.tencent.protocol.mpvprank.mpvp_rank_cmd_type;
import com.tencent.protocol.mpvprank.mpvp_rank_friend_battle_subcmd_type;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainTabActivity;
import com.tencent.tgp.wzry.battle.activity.BattleDetailActivity;
import com.tencent.tgp.wzry.battle.activity.BattleRankDetailActivity;
import com.tencent.tgp.wzry.proto.battle.BattledetailProto;

import java.util.Arrays;

import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Battle detail, the main battle tab, its area switch and a rank board, each on what the stand-in server sent. */
@RunWith(RobolectricTestRunner.class)
public class BattleScreensTest {
    /**
     * Command number of the honor data proxy, used by most answers and request lookups here; the
     * rank board test uses the mpvp rank command instead.
     */
    private static final int CMD = BattleServers.CMD_HONOR_DATA_PROXY;
    private BattleServers servers;

    @Before
    public void setUp() throws Exception {
        servers = BattleServers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Reads the text of the TextView under root with this id; a missing view gives a
     * NullPointerException on getText, which is why the await lambdas check findViewById for null
     * first.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds one served player row in the protocol's BattleDetail with UTF-8 byte strings; every
     * row gets 600 s played and the same mode name, so rows differ only in nick, openid, team and
     * win.
     */
    private static BattleDetail player(String nick, String openid, int team, int win) {
        return new BattleDetail.Builder().nick_name(ByteString.encodeUtf8(nick)).openid(ByteString.encodeUtf8(openid))
                .team(team).win(win).time_played(600).game_mode_name(ByteString.encodeUtf8("排位赛")).build();
    }

    @Test
    public void battleDetailShowsTheServedPlayersWithMeFirst() throws Exception {
        // The enemy is served first and the player with openid-1, the signed-in game token,
        // second; the asserts below expect the adapter to put that player first.
        servers.game.answer(CMD, BattleServers.SUBCMD_BATTLE_DETAIL, new GetBattleDetailRsp.Builder().result(0)
                .game_duration(610).start_time(1700000000)
                .battle_list(Arrays.asList(player("敌人", "openid-2", 2, 2), player("我", "openid-1", 1, 1)))
                .best_player(new BestPlayerDetail.Builder().best_kill_openid(ByteString.encodeUtf8("openid-1")).build())
                .build());
        // USERID carries the serialized player() id and GAME_ID the game that the request must
        // name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BattleDetailActivity.class)
                .putExtra("USERID", BattleServers.player().toByteArray()).putExtra("GAME_ID", "g-1")
                .putExtra("GAME_OWNER", true);
        final BattleDetailActivity a = Robolectric.buildActivity(BattleDetailActivity.class, intent).setup().get();
        // The list view hands back a HeaderViewListAdapter because of its header views, so the
        // rows are read from the adapter it wraps.
        final BattleDetailAdapter rows = (BattleDetailAdapter) ((HeaderViewListAdapter) a.mListView.getAdapter())
                .getWrappedAdapter();
        assertTrue(BattleServers.await(() -> rows.getCount() == 2));
        // The adapter holds the app's own BattleDetail type, whose nick_name is already a String,
        // so the name is fully qualified to avoid the imported protocol class.
        assertEquals("我", ((com.tencent.tgp.wzry.proto.battle.BattleDetail) rows.getItem(0)).nick_name);
        assertEquals("敌人", ((com.tencent.tgp.wzry.proto.battle.BattleDetail) rows.getItem(1)).nick_name);
        // time_played 600 and game_duration 610 both come to 10 when divided by 60 and truncated,
        // so this check alone does not show which field the label reads.
        assertEquals("排位赛(10分钟)", text(a.getWindow().getDecorView(), R.id.tv_time_duration));
        // The first recorded detail request is parsed back from its payload to prove that the
        // GAME_ID extra reached the wire.
        GetBattleDetailReq req = new Wire().parseFrom(
                servers.requests(CMD, BattleServers.SUBCMD_BATTLE_DETAIL).get(0).payload, GetBattleDetailReq.class);
        assertEquals("g-1", req.game_id.utf8());
    }

    @Test
    public void myBattleTabShowsTheServedSummary() throws Exception {
        // Both the area binding and the summary are answered before the tab opens; the summary's
        // fight value 4321 is what the wait below looks for.
        servers.game.answer(CMD, 17, new GetBindAreaRsp.Builder().result(0).game_info(new GameInfo.Builder()
                .game_token(ByteString.encodeUtf8("openid-1")).area_info(BattleServers.area()).build()).build());
        servers.game.answer(CMD, 2, new GetBattleSummaryRsp.Builder().result(0).user_info(new BattleSummary.Builder()
                .grade_name(ByteString.encodeUtf8("钻石")).grade_level(5).fight(4321).total_game_num(120)
                .win_game_num(66).build()).build());
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        a.findViewById(R.id.battle_tab).performClick();
        final View root = a.getWindow().getDecorView();
        // The view may not exist until the tab's content is inflated, hence the null check before
        // its text is read.
        assertTrue(BattleServers.await(() -> root.findViewById(R.id.tv_total_battle_power) != null
                && "4321".equals(text(root, R.id.tv_total_battle_power))));
        // Only requires at least one summary request, so repeated requests while the tab loads
        // still pass.
        assertTrue(servers.requests(CMD, 2).size() >= 1);
    }

    @Test
    public void anExpandableBattleListThatFailedToLoadOffersARetry() {
        // A bare FragmentActivity hosts FragmentBattle so its empty view can be driven directly,
        // with no server answer involved.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentBattle f = new FragmentBattle();
        // commitNow runs the transaction synchronously, so getView below already returns the
        // inflated layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ListEmptyView empty = (ListEmptyView) f.getView().findViewById(R.id.empty_view);
        View retry = empty.findViewById(R.id.button);
        // Before any failure the retry button is hidden.
        assertEquals(View.GONE, retry.getVisibility());

        // A failed load shows the empty view's error mode; its retry goes back to loading.
        empty.setViewMode(1);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Clicking retry has to switch the empty view back to loading, which hides the button
        // again and shows the loading title.
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals("努力加载中...", text(empty, R.id.empty_title));
    }

    @Test
    public void switchingAreaWithOnlyOneAreaSaysThereIsNoOther() throws Exception {
        // The area list holds only the one area that player() is bound to, so there is none to
        // switch to.
        servers.game.answer(CMD, 17, new GetBindAreaRsp.Builder().result(0).game_info(new GameInfo.Builder()
                .game_token(ByteString.encodeUtf8("openid-1")).area_info(BattleServers.area()).build()).build());
        servers.game.answer(CMD, 1, new GetAreaListRsp.Builder().result(0).area_list(Arrays.asList(BattleServers.area()))
                .build());
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        a.findViewById(R.id.battle_tab).performClick();
        final View root = a.getWindow().getDecorView();
        assertTrue(BattleServers.await(() -> root.findViewById(R.id.switch_area) != null
                && root.findViewById(R.id.switch_area).getVisibility() == View.VISIBLE));
        root.findViewById(R.id.switch_area).performClick();
        // The toast uses a custom view, so its text is read from toast_text rather than from the
        // toast's message.
        assertTrue(BattleServers.await(() -> ShadowToast.getLatestToast() != null
                && "你没有可切换的大区".equals(text(ShadowToast.getLatestToast().getView(), R.id.toast_text))));
        // Also passes when no dialog was ever shown, since instanceof is false for null.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AreaSelectDialog);
    }

    @Test
    public void damageBoardShowsTheServedRankAndMine() throws Exception {
        // The rank board talks on the mpvp rank command, not the honor data proxy, so its answer
        // is registered under that number.
        int cmd = mpvp_rank_cmd_type.CMD_MPVP_RANK.getValue();
        // rank_count 2 matches the two listed users; my_rank at 7 with value 900 is separate from
        // the list and is what the pinned own-rank row must show.
        servers.game.answer(cmd, 1, new GetRankRsp.Builder().result(0).rank_count(2).rank_user(Arrays.asList(
                new RankUser.Builder().rank(1).nick("甲").openid("o-a").rank_value(2500).build(),
                new RankUser.Builder().rank(2).nick("乙").openid("o-b").rank_value(1800).build()))
                .my_rank(new RankUser.Builder().rank(7).nick("阿珂").openid("openid-1").rank_value(900).build()).build());
        // AREA_KEY takes the serialized player() id, and RANK_TYPE_KEY 1 picks the board whose
        // value label is expected to read 输出.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BattleRankDetailActivity.class)
                .putExtra("AREA_KEY", BattleServers.player().toByteArray()).putExtra("RANK_TYPE_KEY", 1);
        BattleRankDetailActivity a = Robolectric.buildActivity(BattleRankDetailActivity.class, intent).setup().get();
        final View mine = a.findViewById(R.id.layout_my_rank_item);
        // The own-rank row is waited on until it turns visible, which happens only after the
        // answer has been applied.
        assertTrue(BattleServers.await(() -> mine.getVisibility() == View.VISIBLE));
        assertEquals("阿珂", text(mine, R.id.tv_item_name));
        assertEquals("7", text(mine, R.id.tv_battle_rank));
        assertEquals("900", text(mine, R.id.tv_item_value));
        assertEquals("输出", text(mine, R.id.tv_item_value_name));
    }

    @Test
    public void theWeekRankLinkOpensTheBoardWhenOnlyOneBestFriendIsServed() throws Exception {
        servers.game.answer(CMD, 17, new GetBindAreaRsp.Builder().result(0).game_info(new GameInfo.Builder()
                .game_token(ByteString.encodeUtf8("openid-1")).area_info(BattleServers.area()).build()).build());
        // A single top friend is served; the wait below holds until the first best-friend slot
        // shows that nick.
        servers.game.answer(mpvp_rank_cmd_type.CMD_MPVP_FRIEND_BATTLE.getValue(),
                mpvp_rank_friend_battle_subcmd_type.SUBCMD_GET_TOP_FRIEND_RANK.getValue(),
                new GetTopFriendRankRsp.Builder().result(0).rank_user(Arrays.asList(
                        new RankUser.Builder().rank(1).nick("甲").openid("o-a").rank_value(12).build())).build());
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        a.findViewById(R.id.battle_tab).performClick();
        final View root = a.getWindow().getDecorView();
        assertTrue(BattleServers.await(() -> root.findViewById(R.id.bestFriendRrankView) != null
                && "甲".equals(text(root.findViewById(R.id.layout_best_firend1), R.id.tv_item_name))));
        // Clears activities started while the tab loaded, so the next started activity can only
        // come from the click below.
        shadowOf(a).clearNextStartedActivities();
        root.findViewById(R.id.bestFriendRrankView).findViewById(R.id.layout_goto_week_rank).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BattleRankDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
