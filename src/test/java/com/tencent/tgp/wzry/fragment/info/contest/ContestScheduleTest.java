/*
 * Checks the contest centre's schedule tab and its loader against a local HTTP stub that serves
 * contest and match JSON. The first test builds ContestCenterActivity, waits for its pager and
 * clicks the third radio tab. It then waits for FragmentContestSchedule's pull-to-refresh list to
 * fill, reads row texts, and switches weeks through the page indicator in a list header. The
 * second test calls ContestScheduleLoader directly with a match that has no backup field. The
 * third pulls the more-games list with synthetic touch events while the list endpoint returns
 * nothing. Setup writes the stub's hosts file and reloads it before any request.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.tencent.common.base.QTActivity;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.task.CompositLoader;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The contest centre's 赛程 tab: matches served by the stand-in HTTP server, one week at a time. */
@RunWith(RobolectricTestRunner.class)
public class ContestScheduleTest {
    /**
     * Shared prefix of every served path in these tests.
     */
    private static final String PHP = "/php_cgi/pvp_news/php/";
    private HttpServerStub server;

    @Before
    public void startServer() throws Exception {
        server = new HttpServerStub(0).start();
        server.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"), Collections.<String, String>emptyMap());
        DebugConfig.loadHosts();
        // The app has been through LaunchActivity, which lets its other screens open.
        QTActivity.setLauncher(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds one match object: scores are fixed at 3 and 1 and the date at one timestamp, so only
     * week, status, team names and backup vary; backup is inserted as raw JSON text such as [].
     */
    private static String match(String id, int week, String status, String teamA, String teamB, String backup) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + id + "\",\"week\":" + week + ",\"status\":\"" + status
                + "\",\"score_a\":\"3\",\"score_b\":\"1\",\"date\":1600000000,\"team_a\":{\"name\":\"" + teamA
                + "\"},\"team_b\":{\"name\":\"" + teamB + "\"},\"backup\":" + backup + "}";
    }

    /**
     * One polling step: idleFor runs main-looper tasks due within 50 ms of looper time, and the
     * real 20 ms sleep lets network threads post their results.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    /**
     * Returns the first fragment of the given type, or null when the list is null or holds none;
     * getFragments can return null before any fragment has been added.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        return null;
    }

    /**
     * Once header views are added, ListView wraps its adapter in a HeaderViewListAdapter;
     * unwrapping it leaves only the data rows, so counts and positions here skip the headers.
     */
    private static ListAdapter rowsOf(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Renders every data row with no convertView and collects one TextView's text from each; a row
     * without that view makes this throw.
     */
    private static List<String> rows(ListView list, int viewId) {
        ListAdapter adapter = rowsOf(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            texts.add(((TextView) row.findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void scheduleTabListsServedMatchesOfTheChosenWeek() throws Exception {
        // Contest 7 with status 0 and an empty vod_list.
        server.json(PHP + "varcache_competition.php?id=7", "{\"status\":0,\"competition_id\":\"7\","
                + "\"competition_name\":\"春季赛\",\"game_name\":\"KPL\",\"vod_list\":[]}");
        // Three matches: m1 and m2 are in week 1, and m3 is in week 2. m2 is ended with one backup
        // entry; the other two are forecast with none.
        server.json(PHP + "varcache_competition_match.php?id=7", "{\"relevance_list\":[{\"id\":\"7\",\"name\":\"春季赛\","
                + "\"checked\":true}],\"list\":[" + match("m1", 1, "forecast", "AG", "QG", "[]") + ","
                + match("m2", 1, "end", "EStar", "RNG", "[{\"1\":\"vidA\"}]") + ","
                + match("m3", 2, "forecast", "WE", "TS", "[]") + "]}");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), ContestCenterActivity.class)
                .putExtra(ContestCenterActivity.CONTEST_ID, "7")
                .putExtra(ContestCenterActivity.CONTEST_TITLE, "春季赛");
        FragmentActivity activity = Robolectric.buildActivity(ContestCenterActivity.class, start).setup().get();
        FragmentMainContest main = find(activity.getSupportFragmentManager().getFragments(), FragmentMainContest.class);
        assertNotNull(main);

        ViewPager pager = (ViewPager) main.getView().findViewById(R.id.pager);
        long end = System.currentTimeMillis() + 5000;
        // The pager is expected to get its adapter once the contest has loaded, and the tab click
        // needs that adapter.
        while (pager.getAdapter() == null && System.currentTimeMillis() < end) {
            idle();
        }
        // tag_radio3 should select pager page 2, the schedule, as asserted below.
        main.getView().findViewById(R.id.tag_radio3).performClick();

        ListView list = null;
        end = System.currentTimeMillis() + 5000;
        // The schedule fragment and its list appear later, so each round looks them up again until
        // the list has rows or 5 s pass.
        while ((list == null || rowsOf(list).getCount() == 0) && System.currentTimeMillis() < end) {
            idle();
            FragmentContestSchedule schedule = find(main.getChildFragmentManager().getFragments(), FragmentContestSchedule.class);
            View content = schedule == null ? null : schedule.getView();
            View refresh = content == null ? null : content.findViewById(R.id.refresh_view);
            if (refresh != null) {
                // getRefreshableView returns the ListView inside the pull-to-refresh wrapper.
                list = (ListView) ((PullToRefreshAdapterViewBase) refresh).getRefreshableView();
            }
        }
        assertNotNull(list);
        assertEquals(2, pager.getCurrentItem());
        // At first only week 1's matches, m1 and m2, are listed, with team A names AG and EStar.
        assertEquals(Arrays.asList("AG", "EStar"), rows(list, R.id.teamNameA));
        // The forecast match shows 订阅比赛, and the ended match with a backup shows 观看回放.
        assertEquals(Arrays.asList("订阅比赛", "观看回放"), rows(list, R.id.btnAction));
        // Only the ended match's row is checked for the score text built from score_a and score_b.
        assertEquals("3 : 1", rows(list, R.id.tv_contest_vs).get(1));

        ViewGroup weeks = null;
        // The week indicator lives in a list header: each header is rendered and searched for
        // wzryPageIndicator2, whose first child holds one view per week.
        HeaderViewListAdapter withHeaders = (HeaderViewListAdapter) list.getAdapter();
        for (int i = 0; i < withHeaders.getHeadersCount() && weeks == null; i++) {
            View indicator = withHeaders.getView(i, null, list).findViewById(R.id.wzryPageIndicator2);
            weeks = indicator == null ? null : (ViewGroup) ((ViewGroup) indicator).getChildAt(0);
        }
        assertNotNull(weeks);
        // The second week tab is labelled 第2周; clicking it should leave only m3, whose team A is
        // WE.
        assertEquals("第2周", ((TextView) weeks.getChildAt(1).findViewById(R.id.tab_sort_name)).getText().toString());
        weeks.getChildAt(1).performClick();
        // A single polling step runs before the rows are read again.
        idle();
        assertEquals(Collections.singletonList("WE"), rows(list, R.id.teamNameA));
    }

    @Test
    public void aMatchWithoutRecordingsStillLoadsTheSchedule() throws Exception {
        // The replace removes the backup key from the built match, so the loader sees a match with
        // no backup field at all.
        server.json(PHP + "varcache_competition_match.php?id=8", "{\"relevance_list\":[],\"list\":["
                + match("m1", 1, "forecast", "AG", "QG", "[]").replace(",\"backup\":[]", "") + "]}");
        final List<ContestScheduleLoader.Result> got = new ArrayList<>();
        // Runs the loader on its own, with no screen and network only, for contest 8.
        new ContestScheduleLoader().load(CompositLoader.SendType.ONLY_NETWORK, new ContestScheduleLoader.ScheduleRequest("8"),
                new CompositLoader.Callback<ContestScheduleLoader.Result>() {
                    @Override
                    public void onResult(boolean fromCache, ContestScheduleLoader.Result result) {
                        got.add(result);
                    }
                });
        // Waits up to 100 steps for the first callback.
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            idle();
        }
        assertTrue(got.get(0).succeed);
        // The first match's team A name, AG, must come through parsing unchanged.
        assertEquals("AG", got.get(0).dataList.get(0).team_a.name);
    }

    @Test
    public void pullingTheMoreGamesListWhenNothingIsServedEndsTheRefresh() throws Exception {
        String list = PHP + "varcache_competition_list.php";
        // An empty page with next_page false.
        server.json(list, "{\"code\":0,\"next_page\":false,\"list\":[]}");
        // A plain Activity exists only to launch from; launch records its intent on this
        // activity's shadow, and that intent is then built, so the screen gets the extras that
        // launch set.
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ContentMoreGameActivity.launch(home, "7");
        FragmentActivity activity = Robolectric.buildActivity(ContentMoreGameActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ContentMoreGameFragment more = find(activity.getSupportFragmentManager().getFragments(), ContentMoreGameFragment.class);
        // refreshView is a private field read by name.
        PullToRefreshAdapterViewBase<?> pull = ReflectionHelpers.getField(more, "refreshView");
        // Waits for the first list request, then runs one more step so its reply is handled before
        // the pull starts.
        for (int i = 0; i < 100 && server.received().size() < 1; i++) {
            idle();
        }
        idle();

        // A 500 px downward drag at x 100: down at y 100, moves to 150, 400 and 600, then up; the
        // test expects this drag to send a second list request.
        float[] ys = {100, 150, 400, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            long now = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0);
            pull.dispatchTouchEvent(e);
            // Each event is recycled after dispatch, because obtain takes events from a shared
            // pool.
            e.recycle();
        }
        for (int i = 0; i < 100 && server.received().size() < 2; i++) {
            idle();
        }
        // Exactly two requests are expected: the first load and the one from the pull.
        assertEquals(2, server.received().size());
        // Polls up to 20 steps while pull.i() stays true; the assertion below needs it false once
        // the empty reply has been handled.
        for (int i = 0; i < 20 && pull.i(); i++) {
            idle();
        }
        assertFalse(pull.i());
    }
}
