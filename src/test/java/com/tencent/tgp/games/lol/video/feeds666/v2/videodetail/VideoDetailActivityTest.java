package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.connect.share.QQShare;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;
import com.tencent.video.player.uicontroller.playerController.Loading;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The video detail page opened by its deep link, against the stand-in HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    /**
     * The playback URL that /getinfo returns. It is only a data source for the shadow player, so
     * it carries no server port.
     */
    private static final String CLIP = "http://127.0.0.1/clip/v42.mp4";
    private HttpServerStub server;

    @Before
    public void setUp() throws Exception {
        QTActivity.setLauncher(true);
        server = new HttpServerStub(0).start();
        server.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"), Collections.<String, String>emptyMap());
        DebugConfig.loadHosts();
        // The two %s placeholders take the vid and the definition; tests look for requests such as
        // /getinfo?vid=v42.
        System.setProperty("tvk.info_url", "http://127.0.0.1:" + server.getPort() + "/getinfo?vid=%s&defn=%s");
        // hd is the only definition and its url is CLIP, so the player should be given CLIP.
        server.json("/getinfo", "{\"ret\":0,\"defn\":\"hd\",\"defnlist\":[{\"defn\":\"hd\",\"name\":\"HD\",\"url\":\"" + CLIP + "\"}]}");
        // The default detail has iVideoId 42, sVID v42 (the vid later sent to /getinfo) and
        // iComment 9. Tests that need more fields queue their own answer for the same path.
        server.json("/wmp/v3.1/public/search.php", "{\"msg\":{\"iVideoId\":42,\"sVID\":\"v42\",\"sTitle\":\"served title\","
                + "\"sAuthor\":\"served author\",\"iComment\":\"9\",\"linkList\":[]}}");
        // Registers CLIP with a 60000 ms duration so the shadow player can take it as a data
        // source; one test relies on this duration running out.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        System.clearProperty("tvk.info_url");
        server.stop();
    }

    private static VideoDetailActivity open(String query) {
        // query is appended after title=link+title, so callers pass either an empty string or text
        // that starts with &.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mwzry://video_detail?video_id=42&title=link+title" + query));
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    /**
     * The same bounded poll used in the other tests: up to 5 s, a 50 ms looper advance plus a 20
     * ms real sleep per pass, and no failure on timeout.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Reaches the Android MediaPlayer through the first fragment's player controller and the
     * private mediaPlayer field of the object it returns. It can be null before playback is set
     * up, which the await conditions check first.
     */
    private static MediaPlayer mediaPlayer(VideoDetailActivity activity) {
        WZRYVideoDetailFragment f = (WZRYVideoDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Object tvk = f.playerController.getController().getMediaPlayer();
        return ReflectionHelpers.getField(tvk, "mediaPlayer");
    }

    /** Whether a buffering overlay is on screen under the view. */
    public static boolean loadingShown(View view) {
        // A Loading view answers by its own visibility; any other ViewGroup is searched child by
        // child, and a leaf view gives false.
        if (view instanceof Loading) {
            return view.getVisibility() == View.VISIBLE;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loadingShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void deepLinkShowsServedDetailAndPlaysItsAddress() throws Exception {
        final VideoDetailActivity activity = open("");
        final TextView author = (TextView) activity.findViewById(R.id.author_name_view);
        // Waits until all four results have arrived: the author text, a player in STARTED state,
        // and the updateTotalPlay report among the received requests.
        await(() -> mediaPlayer(activity) != null && "served author".contentEquals(author.getText())
                && shadowOf(mediaPlayer(activity)).getState() == ShadowMediaPlayer.State.STARTED
                && server.received().toString().contains("updateTotalPlay"));

        assertEquals("served author", author.getText().toString());
        VideoDetailHeader header = ReflectionHelpers.getField(activity, "header");
        assertEquals("served title", header.getTitle());
        // The comment id is wzry_ followed by the served iComment, 9.
        assertEquals("wzry_9", header.getCommentId());
        assertEquals(DataSource.toDataSource(CLIP), shadowOf(mediaPlayer(activity)).getDataSource());
        assertTrue(server.received().toString().contains("/getinfo?vid=v42"));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mediaPlayer(activity)).getState());
        // Once playback has started, no buffering overlay may remain visible anywhere in the
        // window.
        assertFalse(loadingShown(activity.getWindow().getDecorView()));
        // the holder's own prepared listener reports the play of video 42
        assertTrue(server.received().toString().contains("p1=updateTotalPlay&p2=42&"));
    }

    @Test
    public void praiseClickSendsIncrementAndCountsUp() throws Exception {
        // The status answer gives num 5, so the count reads 5 before the click and must read 6
        // after it.
        server.json("/lua/game_app/click_praise_status", "{\"code\":0,\"num\":5}");
        server.json("/lua/game_app/click_praise", "{\"code\":0}");
        // infoId=77 in the link supplies the id that the praise request must carry.
        VideoDetailActivity activity = open("&infoId=77");
        final TextView praise = (TextView) activity.findViewById(R.id.praise);
        await(() -> "5".contentEquals(praise.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.praise_layout).getVisibility());

        praise.performClick();
        await(() -> "6".contentEquals(praise.getText()));
        assertEquals("6", praise.getText().toString());
        // Scans every received request for click_praise carrying both id=77 and type=incr.
        boolean sent = false;
        for (HttpServerStub.Received r : server.received()) {
            sent |= r.path.equals("/lua/game_app/click_praise") && r.query.contains("id=77") && r.query.contains("type=incr");
        }
        assertTrue(sent);
    }

    @Test
    public void aServedDetailShowsItsImageAsCoverAndSharesItsTextAsSummary() throws Exception {
        server.json("/wmp/v3.1/public/search.php", "{\"msg\":{\"iVideoId\":42,\"sVID\":\"v42\",\"sTitle\":\"served title\","
                + "\"sIMG\":\"http://127.0.0.1/img/v42.jpg\",\"sDesc\":\"served text\",\"sUrl\":\"http://127.0.0.1/v/42.html\","
                + "\"iComment\":\"9\",\"linkList\":[]}}");
        // SHARED is static and collects share calls across tests, so it is cleared here to make
        // the later count of 1 refer to this test only.
        QQShare.SHARED.clear();
        VideoDetailActivity activity = open("");
        final View share = ReflectionHelpers.getField(activity, "shareButton");
        // Waits for the share button to become visible, which happens only after the detail has
        // been served.
        await(() -> share.getVisibility() == View.VISIBLE);
        WZRYVideoDetailFragment f = (WZRYVideoDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The served sIMG should become the player controller's cover image URL.
        assertEquals("http://127.0.0.1/img/v42.jpg", ReflectionHelpers.getField(f.playerController.getController(), "mVideoImgUrl"));

        share.performClick();
        // Sharing opens a dialog with a channel grid. getView builds each cell so its name can be
        // matched, and the matching cell's container is clicked.
        GridView channels = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_grid_view);
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            View channel = channels.getAdapter().getView(i, null, channels);
            if ("QQ好友".contentEquals(((TextView) channel.findViewById(R.id.name_view)).getText())) {
                channel.findViewById(R.id.container_view).performClick();
            }
        }
        // Idling runs any posted share work before SHARED is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, QQShare.SHARED.size());
        // sIMG becomes the shared image URL and sDesc the shared summary.
        assertEquals("http://127.0.0.1/img/v42.jpg", QQShare.SHARED.get(0).params.getString(QQShare.SHARE_TO_QQ_IMAGE_URL));
        assertEquals("served text", QQShare.SHARED.get(0).params.getString(QQShare.SHARE_TO_QQ_SUMMARY));
    }

    @Test
    public void relatedVideosServedForAVideoFillItsList() throws Exception {
        server.json("/php_cgi/game_news/php/varcache_get_related.php",
                "{\"list\":[{\"type\":\"news\",\"id\":\"5\",\"title\":\"related one\",\"publication_date\":1600000000}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final VideoDetailFragment f = new VideoDetailFragment();
        // The fragment runs on its own with a header for video 42, and its adapter is filled from
        // the related-video answer.
        f.setArguments(VideoDetailFragment.createArguments(new VideoDetailHeader("42", "link title", null, "tag")));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        await(() -> !f.adapter.isEmpty());

        assertEquals(1, f.adapter.getCount());
        assertEquals("related one", ((BaseFeedItem) f.adapter.getItem(0)).getTitle());
    }

    @Test
    public void onWifiTheNextRelatedVideoPlaysUnderItsOwnTitle() throws Exception {
        // The served detail lists one linked video: 43, with vid v43 and the title "next title".
        server.json("/wmp/v3.1/public/search.php", "{\"msg\":{\"iVideoId\":42,\"sVID\":\"v42\",\"sTitle\":\"served title\","
                + "\"iComment\":\"9\",\"linkList\":[{\"iVideoId\":43,\"sVID\":\"v43\",\"sTitle\":\"next title\","
                + "\"sIMG\":\"http://127.0.0.1/img/v43.jpg\",\"sCreated\":\"2020-09-13 12:26:40\"}]}}");
        final VideoDetailActivity activity = open("");
        await(() -> mediaPlayer(activity) != null
                && shadowOf(mediaPlayer(activity)).getState() == ShadowMediaPlayer.State.STARTED);

        // Advancing 61 s of looper time runs past the clip's 60000 ms duration. On Wi-Fi the page
        // is then expected to move to the linked video and request /getinfo for v43.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await(() -> server.received().toString().contains("/getinfo?vid=v43"));
        assertTrue(server.received().toString().contains("/getinfo?vid=v43"));
        // After the switch, the activity title shows the next video's title.
        assertEquals("next title", activity.getTitle().toString());
    }

    @Test
    public void aNewIntentWithoutAVideoKeepsTheShownOne() {
        VideoDetailActivity activity = open("");
        // An intent without data carries no video, so the shown one stays. Clicking the comment
        // input must still start an activity.
        activity.onNewIntent(new Intent());
        activity.findViewById(R.id.tv_comment_input).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
