/*
 * Runs the channel-21 official feed and a hero strategy feed against a local HttpServerStub.
 * Before each test the server starts and writes a hosts file, and DebugConfig reloads it. Each
 * test queues JSON answers by request path and query, attaches the fragment to a Robolectric
 * FragmentActivity with commitNow, and polls the main looper until the expected number of feed
 * items arrive. The tests cover paging by the last row's publication_date, the new-item background
 * turning to the read colour after a click, and the empty-answer text.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.fragment.info.FragmentHeroStrategy;
import com.tencent.tgp.wzry.fragment.info.FragmentOfficial;
import com.tencent.tgp.wzry.fragment.info.FragmentStrategy;
import com.tencent.tgp.wzry.util.CacheHelper;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 官方 feed tab (channel 21) and a hero's 攻略 feed against the stand-in HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabTest {
    /**
     * The news-list path; query adds id 21, the app's version code and last_timestamp to it.
     */
    private static final String PATH = "/php_cgi/pvp_news/php/varcache_getnews.php";
    private HttpServerStub server;

    @Before
    public void startServer() throws Exception {
        server = new HttpServerStub(0).start();
        // No extra host entries are given. After loadHosts the tests expect the app's requests to
        // reach this server, as server.received shows.
        server.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"), Collections.<String, String>emptyMap());
        DebugConfig.loadHosts();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds one news row as JSON, with publication_date as a bare integer.
     */
    private static String news(String id, String title, int date) {
        return "{\"type\":\"news\",\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"publication_date\":" + date + "}";
    }

    /**
     * Builds the request for a page: last_timestamp 0 for the first page, then the
     * publication_date of the last row already shown.
     */
    private String query(int lastTimestamp) {
        return PATH + "?id=21&version=" + AppVersion.getVersionCode() + "&last_timestamp=" + lastTimestamp;
    }

    private FragmentOfficial open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentOfficial f = new FragmentOfficial();
        f.setArguments(LOL666TabFragment.createArguments(21));
        // commitNow attaches the fragment synchronously, so its views exist when open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static void awaitItems(LOL666TabFragment f, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Polls for at most 5 s. Each pass advances the looper by 50 ms and sleeps 20 ms for the
        // network thread. On timeout it returns quietly, so the caller's size assertion reports
        // the shortfall.
        while (f.getAllFeedItems().size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search for a TextView whose text matches exactly; contentEquals compares against
     * the CharSequence directly.
     */
    private static boolean showsText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView) {
            return text.contentEquals(((android.widget.TextView) v).getText());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (showsText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listsServedRowsAndLoadsSecondPage() throws Exception {
        // Page one has next_page true and ends at 1600000100, so the next request should carry
        // last_timestamp=1600000100. That request is answered with the single third row.
        server.json(query(0), "{\"next_page\":true,\"list\":[" + news("1", "版本更新公告", 1600000200)
                + "," + news("2", "新英雄爆料", 1600000100) + "]}");
        server.json(query(1600000100), "{\"next_page\":false,\"list\":[" + news("3", "赛事前瞻", 1600000000) + "]}");

        FragmentOfficial f = open();
        awaitItems(f, 2);
        List<BaseFeedItem> items = f.getAllFeedItems();
        assertEquals(2, items.size());
        assertEquals("版本更新公告", items.get(0).getTitle());
        assertEquals(2, f.feedAdapter.getCount());

        // loadData(false) is expected to fetch the next page and append it, making 3 items, with
        // the new row at index 2.
        f.loadData(false);
        awaitItems(f, 3);
        assertEquals("赛事前瞻", f.getAllFeedItems().get(2).getTitle());
        assertEquals(3, f.feedAdapter.getCount());
    }

    @Test
    public void aHeroStrategyRowOnceReadIsNoLongerNew() throws Exception {
        // The previous visit saw this hero's strategies up to 1600000000.
        CacheHelper.putCache(FragmentStrategy.heroUpdateTimeKey(105), 1600000000);
        // The served latest_update_time of 1600000300 and the row's date of 1600000200 are both
        // after the cached 1600000000, so the row should first get the new-item background.
        server.json("/php_cgi/pvp_news/php/varcache_hero_strategy.php?last_timestamp=0&id=105&version="
                + AppVersion.getVersionCode(), "{\"next_page\":false,\"latest_update_time\":1600000300,\"list\":["
                + "{\"type\":\"stratey_news\",\"id\":\"7\",\"title\":\"出装思路\",\"publication_date\":1600000200}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentHeroStrategy f = new FragmentHeroStrategy();
        // Channel 2 arguments, plus hero_id 105 and tab_idx 1, select hero 105's strategy list.
        Bundle args = LOL666TabFragment.createArguments(2);
        args.putSerializable("hero_id", 105);
        args.putInt("tab_idx", 1);
        f.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        awaitItems(f, 1);

        ListView list = new ListView(host);
        // getView with a null convertView builds a fresh row, so its background reflects the
        // adapter's current read state.
        View row = f.feedAdapter.getView(0, null, list).findViewById(R.id.container_view);
        int newColor = host.getResources().getColor(R.color.new_item_bg);
        assertEquals(newColor, ((ColorDrawable) row.getBackground()).getColor());
        row.performClick();
        // After the click, the same position renders with common_color_c21 instead of new_item_bg.
        row = f.feedAdapter.getView(0, null, list).findViewById(R.id.container_view);
        assertEquals(host.getResources().getColor(R.color.common_color_c21), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void emptyAnswerShowsEmptyText() throws Exception {
        server.json(query(0), "{\"next_page\":false,\"list\":[]}");
        FragmentOfficial f = open();
        long end = System.currentTimeMillis() + 5000;
        // First waits for the request to reach the server. There is no item count to poll for, so
        // the loop then runs 20 passes, about 1 s of looper time, for the empty answer to be
        // handled.
        while (server.received().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(0, f.feedAdapter.getCount());
        // With an empty list, emptyView stays GONE and contentEmptyView carries the empty text.
        assertEquals(android.view.View.GONE, f.emptyView.getVisibility());
        assertTrue(showsText(f.contentEmptyView, "暂无内容~"));
    }
}
