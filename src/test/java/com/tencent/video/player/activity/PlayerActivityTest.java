/*
 * Drives PlayerActivity under Robolectric as a user would. setUp creates an empty clip file,
 * registers media info for its path with ShadowMediaPlayer and reports a connected Wi-Fi network.
 * playClip starts playback through VideoPlayer from a caller activity, then builds PlayerActivity
 * from the intent that caller started. The tests reach the player by reflection and check its
 * playing and paused state after clicks, lifecycle changes and a link that names no video.
 */
package com.tencent.video.player.activity;

import com.tencent.common.base.QTActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.tgp.wzry.R;
import com.tencent.video.player.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerActivityTest {

    private File clip;

    @Before
    public void setUp() throws Exception {
        // Set before any activity is built, here and in the other test classes that open screens.
        QTActivity.setLauncher(true);
        Context app = RuntimeEnvironment.getApplication();
        clip = new File(app.getCacheDir(), "clip.mp4");
        // The file only has to exist; ShadowMediaPlayer answers from the info registered for its
        // path: 60000 ms duration and no preparation delay.
        new FileOutputStream(clip).close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network the active one, which is the network state the player
        // sees during every test.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Depth-first search that returns the first SurfaceView in child order, or null if the tree
     * has none.
     */
    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; contentEquals
     * compares the CharSequence's characters.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * playUrl only starts an activity from the caller. getNextStartedActivity takes that intent,
     * setup runs create, start and resume, and the idle runs what they posted to the main thread.
     */
    private ActivityController<PlayerActivity> playClip() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        VideoPlayer.getInstance().playUrl(caller, "app", clip.getAbsolutePath());
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void theControlBarPausesAndPlays() {
        ActivityController<PlayerActivity> controller = playClip();
        // Read by reflection from the activity's mediaPlayer field, by name.
        TVK_IMediaPlayer player = ReflectionHelpers.getField(controller.get(), "mediaPlayer");
        View container = controller.get().findViewById(R.id.video_player_container);

        // Clicking the label shown while playing pauses the player. The player bar should then
        // show the other label, whose click resumes play.
        findText(container, "\u6682\u505c").performClick();
        assertTrue(player.isPauseing());
        TextView play = findText(container, "\u64ad\u653e");
        assertNotNull(play);

        play.performClick();
        assertTrue(player.isPlaying());
    }

    @Test
    public void aLocalFilePlaysPausesAndResumes() {
        ActivityController<PlayerActivity> controller = playClip();
        TVK_IMediaPlayer player = ReflectionHelpers.getField(controller.get(), "mediaPlayer");
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mediaPlayer");
        // Confirms the clip's local path reached the underlying MediaPlayer as its data source.
        assertEquals(DataSource.toDataSource(clip.getAbsolutePath()), shadowOf(mediaPlayer).getDataSource());
        assertTrue(player.isPlaying());

        // onPause is expected to pause playback, leaving the player paused rather than stopped.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        assertTrue(player.isPauseing());

        // back on screen: the video surface exists again and playback goes on
        SurfaceView surface = findSurface(controller.get().findViewById(R.id.video_player_container));
        assertNotNull(surface);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric creates no real surface, so the test calls surfaceCreated on the registered
        // callbacks itself before resuming.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
    }

    @Test
    public void aTkvLinkWithoutAVideoSaysSoAndCloses() {
        // a fresh process: no earlier play call has set a video type
        ReflectionHelpers.setField(VideoPlayer.getInstance(), "videoType", null);
        // A view link that carries no video to play.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mwzry://tkv"));
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The exact error toast is checked, and the activity must finish instead of staying open
        // with nothing to play.
        assertEquals("\u672a\u6307\u5b9a\u64ad\u653e\u89c6\u9891\u7c7b\u578b\uff01", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
