/*
 * Builds a video player screen around a TVK media player and a UIManager overlay. attachTo gets
 * the player and its video view from the SDK proxy factory, adds the video view to the host
 * layout, and lays a fresh UIManager over it. initController fills the user and video info, and
 * configListeners then hooks the player's callbacks, so attachTo must run first. playVideo, reOpen
 * and the overlay's clicks open, start, pause or switch the video; player callbacks are posted to
 * the main handler to update the overlay and mPlay_State. A screen wake lock and a connectivity
 * receiver are taken when playback starts and dropped on pause, error, completion or stop, and a
 * hint dialog gates playback on a mobile network.
 */
package com.tencent.video.player.uicontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.stats.MtaHelper;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;
import com.tencent.video.player.PlayerManager;
import com.tencent.video.player.util.PlayerCompat;
import com.tencent.video.player.uicontroller.api.IUIController;
import com.tencent.video.player.uicontroller.config.UIconfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Auto-play, mini mode and controller settings live in static UIconfig fields, so every instance
 * of this class reads and writes the same flags; the constructor resets two of them.
 */
public class UIController implements IUIController {
    private static final String FILENAME = "UIController";
    private static final String TAG = "MediaPlayerMgr";
    /**
     * Message code for mHandler; handling it calls mPlayerLis.preLoading(), and informPreLoad is
     * the only sender.
     */
    private static final int PRELOADING = 0x01;
    private TVK_UserInfo mUserInfo;
    private TVK_PlayerVideoInfo mVideoInfo;
    private TVK_IMediaPlayer mMediaPlayer;
    private UIManager mUiManager;
    private ViewGroup mVideoGroupView;
    private ViewGroup mVideoLayoutView;
    private VideoInfoUI mVideoInfoUI = null;
    /**
     * Makes configListeners register the player callbacks once; stopPlaying clears it after
     * releasing the player, so the next configListeners call registers them again.
     */
    private boolean mIsListenerInit = false;

    /**
     * Transitions set in this class: PLAY_IDLE at start and after stop or completion,
     * VIDEO_NETINFO when net video info arrives, VIDEO_PLAYING once playback is started,
     * VIDEO_PREPARED when playback is paused, VIDEO_START when play is tapped before the video can
     * start, and VIDEO_ERROR on a player error.
     */
    public enum PLAY_STATE {
        PLAY_IDLE,
        VIDEO_NETINFO,
        VIDEO_PREPARED,
        VIDEO_PLAYING,
        VIDEO_START,
        VIDEO_ERROR
    }
    private PLAY_STATE mPlay_State = PLAY_STATE.PLAY_IDLE;

    private TVK_IProxyFactory mfactory = null;
    private IVideoViewBase mVideoView = null;

    /**
     * Set by both public playVideo overloads; when false the connectivity receiver is never
     * registered and reOpen skips the mobile-network prompt.
     */
    private boolean mIsCheckNet = false;
    /**
     * Callbacks the UIManager overlay makes into this controller to drive the player and report
     * clicks.
     */
    UIControllerListener mPlayerLis = new UIControllerListener() {
        // Acts only in VIDEO_PREPARED or VIDEO_PLAYING. In other states a tap just records
        // VIDEO_START; for example with state VIDEO_NETINFO the tap sets VIDEO_START, and
        // onVideoPrepared later sees that state and starts playback.
        @Override
        public void startPlayOnClick(boolean start) {
            if (mMediaPlayer != null ) {
                if (mPlay_State == PLAY_STATE.VIDEO_PREPARED ||
                        mPlay_State == PLAY_STATE.VIDEO_PLAYING) {
                    if (start) {
                        if (mPlay_State  == PLAY_STATE.VIDEO_PREPARED) {
                            mPlay_State  = PLAY_STATE.VIDEO_PLAYING;
                        }
                        mMediaPlayer.start();
                        if (wakeLock != null) {
                            wakeLock.acquire();
                        }
                        registerNetReceiver();
                    } else {
                        mMediaPlayer.pause();
                        mPlay_State  = PLAY_STATE.VIDEO_PREPARED;
                        if (wakeLock != null) {
                            // Turning off reference counting before release lets one release free
                            // the lock however many acquire calls came before, since acquire runs
                            // on every start.
                            wakeLock.setReferenceCounted(false);
                            wakeLock.release();
                        }
                        unRegisterReceiver();
                    }

                } else {
                    mPlay_State = PLAY_STATE.VIDEO_START;
                }
            }

        }

        @Override
        public void startDanmuOnClick(boolean start) {

        }

        // The seek bar progress goes to the player unchanged, so the bar's range must be in the
        // player's position units.
        @Override
        public void seekPlayOnClick(int seekBarProgress) {
            mMediaPlayer.seekTo(seekBarProgress);
        }

        @Override
        public long getPlayPostion() {
            return mMediaPlayer.getCurrentPostion();
        }

        @Override
        public void fullScreenOnClick() {
            if (mOnControllerClickListener != null) {
                mOnControllerClickListener.onFullScreenClick(null);
            }
        }

        @Override
        public long getTotlePlayTime() {
            return mMediaPlayer.getDuration();
        }

        @Override
        public void preLoading() {

        }

        @Override
        public VideoInfoUI getVideoInfoUI() {
            return mVideoInfoUI;
        }


        // Returns the play time that SetNetVideoInfo copied from the net info, as adjusted by
        // upDatePlayTime or onSurfaceDestoryed.
        @Override
        public int getTryTime() {
            return mVideoInfoUI.getmPlayTime();
        }

        // Three outcomes. A non-null cid switches definition in place. With cid null on a mobile
        // network, when checks are on and the user has not yet accepted, the hint dialog is shown.
        // Otherwise the player is stopped and reopened at playOpt. onReopenClick is called after
        // any of them.
        @Override
        public void reOpen(int playOpt, String vid, String cid,
                           TVK_NetVideoInfo.RecommadInfo info) {


            if (mMediaPlayer != null && mUiManager != null) {
                String defn;
                // With cid null the definition stays the current one, e.g. a current defn of "hd"
                // reopens in "hd"; with no current definition defn stays null.
                if (cid == null && mVideoInfoUI.getmCurDefn() != null) {
                    defn = mVideoInfoUI.getmCurDefn().getmDefn();
                } else {
                    defn = cid;
                }

                // A new vid is written as both vid and cid, the same way initController fills
                // them.
                if (vid != null) {
                    mVideoInfoUI.getmVideoInfo().setVid(vid);
                    mVideoInfoUI.getmVideoInfo().setCid(vid);
                }
                if (cid != null) {
                    try {
                        mMediaPlayer.switchDefinition(defn);
                    } catch (Exception e) {
                        Logger.error(TAG, FILENAME, e);
                    }

                } else if (!isPlayOnMobileNet && isMobileNet() && mIsCheckNet) {
                    showNetHintDialog();
                } else {
                    mMediaPlayer.stop();
                    if (mUiManager != null) {
                        mUiManager.removeErrorView();
                        mUiManager.removeCompleteView();
                        mUiManager.removeOpenView();
                    }
                    buffering(MEDIA_INFO_BUFFERING_START);
                    // Turns auto-play on so onVideoPrepared starts the reopened video without
                    // another tap.
                    UIconfig.mIsAutoPlay = true;
                    // playOpt becomes the start position that openMediaPlayer passes to the
                    // player.
                    mCurrentPostion = playOpt;
                    // Re-reads the video and user info from mVideoInfoUI so the vid set above is
                    // the one opened.
                    mVideoInfo = mVideoInfoUI.getmVideoInfo();
                    mUserInfo = mVideoInfoUI.getmUserInfo();
                    openMediaPlayer(defn);
                }
                if (mOnControllerClickListener != null) {
                    mOnControllerClickListener.onReopenClick(info);
                }

            }
        }


        // Maps each overlay response to its controller click callback, passing the current video
        // info or null when there is none; states not listed here are ignored.
        @Override
        public void UIClickResponse(UIconfig.RESPANSESTATE state) {
            if (state == UIconfig.RESPANSESTATE.ATTATION_CLICK) {
                if (mOnControllerClickListener != null) {
                    mOnControllerClickListener.onAttationClick(mVideoInfoUI == null ? null : mVideoInfoUI.getmVideoInfo());
                }
            } else if (state == UIconfig.RESPANSESTATE.BACK_CLICK) {
                if (mOnControllerClickListener != null) {
                    mOnControllerClickListener.onBackClick(mVideoInfoUI == null ? null : mVideoInfoUI.getmVideoInfo());
                }
            } else if (state == UIconfig.RESPANSESTATE.CACHE_CLICK) {
                if (mOnControllerClickListener != null) {
                    mOnControllerClickListener.onCacheClick(mVideoInfoUI == null ? null : mVideoInfoUI.getmVideoInfo());
                }
            } else if (state == UIconfig.RESPANSESTATE.BACK_CLICK_ON_FULLSCREEN) {
                if (mOnControllerClickListener != null) {
                    mOnControllerClickListener.onBackOnFullScreenClick(mVideoInfoUI == null ? null : mVideoInfoUI.getmVideoInfo());
                }
            }
        }

        // Leaving full screen from the overlay goes the same way as the full-screen back button.
        @Override
        public void exitFullScreen() {
            UIClickResponse(UIconfig.RESPANSESTATE.BACK_CLICK_ON_FULLSCREEN);
        }

        @Override
        public void setVideoScaleParam(int aix, int xWZ, float yHZ) {
            mMediaPlayer.setVideoScaleParam(aix, xWZ, yHZ);
        }

        @Override
        public void setXYaxis(int xyaxis) {
            mMediaPlayer.setXYaxis(xyaxis);
        }

        // Replaces the player's capture listener on each call, then requests one capture. On
        // success the bitmap goes to path/fileName as PNG, creating the folder and deleting an
        // older file first; failures are only logged or printed.
        @Override
        public void CaptureImage(final String path, final String fileName) {
            mMediaPlayer.setOnCaptureImageListener(new TVK_IMediaPlayer.OnCaptureImageListener() {
                @Override
                public void onCaptureImageSucceed(TVK_IMediaPlayer mp, int width, int height, int imageSize, Bitmap bitmap) {
                    FileOutputStream out = null;
                    try {
                        File picDir = new File(path);
                        if (!picDir.exists()) {
                            if (!picDir.mkdirs()) {
                                Logger.info(TAG, "mkdirs fail");
                            }
                        }
                        File picFile = new File(path, fileName);
                        if (picFile.exists()) {
                            if (!picFile.delete()) {
                                Logger.info(TAG, "delete file fail");
                            }
                        }
                        out = new FileOutputStream(picFile);
                        // For PNG the quality argument is ignored by Bitmap.compress, since the
                        // format is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                // Flushing and closing in finally ensures the stream is closed
                                // even when compress throws.
                                out.flush();
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onCaptureImageFailed(TVK_IMediaPlayer mp, int errType, int errCode) {

                }
            });
            try {
                mMediaPlayer.captureImageInTime(0, 0);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void startDanmu() {
            if (mMediaPlayer != null) {
                mMediaPlayer.startPlayDanmu();
            }
        }

        @Override
        public void stopDanmu() {
            if (mMediaPlayer != null) {
                mMediaPlayer.stopPlayDanmu();
            }
        }

        // Passes the touch to the player with a null view; returns false when there is no player.
        @Override
        public boolean onTouch(MotionEvent event) {
            if (mMediaPlayer != null) {
                return mMediaPlayer.onTouchEvent(null, event);
            }
            return false;
        }

        @Override
        public void hideLoading() {
            if (mUiManager != null) {
                mUiManager.HideLoading();
            }
        }
    };

    private Context acitvityContext;
    private String mPreLoadVid = null;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this controller, so
     * PRELOADING is handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case PRELOADING:
                        mPlayerLis.preLoading();
                        break;
                }
            }

        }
    };

    /**
     * True while in mini window mode (see dealMiniWindow); several paths then leave the overlay
     * off the video view instead of re-adding it.
     */
    private boolean mIsMin = false;
    private Activity mContext;
    /**
     * Start position handed to the player on open; set by setCurrentPostion and reOpen, and zeroed
     * by stopVideo.
     */
    private long mCurrentPostion = 0;

    public void setPlayMode(boolean isMini) {
        UIconfig.mIsMini = isMini;
    }

    /**
     * Creates the wake lock but does not acquire it; SCREEN_BRIGHT keeps the screen lit during
     * playback and ON_AFTER_RELEASE keeps it on a little longer after release.
     */
    public UIController(Activity context) {
        mContext = context;
        Utils.initParams(mContext);
        UIconfig.mIsAutoPlay = true;
        UIconfig.mIsMini = true;
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.ON_AFTER_RELEASE
                | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "TGP Video Lock");
    }

    public PLAY_STATE getPlayState() {
        return mPlay_State;
    }

    public TVK_IMediaPlayer getMediaPlayer() {
        return mMediaPlayer;

    }

    /**
     * Stores the given info and type and hooks listeners, but unlike the other overload does not
     * show the open view or start anything.
     */
    @Override
    public void initController(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String vkey, long playType, long definitionType) {
        mVideoInfo = videoInfo;
        mUserInfo = userInfo;
        mVideoType = (int) playType;
        SetVideoInfo(userInfo, videoInfo);
        configListeners();
    }

    /**
     * init controller
     */
    @Override
    public void initController(Context context, String cid, String vid, PlayerManager.VideoType type) {
        // The user info gets an empty cookie and cid as its uin. Type codes 1, 2 and 3 treat vid
        // as a video id, written as both vid and cid; any other code stores it as a URL. For
        // example code 4 with "abc" sets mMediaUrl to "abc", later opened by URL.
        mUserInfo = new TVK_UserInfo();
        mUserInfo.setLoginCookie("");
        mUserInfo.setUin(cid);
        mVideoInfo = new TVK_PlayerVideoInfo();
        mVideoInfo.setDrm(false);
        mVideoType = PlayerCompat.toTypeCode(type);
        mVideoInfo.setPlayType(mVideoType);
        if (!TextUtils.isEmpty(vid)) {
            if (mVideoType == 1 || mVideoType == 3 || mVideoType == 2) {
                mVideoInfo.setVid(vid);
                mVideoInfo.setCid(vid);
            } else {
                mMediaUrl = vid;
            }
        }

        SetVideoInfo(mUserInfo, mVideoInfo);
        configListeners();
        dealPlayOpen();
    }

    /**
     * set preview image
     */
    String mVideoImgUrl;

    /**
     * The URL is handed to the overlay's open view by dealPlayOpen.
     */
    public void setVideoImgUrl(String url) {
        mVideoImgUrl = url;
    }

    int mVideoType;
    String mMediaUrl;

    /**
     * Dereferences mMediaPlayer, so attachTo must have created the player before this runs.
     */
    public void configListeners() {
        if (!mIsListenerInit) {
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setOnVideoPreparingListener(new TVK_IMediaPlayer.OnVideoPreparingListener() {
                @Override
                public void onVideoPreparing(TVK_IMediaPlayer tvk_iMediaPlayer) {
                    // Shows the loading view on preparing only in auto-play mode, so a video
                    // waiting for a tap shows no spinner.
                    if (UIconfig.mIsAutoPlay) {
                        buffering(MEDIA_INFO_BUFFERING_START);
                    }
                }
            });

            mMediaPlayer.setOnVideoPreparedListener(new TVK_IMediaPlayer.OnVideoPreparedListener() {
                @Override
                public void onVideoPrepared(TVK_IMediaPlayer tvk_iMediaPlayer) {
                    Logger.debug("dana_video", "onVideoPrepared");
                    // The view work runs in a runnable posted to the main handler rather than in
                    // the callback itself.
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            buffering(MEDIA_INFO_BUFFERING_END);
                            if (mUiManager != null) {
                                if (mVideoGroupView != null && mUiManager != null
                                        && !mIsMin) {
                                    // Removing and re-adding puts the overlay last among the video
                                    // view's children, so it draws above the video; the same pair
                                    // recurs throughout this class.
                                    mVideoGroupView.removeView(mUiManager);
                                    mVideoGroupView.addView(mUiManager);
                                }
                            }
                            // Play types 1 and 2 trigger the one-time preload notice for this vid.
                            if (mVideoInfoUI != null && (mVideoInfoUI.getmPlayType() == 2
                                    || mVideoInfoUI.getmPlayType() == 1)) {
                                informPreLoad();
                            }
                            if (mUiManager != null) {
                                mUiManager.HideLoading();
                                mUiManager.showController(false);

                            }
                            // Starts when auto-play is on, or when the user already asked for
                            // playback (VIDEO_START) or it was already playing.
                            if (UIconfig.mIsAutoPlay
                                    || mPlay_State == PLAY_STATE.VIDEO_START
                                    || mPlay_State == PLAY_STATE.VIDEO_PLAYING) {
                                informStartPlay();
                                mPlay_State = PLAY_STATE.VIDEO_PLAYING;
                            }
                            // Turns auto-play back on after each prepare, so a false value set by
                            // dealPlayOpen or the net dialog covers only this one prepare.
                            UIconfig.mIsAutoPlay = true;
                        }
                    });
                    // The outside listener is called directly, not in the posted runnable, so it
                    // can run before the overlay is updated.
                    if (mOnVideoPreparedListener != null) {
                        mOnVideoPreparedListener.onVideoPrepared(tvk_iMediaPlayer);
                    }
                }
            });

            // A permission timeout shows the overlay's end-of-trial state.
            mMediaPlayer.setOnPermissionTimeoutListener(new TVK_IMediaPlayer.OnPermissionTimeoutListener() {
                @Override
                public void onPermissionTimeout(TVK_IMediaPlayer tvk_iMediaPlayer) {

                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mUiManager != null) {
                                mUiManager.tryPlayComplete();
                            }
                        }
                    });

                }
            });
            // The player gets the listener the field holds now; as registration happens once, a
            // listener set later through setOnControllerClickListener reaches mPlayerLis but not
            // the player.
            mMediaPlayer.setOnControllerClickListener(mOnControllerClickListener);
            mMediaPlayer.setOnNetVideoInfoListener(new TVK_IMediaPlayer.OnNetVideoInfoListener() {

                @Override
                public void onNetVideoInfo(TVK_IMediaPlayer tvk_iMediaPlayer, TVK_NetVideoInfo tvk_netVideoInfo) {
                    // Stores title, definitions and play time into mVideoInfoUI before the state
                    // moves on.
                    SetNetVideoInfo(tvk_netVideoInfo);
                    mPlay_State = PLAY_STATE.VIDEO_NETINFO;
                }
            });

            // Returning true reports the error as handled. On the main thread it hides loading,
            // shows the error view, records the error, marks VIDEO_ERROR, drops the wake lock and
            // receiver, and turns auto-play off.
            mMediaPlayer.setOnErrorListener(new TVK_IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(TVK_IMediaPlayer tvk_iMediaPlayer, final int errType, final int errCode, final int extraInfo, final String errString, final Object info) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                buffering(MEDIA_INFO_BUFFERING_END);
                                dealError(errType, errCode, extraInfo, errString, info);
                                Properties prop = new Properties();
                                // The event value joins type and code, e.g. errType 101 and
                                // errCode 2 give "101_2".
                                prop.setProperty("ErrorCode", errType + "_" + errCode);
                                MtaHelper.trackEvent("TX_Video_ErrorCode", prop);
                                mPlay_State = PLAY_STATE.VIDEO_ERROR;
                                if (wakeLock != null) {
                                    wakeLock.setReferenceCounted(false);
                                    wakeLock.release();
                                }
                                unRegisterReceiver();
                                UIconfig.mIsAutoPlay = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    return true;
                }
            });

            // Only tags 21 and 22 are acted on, as buffering start and end; every tag returns
            // false.
            mMediaPlayer.setOnInfoListener(new TVK_IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(TVK_IMediaPlayer tvk_iMediaPlayer, int tag, Object extra) {
                    switch (tag) {
                        case MEDIA_INFO_BUFFERING_START:
                            buffering(MEDIA_INFO_BUFFERING_START);
                            break;
                        case MEDIA_INFO_BUFFERING_END:
                            buffering(MEDIA_INFO_BUFFERING_END);
                            break;

                        default:
                            break;
                    }

                    return false;
                }
            });
            mIsListenerInit = true;
        }
    }

    /**
     * Everything here, including starting the player and taking the wake lock, happens only when
     * an overlay exists.
     */
    public void informStartPlay() {
        if (mUiManager != null) {
            mUiManager.showController(false);
            mUiManager.startPlay();
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
            if (wakeLock != null) {
                wakeLock.acquire();
            }
            registerNetReceiver();
        }

    }

    /**
     * In mini mode the layout takes focus so backlistener can catch the back key. A new UIManager
     * is built on each call, and the previous one is first taken off the video view.
     */
    @Override
    public void attachTo(ViewGroup videoLayoutView) {
        mVideoLayoutView = videoLayoutView;
        if (UIconfig.mIsMini) {
            mVideoLayoutView.setFocusable(true);
            mVideoLayoutView.setFocusableInTouchMode(true);
            mVideoLayoutView.setOnKeyListener(backlistener);
            mVideoLayoutView.requestFocus();
        }
        initPlayer();
        configListeners();

        // The video view from the factory is used as the overlay's parent, so it must be a
        // ViewGroup.
        mVideoGroupView = (ViewGroup) mVideoView;
        if (mVideoGroupView != null) {
            if (mUiManager != null && !mIsMin) {
                mVideoGroupView.removeView(mUiManager);
            }
            acitvityContext = mVideoGroupView.getRootView().getContext();

            mUiManager = new UIManager(acitvityContext, mPlayerLis);
            if (mUiManager != null) {
                if (!mIsMin) {
                    mVideoGroupView.addView(mUiManager);
                    mUiManager.hideController();
                }
                mUiManager.setmActivityContext(acitvityContext);

            }
        }

    }

    private void initPlayer() {
        // get factory
        try {
            mfactory = TVK_SDKMgr.getProxyFactory();
            // With no factory nothing is created and mMediaPlayer stays as it was; any exception
            // is only printed.
            if (mfactory != null) {
                mMediaPlayer = mfactory.createMediaPlayer(mContext, null);
                mVideoView = mfactory.createVideoView_Scroll(mContext);
                if (mMediaPlayer != null) {
                    mVideoLayoutView.setBackgroundColor(Color.BLACK);
                    ViewGroup.LayoutParams videoViewParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    View mVideo = (View) mVideoView;
                    mVideo.setLayoutParams(videoViewParam);
                    mVideo.setVisibility(View.VISIBLE);
                    mVideoLayoutView.addView(mVideo);
                    // The video view fills the layout, and the layout background is set to black
                    // around it.
                    mMediaPlayer.attachControllerView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On a mobile network with checking on, the open view is shown and, outside mini mode, the
     * hint dialog too with auto-play off. In mini mode only the open view appears, which itself
     * turns auto-play off when a controller is configured. Otherwise auto-play is turned on and
     * playback starts.
     */
    public void playVideo(boolean isCheckNet) {
        try {

            mIsCheckNet = isCheckNet;
            closeNetDialog();
            if (isCheckNet && isMobileNet()) {
                dealPlayOpen();
                if (!UIconfig.mIsMini) {
                    showNetHintDialog();
                    UIconfig.mIsAutoPlay = false;
                }
            } else {
                UIconfig.mIsAutoPlay = true;
                playVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as the single-argument form, except the caller decides whether the mobile hint dialog
     * is shown.
     */
    public void playVideo(boolean isCheckNet, boolean hintWhileMobile) {
        try {

            mIsCheckNet = isCheckNet;
            closeNetDialog();
            if (isCheckNet && isMobileNet()) {
                dealPlayOpen();
                if (hintWhileMobile) {
                    showNetHintDialog();
                    UIconfig.mIsAutoPlay = false;
                }
            } else {
                UIconfig.mIsAutoPlay = true;
                playVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a new session only from PLAY_IDLE or VIDEO_ERROR, using the current definition or ""
     * when none is known; a paused player is resumed. In any other state, such as VIDEO_NETINFO,
     * only the loading view is shown.
     */
    private void playVideo() {
        try {
            if (mUiManager != null) {
                mUiManager.removeOpenView();
            }
            buffering(MEDIA_INFO_BUFFERING_START);
            if (mPlay_State == PLAY_STATE.PLAY_IDLE || mPlay_State == PLAY_STATE.VIDEO_ERROR) {
                openMediaPlayer(getCurrentDefn());
            } else if (mMediaPlayer.isPauseing()) {
                informStartPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes 1 to 3 open by user and video info with the given definition; codes 4 and 5 open
     * mMediaUrl, and only when it is non-empty. Any other code opens nothing.
     */
    public void openMediaPlayer(String defn) {
        if (mVideoType == 3 ||
                mVideoType == 1 ||
                mVideoType == 2) {
            mMediaPlayer.updatePlayerVideoView(mVideoView);
            mMediaPlayer.openMediaPlayer(mContext, mUserInfo, mVideoInfo, defn, mCurrentPostion, 0);
        } else if (mVideoType == 4 || mVideoType == 5) {
            if (!TextUtils.isEmpty(mMediaUrl)) {
                mMediaPlayer.updatePlayerVideoView(mVideoView);
                mMediaPlayer.openMediaPlayerByUrl(mContext, mMediaUrl, mCurrentPostion, 0);
            }
        }
    }

    /**
     * Rebuilds mVideoInfoUI from the new info but carries the previous current definition over, so
     * a reopen keeps the chosen quality; null video info leaves the old object in place.
     */
    public void SetVideoInfo(TVK_UserInfo info, TVK_PlayerVideoInfo infoVide) {
        if (infoVide != null) {

            DefnInfoUI copy = null;
            if (mVideoInfoUI != null && mVideoInfoUI.getmCurDefn() != null) {
                copy = mVideoInfoUI.getmCurDefn();
            }
            mVideoInfoUI = new VideoInfoUI();
            mVideoInfoUI.setmVid(infoVide.getVid());
            mVideoInfoUI.setmCid(infoVide.getCid());
            mVideoInfoUI.setmPlayType(infoVide.getPlayType());
            mVideoInfoUI.setmUserInfo(info);
            mVideoInfoUI.setmVideoInfo(infoVide);
            mVideoInfoUI.setmCurDefn(copy);
        }


    }

    /**
     * Copies net info into mVideoInfoUI. The current definition comes from the net info only when
     * none is set, but any list entry whose defn equals the net info's current one then replaces
     * it.
     */
    public void SetNetVideoInfo(TVK_NetVideoInfo info) {
        if (mVideoInfoUI != null && info != null) {
            mVideoInfoUI.setmTitle(info.getmTitle());
            List<DefnInfoUI> defnLisUI = new ArrayList<DefnInfoUI>();
            if (mVideoInfoUI.getmCurDefn() == null && info.getCurDefinition() != null) {
                DefnInfoUI defnInfo = new DefnInfoUI();
                defnInfo.setmDefn(info.getCurDefinition().getmDefn());
                // A null or empty name is stored as "" on the net info itself, before it is
                // copied.
                if (TextUtils.isEmpty(info.getCurDefinition().getmDefnName())) {
                    info.getCurDefinition().setmDefnName("");
                }
                defnInfo.setmDefnShowName(info.getCurDefinition().getmDefnName());
                defnInfo.setIsVip(info.getCurDefinition().isVip());
                mVideoInfoUI.setmCurDefn(defnInfo);
            }

            // For example a list of "sd" and "hd" with current "hd" gives two entries and makes
            // the "hd" entry current; with no list, the single entry is the current definition,
            // which may be null.
            if (info.getDefinitionList() != null) {
                for (int i = 0; i < info.getDefinitionList().size(); i++) {
                    DefnInfoUI defnInfoTmp = new DefnInfoUI();
                    defnInfoTmp.setmDefn(info.getDefinitionList().get(i).getmDefn());
                    defnInfoTmp.setmDefnShowName(info.getDefinitionList().get(i).getmDefnName());
                    defnInfoTmp.setIsVip(info.getDefinitionList().get(i).isVip());
                    if (info.getCurDefinition() != null && info.getCurDefinition().getmDefn()
                            .equals(info.getDefinitionList().get(i).getmDefn())) {
                        mVideoInfoUI.setmCurDefn(defnInfoTmp);
                    }
                    defnLisUI.add(defnInfoTmp);

                }
            } else {
                defnLisUI.add(mVideoInfoUI.getmCurDefn());
            }
            mVideoInfoUI.setmDefnList(defnLisUI);
            // The play time is cast to int before it is stored.
            mVideoInfoUI.setmPlayTime((int) info.getPlayTime());
            mVideoInfoUI.setmExem(info.getmExem());
            mVideoInfoUI.setmDuration(info.getDuration());
        }
    }

    /**
     * Only acts when the current UIconfig enables a controller; the overlay is raised before the
     * error view is shown.
     */
    public void dealError(int errType, int errCode, int extraInfo, String errString, Object info) {
        if (mUiManager != null && UIconfig.mCurrentConfig.mHaveController) {
            if (mVideoGroupView != null) {
                mVideoGroupView.removeView(mUiManager);
                mVideoGroupView.addView(mUiManager);
            }
            mUiManager.playerror(errType, errCode, extraInfo, errString, info);
        }
    }

    public void dealPlayComplete() {
        if (mUiManager != null && UIconfig.mCurrentConfig.mHaveController) {
            if (mVideoGroupView != null) {
                mVideoGroupView.removeView(mUiManager);
                mVideoGroupView.addView(mUiManager);
            }
            mUiManager.playComplete();

        }
    }


    /**
     * Shows the open view with the preview image and turns auto-play off, so the next prepare
     * waits for a tap.
     */
    public void dealPlayOpen() {
        if (mUiManager != null && UIconfig.mCurrentConfig.mHaveController) {
            if (mVideoGroupView != null) {
                mVideoGroupView.removeView(mUiManager);
                mVideoGroupView.addView(mUiManager);
            }
            mUiManager.openPlayer(mVideoImgUrl);
            UIconfig.mIsAutoPlay = false;


        }
    }

    @Override
    public void setOnControllerClickListener(TVK_IMediaPlayer.OnControllerClickListener listener) {
        mOnControllerClickListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(TVK_IMediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    private TVK_IMediaPlayer.OnVideoPreparedListener mOnVideoPreparedListener;
    private TVK_IMediaPlayer.OnCompletionListener mOnCompletionListener;

    /** The player holds one listener of each kind, the controller's own; these are called from it. */
    public void setOnVideoPreparedListener(TVK_IMediaPlayer.OnVideoPreparedListener listener) {
        mOnVideoPreparedListener = listener;
    }

    public void setOnCompletionListener(TVK_IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * Tag values from the player's info callback, also passed to buffering for loading start and
     * end.
     */
    private static final int MEDIA_INFO_BUFFERING_START = 21;
    private static final int MEDIA_INFO_BUFFERING_END = 22;

    /**
     * buffering stores the tag here and the posted runnable reads it when it runs, so two quick
     * calls such as START then END both act on END.
     */
    private int mMsg;

    private void buffering(int tag) {
        mMsg = tag;
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mUiManager != null) {
                    if (mVideoGroupView != null) {
                        mVideoGroupView.removeView(mUiManager);
                        mVideoGroupView.addView(mUiManager);
                    }
                    if (mMsg == MEDIA_INFO_BUFFERING_START && UIconfig.mCurrentConfig.mHaveController) {
                        mUiManager.ShowLoading();
                    }
                    if (mMsg == MEDIA_INFO_BUFFERING_END && UIconfig.mCurrentConfig.mHaveController) {
                        mUiManager.HideLoading();
                    }
                }

            }
        });


    }

    /**
     * Posted to the main handler, which raises the overlay and switches it to its playing state.
     */
    @Override
    public void informJustStart() {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {

                mUiManager.showController(false);
                if (mVideoGroupView != null && mUiManager != null
                        && !mIsMin) {
                    mVideoGroupView.removeView(mUiManager);
                    mVideoGroupView.addView(mUiManager);
                }
                if (mUiManager != null) {
                    mUiManager.startPlay();
                }
            }
        });


    }

    public void upDatePlayTime(int playtime) {
        if (mVideoInfoUI != null) {
            mVideoInfoUI.setmPlayTime(playtime);
        }
    }

    public int getCurrentPlayTime() {
        return mVideoInfoUI == null ? 0 : mVideoInfoUI.getmPlayTime();
    }


    /**
     * Returns "" when no video info or current definition is known; playVideo passes that to
     * openMediaPlayer.
     */
    public String getCurrentDefn() {
        return mVideoInfoUI == null
                || mVideoInfoUI.getmCurDefn() == null ? "" :
                mVideoInfoUI.getmCurDefn().getmDefn();
    }

    /**
     * Sends PRELOADING at most once per vid: mPreLoadVid remembers the last vid sent, and an empty
     * vid sends nothing.
     */
    @Override
    public void informPreLoad() {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mVideoInfoUI != null && !TextUtils.isEmpty(mVideoInfoUI.getmVid()) && !mVideoInfoUI.getmVid().equals(mPreLoadVid)) {
                    mPreLoadVid = mVideoInfoUI.getmVid();
                    mHandler.sendEmptyMessage(PRELOADING);
                }

            }
        });

    }

    /**
     * Entering mini mode removes the overlay and sets mIsMin; leaving clears mIsMin and raises the
     * overlay again. Both need mVideoGroupView set by attachTo.
     */
    @Override
    public void dealMiniWindow(boolean isStartMin) {
        if (isStartMin) {

            if (mUiManager != null) {
                mVideoGroupView.removeView(mUiManager);
                mIsMin = true;
            }
        } else {
            if (mUiManager != null) {
                mIsMin = false;
                mVideoGroupView.removeView(mUiManager);
                mVideoGroupView.addView(mUiManager);
            }

        }
    }

    /**
     * Clears and detaches the overlay on the main handler; the player is not touched.
     */
    @Override
    public void resetUI() {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mUiManager != null && mVideoGroupView != null) {
                    mUiManager.removeAllViews();
                    mVideoGroupView.removeView(mUiManager);

                }
            }
        });

    }

    /**
     * Subtracts the current position divided by 1000 from the stored play time; the cast applies
     * to the position before the division. For example 300 and position 120000 leave 180.
     */
    @Override
    public void onSurfaceDestoryed() {
        if (mVideoInfoUI != null && mMediaPlayer != null) {
            mVideoInfoUI.setmPlayTime(mVideoInfoUI.getmPlayTime() -
                    ((int) mMediaPlayer.getCurrentPostion() / 1000));

        }
    }


    @Override
    public void onSurfaceCreated() {
    }


    /**
     * Returns false when there is no overlay.
     */
    @Override
    public boolean ontouchevent(MotionEvent event) {
        return mUiManager != null ? mUiManager.dealOntouch(event) : false;
    }


    @Override
    public boolean isHaveRec() {
        return false;
    }


    /**
     * On the main handler the overlay hides loading, is raised unless in mini mode, and switches
     * to its resumed state.
     */
    @Override
    public void informJustResume() {

        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mUiManager != null) {
                    mUiManager.showController(false);
                    mUiManager.HideLoading();
                }
                if (mVideoGroupView != null && mUiManager != null
                        && !mIsMin) {
                    mVideoGroupView.removeView(mUiManager);
                    mVideoGroupView.addView(mUiManager);
                }
                if (mUiManager != null) {
                    mUiManager.resumePlaying();
                }
            }
        });


    }


    /**
     * Mirrors informJustResume but puts the overlay into its paused state.
     */
    @Override
    public void informJustPause() {

        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mUiManager != null) {
                    mUiManager.showController(false);
                }
                if (mUiManager != null) {
                    mUiManager.HideLoading();
                }
                if (mVideoGroupView != null && mUiManager != null
                        && !mIsMin) {
                    mVideoGroupView.removeView(mUiManager);
                    mVideoGroupView.addView(mUiManager);
                }
                if (mUiManager != null) {
                    mUiManager.pausePlaying();
                }
            }
        });


    }

    public void pauseVideo() {
        pauseVideo(false);
    }

    /**
     * From a surface event it also pauses the video view, and turns auto-play off when the player
     * is already paused so onResume does not restart it. The player is paused only in
     * VIDEO_PLAYING while it reports playing; the wake lock and receiver are dropped in every
     * case.
     */
    public void pauseVideo(boolean fromSurface) {
        Logger.debug("dana_video", "pauseVideo");
        try {
            if (fromSurface) {
                if (mVideoView != null) {
                    mVideoView.onPaused();
                }
                if (mMediaPlayer != null && mMediaPlayer.isPauseing()) {
                    UIconfig.mIsAutoPlay = false;
                }
            }
            if (mPlay_State == PLAY_STATE.VIDEO_PLAYING) {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mPlay_State = PLAY_STATE.VIDEO_PREPARED;
                    this.informJustPause();
                }
            }
            if (wakeLock != null) {
                wakeLock.setReferenceCounted(false);
                wakeLock.release();
            }
            unRegisterReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Restarts playback only when the surface is ready and auto-play is still on.
     */
    public void onResume() {
        Logger.debug("dana_video", "mVideoView.onResume");
        if (mVideoView != null) {
            mVideoView.onResume();
            if (mVideoView.isSurfaceReady() && UIconfig.mIsAutoPlay) {
                mPlay_State = PLAY_STATE.VIDEO_PLAYING;
                informStartPlay();
            }
        }
    }

    /**
     * Releases the player, resets to PLAY_IDLE and clears the overlay; the start position is kept,
     * unlike in stopVideo.
     */
    public void stopPlaying() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
        unRegisterReceiver();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mIsListenerInit = false;
            mPlay_State = PLAY_STATE.PLAY_IDLE;
        }
        if (mUiManager != null) {
            mUiManager.HideLoading();
        }
        if (mUiManager != null && mVideoGroupView != null) {
            mUiManager.removeAllViews();
            mVideoGroupView.removeView(mUiManager);
            mUiManager.stopPlay(false);
        }
    }

    public void setCurrentPostion(long position) {
        mCurrentPostion = position;
    }

    /**
     * Zeroes the start position and stops the player before the full release in stopPlaying.
     */
    public void stopVideo() {
        Logger.debug("dana_video", "stopVideo");
        try {

            closeNetDialog();
            if (mMediaPlayer != null) {
                mCurrentPostion = 0;
                mMediaPlayer.stop();
            }
            stopPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the layout size after each full-screen change in resetPlayerView.
     */
    private TVK_IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    /**
     * Entering full screen saves the layout's width and height and sets both to MATCH_PARENT, so
     * the listener gets -1 and -1, not pixels. Leaving restores the saved pair, which is 0 and 0
     * if full screen was never entered, and a second entry saves -1 over the earlier size.
     */
    public void resetPlayerView(boolean isFullScreen) {
        if (isFullScreen) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams p = mVideoLayoutView.getLayoutParams();
            mLastHeigth = p.height;
            mLastWidth = p.width;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayoutView.setLayoutParams(p);

            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(mMediaPlayer, p.width, p.height);
            }
        } else {
            WindowManager.LayoutParams attrs = mContext.getWindow().getAttributes();
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Clears the full-screen flag through the window attributes, then also clears
            // FLAG_LAYOUT_NO_LIMITS.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mContext.getWindow().setAttributes(attrs);
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ViewGroup.LayoutParams p = mVideoLayoutView.getLayoutParams();
            p.height = mLastHeigth;
            p.width = mLastWidth;
            mVideoLayoutView.setLayoutParams(p);

            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(mMediaPlayer, mLastWidth, mLastHeigth);
            }
        }
    }



    /**
     * Registered only while playing and only when mIsCheckNet is set; isRegisterNet keeps it from
     * being registered or unregistered twice.
     */
    private NetworkBroadcastReceiver netReceiver = new NetworkBroadcastReceiver();
    private boolean isRegisterNet = false;
    private IntentFilter filter = new IntentFilter();
    /**
     * Set only when the user accepts the mobile hint dialog and never cleared here, so after one
     * acceptance neither the receiver nor reOpen prompts again.
     */
    private boolean isPlayOnMobileNet = false;
    private Dialog netDialog;

    private int mLastWidth = 0, mLastHeigth = 0;

    /**
     * Default click handling: back finishes the activity; back in full screen leaves full screen
     * in mini mode and finishes otherwise; full screen enters landscape full screen.
     */
    private TVK_IMediaPlayer.OnControllerClickListener mOnControllerClickListener = new TVK_IMediaPlayer.OnControllerClickListener() {

        @Override
        public void onAttationClick(TVK_PlayerVideoInfo info) {
        }

        @Override
        public void onBackClick(TVK_PlayerVideoInfo info) {
            mContext.finish();
        }

        @Override
        public void onBackOnFullScreenClick(TVK_PlayerVideoInfo info) {
            if (UIconfig.mIsMini) {
                resetPlayerView(false);
            } else {
                mContext.finish();
            }

        }

        @Override
        public void onCacheClick(TVK_PlayerVideoInfo info) {

        }

        @Override
        public void onFeedbackClick(TVK_PlayerVideoInfo info) {

        }

        @Override
        public void onFullScreenClick(TVK_PlayerVideoInfo info) {
            resetPlayerView(true);
        }

        @Override
        public void onReopenClick(TVK_NetVideoInfo.RecommadInfo info) {
        }

    };

    /**
     * Runs on the main handler: removes the overlay, resets to PLAY_IDLE and drops the wake lock
     * and receiver. In mini mode with no recommendation it also leaves landscape, shows the
     * complete view and turns auto-play off. The outside listener is called inside this runnable.
     */
    TVK_IMediaPlayer.OnCompletionListener onCompletionListener = new TVK_IMediaPlayer.OnCompletionListener() {


        @Override
        public void onCompletion(TVK_IMediaPlayer mp) {


            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {

                    if (mUiManager != null) {
                        if (mVideoGroupView != null) {
                            mUiManager.removeAllViews();
                            mVideoGroupView.removeView(mUiManager);
                        }
                        mPlay_State = PLAY_STATE.PLAY_IDLE;
                        boolean isHaveRec = mMediaPlayer.getRecommandState();
                        Logger.info(TAG, "getRecommandState:" + isHaveRec);
                        if (UIconfig.mIsMini) {
                            if (mMediaPlayer != null && !isHaveRec) {
                                if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
                                    resetPlayerView(false);
                                }
                                dealPlayComplete();
                                UIconfig.mIsAutoPlay = false;
                            }
                        }
                        if (wakeLock != null) {
                            wakeLock.setReferenceCounted(false);
                            wakeLock.release();
                        }
                        unRegisterReceiver();
                    }
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(mp);
                    }
                }
            });

        }

    };

    /**
     * Consumes only a back key press in mini mode while landscape, leaving full screen; other keys
     * return false and go on to normal handling.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            boolean handled = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && UIconfig.mIsMini) {
                    if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
                        handled = true;
                        resetPlayerView(false);
                    }
                }
            }
            return handled;
        }
    };


    /**
     * The dialog is built once and reused, and cannot be cancelled, so the user must pick a
     * button. Accepting records consent and starts or resumes playback. Declining dismisses it
     * and, outside mini mode, finishes the activity when nothing has been opened yet.
     */
    private void showNetHintDialog() {
        if (netDialog == null) {
            netDialog = new AlertDialog.Builder(mContext)
                    .setTitle("网络提示")
                    .setCancelable(false)
                    .setMessage("您现在使用的是运营商网络，继续观看视频可能产生流量费用")
                    .setPositiveButton("继续观看",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    if (mUiManager != null) {
                                        mUiManager.removeErrorView();
                                    }
                                    buffering(MEDIA_INFO_BUFFERING_START);
                                    UIconfig.mIsAutoPlay = true;
                                    playVideo();
                                    isPlayOnMobileNet = true;
                                }
                            }
                    )
                    .setNegativeButton("取消观看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            netDialog.dismiss();
                            if (!UIconfig.mIsMini) {
                                if (getPlayState() == PLAY_STATE.PLAY_IDLE) {
                                    mContext.finish();
                                }

                            }

                        }
                    })
                    .create();

            netDialog.show();
        } else {
            if (!netDialog.isShowing()) {
                netDialog.show();
            }

        }

    }

    /**
     * Adds the action to the shared filter before registering; without mIsCheckNet nothing is
     * registered.
     */
    private void registerNetReceiver() {
        if (!isRegisterNet && mIsCheckNet) {
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(netReceiver, filter);
            isRegisterNet = true;
        }


    }

    private void unRegisterReceiver() {
        if (isRegisterNet) {
            mContext.unregisterReceiver(netReceiver);
            isRegisterNet = false;
        }
    }

    private void closeNetDialog() {
        if (netDialog != null && netDialog.isShowing()) {
            netDialog.dismiss();
        }
    }

    /**
     * True only for an active mobile network that is available and connected; no active network
     * gives false.
     */
    private boolean isMobileNet() {
        ConnectivityManager connectionManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            int netType = networkInfo.getType();
            if (netType == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;

    }

    private PowerManager.WakeLock wakeLock;

    /**
     * When the network turns mobile while playing, with no consent yet and no error state,
     * playback pauses and the hint dialog is shown.
     */
    protected class NetworkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String intentAction = intent.getAction();
            // Holds -1 until a network type is read.
            int netType = -1;

            if (intentAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    netType = networkInfo.getType();
                    if (!isPlayOnMobileNet && networkInfo.isAvailable() && networkInfo.isConnected() && netType == ConnectivityManager.TYPE_MOBILE && getPlayState() != PLAY_STATE.VIDEO_ERROR) {
                        pauseVideo();
                        showNetHintDialog();
                    }
                }
            }
        }
    }

}
