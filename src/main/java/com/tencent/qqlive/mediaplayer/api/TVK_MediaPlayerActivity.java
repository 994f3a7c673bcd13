/*
 * Full-screen Activity that plays one video through the TVK player SDK, or shows an install prompt
 * when the SDK plugin or its proxy factory is missing. onCreate builds a black container, gets a
 * video view and a player from the proxy factory, attaches the controller and registers listeners.
 * It then reads the intent extras and opens the player either from video and user info or from a
 * plain URL. Playback starts from the callbacks: the player is started when the video or a
 * pre-roll ad is prepared. Back-type ad and controller clicks, the back key and onDestroy all stop
 * the shared mediaPlayer field, and the click handlers also finish the Activity.
 */
package com.tencent.qqlive.mediaplayer.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.dalderel.nuwa.Hack;

import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer.OnAdClickedListener;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer.OnCompletionListener;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer.OnControllerClickListener;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer.OnErrorListener;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer.OnMidAdListener;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer.OnPreAdListener;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer.OnVideoPreparedListener;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo.RecommadInfo;
import com.tencent.qqlive.mediaplayer.sdkupdate.UpdateUtils;
import com.tencent.qqlive.mediaplayer.sdkupdate.UpdateUtils.LogType;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public class TVK_MediaPlayerActivity extends Activity {

    /**
     * Intent extra keys. VIDEO_INFO and USER_INFO are read as Serializable and are used only when
     * both are present; otherwise VIDEO_URL is tried.
     */
    public static final String VIDEO_INFO = "tvk_video_info";
    public static final String USER_INFO = "tvk_user_info";
    /**
     * Read with getSerializable and cast to String; a missing value becomes the empty string
     * before opening.
     */
    public static final String VIDEO_DEFINITION = "tvk_video_definition";

    public static final String VIDEO_URL = "tvk_video_url";

    /**
     * Millisecond offsets read with getLong and a default of 0, so a missing extra means start
     * from the beginning and skip nothing at the end.
     */
    public static final String VIDEO_START_POSITION_MILSEC = "tvk_video_start_milsec";

    public static final String VIDEO_SKIP_END_MILSEC = "tvk_video_skip_end_milsec";

    // 播放器
    private IVideoViewBase videoView = null;
    /**
     * Stays null when the SDK branch in onCreate is not taken, so every later use checks for null
     * first.
     */
    TVK_IMediaPlayer mediaPlayer = null;
    private TVK_PlayerVideoInfo videoInfo = null;
    private TVK_UserInfo userInfo = null;
    private String videoUrl = null;

    private LinearLayout containerLayout = null;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the branch only references the Hack
     * class. The same never-taken block appears in each anonymous listener initializer below.
     */
    public TVK_MediaPlayerActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // requestWindowFeature must run before setContentView two steps below; Android throws an
        // AndroidRuntimeException if it is called after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        containerLayout = new LinearLayout(this);
        containerLayout.setBackgroundColor(Color.BLACK);
        this.setContentView(containerLayout);

        // Both checks must pass; otherwise no player is created and the install prompt is shown
        // instead.
        if (TVK_SDKMgr.isInstalled(getApplicationContext()) && TVK_SDKMgr.getProxyFactory() != null) {

            TVK_IProxyFactory factory = TVK_SDKMgr.getProxyFactory();

            // 创建播放器view和播放器实例
            videoView = factory.createVideoView(getApplicationContext());
            // The factory's view must also be an android View, or this cast throws
            // ClassCastException.
            containerLayout.addView((View) videoView);
            // The player is bound to the view that was just added to the container, so the view
            // has to be created first.
            mediaPlayer = factory.createMediaPlayer(getApplicationContext(), videoView);

            // 创建控制窗口
            try {
                // A failure here is only logged; setup continues and the video still plays without
                // a controller.
                mediaPlayer.attachControllerView();
            } catch (Exception e) {
                UpdateUtils.printLog(LogType.INFORMATION, "", "MediaplayerMgr", "attach controller failed, " + e.toString());
            }

            mediaPlayer.setOnAdClickedListener(new OnAdClickedListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onAdSkipClick(TVK_IMediaPlayer mediaPlayer, boolean isShowTotalTime) {

                }

                @Override
                public void onAdReturnClick(TVK_IMediaPlayer mediaPlayer) {
                    // Uses the Activity's field rather than the callback argument, so the stop
                    // reaches the player this Activity created.
                    if (TVK_MediaPlayerActivity.this.mediaPlayer != null) {
                        TVK_MediaPlayerActivity.this.mediaPlayer.stop();
                    }
                    // Returning from the ad ends the whole screen, not only the ad;
                    // exit-fullscreen below behaves the same way.
                    TVK_MediaPlayerActivity.this.finish();
                }

                @Override
                public void onAdFullScreenClick(TVK_IMediaPlayer mediaPlayer) {

                }

                @Override
                public void onAdExitFullScreenClick(TVK_IMediaPlayer mediaPlayer) {
                    if (TVK_MediaPlayerActivity.this.mediaPlayer != null) {
                        TVK_MediaPlayerActivity.this.mediaPlayer.stop();
                    }
                    TVK_MediaPlayerActivity.this.finish();
                }

                @Override
                public void onLandingViewClosed(TVK_IMediaPlayer mediaPlayer) {

                }

                @Override
                public void onAdWarnerTipClick(TVK_IMediaPlayer mediaPlayer) {

                }
            });

            // 设置控制器事件监听
            mediaPlayer.setOnControllerClickListener(new OnControllerClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onReopenClick(RecommadInfo recommadInfo) {

                }

                @Override
                public void onFullScreenClick(TVK_PlayerVideoInfo videoInfo) {

                }

                @Override
                public void onAttationClick(TVK_PlayerVideoInfo videoInfo) {

                }

                @Override
                public void onCacheClick(TVK_PlayerVideoInfo videoInfo) {

                }

                @Override
                public void onFeedbackClick(TVK_PlayerVideoInfo videoInfo) {

                }

                @Override
                public void onBackClick(TVK_PlayerVideoInfo videoInfo) {
                    // No parameter shadows the name here, so mediaPlayer is the Activity's field.
                    // Both back clicks stop the player and then finish.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    TVK_MediaPlayerActivity.this.finish();
                }

                @Override
                public void onBackOnFullScreenClick(TVK_PlayerVideoInfo videoInfo) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    TVK_MediaPlayerActivity.this.finish();
                }
            });

            // 设置视频加载完成，并开播的监听
            mediaPlayer.setOnVideoPreparedListener(new OnVideoPreparedListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                // Nothing else in this class calls start() for the main video, so playback begins
                // only when this callback fires after openMediaPlayer or openMediaPlayerByUrl.
                @Override
                public void onVideoPrepared(TVK_IMediaPlayer mediaPlayer) {
                    // 视频加载完成，开播
                    TVK_MediaPlayerActivity.this.mediaPlayer.start();
                }
            });

            // 播完之后的事件回调
            mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onCompletion(TVK_IMediaPlayer mediaPlayer) {
                }
            });

            // set on pre advertise listener
            mediaPlayer.setOnPreAdListener(new OnPreAdListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onPreAdPreparing(TVK_IMediaPlayer mediaPlayer) {

                }

                // Starts the player as soon as the pre-roll ad reports it is prepared; the
                // duration argument is not used.
                @Override
                public void onPreAdPrepared(TVK_IMediaPlayer mediaPlayer, long duration) {

                    // start pre advertise
                    TVK_MediaPlayerActivity.this.mediaPlayer.start();
                }

            });

            // set on middle advertise listener
            mediaPlayer.setOnMidAdListener(new OnMidAdListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onMidAdPlayCompleted(TVK_IMediaPlayer mediaPlayer) {


                }

                @Override
                public void onMidAdStartCountdown(TVK_IMediaPlayer mediaPlayer, long duration, long percent) {

                }

                @Override
                public void onMidAdEndCountdown(TVK_IMediaPlayer mediaPlayer, long duration) {

                }

                @Override
                public void onMidAdCountdown(TVK_IMediaPlayer mediaPlayer, long duration) {

                }

            });

            // 设置播放出错的消息通知
            mediaPlayer.setOnErrorListener(new OnErrorListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                // Takes no action on an error and always returns false.
                @Override
                public boolean onError(TVK_IMediaPlayer mediaPlayer, int what, int extra, int info, String url,
                        Object errInfo) {
                    return false;
                }
            });

            // The launching intent must carry extras; getExtras() returns null when it has none.
            Bundle obj = getIntent().getExtras();
            videoInfo = (TVK_PlayerVideoInfo) obj.getSerializable(VIDEO_INFO);
            userInfo = (TVK_UserInfo) obj.getSerializable(USER_INFO);
            videoUrl = (String) obj.getString(VIDEO_URL);

            long startPlayMilsec = obj.getLong(VIDEO_START_POSITION_MILSEC, 0);
            long skipEndMilsec = obj.getLong(VIDEO_SKIP_END_MILSEC, 0);
            String definition = (String) obj.getSerializable(VIDEO_DEFINITION);
            if (definition == null)
                definition = "";
            // Video info plus user info take priority over the URL. For example, an intent with
            // only tvk_video_url set opens by URL, starting at 0 ms. An intent with neither opens
            // nothing and leaves the black container on screen.
            if (userInfo != null && videoInfo != null) {
                mediaPlayer.openMediaPlayer(TVK_MediaPlayerActivity.this, userInfo, videoInfo, definition,
                        startPlayMilsec, skipEndMilsec);
            } else if (videoUrl != null) {
                mediaPlayer.openMediaPlayerByUrl(TVK_MediaPlayerActivity.this, videoUrl, startPlayMilsec, skipEndMilsec);
            }

        } else {
            // The failure is logged before the prompt, so it is recorded even if the user closes
            // the dialog.
            UpdateUtils.printLog(LogType.ERROR, "MediaPlayerActivtiy", "MediaPlayerActivtiy", "not installed");
            // 提示安装
            showInstallPrompt();
        }

    }

    /**
     * Builds a one-button alert. Confirming dismisses it and closes the Activity, because without
     * the plugin there is nothing to play.
     */
    protected void showInstallPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("插件未安装，请先下载并安装插件");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before finish() so it is not left attached to an
                // Activity that is finishing.
                dialog.dismiss();
                TVK_MediaPlayerActivity.this.finish();
            }
        });

        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. It pauses and then stops the player, and every key is
        // still passed to super so default handling continues.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    mediaPlayer.stop();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // stop() can run again here after a back key or click handler has already stopped the
        // player, so repeated stop calls happen during normal exit.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        super.onDestroy();
    }

}
