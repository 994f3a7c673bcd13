/*
 * Records what to play in a process-wide singleton and opens PlayerActivity, which reads those
 * fields back in its parseIntent. Each play method stores the video type and a vid, url, uin or
 * openId. launchPlayer or launchPlayerAt then initialises the video SDK once on the main thread
 * and starts the activity, or shows a toast when the device ABI is not supported. setAppId must
 * run before the first SDK init for its id to reach the SDK. The stored listener gets pause and
 * resume positions from the activity.
 */
package com.tencent.video.player;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.video.player.util.PlayerCompat;
import com.tencent.video.player.activity.PlayerActivity;
import com.tencent.video.player.uicontroller.config.UIconfig;

public class VideoPlayer {
    public static final String TAG = VideoPlayer.class.getSimpleName();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private volatile static VideoPlayer instance;

    /**
     * Cleared by playVid and startPlay and set by playVidAt; PlayerActivity reads it in onPause
     * and onResume.
     */
    private PlayerStateListener playerStateListener = null;
    /**
     * Guards initSdk so that the log listener and SDK setup run at most once per process.
     */
    private boolean initialized;
    private boolean autoPlay = false;
    private PlayerManager.VideoType videoType;
    private String vid;
    private String url;
    private long uin;
    private String openId;

    private String appId;

    protected VideoPlayer() {
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The outer check skips the lock once an instance exists; the inner check stops two threads
     * that both saw null from each building an object.
     */
    public static VideoPlayer getInstance() {
        if (instance == null) {
            synchronized (VideoPlayer.class) {
                if (instance == null) {
                    instance = new VideoPlayer();
                }
            }
        }
        return instance;
    }

    public long getUin() {
        return uin;
    }

    public PlayerManager.VideoType getVideoType() {
        return videoType;
    }

    public String getVid() {
        return vid;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the first call does any work, and later calls return at once. appId is whatever
     * setAppId stored, or null if setAppId was never called.
     */
    private void initSdk(final Context context) {
        if (!initialized) {
            initialized = true;

            // Any caller off the main thread gets a RuntimeException.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new RuntimeException("The Video Player must be initial in main thread");
            }

            // Forwards SDK logs to Logger with "QQVideo_" before the tag. For example, tag "Net"
            // becomes "QQVideo_Net". Each method returns 0.
            TVK_SDKMgr.setOnLogListener(new TVK_SDKMgr.OnLogListener() {
                {
                    // never runs; only references Hack
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public int v(String tag, String msg) {
                    Logger.v(("QQVideo_" + tag), msg);
                    return 0;
                }

                @Override
                public int d(String tag, String msg) {
                    Logger.d(("QQVideo_" + tag), msg);
                    return 0;
                }

                @Override
                public int i(String tag, String msg) {
                    Logger.i(("QQVideo_" + tag), msg);
                    return 0;
                }

                @Override
                public int w(String tag, String msg) {
                    Logger.w(("QQVideo_" + tag), msg);
                    return 0;
                }

                @Override
                public int e(String tag, String msg) {
                    Logger.e(("QQVideo_" +tag), msg);
                    return 0;
                }
            });

            TVK_SDKMgr.initSdk(context, appId, "");

        }
    }

    /**
     * On an x86 or empty ABI the id is still stored, but the SDK is not initialised.
     */
    public void setAppId(Context context, String appId) {
        this.appId = appId;
        if (PlayerCompat.isSupportedAbi()) {
            initSdk(context);
        }
    }

    /**
     * Changes only videoType and url, so vid, openId, uin and the listener keep their earlier
     * values. PlayerActivity maps the URL type to code 5 and reads url.
     */
    public void playUrl(Context context, String appId, String url) {
        videoType = PlayerManager.VideoType.VIDEO_TYPE_URL;
        this.url = url;
        launchPlayer(context);
    }

    /**
     * Delegates to startPlay, which clears the listener and stores uin; PlayerActivity turns uin
     * into text for reports.
     */
    public void play(Context context, String appId, String vid, PlayerManager.VideoType videoType, long uin) {
        startPlay(context, appId, vid, videoType, uin);
    }

    public void playVid(Context context, String appId, String vid, PlayerManager.VideoType videoType, String openId) {
        playerStateListener = null;
        this.videoType = videoType;
        this.openId = openId;
        this.vid = vid;
        launchPlayer(context);
    }


    /**
     * playAtSecond travels as the "position" intent extra, and PlayerActivity seeks there only
     * when it is greater than 0.
     */
    public void playVidAt(Context context, String appId, String vid, PlayerManager.VideoType videoType, String openId,
                          int playAtSecond, PlayerStateListener playerStateListener) {
        this.playerStateListener = playerStateListener;
        this.videoType = videoType;
        this.openId = openId;
        this.vid = vid;
        launchPlayerAt(context, playAtSecond);
    }

    private void startPlay(Context context, String appId, String vid, PlayerManager.VideoType videoType, long uin) {
        playerStateListener = null;
        this.videoType = videoType;
        this.uin = uin;
        this.vid = vid;
        launchPlayer(context);
    }

    /**
     * The fields must be set before this runs, because PlayerActivity reads them from this
     * singleton when it starts. The mini title bar flag is written to the shared UIconfig before
     * every launch.
     */
    private void launchPlayer(Context context) {
        if (PlayerCompat.isSupportedAbi()) {
            initSdk(context);
            UIconfig.mCurrentConfig.mHaveMiniTitleBar = true;
            context.startActivity(createIntent(context));
        } else {
            Toast.makeText(context, "暂不支持该类型设备播放！", Toast.LENGTH_SHORT).show();
        }

    }

    private void launchPlayerAt(Context context, int defaultPlayTime) {
        if (PlayerCompat.isSupportedAbi()) {
            initSdk(context);
            UIconfig.mCurrentConfig.mHaveMiniTitleBar = true;
            context.startActivity(createIntentAtPosition(context, defaultPlayTime));
        } else {
            Toast.makeText(context, "暂不支持该类型设备播放！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Carries no data URI, so PlayerActivity.parseUri finds nothing and the activity takes type,
     * vid and url from this singleton.
     */
    private Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PlayerActivity.class);
        return intent;
    }

    private Intent createIntentAtPosition(Context context, int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.setClass(context, PlayerActivity.class);
        return intent;
    }

    /**
     * Sent by PlayerActivity: PAUSE from onPause and RESUM from onResume, each with the player's
     * current position.
     */
    public enum PlayerState {
        RESUM,
        PAUSE;

        PlayerState() {
            // never runs; only references Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public interface PlayerStateListener {
        void onPlayerStateChanged(PlayerState state, long position);
    }

    public PlayerStateListener getPlayerStateListener() {
        return playerStateListener;
    }

    /**
     * PlayerActivity sets this to true before playback starts and back to false in onDestroy.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getOpenId() {
        return openId;
    }
}
