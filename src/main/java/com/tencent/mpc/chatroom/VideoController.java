/*
 * Runs a video player panel embedded in a chat-room screen and switches it between a small view, a
 * landscape full-screen view and a collapsed summary bar. The constructor looks up every view
 * under rootView and wires the click listeners. It then creates a QtPlayerController or a
 * TvkPlayController, passing itself as both callbacks, and starts loading through onResult(null).
 * Player callbacks post their work to the UI thread, where they drive the loading spinner, the
 * play icon (which records playerState) and the definition button. On mobile data, loading waits
 * behind a confirmation dialog, and the continuePlay flag remembers the user's acceptance. Two
 * handlers keep time: one hides the controller bar after 3 s, and one polls playback progress
 * every 500 ms for match-type videos.
 */
package com.tencent.mpc.chatroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qt.base.net.NetworkHelper;
import com.tencent.tgp.wzry.R;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.List;

/**
 * The same instance is handed to the player twice, once as its ChatDataCallback and once as its
 * ChatActionListener, so every player event comes back to the callback methods near the end of
 * this class.
 */
public class VideoController implements ChatDataCallback, ChatActionListener {

    /**
     * Set to true when the user confirms playback in either mobile-data dialog, and nothing here
     * sets it back to false. While it is true, onResult and onNetworkChanged no longer ask before
     * playing on mobile data.
     */
    private boolean continuePlay;

    private RelativeLayout rootView;

    private RelativeLayout playerContainer;

    private ImageView playPauseButton;

    private TextView fullScreenButton;

    private TextView collapseButton;

    private DefinitionPopup definitionDialog;

    private TextView definitionButton;

    private RelativeLayout collapseLayout;

    private String videoId;

    /**
     * A single dialog shared by showMobileDataDialog and showMobileAlert. Whichever method creates
     * it first fixes its message and buttons, and later calls from either method only show that
     * same dialog again.
     */
    private AlertDialog mobileAlertDialog;

    private FullScreenListener fullScreenListener;

    private Activity activity;

    private LinearLayout msgInputContainer;

    private LinearLayout msgContainer;

    /**
     * Tracks the current mode. exitFullScreen reads it to choose between leaving full screen and
     * finishing the activity.
     */
    private boolean fullScreen;

    private LinearLayout functionLayout;

    private boolean startFullScreen;

    private LinearLayout loadingLayout;

    /**
     * matchChatBack is true when the exit came from the chat-room entry and false when it came
     * from the back button.
     */
    public interface FullScreenListener {

        public void onEnterFullScreen();

        public void onExitFullScreen(boolean matchChatBack);

    }

    /**
     * initLoading sets exactly one of loadingDrawable and loadingAnimation, and the show and hide
     * loading methods use whichever one is non-null.
     */
    private AnimationDrawable loadingDrawable;

    private LinearLayout smallViewControl;

    private LinearLayout fullScreenControl;

    private RelativeLayout actionBar;

    private ImageView backButton;

    private TextView chatRoomEntry;

    private ImageView loadingImage;

    private Animation loadingAnimation;

    private TextView timeInfo;

    private SeekBar seekBar;

    /**
     * The value 2 marks a match video, which gets the seek bar, the time label and progress
     * polling.
     */
    private int videoType;

    /**
     * Holds the definition most recently picked in the popup and stays null until one is picked.
     * play(), both dialogs and expanding from the collapsed bar all pass it to setDataSource.
     */
    private Object pendingVideo;

    /**
     * The label for the definition button, taken from the latest definition data and applied again
     * on each entry to full screen.
     */
    private String definitionName;

    private String matchName;

    private String matchPk;

    private String matchIconUrl;

    private boolean finishOnBack = false;

    /**
     * The cast means context must be an Activity, and showMobileAlert later casts the same object
     * to QTActivity. The player is created before bindControls, setFullScreen and onResult run,
     * because all three depend on it.
     */
    public VideoController(Context context, RelativeLayout rootView, final String videoId, final int videoType,
                           boolean startFullScreen, boolean useQTPlayer) {
        this.activity = (Activity) context;
        // Keeps the screen awake while the player is shown. Collapsing clears this flag and
        // expanding adds it again.
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.startFullScreen = startFullScreen;
        this.videoId = videoId;

        this.videoType = videoType;
        this.rootView = rootView;
        this.seekBar = (SeekBar) rootView.findViewById(R.id.seek_bar);
        this.timeInfo = (TextView) rootView.findViewById(R.id.player_time_info);

        // Only a match video (videoType 2) shows the seek bar and the elapsed/total time label.
        if (isMatchType()) {
            seekBar.setVisibility(View.VISIBLE);
            timeInfo.setVisibility(View.VISIBLE);
        } else {
            seekBar.setVisibility(View.GONE);
            timeInfo.setVisibility(View.GONE);
        }

        msgContainer = (LinearLayout) rootView.findViewById(R.id.msg_container);
        msgInputContainer = (LinearLayout) rootView.findViewById(R.id.msg_input_container);
        playerContainer = (RelativeLayout) rootView.findViewById(R.id.player_container);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        functionLayout = (LinearLayout) rootView.findViewById(R.id.function_layout);
        videoInfoLayout = (RelativeLayout) rootView.findViewById(R.id.video_info_layout);
        titleView = (TextView) rootView.findViewById(R.id.title);
        playPauseButton = (ImageView) rootView.findViewById(R.id.play_pause);
        collapseBtn = (ImageView) rootView.findViewById(R.id.collapse_btn);
        collapseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("VideoController", "clicked");
                // Each tap on the collapse button flips the video info panel between shown and
                // hidden.
                if (videoInfoLayout.getVisibility() == View.VISIBLE) {
                    videoInfoLayout.setVisibility(View.GONE);
                } else {
                    videoInfoLayout.setVisibility(View.VISIBLE);
                }

            }
        });
        smallViewControl = (LinearLayout) rootView.findViewById(R.id.small_view_controll);
        fullScreenControl = (LinearLayout) rootView.findViewById(R.id.full_screen_controll);
        definitionButton = (TextView) rootView.findViewById(R.id.defination);
        definitionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any popup still held from an earlier click before a new one is built and
                // anchored to the button.
                if (definitionDialog != null) {
                    definitionDialog.dismiss();
                }
                definitionDialog = player.createPlayer(definitionButton, definitionListener);
                // Once a popup has been shown, the reference is dropped, so the next click builds
                // a fresh popup without dismissing this one.
                if (!definitionDialog.isShowing()) {
                    definitionDialog.show();
                    definitionDialog = null;
                }
            }
        });

        collapseLayout = (RelativeLayout) rootView.findViewById(R.id.collapse_layout);
        collapseLayout.findViewById(R.id.expand).setOnClickListener(expandClickListener);
        backButton = (ImageView) rootView.findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With finishOnBack set, back closes the whole activity. Otherwise it leaves full
                // screen and reports matchChatBack as false.
                if (finishOnBack) {
                    if (VideoController.this.activity != null) {
                        VideoController.this.activity.finish();
                    }
                } else {
                    exitFullScreen(false);
                }

            }
        });
        chatRoomEntry = (TextView) rootView.findViewById(R.id.chat_room_entry);
        chatRoomEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves full screen and reports matchChatBack as true, so the listener can tell
                // this exit apart from the back button.
                exitFullScreen(true);
            }
        });
        initLoading();
        actionBar = (RelativeLayout) rootView.findViewById(R.id.action_bar);
        controllerBar = (RelativeLayout) rootView.findViewById(R.id.controller_bar);

        // The TVK branch plays inside playerContainer and hides the view the QT player would use.
        if (useQTPlayer) {
            player = new QtPlayerController(this.rootView, videoId, this, this);
        } else {
            player = new TvkPlayController(playerContainer, videoId, videoType, this, this);
            this.rootView.findViewById(R.id.qt_video_view).setVisibility(View.GONE);
        }

        networkTipHelper = new StatusBarController(activity, controllerBar);
        // The network type tag is visible only while the device is on WiFi.
        networkTipHelper.setNetTypeVisible(NetworkHelper.sharedHelper().getNetworkStatus()
                .equals(NetworkHelper.NetworkStatus.NetworkReachableViaWiFi));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The position is handed over only when the user releases the thumb, so
                // intermediate drag values never reach the player.
                player.bindSeekBar(seekBar);

            }
        });



        bindControls(playerContainer);

        // Applies the requested starting mode before loading. onResult(null) then either shows the
        // mobile-data alert or marks the state PLAYING and gives the player a null data source.
        setFullScreen(startFullScreen);
        onResult(null);
    }

    public void setFinishOnBack(boolean finishOnBack) {
        this.finishOnBack = finishOnBack;
    }

    /**
     * Always calls player.pause(), whatever state is passed in, and then records that state for
     * the icon. The play button passes MANUL_PAUSE here.
     */
    public void setPlayerState(IPlayer.PlayerState playerState) {
        player.pause();
        updatePlayIcon(playerState);
    }

    public void play() {
        // After ERROR_PAUSE, STOP or INIT the player has nothing to resume, so the source is set
        // again from pendingVideo. For example, after stop() the state is STOP, so the next play()
        // reloads the source instead of resuming.
        if (this.playerState != IPlayer.PlayerState.ERROR_PAUSE && this.playerState != IPlayer.PlayerState.STOP && this.playerState != IPlayer.PlayerState.INIT) {
            player.play();
        } else {
            player.setDataSource(pendingVideo);
        }
        // The icon switches to pause at once, before the player reports back, and hideLoading
        // later corrects it if loading fails.
        updatePlayIcon(IPlayer.PlayerState.PLAYING);

        scheduleProgressUpdate();
    }

    public void stop() {
        updatePlayIcon(IPlayer.PlayerState.STOP);
        player.stop();
        cancelProgressUpdate();
    }

    /**
     * Despite the name, this calls release on both the player and the network tip helper instead
     * of pausing playback.
     */
    public void pause() {
        player.release();
        networkTipHelper.release();
    }

    private void updatePlayIcon(IPlayer.PlayerState playerState) {
        // The only place playerState changes after its INIT default, so the icon and the state
        // always move together.
        this.playerState = playerState;
        if (isPlaying()) {
            playPauseButton.setImageResource(R.drawable.control_icon_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.control_icon_play);
        }
    }

    private boolean isPlaying() {
        return this.playerState == IPlayer.PlayerState.PLAYING;
    }

    /**
     * The name, pk text and icon URL are kept for the collapsed bar, while the title view shows
     * the name right away.
     */
    public void setMatchInfo(String matchName, String matchPk, String matchIconUrl) {
        this.matchName = matchName;
        this.matchPk = matchPk;
        this.matchIconUrl = matchIconUrl;
        titleView.setText(this.matchName);
    }

    /**
     * Starting at INIT makes the first play() go through setDataSource instead of resuming.
     */
    private IPlayer.PlayerState playerState = IPlayer.PlayerState.INIT;

    private StatusBarController networkTipHelper;

    private IPlayer player;

    private RelativeLayout controllerBar;

    private RelativeLayout videoInfoLayout;

    private TextView titleView;

    private ImageView collapseBtn;

    private void bindControls(RelativeLayout playerContainer) {
        this.playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play button toggles playback: while PLAYING it pauses, and from any other
                // state it calls play().
                if (isPlaying()) {
                    setPlayerState(IPlayer.PlayerState.MANUL_PAUSE);
                } else {
                    play();
                }
            }
        });

        this.fullScreenButton = (TextView) playerContainer.findViewById(R.id.full_screen);
        this.fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(true);
            }
        });

        this.collapseButton = (TextView) playerContainer.findViewById(R.id.collapse);
        this.collapseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCollapsed(true);
            }
        });


        // Every touch on the root view is routed to the listener that shows or hides the
        // controller bar.
        this.rootView.setOnTouchListener(controlsTouchListener);

        // Schedules the first automatic hide of the controller bar 3 s after the controls are
        // bound.
        hideHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Replaces the listener set in bindControls, so a tap on the button no longer calls
     * setFullScreen(true) unless the new listener does so.
     */
    public void setFullScreenClickListener(View.OnClickListener listener) {
        this.fullScreenButton.setOnClickListener(listener);
    }

    /**
     * Entering full screen hides the chat, sets the full-screen window flag, requests sensor
     * landscape, stretches the player to the parent and notifies the listener. Passing false only
     * restores the small layout; the window flag, the orientation and the chat visibility are
     * handled by exitFullScreen.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreen) {
            functionLayout.setVisibility(View.VISIBLE);
            msgInputContainer.setVisibility(View.GONE);
            msgContainer.setVisibility(View.GONE);
            smallViewControl.setVisibility(View.GONE);
            fullScreenControl.setVisibility(View.VISIBLE);
            definitionButton.setText(definitionName);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout
                    .LayoutParams) playerContainer.getLayoutParams();
            relativeLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            relativeLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            playerContainer.setLayoutParams(relativeLayoutParams);
            if (fullScreenListener != null) {
                fullScreenListener.onEnterFullScreen();
            }
        } else {
            restorePlayerLayout();
        }
        // After either change, the QT player is told to fill its resized area again.
        if (player instanceof QtPlayerController) {
            ((QtPlayerController) player).setFillScreen();
        }
    }

    /**
     * Shows the small-view controls and sets the player height from the video_height dimension.
     * The width is left as it is, so a MATCH_PARENT width from full screen stays in place. The
     * message list is anchored below the player again.
     */
    private void restorePlayerLayout() {
        playerContainer.setVisibility(View.VISIBLE);
        functionLayout.setVisibility(View.GONE);
        smallViewControl.setVisibility(View.VISIBLE);
        fullScreenControl.setVisibility(View.GONE);
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout
                .LayoutParams) playerContainer.getLayoutParams();
        relativeLayoutParams.height = activity.getResources().getDimensionPixelOffset(R.dimen.video_height);
        playerContainer.setLayoutParams(relativeLayoutParams);
        setCollapseAnchor(R.id.player_container);
    }

    private void switchCollapsed(boolean collapsed) {
        // Collapsing posts State.Show and expanding posts State.Hide, exactly as this expression
        // chooses.
        NotificationCenter.getInstance().post(new ChatRoomVideoStateEvent(collapsed ? ChatRoomVideoStateEvent.State.Show : ChatRoomVideoStateEvent.State.Hide));
        // Collapsing fills the bar with the stored match info, hides the player, shows the action
        // bar with the bar below it and moves the message list under the bar.
        if (collapsed) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            AsyncRoundedImageView matchIcon = (AsyncRoundedImageView) collapseLayout.findViewById(R.id.match_icon);
            TextView matchName = (TextView) collapseLayout.findViewById(R.id.match_name);
            TextView matchPk = (TextView) collapseLayout.findViewById(R.id.match_pk);
            matchIcon.loadImage(matchIconUrl);
            matchName.setText(this.matchName);
            matchPk.setText(this.matchPk);
            collapseLayout.setVisibility(View.VISIBLE);
            playerContainer.setVisibility(View.GONE);
            actionBar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) collapseLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.action_bar);
            layoutParams.height = activity.getResources().getDimensionPixelOffset(R.dimen.collapse_bar_height);

            collapseLayout.setLayoutParams(layoutParams);
            setCollapseAnchor(R.id.collapse_layout);
            // stop() leaves the state at STOP, so a later play() reloads the source instead of
            // resuming.
            stop();
            if (player.getView() != null) {
                player.getView().setVisibility(View.GONE);
            }
        } else {
            // Expanding reverses the collapse. onResult(pendingVideo) then reloads the last chosen
            // definition, or shows the mobile-data alert first if needed.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            actionBar.setVisibility(View.GONE);
            collapseLayout.setVisibility(View.GONE);
            restorePlayerLayout();
            onResult(pendingVideo);

            if (player.getView() != null) {
                player.getView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * addRule(BELOW) replaces any earlier BELOW anchor, so the message list follows whichever view
     * is passed in: the player or the collapse bar.
     */
    private void setCollapseAnchor(int resId) {
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout
                .LayoutParams) msgContainer.getLayoutParams();
        relativeLayoutParams.addRule(RelativeLayout.BELOW, resId);
        msgContainer.setLayoutParams(relativeLayoutParams);
    }


    /**
     * When the view is not in full screen, this finishes the activity, so back from the small view
     * closes the screen. Portrait is only requested when the current orientation is landscape.
     */
    public void exitFullScreen(boolean matchChatBack) {
        if (fullScreen) {
            fullScreen = false;
            if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
            // Clears just the FLAG_FULLSCREEN bit and keeps every other window flag as it was.
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.activity.getWindow().setAttributes(lp);

            msgInputContainer.setVisibility(View.VISIBLE);
            msgContainer.setVisibility(View.VISIBLE);
            restorePlayerLayout();
            if (fullScreenListener != null) {
                fullScreenListener.onExitFullScreen(matchChatBack);
            }
        } else {
            activity.finish();
        }

    }

    // Hides the controller bar when message 0 arrives
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Message 0 is always sent with a 3000 ms delay. Removing pending 0 messages is how
            // the countdown is restarted or cancelled.
            switch (msg.what) {
                case 0:
                    controllerBar.setVisibility(View.GONE);
                    break;
            }

        }
    };

    private View.OnTouchListener controlsTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getActionMasked()) {

                // On each finger lift, any pending hide is dropped. A visible bar hides at once,
                // while a hidden bar appears and is set to hide again after 3 s.
                case MotionEvent.ACTION_UP:
                    hideHandler.removeMessages(0);
                    if (controllerBar.getVisibility() == View.VISIBLE) {
                        controllerBar.setVisibility(View.GONE);
                    } else {
                        controllerBar.setVisibility(View.VISIBLE);
                        hideHandler.sendEmptyMessageDelayed(0, 3000);
                    }

                    break;
            }
            // Returns true for every event, so the root view consumes all touches it receives.
            return true;
        }
    };


    private DefinitionPopup.ItemSelectCallback<Object> definitionListener = new DefinitionPopup.ItemSelectCallback<Object>() {

        @Override
        public void onSelected(Object data) {
            pendingVideo = data;
            // On mobile data the switch waits for the dialog, which uses pendingVideo stored just
            // above. Otherwise the new source is applied at once and the button is marked as
            // supported.
            if (NetworkHelper.sharedHelper().getNetworkStatus() == NetworkHelper.NetworkStatus.NetworkReachableViaWWAN) {
                showMobileDataDialog(data);
            } else {
                player.setDataSource(data);
                updateDefinition(true, data);
            }

        }
    };

    /**
     * support only sets the enabled state and the colour: white when enabled, gray when not.
     * Non-null data must be either a QtPlayerController.DefinitionInfo or a
     * TVK_NetVideoInfo.DefnInfo, since any other type is cast as the TVK type.
     */
    private void updateDefinition(boolean support, Object data) {
        if (support) {
            definitionButton.setEnabled(true);
            definitionButton.setTextColor(this.activity.getResources().getColor(R.color.white));
        } else {
            definitionButton.setEnabled(false);
            definitionButton.setTextColor(this.activity.getResources().getColor(R.color.gray));
        }

        if (data != null) {
            if (data instanceof QtPlayerController.DefinitionInfo) {
                definitionName = ((QtPlayerController.DefinitionInfo) data).definitionName;
            } else {
                definitionName = ((TVK_NetVideoInfo.DefnInfo) data).getmDefnName();
            }

            definitionButton.setText(definitionName);
        }

    }

    private View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchCollapsed(false);

        }
    };

    private void showMobileDataDialog(final Object data) {
        if (mobileAlertDialog == null) {
            mobileAlertDialog = new AlertDialog.Builder(this.activity)
                    .setTitle("网络提示")
                    .setMessage("你正处于非WLAN网络环境中，是否继续？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming stops current playback, so the state becomes STOP, then
                            // loads pendingVideo and turns off later mobile-data prompts.
                            // Cancelling only closes the dialog.
                            stop();
                            player.setDataSource(pendingVideo);
                            continuePlay = true;
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mobileAlertDialog.dismiss();
                        }
                    }).create();
            mobileAlertDialog.show();
        } else {
            if (!mobileAlertDialog.isShowing()) {
                mobileAlertDialog.show();
            }
        }

    }

    /**
     * If the image already holds a frame animation, it is used directly. Otherwise the rotating
     * view animation is loaded instead.
     */
    private void initLoading() {
        loadingImage = (ImageView) this.rootView.findViewById(R.id.iv_loading);
        Drawable drawable = loadingImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            loadingDrawable = (AnimationDrawable) drawable;
        } else {
            loadingAnimation = AnimationUtils
                    .loadAnimation(this.activity, R.anim.list_refreshing_ani);
        }
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        if (loadingDrawable != null) {
            loadingDrawable.start();
        } else if (loadingAnimation != null) {
            loadingImage.startAnimation(loadingAnimation);
        }
    }

    /**
     * With a message, the loading layout stays on screen as an error panel showing that text. If
     * continuePlayEnable is true, tapping the panel calls player.play(). Without a message, the
     * whole layout is hidden. Either way, the play icon follows success.
     */
    private void hideLoading(final boolean success, final boolean continuePlayEnable, String message) {
        loadingImage.setVisibility(View.GONE);
        if (loadingDrawable != null) {
            loadingDrawable.stop();
        } else if (loadingAnimation != null) {
            loadingImage.clearAnimation();
        }

        if (!TextUtils.isEmpty(message)) {
            ((TextView) loadingLayout.findViewById(R.id.error_tips)).setText(message);
            if (continuePlayEnable) {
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
            updatePlayIcon(IPlayer.PlayerState.ERROR_PAUSE);
        } else {
            updatePlayIcon(IPlayer.PlayerState.PLAYING);
        }

    }

    @Override
    public void onDataLoaded(final List list, final Object definationInfo) {
        MainHandler.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A definition counts as supported only when the list is non-null and non-empty.
                // For example, an empty list disables the button and turns it gray, although a
                // non-null definationInfo still updates its label.
                updateDefinition(list != null && list.size() > 0, definationInfo);
            }
        });
    }

    @Override
    public void onStart() {
        MainHandler.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });

    }

    @Override
    public void onFinish(final boolean continuePlayEnable, final boolean success, final String message) {
        MainHandler.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the message equals this exact literal, a Closed state event is posted
                // before the loading panel is updated.
                if ("节目已结束".equals(message)) {
                    NotificationCenter.getInstance().post(new ChatRoomVideoStateEvent(ChatRoomVideoStateEvent.State.Closed));
                }
                hideLoading(success, continuePlayEnable, message);
                // This only starts polling for match videos, because scheduleProgressUpdate checks
                // the type.
                scheduleProgressUpdate();
            }
        });
    }

    @Override
    public void onResult(Object obj) {
        // On mobile data, until the user has accepted, the alert is shown and nothing is loaded.
        // Otherwise the icon is marked PLAYING and obj is passed to the player. The constructor
        // calls this with null, and expanding calls it with pendingVideo.
        if (!continuePlay && NetworkHelper.sharedHelper().getNetworkStatus() == NetworkHelper.NetworkStatus.NetworkReachableViaWWAN) {
            showMobileAlert("你正处于非WiFi网络环境中，是否继续播放？");
        } else {
            updatePlayIcon(IPlayer.PlayerState.PLAYING);
            player.setDataSource(obj);
        }

    }

    @Override
    public void onCancel() {
        // Makes the seek bar non-clickable and stops the progress polling.
        seekBar.setClickable(false);
        cancelProgressUpdate();
    }

    public void onNetworkChanged(NetworkHelper.NetworkStatus newStatus) {
        networkTipHelper.setNetTypeVisible(newStatus.equals(NetworkHelper.NetworkStatus.NetworkReachableViaWiFi));
        // A switch to mobile data in the middle of playback stops the video and asks the user,
        // unless they have already accepted mobile playback.
        if (!continuePlay && newStatus == NetworkHelper.NetworkStatus.NetworkReachableViaWWAN && isPlaying()) {
            stop();
            showMobileAlert("你正处于非WiFi网络环境中，是否继续播放？");
        }
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public boolean isMatchType() {
        return videoType == 2;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    protected void showMobileAlert(String message) {
        // The dialog is only built while the QTActivity reports it is not destroyed. If a dialog
        // already exists, it is shown again with its original message.
        if (mobileAlertDialog == null && !((QTActivity) activity).isDestroyed_()) {
            mobileAlertDialog = new AlertDialog.Builder(activity).setTitle("网络提示")
                    .setMessage(message).setPositiveButton("继续观看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Continuing resumes through play() and stops later prompts. Declining
                            // collapses the player to the summary bar, which also stops playback.
                            play();
                            continuePlay = true;
                        }
                    }).setNegativeButton("收起直播", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            switchCollapsed(true);
                        }
                    }).create();
            mobileAlertDialog.show();
        } else if (mobileAlertDialog != null && !mobileAlertDialog.isShowing()) {
            mobileAlertDialog.show();
        }
    }

    // Refreshes the seek bar and time label, then reschedules itself every 500 ms
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    // Non-match videos return here without rescheduling, which ends the polling
                    // chain.
                    if (!isMatchType()) {
                        return;
                    }
                    // The player position and duration are read, and the seek bar progress is set,
                    // on a background executor. Only the text update is posted to the main thread.
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            long duration = player.getDuration();
                            // The duration in milliseconds is formatted as minutes:seconds with no
                            // hours field. For example, 125000 gives "02:05" and 3725000 gives
                            // "62:05".
                            final String durationStr = String.format("%02d:%02d", duration / 1000
                                            / 60,
                                    duration / 1000 % 60);
                            try {
                                double current = player.getCurrentPosition();
                                float durationFloat = player.getDuration();
                                // A zero duration leaves the progress at 0 instead of dividing by
                                // zero.
                                if (durationFloat == 0) {
                                    seekBar.setProgress(0);
                                } else {
                                    // Progress is measured in thousandths of the duration. For
                                    // example, position 30000 with duration 120000 gives 250.
                                    seekBar.setProgress((int) ((current * 1000) / durationFloat));
                                }
                                double seconds = (double) (current / 1000.0);
                                minutes = ((int) seconds) / 60;
                                // The values are stored in fields so the runnable posted below can
                                // read them on the main thread.
                                VideoController.this.seconds = ((int) seconds) % 60;

                                MainHandler.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        timeInfo.setText(String.format("%02d:%02d", minutes, VideoController.this.seconds) + "/" +
                                                        durationStr
                        );
                                        // The next tick, 500 ms later, is only scheduled from the
                                        // posted runnable. If the try block throws, the exception
                                        // is logged and polling stops until it is scheduled again.
                                        progressHandler.sendEmptyMessageDelayed(1, 500);
                                    }
                                });

                            } catch (Throwable e) {
                                Logger.error("VideoController", "", e);
                            }
                        }
                    }, 1);

                    break;

            }
        }
    };

    /**
     * The elapsed time split by the polling task, for example 95000 ms gives minutes 1 and seconds
     * 35, and read back when the label is updated.
     */
    private int minutes;

    private int seconds;

    /**
     * Sends message 1 immediately with no delay, and only for match videos.
     */
    private void scheduleProgressUpdate() {
        if (isMatchType()) {
            progressHandler.sendEmptyMessage(1);
        }

    }

    public void cancelProgressUpdate() {
        // A null token removes every pending message and callback on this handler, so no further
        // tick is scheduled from the queue.
        progressHandler.removeCallbacksAndMessages(null);
    }
}
