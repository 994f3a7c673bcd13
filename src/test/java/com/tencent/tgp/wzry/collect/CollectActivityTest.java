/*
 * Runs the favourites screen against an HTTP server stub and checks the list built from
 * collect.php, the delete request it sends, the live label colour and the id a collected video
 * opens with. Before each test the stub is started and its address written into a hosts file in
 * the app's config dir, which DebugConfig.loadHosts then reads so that the app's HTTP calls reach
 * the stub. A two-item list is served by default, and because loading is asynchronous every test
 * waits on the list's count before touching rows.
 */
package com.tencent.tgp.wzry.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.pagedata.CommonListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    private static final String COLLECT = "/php_cgi/pvp_news/php/collect.php";
    private HttpServerStub server;

    @Before
    public void serve() throws Exception {
        QTActivity.setLauncher(true);
        server = new HttpServerStub(0).start();
        // The hosts file is written first and only then loaded, so the loaded hosts point at this
        // test's stub.
        server.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"), null);
        DebugConfig.loadHosts();
        // Default answer: news item n1 and info_video item v2, with offset 2 and is_finish 1.
        server.json(COLLECT, "{\"errno\":0,\"offset\":2,\"is_finish\":1,\"list\":["
                + "{\"id\":\"n1\",\"title\":\"版本更新\",\"type\":\"news\",\"publication_date\":\"2016-05-01 10:00\",\"src\":\"s\"},"
                + "{\"id\":\"v2\",\"title\":\"精彩集锦\",\"type\":\"info_video\",\"publication_date\":\"2016-05-02 09:00\",\"src\":\"s\"}]}");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ListAdapter adapterOf(CollectActivity activity) {
        ListView list = ((CommonListView) activity.findViewById(R.id.common_list_view)).getListView();
        ListAdapter adapter = list.getAdapter();
        // The list may or may not carry header views, so the adapter is unwrapped only when it is
        // a HeaderViewListAdapter.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static void waitForCount(CollectActivity activity, int count) throws InterruptedException {
        // Up to 250 rounds of 20 ms looper time plus 20 ms real sleep, about five seconds of
        // sleeping, before the final assert reports the actual count.
        for (int i = 0; i < 250 && adapterOf(activity).getCount() != count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(count, adapterOf(activity).getCount());
    }

    @Test
    public void listsServedFavouritesAndDeletesOne() throws Exception {
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        waitForCount(activity, 2);
        ListView list = ((CommonListView) activity.findViewById(R.id.common_list_view)).getListView();
        // Row 1 is built fresh from the adapter, so its delete button belongs to item v2.
        android.view.View row = adapterOf(activity).getView(1, null, list);
        assertEquals("精彩集锦", ((TextView) row.findViewById(R.id.title_view)).getText().toString());

        // The answer is swapped before the click, so the delete request gets a success reply
        // instead of the list again.
        server.json(COLLECT, "{\"errno\":0,\"msg\":\"ok\"}");
        row.findViewById(R.id.view_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok_button).performClick();
        waitForCount(activity, 1);

        // The delete is taken to be the last request received; parsing it with a dummy host lets
        // getQueryParameter read the query.
        HttpServerStub.Received delete = server.received().get(server.received().size() - 1);
        Uri sent = Uri.parse("http://h" + delete.path + "?" + delete.query);
        assertEquals("delete", sent.getQueryParameter("act"));
        assertEquals("v2", sent.getQueryParameter("id"));
        // type 2 is what the delete is expected to send for the info_video item, and sign has to
        // be 32 lowercase hex digits.
        assertEquals("2", sent.getQueryParameter("type"));
        assertTrue(sent.getQueryParameter("sign").matches("[0-9a-f]{32}"));
        CollectInfo left = (CollectInfo) adapterOf(activity).getItem(0);
        // After the delete only n1 is left, at position 0.
        assertEquals("n1", left.id);
    }

    /**
     * One info_video item whose id 42 differs from its vid v42, carrying privilege label 5 named
     * 直播.
     */
    private static final String LIVE_VIDEO = "{\"errno\":0,\"offset\":1,\"is_finish\":1,\"list\":["
            + "{\"id\":\"42\",\"vid\":\"v42\",\"title\":\"精彩集锦\",\"type\":\"info_video\",\"url\":\"http://127.0.0.1/v\","
            + "\"publication_date\":\"2016-05-02 09:00\",\"src\":\"s\",\"privilege_label_info\":{\"label_id\":5,\"label_name\":\"直播\"}}]}";

    @Test
    public void aLiveLabelIsDrawnInTheLiveColour() throws Exception {
        server.json(COLLECT, LIVE_VIDEO);
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        waitForCount(activity, 1);
        ListView list = ((CommonListView) activity.findViewById(R.id.common_list_view)).getListView();
        TextView label = (TextView) adapterOf(activity).getView(0, null, list).findViewById(R.id.priroty_label);
        assertEquals("直播", label.getText().toString());
        // The label's current text colour is compared with the resolved common_color_c502 int.
        assertEquals(activity.getResources().getColor(R.color.common_color_c502), label.getCurrentTextColor());
    }

    @Test
    public void aCollectedVideoOpensTheVideoItWasCollectedUnder() throws Exception {
        server.json(COLLECT, LIVE_VIDEO);
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        waitForCount(activity, 1);
        ListView list = ((CommonListView) activity.findViewById(R.id.common_list_view)).getListView();
        adapterOf(activity).getView(0, null, list).findViewById(R.id.view_content).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail screen is built from the exact intent the click produced, so it sees the same
        // extras.
        Robolectric.buildActivity(VideoDetailActivity.class, detail).setup();
        String asked = null;
        // The search request can come late, so all received requests are scanned again each round;
        // the last search.php request seen sets asked.
        for (int i = 0; i < 250 && asked == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            for (HttpServerStub.Received r : server.received()) {
                if (r.path.endsWith("/search.php")) {
                    asked = Uri.parse("http://h" + r.path + "?" + r.query).getQueryParameter("id");
                }
            }
        }
        // The detail screen is expected to search with the item id 42, not with the vid v42.
        assertEquals("42", asked);
    }
}
