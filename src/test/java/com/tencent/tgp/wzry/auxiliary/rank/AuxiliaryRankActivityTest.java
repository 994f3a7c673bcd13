/*
 * Checks that AuxiliaryRankActivity lists the ranks a local game server returns. setUp sets the
 * launcher flag and starts the server with a fixed GetAssistRankRsp of two users for command
 * 20537, subcommand 13. It points host slot 4 of the shared network engine at the server and
 * routes every dispatched request through that slot. The test polls the looper until the visible
 * rank page, found by firstPage's recursive search, has rows. tearDown logs the engine out and
 * stops the server.
 */
package com.tencent.tgp.wzry.auxiliary.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tencent.common.base.QTActivity;
import com.tencent.protocol.mpvprank.AssistRank;
import com.tencent.protocol.mpvprank.GetAssistRankRsp;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.net.AbsProtocol;
import com.tencent.tgp.net.RequestDispatcher;
import com.tencent.tgp.net.RequestSender;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.wzry.proto.auxiliary.GetAuxiliaryRankProto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuxiliaryRankActivityTest {

    private GameServerStub game;

    /**
     * Builds a rank entry with a fixed area name, an empty prefix and shield_call 3. Only
     * position, nick and value vary.
     */
    private static AssistRank rank(int pos, String nick, int value) {
        return new AssistRank.Builder().rank(pos).nick(nick).rank_value(value).area_name("微信1区")
                .prefix_name("").shield_call(3).build();
    }

    @Before
    public void setUp() throws Exception {
        // Lets the activity open without first going through LaunchActivity.
        QTActivity.setLauncher(true);
        game = new GameServerStub(0).start();
        // is_finish is 1, there are two users, and my_rank repeats the second entry.
        game.answer(20537, 13, new GetAssistRankRsp.Builder().result(0).is_finish(1)
                .rank_user(Arrays.asList(rank(1, "阿离", 42), rank(2, "小乔", 17)))
                .my_rank(rank(2, "小乔", 17)).build());
        NetworkEngine.shareEngine().setHosts(4, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
        RequestDispatcher.getInstance().setSender(new RequestSender() {
            @Override
            public boolean send(AbsProtocol request, byte[] payload, MessageHandler handler) {
                return NetworkEngine.shareEngine().sendRequest(4, request.getCmd(), request.getSubCmd(),
                        payload, handler) > 0;
            }
        });
    }

    @After
    public void tearDown() {
        NetworkEngine.shareEngine().onLogout();
        game.stop();
    }

    /**
     * Depth-first search: it returns the first AuxiliaryRankPageFragment marked user-visible,
     * descending into the child managers of added fragments. The null check skips empty entries in
     * the fragment list. Returns null if no page is found.
     */
    private static AuxiliaryRankPageFragment firstPage(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof AuxiliaryRankPageFragment && f.getUserVisibleHint()) {
                return (AuxiliaryRankPageFragment) f;
            }
            if (f != null && f.isAdded()) {
                AuxiliaryRankPageFragment inner = firstPage(f.getChildFragmentManager());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @Test
    public void ranksComeFromTheServer() throws Exception {
        AuxiliaryRankActivity activity = Robolectric.buildActivity(AuxiliaryRankActivity.class).setup().get();
        AuxiliaryRankPageFragment page = null;
        List<?> rows = null;
        // The page is searched for again in each round because it may be created only after the
        // activity starts. Polling stops once rows arrive, or after 200 rounds.
        for (int i = 0; i < 200 && (rows == null || rows.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            page = firstPage(activity.getSupportFragmentManager());
            rows = page == null ? null : page.getAllItems();
        }
        assertNotNull(page);
        // Two rows must come from rank_user, with the first one being 阿离 at rank 1.
        assertEquals(2, rows.size());
        GetAuxiliaryRankProto.AuxiliaryRankItem first = (GetAuxiliaryRankProto.AuxiliaryRankItem) rows.get(0);
        assertEquals("阿离", first.rank.nick);
        // A non-empty received list shows that the rows came over the socket from the server.
        assertTrue(game.received().size() > 0);
    }
}
