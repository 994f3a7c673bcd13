/*
 * Runs FriendActivity against the BattleServers stubs, with the shared friend helpers reset first.
 * The first test serves two friends, only one of them with a game stat, and checks row order, the
 * online texts and a reload that adds a third friend. The second sets the
 * mta.custom.battle_fragment_open_gamefriend property, opens a friend's battle page from the list
 * and then the friend settings screen. It checks that toggling a setting sends a SetFriendFlagReq
 * with the friend's open id. Answers are registered on the game stub before the request that needs
 * them is sent, and every wait goes through BattleServers.await.
 */
package com.tencent.tgp.wzry.gamefriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.protocol.gamefriend.GameFriendInfo;
import com.tencent.protocol.gamefriend.GameFriendShortStat;
import com.tencent.protocol.gamefriend.GetFriendGameStatV2Rsp;
import com.tencent.protocol.gamefriend.GetGameFriendRsp;
import com.tencent.protocol.gamefriend.SetFriendFlagReq;
import com.tencent.protocol.gamefriend.SetFriendFlagRsp;
import com.tencent.protocol.gamefriend.game_friend_cmd_type;
import com.tencent.protocol.gamefriend.game_friend_subcmd_type;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.BattleServers;
import com.tencent.tgp.wzry.battle.BattleUserActivity;

import com.squareup.wire.Wire;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {
    /**
     * Command shared by every friend subcommand used here.
     */
    private static final int CMD = game_friend_cmd_type.CMD_GAME_FRIEND.getValue();
    private BattleServers servers;

    @Before
    public void setUp() throws Exception {
        // Called before the servers start and before any screen exists, so this test's screens get
        // new friend helpers; see FreshFriendData.
        FreshFriendData.reset();
        servers = BattleServers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
        // Clears the property the second test sets, so it does not stay on for later tests in the
        // same JVM.
        System.clearProperty("mta.custom.battle_fragment_open_gamefriend");
    }

    private static GameFriendInfo friend(String name, String roleid) {
        // The open id is o- plus the role id, so friend 11 has open id o-11, as the settings
        // request later asserts.
        return new GameFriendInfo.Builder().openid("o-" + roleid).role_name(name).roleid(roleid).area_id(1001)
                .fight(3000).build();
    }

    @Test
    public void listsTheServedFriendsWithTheirLiveState() throws Exception {
        // total_count 2, with both friends in a single reply.
        servers.game.answer(CMD, game_friend_subcmd_type.SUBCMD_GET_GAME_FRIEND.getValue(), new GetGameFriendRsp.Builder()
                .result(0).total_count(2).game_friend_info(Arrays.asList(friend("甲", "11"), friend("乙", "22"))).build());
        // Only role 11 gets a stat entry, stat 3 with game_time 300; role 22 has none.
        servers.game.answer(CMD, game_friend_subcmd_type.SUBCMD_GET_FRIEND_GAME_STAT_V2.getValue(),
                new GetFriendGameStatV2Rsp.Builder().result(0).offset(1).count(1).game_friend_stat(Arrays.asList(
                        new GameFriendShortStat.Builder().roleid(11).area_id(1001).stat(3).game_time(300).build())).build());
        FriendActivity a = Robolectric.buildActivity(FriendActivity.class).setup().get();
        // The ListView inside the pull-to-refresh view; its adapter is a FriendListAdapter.
        final ListView list = ((TGPPullToRefreshListView) a.findViewById(R.id.friend_list_view)).getRefreshableView();
        final FriendListAdapter rows = (FriendListAdapter) list.getAdapter();
        // own row, spacer, two friends; states arrive with or after the friends
        assertTrue(BattleServers.await(() -> rows.getCount() == 4
                && ((GameFriendState) rows.getItem(2)).stat == 3));
        Map<String, String> online = new HashMap<>();
        // Positions 2 and 3 are the two friends, after the own row and the spacer.
        for (int i = 2; i < 4; i++) {
            View row = rows.getView(i, null, list);
            online.put(((TextView) row.findViewById(R.id.friend_name)).getText().toString(),
                    ((TextView) row.findViewById(R.id.friend_online_info)).getText().toString());
        }
        // The actual online text becomes the failure message if the check fails.
        assertTrue(online.get("甲"), online.get("甲").startsWith("游戏中"));
        assertEquals("游戏离线", online.get("乙"));
        assertEquals("甲", ((GameFriendState) rows.getItem(2)).info.role_name);   // in game sorts first

        // pull down: the list is asked for again and shows what the server now holds
        servers.game.answer(CMD, game_friend_subcmd_type.SUBCMD_GET_GAME_FRIEND.getValue(), new GetGameFriendRsp.Builder()
                .result(0).total_count(3).game_friend_info(Arrays.asList(friend("甲", "11"), friend("乙", "22"),
                        friend("丙", "33"))).build());
        // The reload is started by calling a(false) on the refresh view through reflection, not by
        // dispatching touch events.
        ReflectionHelpers.callInstanceMethod(a.findViewById(R.id.friend_list_view), "a",
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        // Five rows: the own row, the spacer and three friends.
        assertTrue(BattleServers.await(() -> rows.getCount() == 5));
    }

    @Test
    public void withTheRemoteSwitchOnAFriendsBattlePageOpensSettingsThatReachTheServer() throws Exception {
        // Set before any screen is built; the test name ties it to the friend-settings button on a
        // friend's battle page.
        System.setProperty("mta.custom.battle_fragment_open_gamefriend", "true");
        int setFlag = game_friend_subcmd_type.SUBCMD_SET_FRIEND_FLAG.getValue();
        servers.game.answer(CMD, game_friend_subcmd_type.SUBCMD_GET_GAME_FRIEND.getValue(), new GetGameFriendRsp.Builder()
                .result(0).total_count(1).game_friend_info(Arrays.asList(friend("甲", "11"))).build());
        servers.game.answer(CMD, game_friend_subcmd_type.SUBCMD_GET_FRIEND_GAME_STAT_V2.getValue(),
                new GetFriendGameStatV2Rsp.Builder().result(0).offset(1).count(0).build());
        servers.game.answer(CMD, setFlag, new SetFriendFlagRsp.Builder().result(0).build());
        FriendActivity a = Robolectric.buildActivity(FriendActivity.class).setup().get();
        final ListView list = ((TGPPullToRefreshListView) a.findViewById(R.id.friend_list_view)).getRefreshableView();
        // At least three rows: the own row, the spacer and the friend.
        assertTrue(BattleServers.await(() -> list.getAdapter().getCount() >= 3));
        // Adding the header count to 2 makes the click land on the friend row, and 2 is also
        // passed as the id.
        list.performItemClick(null, list.getHeaderViewsCount() + 2, 2);

        // the friend's battle page shows the friend-settings button
        Intent battle = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BattleUserActivity.class.getName(), battle.getComponent().getClassName());
        BattleUserActivity page = Robolectric.buildActivity(BattleUserActivity.class, battle).setup().get();
        final View button = page.findViewById(R.id.switch_game_friend_setting);
        assertTrue(BattleServers.await(() -> button.getVisibility() == View.VISIBLE));
        button.performClick();

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FriendSettingActivity.class.getName(), settings.getComponent().getClassName());
        FriendSettingActivity screen = Robolectric.buildActivity(FriendSettingActivity.class, settings).setup().get();
        ListView rows = (ListView) screen.findViewById(R.id.friend_setting_list_view);
        // Row 1's switch is clicked, and the resulting request is matched by command and
        // subcommand.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.friend_setting_switch).performClick();
        assertTrue(BattleServers.await(() -> servers.requests(CMD, setFlag).size() == 1));
        // The payload is decoded with Wire to check which friend the flag is meant for.
        SetFriendFlagReq req = new Wire().parseFrom(servers.requests(CMD, setFlag).get(0).payload, SetFriendFlagReq.class);
        assertEquals("o-11", req.friend_openid);
    }
}
