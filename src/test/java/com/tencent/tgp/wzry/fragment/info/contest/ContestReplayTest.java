/*
 * Opens ContestCenterActivity for a contest served by a local HTTP stub and checks the player in
 * FragmentMainContest. For an ended contest, the vod entry's vid is resolved through a getinfo
 * address on the same stub, which is passed in as a system property. The clip named in that reply
 * must reach the shadow MediaPlayer and leave it STARTED. For a live contest, the player container
 * must keep its height through a collapse and an expand. Setup registers the clip with
 * ShadowMediaPlayer and reports a connected Wi-Fi network before any activity is built, and
 * teardown clears the property.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailActivityTest;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailPlayerViewHolder;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The contest centre's replay player, fed by the served contest and the video SDK stand-in's info address. */
@RunWith(RobolectricTestRunner.class)
public class ContestReplayTest {
    /**
     * Appears only as a URL inside the getinfo reply; no route serves it, and the shadow player
     * gets its MediaInfo in setUp instead.
     */
    private static final String CLIP = "http://127.0.0.1/clip/replay.mp4";
    private HttpServerStub server;

    @Before
    public void setUp() throws Exception {
        QTActivity.setLauncher(true);
        server = new HttpServerStub(0).start();
        server.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"), Collections.<String, String>emptyMap());
        DebugConfig.loadHosts();
        // The two %s slots take the vid and the definition; the replay test later looks for
        // /getinfo?vid=vidR in the stub's request log.
        System.setProperty("tvk.info_url", "http://127.0.0.1:" + server.getPort() + "/getinfo?vid=%s&defn=%s");
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // it; here the info is 60000 ms long with a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Any code that asks the ConnectivityManager sees an active, connected Wi-Fi network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // Cleared so the info address does not carry over into later tests that share the JVM.
        System.clearProperty("tvk.info_url");
        server.stop();
    }

    /**
     * Reads two private fields by name, the fragment's videoDetailController and then mediaPlayer
     * inside the controller's player; renaming either field breaks this lookup.
     */
    private static MediaPlayer mediaPlayer(FragmentMainContest main) {
        VideoDetailPlayerViewHolder holder = ReflectionHelpers.getField(main, "videoDetailController");
        return ReflectionHelpers.getField(holder.getController().getMediaPlayer(), "mediaPlayer");
    }

    @Test
    public void replayOfServedContestPlays() throws Exception {
        // An ended contest with one vod entry whose vid list holds vidR.
        server.json("/php_cgi/pvp_news/php/varcache_competition.php?id=7", "{\"status\":\"end\",\"competition_id\":\"7\","
                + "\"competition_name\":\"春季赛\",\"game_name\":\"KPL\",\"vod_list\":[{\"id\":\"3\",\"name\":\"G1\",\"vid\":[\"vidR\"]}]}");
        // One definition, hd, whose url is CLIP, the source the player is expected to be given.
        server.json("/getinfo", "{\"ret\":0,\"defn\":\"hd\",\"defnlist\":[{\"defn\":\"hd\",\"name\":\"HD\",\"url\":\"" + CLIP + "\"}]}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ContestCenterActivity.class)
                .putExtra(ContestCenterActivity.CONTEST_ID, "7");
        FragmentActivity activity = Robolectric.buildActivity(ContestCenterActivity.class, start).setup().get();
        FragmentMainContest main = null;
        // Keeps the last FragmentMainContest among the attached fragments; main stays null if none
        // is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            main = f instanceof FragmentMainContest ? (FragmentMainContest) f : main;
        }

        // Polls for up to 5 s until the player exists and is STARTED; mediaPlayer is read again
        // each round because the player may be created late.
        long end = System.currentTimeMillis() + 5000;
        while ((mediaPlayer(main) == null || shadowOf(mediaPlayer(main)).getState() != ShadowMediaPlayer.State.STARTED)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // received() is matched as text, so the check only needs the path and vid to appear
        // somewhere in its string form.
        assertTrue(server.received().toString().contains("/getinfo?vid=vidR"));
        assertEquals(DataSource.toDataSource(CLIP), shadowOf(mediaPlayer(main)).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mediaPlayer(main)).getState());
        // The loading view, as judged by VideoDetailActivityTest.loadingShown, is expected gone
        // once playback has started.
        assertFalse(VideoDetailActivityTest.loadingShown(activity.getWindow().getDecorView()));
    }

    @Test
    public void liveContestPlayerFoldsAndUnfolds() throws Exception {
        // A live contest with a flow value and no vod_list.
        server.json("/php_cgi/pvp_news/php/varcache_competition.php?id=8", "{\"status\":\"live\",\"competition_id\":\"8\","
                + "\"competition_name\":\"春季赛\",\"game_name\":\"KPL\",\"flow\":\"flow8\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ContestCenterActivity.class)
                .putExtra(ContestCenterActivity.CONTEST_ID, "8");
        FragmentActivity activity = Robolectric.buildActivity(ContestCenterActivity.class, start).setup().get();
        FragmentMainContest main = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            main = f instanceof FragmentMainContest ? (FragmentMainContest) f : main;
        }
        // Waits up to 100 rounds for the fragment's private liveController field to be set.
        for (int i = 0; i < 100 && ReflectionHelpers.getField(main, "liveController") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View bar = activity.findViewById(R.id.player_container);
        ViewGroup.LayoutParams before = bar.getLayoutParams();
        // The height is saved before collapsing, for the final comparison.
        int height = before.height;

        // Collapse should show collapse_layout; the expand that follows should hide it again and
        // leave the container at its saved height.
        activity.findViewById(R.id.collapse).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collapse_layout).getVisibility());
        activity.findViewById(R.id.expand).performClick();
        // Runs the tasks posted by the expand click before visibility and layout are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.collapse_layout).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(height, bar.getLayoutParams().height);
    }
}
