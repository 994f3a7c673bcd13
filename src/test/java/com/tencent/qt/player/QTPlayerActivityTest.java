/*
 * Drives QTPlayerActivity under Robolectric against a local HttpServerStub that answers the
 * live-address request. setUp starts the server, writes a hosts file that maps
 * video-access.example to it, reloads the DebugConfig hosts and reports a connected Wi-Fi network.
 * tearDown clears that config, deletes the hosts file and stops the server. Each test queues a
 * JSON channel list, registers the expected URL with ShadowMediaPlayer, launches the activity with
 * a room id and title, and polls awaitPlaying until the video view's player runs. The second test
 * then switches to mobile data and checks how the warning and playback behave across a pause and
 * resume.
 */
package com.tencent.qt.player;

import com.tencent.common.base.QTActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.tencent.qt.media.widget.VideoView;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QTPlayerActivityTest {

    private HttpServerStub http;

    @Before
    public void setUp() throws Exception {
        // Marks the app as launched, so the activity under test is not sent to a launcher screen;
        // NavigationBarActivityTest checks that redirect.
        QTActivity.setLauncher(true);
        // A port of 0 is passed, and the port actually used is read back with getPort for the
        // hosts entry and for every URL below.
        http = new HttpServerStub(0).start();
        // the app's own host mapping points the live-address host at the stand-in
        FileOutputStream out = new FileOutputStream(new File(StoragePaths.getConfigDir(), "hosts"));
        out.write(("video-access.example=127.0.0.1:" + http.getPort() + "\n").getBytes("UTF-8"));
        out.close();
        DebugConfig.loadHosts();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts each test on a connected Wi-Fi network. The first test ties its choice of
        // definition to Wi-Fi, and the second later swaps this for mobile data.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // Undoes setUp's host mapping and stops the server, so later tests in the same JVM don't
        // inherit this test's hosts.
        DebugConfig.clearConfig();
        DebugConfig.deleteHostsFile();
        http.stop();
    }

    @Test
    public void liveRoomFetchesItsAddressAndStartsTheHighestDefinitionOnWifi() throws Exception {
        // Two definitions of room7: uiDefinition 1 points at sd and 2 points at hd, and each
        // urllist ends with ';'.
        String sd = "http://127.0.0.1:" + http.getPort() + "/live/room7_sd.m3u8";
        String hd = "http://127.0.0.1:" + http.getPort() + "/live/room7_hd.m3u8";
        http.json("/get_video_url_v2", "{\"channellist\":[{\"uiDefinition\":\"1\",\"urllist\":\"" + sd
                + ";\"},{\"uiDefinition\":\"2\",\"urllist\":\"" + hd + ";\"}]}");
        // Only hd is registered, with a 600000 ms duration, so the shadow player can take it as a
        // data source; the test expects the higher uiDefinition, 2, to be chosen.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hd), new ShadowMediaPlayer.MediaInfo(600000, 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QTPlayerActivity.class)
                .putExtra("roomid", "room7").putExtra("title", "KPL");
        // setup() drives the activity through create, start, resume and visible. The address fetch
        // and playback then finish asynchronously, which is why awaitPlaying is needed.
        ActivityController<QTPlayerActivity> controller = Robolectric.buildActivity(QTPlayerActivity.class, intent).setup();
        MediaPlayer player = awaitPlaying(controller.get());

        // Exactly one request is expected: the address is fetched once, with module set to the
        // room id, videotype m3u8 and appid 0.
        assertEquals(1, http.received().size());
        assertEquals("/get_video_url_v2", http.received().get(0).path);
        assertEquals("module=room7&videotype=m3u8&appid=0", http.received().get(0).query);
        assertNotNull(player);
        // The data source equals the hd URL, so hd was chosen over sd.
        assertEquals(DataSource.toDataSource(hd), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }

    @Test
    public void afterDecliningMobileDataTheWarningComesBackOnReturnInsteadOfPlaying() throws Exception {
        String hd = "http://127.0.0.1:" + http.getPort() + "/live/room7_hd.m3u8";
        // Only an hd entry is served here, so playback starts on Wi-Fi before the network changes.
        http.json("/get_video_url_v2", "{\"channellist\":[{\"uiDefinition\":\"2\",\"urllist\":\"" + hd + ";\"}]}");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hd), new ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QTPlayerActivity.class)
                .putExtra("roomid", "room7").putExtra("title", "KPL");
        ActivityController<QTPlayerActivity> controller = Robolectric.buildActivity(QTPlayerActivity.class, intent).setup();
        MediaPlayer player = awaitPlaying(controller.get());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Switches the active network to mobile data and broadcasts the connectivity change.
        // Idling the main looper delivers the broadcast, and the test then expects a warning
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(warning);
        // Taps the dialog's negative button to decline playback on mobile data.
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A pause followed by a resume stands for leaving and returning to the screen. The test
        // expects the dialog to show again and the player to stay stopped rather than resume.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(player.isPlaying());
    }

    /** Runs the main looper until the player view's media player plays, for at most 5 s. */
    private static MediaPlayer awaitPlaying(QTPlayerActivity activity) throws InterruptedException {
        // videoView and its player are private, so ReflectionHelpers reads them. The player field
        // is read again on each pass because it may be created only after the address arrives.
        VideoView videoView = ReflectionHelpers.getField(activity, "videoView");
        MediaPlayer player = null;
        // A wall-clock limit of 5 s bounds the wait. Each pass advances the main looper by 50 ms
        // and sleeps 20 ms of real time, so the background fetch can post its result.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && (player == null || !player.isPlaying())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            player = ReflectionHelpers.getField(videoView, "player");
        }
        // On timeout this returns null or a player that is not playing; the callers' assertions
        // then report the failure.
        return player;
    }
}
