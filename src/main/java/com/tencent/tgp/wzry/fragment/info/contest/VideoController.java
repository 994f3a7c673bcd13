/*
 * Drives an embedded match-video player inside a given view group. It binds the play/pause,
 * collapse, expand and full-screen controls, picks a QtPlayerController or TvkPlayController
 * backend, and receives that backend's load callbacks (onStart, onResult, onFinish) to show
 * loading, error text and the play state. Playback requests go through play, stop and
 * changePlayerState, which call the IPlayer and update the shared playerState that also drives the
 * play/pause icon. In live mode a handler loop reads the player position off the UI thread and
 * posts an "mm:ss/mm:ss" label back every 500 ms. On a cellular network, playback waits for a
 * confirmation dialog whose accept button sets mobileDataAllowed for later attempts.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.mpc.chatroom.ChatActionListener;
import com.tencent.mpc.chatroom.ChatDataCallback;
import com.tencent.mpc.chatroom.ChatRoomVideoStateEvent;
import com.tencent.mpc.chatroom.IPlayer;
import com.tencent.mpc.chatroom.QtPlayerController;
import com.tencent.mpc.chatroom.TvkPlayController;
import com.tencent.qt.base.net.NetworkHelper;
import com.tencent.tgp.wzry.R;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.List;

public class VideoController implements ChatDataCallback, ChatActionListener {
    private String videoId;

    private Activity activity;

    private ViewGroup container;

    private IPlayer player;

    private boolean initialFullScreen;
    private boolean fullScreen;
    /**
     * Stays false until the user accepts the network dialog; until then, the play button and
     * onResult show the dialog instead of playing while on a cellular network.
     */
    private boolean mobileDataAllowed;

    private TextView fullScreenButton;
    private TextView collapseButton;

    // 缩放的时候用
    private RelativeLayout playerContainer;
    private RelativeLayout videoInfoLayout;

    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    private Animation fallbackLoadingAnimation;

    private ImageView playPauseButton;

    /**
     * Starts at INIT, so the first play() loads the source through setDataSource rather than
     * resuming with player.play().
     */
    private IPlayer.PlayerState playerState = IPlayer.PlayerState.INIT;

    private String matchIconUrl;
    private String matchName;
    private String matchPk;

    private RelativeLayout controllerBar;
    private RelativeLayout actionBar;
    private RelativeLayout collapseLayout;

    private LinearLayout smallViewControl;

    private AlertDialog networkDialog;

    private TextView timeText;

    private ImageView collapseBtn;

    private int videoType;

    /**
     * Attached to the expand view of the collapsed bar; it reverses setCollapsed(true).
     */
    private View.OnClickListener expandListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setCollapsed(false);
        }
    };
    /**
     * On each finger lift it toggles the controller bar. Any pending hide is cancelled first, so
     * an old timer cannot hide a bar that was just shown; showing the bar schedules a new hide
     * after 3000 ms. Returning true for every event, ACTION_DOWN included, keeps the gesture
     * coming so that ACTION_UP arrives.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP: {
                    hideHandler.removeMessages(0);
                    if (controllerBar.getVisibility() == View.VISIBLE) {
                        controllerBar.setVisibility(View.GONE);
                    } else {
                        controllerBar.setVisibility(View.VISIBLE);
                        hideHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    break;
                }
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Message 0 hides the controller bar. It is sent delayed by bindControls and by touchListener,
     * and removed by touchListener.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    controllerBar.setVisibility(View.GONE);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Written on the background thread and read by the runnable posted to the main thread; these
     * fields carry the position between the two.
     */
    private int minutes;
    private int seconds;

    /**
     * Message 1 drives the time-label loop, which runs only in live mode. The duration and
     * position are read on the background executor, and the text is then set on the main thread,
     * which sends message 1 again after 500 ms. The loop continues until stopTimeUpdate removes
     * the pending messages. If reading the position throws, the exception is logged and nothing is
     * re-sent, so the loop ends there.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    if (isLiveMode()) {
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                long duration = player.getDuration();
                                // Converts milliseconds to minutes and seconds, e.g. 3725000 ms →
                                // 3725 s → "62:05". Minutes are not capped at 59, so long streams
                                // show more than two minute digits.
                                String time = String.format("%02d:%02d", duration / 1000 / 60, (duration / 1000) % 60);
                                try {
                                    // Fractional seconds are truncated by the int casts, e.g.
                                    // 125500 ms → 125.5 s → minutes 2, seconds 5 → "02:05".
                                    double currentPosition = player.getCurrentPosition() / 1000.0;
                                    minutes = (int)currentPosition / 60;
                                    seconds = (int)currentPosition % 60;

                                    MainHandler.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            String text = String.format("%02d:%02d", minutes, seconds) + "/" + time;
                                            timeText.setText(text);
                                            timeHandler.sendEmptyMessageDelayed(1, 500);
                                        }
                                    });

                                } catch (Throwable throwable) {
                                    Logger.logException(TAG, "", throwable);
                                }

                            }
                        }, 1);
                    }
                    break;
            }
        }
    };

    private static final String TAG = "VideoController";

    /**
     * The context is cast to Activity, and viewGroup must contain all the player views looked up
     * here. Views and the loading animation are set up before the backend is created, and
     * setFullScreen runs last because it uses both the views and the player.
     */
    public VideoController(Context context, ViewGroup viewGroup, String videoId,int videoType, boolean initialFullScreen, boolean useQtPlayer) {
        this.activity = (Activity) context;

        // keep screen on
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Kept on while the video is expanded; setCollapsed(true) clears this flag and
        // setCollapsed(false) sets it again.
        this.initialFullScreen = initialFullScreen;
        this.videoId = videoId;
        this.videoType = videoType;
        this.container = viewGroup;

        timeText = (TextView) container.findViewById(R.id.player_time_info);
        // The time label is shown only in live mode, matching startTimeUpdate, which polls only
        // then.
        if(isLiveMode()){
            timeText.setVisibility(View.VISIBLE);
        }else{
            timeText.setVisibility(View.GONE);
        }

        playerContainer = (RelativeLayout) viewGroup.findViewById(R.id.player_container);

        loadingLayout = (LinearLayout) viewGroup.findViewById(R.id.loading_layout);

        videoInfoLayout = (RelativeLayout) viewGroup.findViewById(R.id.video_info_layout);

        playPauseButton = (ImageView) viewGroup.findViewById(R.id.play_pause);

        collapseBtn = (ImageView) viewGroup.findViewById(R.id.collapse_btn);
        if (collapseBtn != null) {
            collapseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug(TAG, "clicked");
                    if(videoInfoLayout.getVisibility() == View.VISIBLE){
                        videoInfoLayout.setVisibility(View.GONE);
                    }else{
                        videoInfoLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        smallViewControl = (LinearLayout) viewGroup.findViewById(R.id.small_view_controll);

        collapseLayout = (RelativeLayout) viewGroup.findViewById(R.id.collapse_layout);
        // The expand view is wired only when the layout has a collapse button.
        if (collapseBtn != null) {
            collapseLayout.findViewById(R.id.expand).setOnClickListener(expandListener);
        }

        initLoading();

        actionBar = (RelativeLayout) viewGroup.findViewById(R.id.action_bar);
        controllerBar = (RelativeLayout) viewGroup.findViewById(R.id.controller_bar);

        // The Qt backend receives the whole container, while the Tvk backend receives only
        // playerContainer; in the Tvk case the qt_video_view is hidden.
        if (useQtPlayer) {
            this.player = new QtPlayerController(this.container, this.videoId, this,this);
        } else {
            this.player = new TvkPlayController(playerContainer, this.videoId, videoType, this,this);
            View controller = this.container.findViewById(R.id.qt_video_view);
            controller.setVisibility(View.GONE);

        }
        bindControls(playerContainer);
        setFullScreen(initialFullScreen);
    }

    /**
     * This is the only writer of playerState, and it keeps the icon in step: the pause icon shows
     * for PLAYING, and the play icon for every other state.
     */
    private void setPlayerState(IPlayer.PlayerState state) {

        this.playerState = state;
        if (this.isPlaying()) {
            this.playPauseButton.setImageResource(R.drawable.control_icon_pause);
        } else {
            this.playPauseButton.setImageResource(R.drawable.control_icon_play);
        }
    }

    public boolean isPlaying() {
        return playerState == IPlayer.PlayerState.PLAYING;
    }

    /**
     * These values are read only by setCollapsed(true), which fills the collapsed bar with them,
     * so they should be set before the user can collapse.
     */
    public void setMatchInfo(String matchName, String matchPk, String matchIconUrl) {
        this.matchName = matchName;
        this.matchPk = matchPk;
        this.matchIconUrl = matchIconUrl;
    }

    /**
     * The parameter shadows the container field: full_screen and collapse are looked up inside the
     * player container, while the touch listener goes on the outer container field.
     */
    private void bindControls(RelativeLayout container) {
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If playing, this pauses with MANUL_PAUSE. Otherwise, on cellular without
                // permission it shows the dialog and stops there. With no network it calls
                // setDataSource(null) and leaves playerState unchanged; in any other case it goes
                // through play().
                if (isPlaying()) {
                    changePlayerState(IPlayer.PlayerState.MANUL_PAUSE);
                } else {

                    if (!mobileDataAllowed && NetworkHelper.sharedHelper().getNetworkStatus() == NetworkHelper.NetworkStatus.NetworkReachableViaWWAN) {
                        showNetworkDialog("你正处于非WiFi网络环境中，是否继续播放？");
                        return;

                    }

                    if (NetworkHelper.sharedHelper().getNetworkStatus() == NetworkHelper.NetworkStatus.NetworkNotReachable) {
                        player.setDataSource(null);
                    } else {
                        play();
                    }

                }
            }
        });

        fullScreenButton = (TextView) container.findViewById(R.id.full_screen);
        // Does nothing until setFullScreenClickListener replaces it.
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        collapseButton = (TextView) container.findViewById(R.id.collapse);
        collapseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCollapsed(true);
            }
        });

        this.container.setOnTouchListener(touchListener);
        // The controller bar hides on its own 3 s after binding unless a touch cancels the timer.
        hideHandler.sendEmptyMessageDelayed(0, 3000);

    }

    /**
     * Must be called after construction, because fullScreenButton is only bound in bindControls.
     */
    public void setFullScreenClickListener(View.OnClickListener fullScreenClickListener) {
        this.fullScreenButton.setOnClickListener(fullScreenClickListener);
    }

    /**
     * Going full screen hides the small controls, sets the window full-screen flag, requests
     * sensor landscape, stretches playerContainer to MATCH_PARENT in both directions, and notifies
     * fullScreenListener if one is set. The false branch only makes playerContainer and the small
     * controls visible.
     */
    public void setFullScreen(boolean fullScreen) {

        this.fullScreen = fullScreen;

        if (fullScreen) {
            smallViewControl.setVisibility(View.GONE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            playerContainer.setLayoutParams(params);
            if(fullScreenListener != null){
                fullScreenListener.onFullScreen();
            }

        } else {
            restoreLayout();
        }

        // Only the Qt backend is told to fill the screen, and this happens on both branches.
        if (player instanceof QtPlayerController) {
            ((QtPlayerController) player).setFillScreen();
        }
    }

    private void restoreLayout() {
        playerContainer.setVisibility(View.VISIBLE);
        smallViewControl.setVisibility(View.VISIBLE);
    }

    /**
     * Posts State.Show when collapsing and State.Hide when expanding. Collapsing clears
     * keep-screen-on, fills the collapsed bar with the match info, places it below the action bar
     * at collapse_bar_height, hides the player, stops playback and the time loop, and hides the
     * backend view. Expanding reverses the layout and restarts playback through onResult(null).
     */
    private void setCollapsed(boolean collapsed) {
        NotificationCenter.getInstance().post(new ChatRoomVideoStateEvent(collapsed ? ChatRoomVideoStateEvent.State.Show :
                                                                                      ChatRoomVideoStateEvent.State.Hide ));
        if (collapsed) {
            // 关闭常亮
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            AsyncRoundedImageView matchImage = (AsyncRoundedImageView) collapseLayout.findViewById(R.id.match_icon);
            TextView nameText = (TextView) collapseLayout.findViewById(R.id.match_name);
            TextView pkText = (TextView) collapseLayout.findViewById(R.id.match_pk);

            matchImage.loadImage(matchIconUrl);
            nameText.setText(matchName);
            pkText.setText(matchPk);

            collapseLayout.setVisibility(View.VISIBLE);
            playerContainer.setVisibility(View.GONE);
            actionBar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) collapseLayout.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.action_bar);
            params.height = activity.getResources().getDimensionPixelOffset(R.dimen.collapse_bar_height);
            collapseLayout.setLayoutParams(params);

            this.stop();
            if (player.getView() != null) {
                player.getView().setVisibility(View.GONE);
            }

        } else {
            // 设置常亮
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            actionBar.setVisibility(View.GONE);
            collapseLayout.setVisibility(View.GONE);
            restoreLayout();
            // Restarts through the same path as a backend result: it runs the cellular check
            // first, then sets PLAYING and calls setDataSource(null).
            this.onResult(null);
            if (player.getView() != null) {
                player.getView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Always pauses the backend, whatever state is passed; the state only changes the stored value
     * and the icon.
     */
    public void changePlayerState(IPlayer.PlayerState state) {
        player.pause();
        setPlayerState(state);

    }

    /**
     * From ERROR_PAUSE, STOP or INIT it reloads the source with setDataSource(null); from any
     * other state it resumes with player.play(). PLAYING is set right away, before the backend
     * reports back, and handleLoadResult may later switch it to ERROR_PAUSE.
     */
    public void play() {
        if (playerState == IPlayer.PlayerState.ERROR_PAUSE || playerState == IPlayer.PlayerState.STOP || playerState == IPlayer.PlayerState.INIT) {
            player.setDataSource(null);
        } else {
            player.play();
        }
        setPlayerState(IPlayer.PlayerState.PLAYING);
        startTimeUpdate();
    }

    /**
     * The state is set before the backend stops, and all pending time messages are then removed.
     */
    public void stop() {
        setPlayerState(IPlayer.PlayerState.STOP);
        player.stop();
        stopTimeUpdate();
    }

    public void destroy() {
        player.release();
    }

    /**
     * Exactly one animation field is set. If the iv_loading drawable is an AnimationDrawable, it
     * is started and stopped directly; otherwise list_refreshing_ani is loaded as a view animation
     * for the image.
     */
    private void initLoading() {
        loadingImage = (ImageView) container.findViewById(R.id.iv_loading);
        Drawable drawable = loadingImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            loadingAnimation = (AnimationDrawable) drawable;
        } else {
            fallbackLoadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.list_refreshing_ani);
        }
    }

    /**
     * The layout and the image are both made visible, because handleLoadResult hides them
     * separately.
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);

        if (loadingAnimation != null) {
            loadingAnimation.start();
        } else if (fallbackLoadingAnimation != null) {
            loadingImage.startAnimation(fallbackLoadingAnimation);
        }
    }

    /**
     * The spinner is always hidden. A non-empty msg keeps the loading layout visible as error
     * text, and when retryable is true, tapping it calls player.play(); an empty msg hides the
     * layout. The state then becomes PLAYING on success and ERROR_PAUSE otherwise. For example,
     * success false, retryable true and a message leave the text shown, a tap-to-retry handler
     * set, and the play icon displayed.
     */
    private void handleLoadResult(boolean success, boolean retryable, String msg) {
        loadingImage.setVisibility(View.GONE);

        if (loadingAnimation != null) {
            loadingAnimation.stop();
        } else if (fallbackLoadingAnimation != null) {
            loadingImage.clearAnimation();
        }

        if (!TextUtils.isEmpty(msg)) {
            ((TextView) loadingLayout.findViewById(R.id.error_tips)).setText(msg);
            if (retryable) {
                loadingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.play();
                    }
                });
            }
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        if (!success) {
            setPlayerState(IPlayer.PlayerState.ERROR_PAUSE);
        } else {
            setPlayerState(IPlayer.PlayerState.PLAYING);
        }

    }

    @Override
    public void onDataLoaded(List item, Object onResultResponseData) {

    }

    /**
     * runOnUiThread lets the backend call this from any thread while the views are touched on the
     * main thread.
     */
    @Override
    public void onStart() {

        MainHandler.getInstance();
        MainHandler.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoController.this.showLoading();
            }
        });
    }

    /**
     * The parameter order (retryable, success) differs from handleLoadResult's (success,
     * retryable); the call below passes them in the order that method expects.
     */
    @Override
    public void onFinish(final boolean retryable, final boolean success, final String desc) {
        MainHandler.getInstance();
        MainHandler.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // An exact match on this fixed end-of-program message posts a Closed event before
                // the usual result handling.
                if("节目已结束".equals(desc)){
                    NotificationCenter.getInstance().post(new ChatRoomVideoStateEvent(ChatRoomVideoStateEvent.State.Closed));
                }
                VideoController.this.handleLoadResult(success, retryable, desc);
                // The time loop restarts after every finish, failures included; outside live mode
                // this does nothing.
                startTimeUpdate();
            }
        });
    }

    /**
     * Called by the backend with source data, and by setCollapsed(false) with null. On cellular
     * without permission only the dialog is shown and the data is not passed on; otherwise the
     * state becomes PLAYING before the source is set.
     */
    @Override
    public void onResult(Object onResultResponseData) {

        if (!mobileDataAllowed && NetworkHelper.sharedHelper().getNetworkStatus() == NetworkHelper.NetworkStatus.NetworkReachableViaWWAN) {
            showNetworkDialog("你正处于非WiFi网络环境中，是否继续播放？");
        } else {
            setPlayerState(IPlayer.PlayerState.PLAYING);
            player.setDataSource(onResultResponseData);

        }
    }

    /**
     * Only the time loop stops here; playerState is left unchanged.
     */
    @Override
    public void onCancel() {
        stopTimeUpdate();
    }

    /**
     * Time-label polling and visibility depend on this check.
     */
    public boolean isLiveMode() {
        return videoType == 2;
    }

    /**
     * The dialog is built once and cached; later calls just show it again if it is hidden, so the
     * desc of those calls is not used. It is not built while the activity, which must be a
     * QTActivity, reports that it has been destroyed. Accepting calls play() and then sets
     * mobileDataAllowed, so later checks pass; declining only dismisses the dialog.
     */
    protected void showNetworkDialog(String desc) {
        if (networkDialog == null && !((QTActivity) activity).isDestroyed_()) {

            networkDialog = new AlertDialog.Builder(activity).setTitle("网络提示").setMessage(desc).setPositiveButton("继续观看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VideoController.this.play();
                    mobileDataAllowed = true;
                }
            }).setNegativeButton("收起直播", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            networkDialog.show();

        } else if (networkDialog != null && !networkDialog.isShowing()) {
            networkDialog.show();
        }
    }

    /**
     * sendEmptyMessage starts the first update immediately, not after the 500 ms interval.
     */
    private void startTimeUpdate(){
        if(isLiveMode()) {
            timeHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Passing null removes every pending message and callback of timeHandler, which ends the loop.
     */
    public void stopTimeUpdate(){
        timeHandler.removeCallbacksAndMessages(null);
    }


    private FullScreenListener fullScreenListener;

    /**
     * Invoked by setFullScreen(true) after playerContainer has been stretched.
     */
    public interface FullScreenListener{
        void onFullScreen();
    }
}
