/*
 * Runs the activity centre against a local HTTP server stub for its lists and a local game server
 * stub for subscriptions. Setup writes the hosts file with no extra entries, signs in with ticket
 * uuid u-42 and points host slot 4 at the game stub. It also installs a dispatcher sender that
 * forwards protocol requests through the shared NetworkEngine on that slot. Fragments load
 * asynchronously, so the tests idle the main looper until the wanted fragment's list exists and
 * has rows. They then check rows, tap or drive touch events, and inspect the requests the game
 * stub recorded.
 */
package com.tencent.tgp.wzry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.tencent.common.base.QTActivity;
import com.squareup.wire.Wire;
import com.tencent.protocol.subscribe.CommonSubscribeReq;
import com.tencent.protocol.subscribe.CommonSubscribeRsp;
import com.tencent.protocol.subscribe.ElementItem;
import com.tencent.protocol.subscribe.GetCommonSubscribeListReq;
import com.tencent.protocol.subscribe.GetCommonSubscribeListRsp;
import com.tencent.protocol.subscribe.mtgp_subscribe_cmd_types;
import com.tencent.protocol.subscribe.mtgp_subscribe_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.net.AbsProtocol;
import com.tencent.tgp.net.RequestDispatcher;
import com.tencent.tgp.net.RequestSender;
import com.tencent.tgp.loginservice.ticket.MTicket;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.fragment.activity.FragmentActivityList;
import com.tencent.tgp.wzry.fragment.activity.FragmentSubedActs;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activity centre's 全部 list (stand-in HTTP server) and its subscribe button (stand-in game server). */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesCenterTest {
    /**
     * Command and subcommand of the subscribe request, used both to answer it and to find it among
     * the received requests.
     */
    private static final int CMD = mtgp_subscribe_cmd_types.CMD_ACTIVE_SUBSCRIBE.getValue();
    private static final int SUBSCRIBE = mtgp_subscribe_subcmd_types.SUBCMD_COMMON_SUBSCRIBE.getValue();
    private HttpServerStub http;
    private GameServerStub game;

    @Before
    public void startServers() throws Exception {
        http = new HttpServerStub(0).start();
        http.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"), Collections.<String, String>emptyMap());
        DebugConfig.loadHosts();
        // The app has been through LaunchActivity, which lets its other screens open.
        QTActivity.setLauncher(true);
        // Signed in: the proxy login hands the session its ticket, whose uuid the list is asked for.
        MTicket ticket = new MTicket();
        ticket.uuid = "u-42";
        ((LoginSession) TApplication.getInstance().getSession()).setTgpTicket(ticket);
        game = new GameServerStub(0).start();
        NetworkEngine.shareEngine().setHosts(4, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
        // Replaces the dispatcher's sender so protocol requests go straight out on engine host
        // slot 4 to the game stub; a sendRequest result above zero counts as sent.
        RequestDispatcher.getInstance().setSender(new RequestSender() {
            @Override
            public boolean send(AbsProtocol request, byte[] payload, MessageHandler handler) {
                return NetworkEngine.shareEngine().sendRequest(4, request.getCmd(), request.getSubCmd(),
                        payload, handler) > 0;
            }
        });
    }

    @After
    public void stopServers() {
        NetworkEngine.shareEngine().onLogout();
        game.stop();
        http.stop();
    }

    /**
     * Builds one activity entry as JSON with a fixed summary, fixed dates and an empty state_str.
     * The first test expects a visible subscribe button for state 1 and none for state 3.
     */
    private static String activity(String id, String title, int state) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"summary\":\"s\",\"state\":" + state
                + ",\"attention\":0,\"begin_date\":\"09-01\",\"end_date\":\"09-30\",\"state_str\":\"\"}";
    }

    /**
     * One polling round: 50 ms of main-looper time plus 20 ms of real sleep for network threads.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    /**
     * Searches depth-first for the list fragment whose type argument is -1, descending into child
     * fragments only of added fragments; null entries fail both the instanceof and the null check
     * and are passed over.
     */
    private static FragmentActivityList allList(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof FragmentActivityList && f.getArguments() != null && f.getArguments().getInt("type") == -1) {
                return (FragmentActivityList) f;
            }
            if (f != null && f.isAdded()) {
                FragmentActivityList inner = allList(f.getChildFragmentManager().getFragments());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Unwraps a HeaderViewListAdapter so counts and positions leave out header and footer views.
     */
    private static ListAdapter rowsOf(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void listsServedActivitiesAndSubscribesOne() throws Exception {
        // The path and query are the ones the 全部 list is expected to request: page 0, the ticket's
        // uuid u-42 and type -1.
        http.json("/php_cgi/pvp_news/php/get_activity_list.php?page=0&user_id=u-42&type=-1", "{\"list\":["
                + activity("a1", "周末双倍", 1) + "," + activity("a2", "新英雄限免", 3)
                + "],\"is_end\":true,\"a_count\":1,\"b_count\":1,\"i_count\":0}");
        game.answer(CMD, SUBSCRIBE, new CommonSubscribeRsp.Builder().result(0).build());

        FragmentActivity center = Robolectric.buildActivity(ActivitiesCenter.class).setup().get();
        ListView list = null;
        long end = System.currentTimeMillis() + 5000;
        // Looks the fragment up again each round, because it and its view may only exist after
        // some looper rounds; gives up after 5 s and leaves the assertions to fail.
        while ((list == null || rowsOf(list).getCount() < 2) && System.currentTimeMillis() < end) {
            idle();
            FragmentActivityList all = allList(center.getSupportFragmentManager().getFragments());
            View refresh = all == null || all.getView() == null ? null : all.getView().findViewById(R.id.refresh_view);
            if (refresh != null) {
                list = (ListView) ((PullToRefreshAdapterViewBase) refresh).getRefreshableView();
            }
        }
        assertNotNull(list);
        ListAdapter rows = rowsOf(list);
        assertEquals(2, rows.getCount());
        // A row view obtained directly from the adapter, not taken from the on-screen list.
        View first = rows.getView(0, null, list);
        assertEquals("周末双倍", ((TextView) first.findViewById(R.id.act_title)).getText().toString());
        TextView button = (TextView) first.findViewById(R.id.action_btn);
        assertEquals("订阅", button.getText().toString());
        // The second entry, state 3, offers no subscribe button; INVISIBLE keeps its space in the
        // row.
        assertEquals(View.INVISIBLE, rows.getView(1, null, list).findViewById(R.id.action_btn).getVisibility());

        button.performClick();
        // Waits up to 5000 ms for the subscribe request to reach the stub.
        Message sent = game.awaitRequest(CMD, SUBSCRIBE, 5000);
        assertNotNull(sent);
        CommonSubscribeReq req = new Wire().parseFrom(sent.payload, CommonSubscribeReq.class);
        // The request carries the row's activity id and the signed-in ticket's uuid.
        assertEquals("a1", req.element_id);
        assertEquals("u-42", req.user_id);
        end = System.currentTimeMillis() + 5000;
        // The label changes only after the reply is handled, so this polls until it reads 已订阅 or 5
        // s pass.
        while (!"已订阅".contentEquals(button.getText()) && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals("已订阅", button.getText().toString());
    }

    @Test
    public void linkAskingForTheSecondTabOpensItsPage() {
        // An app link with tab=1 must select the second pager page during setup, without any
        // looper idling.
        Intent link = new Intent(TApplication.getInstance(), ActivitiesCenter.class)
                .setData(Uri.parse("mwzry://activities_center?tab=1"));
        FragmentActivity center = Robolectric.buildActivity(ActivitiesCenter.class, link).setup().get();
        assertEquals(1, ((ViewPager) center.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void pullingDownTheSubscribedListAsksForTheFirstPageAgain() throws Exception {
        int list = mtgp_subscribe_subcmd_types.SUBCMD_COMMON_GET_SUBSCRIBE_LIST.getValue();
        // The reply's offset p2 is non-empty, so a refresh that sends no offset shows the list
        // went back to its first page.
        game.answer(CMD, list, new GetCommonSubscribeListRsp.Builder().result(0).offset(ByteString.encodeUtf8("p2"))
                .element_list(Collections.singletonList(new ElementItem.Builder().element_id("a1")
                        .element_json(ByteString.encodeUtf8(activity("a1", "周末双倍", 1))).build())).build());
        Intent link = new Intent(TApplication.getInstance(), ActivitiesCenter.class)
                .setData(Uri.parse("mwzry://activities_center?tab=1"));
        FragmentActivity center = Robolectric.buildActivity(ActivitiesCenter.class, link).setup().get();
        PullToRefreshAdapterViewBase refresh = null;
        long end = System.currentTimeMillis() + 5000;
        // Waits until the subscribed-list fragment has shown at least one row of its first page.
        while ((refresh == null || rowsOf((ListView) refresh.getRefreshableView()).getCount() < 1)
                && System.currentTimeMillis() < end) {
            idle();
            for (Fragment f : center.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentSubedActs && f.getView() != null) {
                    refresh = (PullToRefreshAdapterViewBase) f.getView().findViewById(R.id.refresh_view);
                }
            }
        }
        // a pull-down after the first page has come in
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            // Each step is an action and a y coordinate: press at 100, move down through 150 and
            // 400 to 600, then release at 600, with x fixed at 100.
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, step[0], 100, step[1], 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
        }
        // Keeps only subscribed-list requests; two are expected, the initial load and the refresh.
        List<Message> asked = Collections.emptyList();
        end = System.currentTimeMillis() + 5000;
        while (asked.size() < 2 && System.currentTimeMillis() < end) {
            idle();
            asked = game.received();
            asked.removeIf(m -> m.command != CMD || m.subcmd != list);
        }
        assertEquals(2, asked.size());
        // The second request, the refresh, must carry no offset, so it asks for the first page
        // rather than continuing from p2.
        assertNull(new Wire().parseFrom(asked.get(1).payload, GetCommonSubscribeListReq.class).offset);
    }
}
