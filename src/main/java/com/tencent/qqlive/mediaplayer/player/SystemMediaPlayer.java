/*
 * Adapts Android's MediaPlayer to IPlayerBase, keeping its own PlayerState in state and reporting
 * events on the caller's handler. open records the request, starts a fresh handler thread and
 * prepares either there through message 1 or, when surfaces are set on open, on the main thread
 * once the view's surface exists. onPrepared moves to PREPARED, and start2 then starts playback
 * and the polling timers. Seeks, stops and terminal events travel as messages 4, 5 and 6 on that
 * thread; message 6 tears down through resetAndRelease and forwards its event code once. The
 * prepare, first-frame, buffering and stop timers each sit behind their own lock.
 */
package com.tencent.qqlive.mediaplayer.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import com.tencent.qqlive.mediaplayer.common.PlaybackReleaser;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig;
import com.tencent.qqlive.mediaplayer.display.GlDisplayView;
import com.tencent.qqlive.mediaplayer.display.SurfaceDisplayView2;
import com.tencent.qqlive.mediaplayer.display.SurfaceVideoView;
import com.tencent.qqlive.mediaplayer.display.TextureVideoView;
import com.tencent.qqlive.mediaplayer.logic.DeviceInfo;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.utils.ParamUtils;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class SystemMediaPlayer implements IPlayerBase {
    private final String logTag = "MediaPlayerMgr";
    private final String logFileName = "SystemMediaPlayer.java";
    /**
     * Caller's handler for outgoing notifications: 2 after prepare, 1 after a user seek, 3 with
     * the video size, 21 and 22 around buffering, and 23 from onInfo. stopInternal nulls it, and
     * so does resetAndRelease after forwarding an event, so later notifications are dropped by the
     * null checks.
     */
    Handler callbackHandler;
    private Context context;
    private String dataSourceUrl;
    MediaPlayer mediaPlayer;
    /**
     * Millisecond position to start from. onPrepared seeks there when it is positive, and
     * getCurrentPosition reports it while PREPARED. onError overwrites it with the failure
     * position, and seekTo with mode 2 before preparation replaces it.
     */
    int startPosition;
    /**
     * Milliseconds cut from the end of the content; BufferCheckTask ends playback once the
     * position comes within this amount plus 100 ms of the duration.
     */
    long startOffset;
    /**
     * Saved with the other open arguments so onError can reopen the same source.
     */
    private String[] urlHeaders;
    private HandlerThread playerThread;
    /**
     * Handler on playerThread that runs messages 1, 2, 4, 5 and 6. Each open creates a new one and
     * resetAndRelease nulls it, so posts made before open or after teardown are skipped by the
     * null checks.
     */
    PlayerEventHandler eventHandler;
    /**
     * Main-looper handler used for surface work, view sizing and re-posting start2, so these run
     * on the main thread.
     */
    private Handler mainEventHandler;
    private IVideoViewBase videoView;
    /**
     * True for 1000 ms after updateVideoView; an error arriving in that window makes onError
     * reopen the source instead of reporting the error.
     */
    private boolean isUpdatingView;
    /**
     * Content length in ms, 0 until read; getDuration, the seek handler and BufferCheckTask fill
     * it lazily, and open resets it.
     */
    int duration;
    /**
     * Cached position in ms; getSystemPosition refreshes it from the player, and
     * getCurrentPosition reports it without querying the player.
     */
    int currentPosition;
    /**
     * Value returned by the previous getCurrentPosition call, used in its place when the cached
     * position runs past the duration.
     */
    private int lastPosition;
    long lastValidPosition;
    /**
     * Counts BufferCheckTask runs so that its full check runs on every fourth one.
     */
    int tickCounter;
    /**
     * Target of the last seek in ms, reported by getCurrentPosition while a seek is in progress;
     * it is static, so all instances share one value.
     */
    private static long seekTarget;
    /**
     * True while the initial seek to startPosition is outstanding; onSeekComplete then pins the
     * position to startPosition and skips message 1.
     */
    private boolean seekPending;
    /**
     * stop waits on it through waitRelease; stopInternal, StopCheckTask and handleMessage in
     * STOPPED call release on it. Each open creates a new one.
     */
    PlaybackReleaser playbackReleaser;
    private boolean isLooping;
    /**
     * Volatile so the stop-fallback timer thread sees the value written by stopInternal; both
     * writers set it under the releaser's lock.
     */
    volatile boolean isReleased;
    private boolean isMuted;
    /**
     * Each lock guards one timer field; the prepare and buffer-timeout tasks re-check their field
     * under it, so a task that runs after cancellation sees null and exits.
     */
    private Object preparingLock;
    private Object startLock;
    private Object bufferTimeoutLock;
    private Object bufferCheckLock;
    private Object stopLock;
    /**
     * Set once the position leaves startPosition. start2 clears it, and StatusCheckTask reports
     * that no data arrived while it stays false.
     */
    boolean hasStartedPlaying;
    /**
     * Three actions can wait for the view's surface: updating the view, starting playback, and
     * opening with the surface. onSurfaceCreated runs only the first one set per callback, in the
     * order open, start, update.
     */
    private boolean needUpdateView;
    private boolean waitingForSurfaceToStart;
    private boolean needStartOnSurface;
    private int videoWidth;
    private int videoHeight;
    private int bufferPercent;
    /**
     * Set through extra parameter 6; when true, shouldCheckBufferByPosition returns false.
     */
    private boolean checkBufferDisabled;
    /**
     * Duration used when the player reports none; -1 means unset.
     */
    private long fallbackDuration;
    /**
     * Timeouts in ms: first-frame check 10000, buffer stall 12000, prepare 15000; extra parameter
     * 4 replaces the first two.
     */
    private int firstFrameTimeout;
    private int bufferTimeout;
    private int prepareTimeout;
    /**
     * True between a detected buffering start and its end. The position checks and the seek
     * handler set it; cancelBufferTimeout, onSeekComplete and the timeout task clear it.
     */
    boolean isBuffering;
    /**
     * Position recorded when the buffer timeout was armed; when the timeout fires, a different
     * position means playback resumed.
     */
    private long bufferCheckPosition;
    /**
     * Static position from the last position check, shared by all instances; BufferCheckTask,
     * onSeekComplete and the buffer-timeout task move it.
     */
    static long lastBufferCheckPosition;
    /**
     * Static flag set when a seek completes while started; it lets BufferCheckTask ignore one
     * unchanged position reading.
     */
    static boolean ignoreNextPositionCheck;
    /**
     * Every extra parameter is kept here; only keys 4 and 6 change behaviour.
     */
    private SparseArray<String> extraParameters;
    /**
     * Stored by open so that onError can call open again with the same arguments.
     */
    private int openFlags;
    private boolean keepStreamOpen;
    /**
     * Play type from open; types 1, 3 and 4 turn off position-based buffer checks.
     */
    private int playType;
    /**
     * State machine that gates most calls and callbacks. It moves IDLE, then INITIALIZED in open,
     * PREPARING before prepareAsync, and PREPARED in onPrepared. From there it goes to STARTED or
     * PAUSED and their SEEKING variants, and to STOPPED on teardown.
     */
    PlayerState state;
    private IVideoViewBase.IVideoViewCallBack viewCallBack;
    /**
     * Listeners are attached on each preparation, by openWithSurface or message 1, and onError and
     * the completion paths report through message 6.
     */
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    /**
     * Timers for the first-frame check, the prepare timeout, the buffer timeout, the 400 ms buffer
     * poll and the stop fallback. Each is created lazily under its lock and nulled when cancelled.
     */
    private Timer startCheckTimer;
    private Timer preparingTimer;
    private Timer bufferTimeoutTimer;
    private Timer bufferCheckTimer;
    private Timer stopCheckTimer;

    /**
     * The eventHandler argument becomes callbackHandler for outgoing notifications; the internal
     * eventHandler field is created later by open. Timeouts start at their defaults, state starts
     * at IDLE, and a player instance is created up front.
     */
    public SystemMediaPlayer(Context context, Handler eventHandler, IVideoViewBase videoView) {
        this.callbackHandler = null;
        this.context = null;
        this.startPosition = 0;
        this.startOffset = 0L;
        this.playerThread = null;
        this.eventHandler = null;
        this.mainEventHandler = null;
        this.isUpdatingView = false;
        this.duration = 0;
        this.currentPosition = 0;
        this.lastPosition = 0;
        this.lastValidPosition = 0L;
        this.tickCounter = 0;
        this.seekPending = false;
        this.playbackReleaser = null;
        this.isReleased = false;
        this.isMuted = false;
        this.isLooping = false;
        this.preparingLock = new Object();
        this.startLock = new Object();
        this.bufferTimeoutLock = new Object();
        this.bufferCheckLock = new Object();
        this.stopLock = new Object();
        this.hasStartedPlaying = false;
        this.needUpdateView = false;
        this.waitingForSurfaceToStart = false;
        this.needStartOnSurface = false;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.bufferPercent = 0;
        this.checkBufferDisabled = false;
        this.fallbackDuration = -1L;
        this.firstFrameTimeout = 10000;
        this.bufferTimeout = 12000;
        this.prepareTimeout = 15000;
        this.isBuffering = false;
        this.bufferCheckPosition = 0L;
        // Surface callback registered whenever an action must wait for a surface; resetAndRelease
        // and updateVideoView remove it.
        this.viewCallBack = new IVideoViewBase.IVideoViewCallBack() {
            @Override
            public void onSurfaceCreated(SurfaceHolder holder) {
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "onSurfaceCreated, mIsNeedStartWhenSurfaceCreated: " + SystemMediaPlayer.this.waitingForSurfaceToStart + ", needupdateview: " + SystemMediaPlayer.this.needUpdateView);

                // Only one pending action runs per callback, each delayed 50 ms on the main
                // handler, and the method returns. Any other flag still set waits for a later
                // surface creation.
                if (SystemMediaPlayer.this.needStartOnSurface) {
                    SystemMediaPlayer.this.needStartOnSurface = false;
                    SystemMediaPlayer.this.mainEventHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SystemMediaPlayer.this.openWithSurface();
                        }
                    }, 50L);
                    return;
                }

                if (SystemMediaPlayer.this.waitingForSurfaceToStart) {
                    SystemMediaPlayer.this.waitingForSurfaceToStart = false;
                    SystemMediaPlayer.this.mainEventHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SystemMediaPlayer.this.start2();
                            } catch (Exception exception) {
                                Logger.logException("MediaPlayerMgr", exception);
                            }
                        }
                    }, 50L);
                    return;
                }

                if (SystemMediaPlayer.this.needUpdateView) {
                    SystemMediaPlayer.this.needUpdateView = false;
                    SystemMediaPlayer.this.mainEventHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SystemMediaPlayer.this.updateVideoView(SystemMediaPlayer.this.videoView);
                        }
                    }, 50L);
                }

            }

            @Override
            public void onSurfaceDestory(SurfaceHolder holder) {
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder) {
            }


        };
        this.preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The size is read before the state check, so it is recorded even when the
                // callback is ignored.
                try {
                    SystemMediaPlayer.this.videoWidth = mediaPlayer.getVideoWidth();
                    SystemMediaPlayer.this.videoHeight = mediaPlayer.getVideoHeight();
                } catch (Exception exception) {
                    Logger.logException("MediaPlayerMgr", exception);
                }
                // Accepts the callback only in PREPARING, so a prepare that finishes after a stop
                // or reset changes nothing.
                if (PlayerState.PREPARING != SystemMediaPlayer.this.state) {
                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "onPrepared() is called in a wrong situation, mState=" + String.valueOf(SystemMediaPlayer.this.state));
                    return;
                }

                // Cancels the prepare timeout first so it cannot post event 1001 after success.
                SystemMediaPlayer.this.cancelPreparingTimeout();
                SystemMediaPlayer.this.state = PlayerState.PREPARED;
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "onPrepared() , mStartPosition=" + SystemMediaPlayer.this.startPosition + ", mBaseDuration=" + SystemMediaPlayer.this.duration);
                // Only in surface-on-open mode does onPrepared size the view; otherwise start2
                // does it. setFixedSize runs on the main thread, so it is posted when this
                // callback arrives on another looper, and the view is re-checked for null when the
                // post runs.
                if (SystemMediaPlayer.this.videoView != null && SystemMediaPlayer.this.videoWidth > 0 && SystemMediaPlayer.this.videoHeight > 0 && MediaPlayerConfig.PlayerConfig.system_player_set_surface_on_open) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        SystemMediaPlayer.this.mainEventHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (SystemMediaPlayer.this.videoView != null) {
                                    SystemMediaPlayer.this.videoView.setFixedSize(SystemMediaPlayer.this.videoWidth, SystemMediaPlayer.this.videoHeight);
                                }
                            }
                        });
                    } else {
                        SystemMediaPlayer.this.videoView.setFixedSize(SystemMediaPlayer.this.videoWidth, SystemMediaPlayer.this.videoHeight);
                    }
                }
                // A positive start position is sought now. seekPending, set by open, makes
                // onSeekComplete pin the position to startPosition and send no seek message.
                // Example: startPosition 90000 seeks to 90000 and caches 90000 before the seek
                // finishes.
                if (SystemMediaPlayer.this.startPosition > 0) {
                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "onPrepared(), and seekto:" + SystemMediaPlayer.this.startPosition);
                    try {
                        mediaPlayer.seekTo(SystemMediaPlayer.this.startPosition);
                    } catch (Exception exception2) {
                        Logger.logException("MediaPlayerMgr", exception2);
                    }
                    SystemMediaPlayer.this.currentPosition = SystemMediaPlayer.this.startPosition;
                }
                // A mute requested before the player existed was only recorded, so it is applied
                // here.
                if (SystemMediaPlayer.this.isMuted) {
                    mediaPlayer.setVolume(0.0f, 0.0f);
                    SystemMediaPlayer.this.isMuted = true;
                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "onPrepared, setOutputMute, true");
                }
                // Message 2 tells the caller that preparation finished; start2 acts only in
                // PREPARED or paused states, so a first start has to come after this.
                if (SystemMediaPlayer.this.callbackHandler != null) {
                    SystemMediaPlayer.this.callbackHandler.sendEmptyMessage(2);
                }

            }

        };
        this.completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "onCompletion(),mState=" + String.valueOf(SystemMediaPlayer.this.state) + ", position: " + SystemMediaPlayer.this.currentPosition);
                // Completion is honoured only between preparation and stopping.
                if (PlayerState.PREPARED != SystemMediaPlayer.this.state && PlayerState.STARTED != SystemMediaPlayer.this.state && PlayerState.PAUSED != SystemMediaPlayer.this.state && PlayerState.STARTED_SEEKING != SystemMediaPlayer.this.state && PlayerState.PAUSED_SEEKING != SystemMediaPlayer.this.state) {
                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "onCompletion() is called in a wrong situation, mState=" + String.valueOf(SystemMediaPlayer.this.state));
                    return;
                }

                // Treated as a normal end when the position is within on_completion_threshold of
                // either end or the duration is unknown; message 6 then carries event 0, which
                // resetAndRelease forwards as what 0. Example with a threshold of 2000: duration
                // 100000 and position 99000 leave 1000, a normal end. Position 40000 leaves 60000,
                // so the code below reports event 1000 with the position and state.
                if (SystemMediaPlayer.this.getCurrentPosition() <= MediaPlayerConfig.PlayerConfig.on_completion_threshold || SystemMediaPlayer.this.getDuration() <= 0L || SystemMediaPlayer.this.getDuration() - SystemMediaPlayer.this.getCurrentPosition() <= MediaPlayerConfig.PlayerConfig.on_completion_threshold) {
                    if (SystemMediaPlayer.this.eventHandler != null) {
                        Message localMessage = Message.obtain(SystemMediaPlayer.this.eventHandler);
                        localMessage.what = 6;
                        localMessage.obj = 0;
                        localMessage.sendToTarget();
                    }
                    return;
                }

                int i = SystemMediaPlayer.this.state.ordinal();
                if (SystemMediaPlayer.this.eventHandler != null) {
                    Message localMessage = Message.obtain(SystemMediaPlayer.this.eventHandler);
                    localMessage.what = 6;
                    localMessage.arg1 = (int) SystemMediaPlayer.this.getCurrentPosition();
                    localMessage.arg2 = i;
                    localMessage.obj = Integer.valueOf(1000);
                    localMessage.sendToTarget();
                }

            }

        };
        this.errorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "OnError: mState= " + String.valueOf(SystemMediaPlayer.this.state) + " what = " + what + " extra = " + extra + ", position: " + SystemMediaPlayer.this.currentPosition);

                // The buffer timeout is cancelled first so it cannot report event 1009 on top of
                // this error; the state ordinal is captured before any change.
                SystemMediaPlayer.this.cancelBufferTimeout();
                int i = SystemMediaPlayer.this.state.ordinal();
                int j = (int) SystemMediaPlayer.this.lastValidPosition;

                // The extra code takes precedence; the what code is only mapped when extra is not recognized
                switch (extra) {
                    case -1010:
                        what = 1007;
                        break;
                    case -1007:
                        what = 1006;
                        break;
                    case -1005:
                    case -1004:
                    case -1003:
                    case -110:
                        what = 1009;
                        break;
                    default:
                        switch (what) {
                            case 1:
                                what = 1000;
                                break;
                            case 100:
                                what = 1011;
                                break;
                            case 200:
                                what = 1008;
                                break;
                            default:
                                what = 1000;
                        }
                }

                // Outside preparation, the failure position is the reported current position if it
                // lies strictly between 0 and the duration, otherwise the cached one.
                // startPosition takes that value so a reopen resumes there. Example: duration
                // 120000 and current 45000 give 45000 as both report and resume point. During
                // preparation the original startPosition is reported.
                if (SystemMediaPlayer.this.state != PlayerState.PREPARING && SystemMediaPlayer.this.state != PlayerState.PREPARED) {
                    int k = (int) SystemMediaPlayer.this.getCurrentPosition();
                    if (k > 0 && k < SystemMediaPlayer.this.duration) {
                        SystemMediaPlayer.this.currentPosition = k;
                    }
                    SystemMediaPlayer.this.startPosition = SystemMediaPlayer.this.currentPosition;
                    j = SystemMediaPlayer.this.currentPosition;
                } else {
                    j = SystemMediaPlayer.this.startPosition;
                }

                // Derived again from the new start position, so a resumed start counts as the
                // initial seek.
                SystemMediaPlayer.this.seekPending = SystemMediaPlayer.this.startPosition > 0;

                // Normally the mapped code goes out through message 6 with the position and state.
                // Within the second after updateVideoView, the player is instead torn down,
                // replaced and reopened with the saved arguments at the failure position.
                // resetAndRelease without a message keeps callbackHandler, and open starts a new
                // player thread. A reopen that throws is reported as event 1000.
                if (!SystemMediaPlayer.this.isUpdatingView) {
                    if (SystemMediaPlayer.this.eventHandler != null) {
                        Message localMessage = Message.obtain(SystemMediaPlayer.this.eventHandler);
                        localMessage.what = 6;
                        localMessage.arg1 = j;
                        localMessage.arg2 = i;
                        localMessage.obj = what;
                        localMessage.sendToTarget();
                    }

                } else {
                    SystemMediaPlayer.this.resetAndRelease(null);
                    // open accepts only IDLE or STOPPED, so the state is reset before reopening.
                    SystemMediaPlayer.this.state = PlayerState.IDLE;
                    SystemMediaPlayer.this.mediaPlayer = new CustomMediaPlayer();
                    try {
                        SystemMediaPlayer.this.open(SystemMediaPlayer.this.dataSourceUrl, SystemMediaPlayer.this.urlHeaders, SystemMediaPlayer.this.playType, SystemMediaPlayer.this.openFlags, SystemMediaPlayer.this.startPosition, SystemMediaPlayer.this.startOffset, SystemMediaPlayer.this.keepStreamOpen);
                    } catch (Exception e) {
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "OnError," + e.toString());
                        if (SystemMediaPlayer.this.eventHandler != null) {
                            Message localMessage = Message.obtain(SystemMediaPlayer.this.eventHandler);
                            localMessage.what = 6;
                            localMessage.arg1 = j;
                            localMessage.arg2 = i;
                            localMessage.obj = Integer.valueOf(1000);
                            localMessage.sendToTarget();
                        }
                    }
                }

                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // onCompletion.
                return true;
            }


        };
        this.infoListener = new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int arg) {
                int realWhat;
                // Maps player info codes 3, 701 and 702 to 23, 21 and 22; anything else becomes 20
                // and is not forwarded.
                switch (what) {
                    case 3:
                        realWhat = 23;
                        break;
                    case 701:
                        realWhat = 21;
                        break;
                    case 702:
                        realWhat = 22;
                        break;
                    default:
                        realWhat = 20;
                }

                if (SystemMediaPlayer.this.callbackHandler != null && realWhat != 20) {
                    // When buffering is tracked by position, 21 and 22 come from the position
                    // checks instead, so only 23 is forwarded.
                    if (!SystemMediaPlayer.this.shouldCheckBufferByPosition()) {
                        SystemMediaPlayer.this.callbackHandler.sendEmptyMessage(realWhat);
                    } else if (23 == realWhat) {
                        SystemMediaPlayer.this.callbackHandler.sendEmptyMessage(realWhat);
                    }

                }

                return true;
            }
        };
        this.seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                if (SystemMediaPlayer.this.mediaPlayer != null) {
                    // Captured before clearing: a pending flag means this completion belongs to
                    // the initial seek to startPosition.
                    boolean seeking = SystemMediaPlayer.this.seekPending;
                    if (SystemMediaPlayer.this.seekPending) {
                        SystemMediaPlayer.this.seekPending = false;
                        SystemMediaPlayer.this.currentPosition = SystemMediaPlayer.this.startPosition;
                    } else {
                        SystemMediaPlayer.this.currentPosition = (int) SystemMediaPlayer.this.getCurrentPosition();
                    }

                    // Only completions in a seeking state, or for the initial seek in PREPARED,
                    // are handled; others are logged and ignored after the position update.
                    if (PlayerState.PAUSED_SEEKING != SystemMediaPlayer.this.state && PlayerState.STARTED_SEEKING != SystemMediaPlayer.this.state && PlayerState.PREPARED != SystemMediaPlayer.this.state) {
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "onSeekComplete() is called in a wrong situation, mState=" + String.valueOf(SystemMediaPlayer.this.state) + ", position:" + SystemMediaPlayer.this.currentPosition);
                        return;
                    }

                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "onSeekComplete(), and position:" + SystemMediaPlayer.this.currentPosition);
                    // Any buffering is over, and the position-check baseline moves to the new
                    // position.
                    SystemMediaPlayer.this.isBuffering = false;
                    SystemMediaPlayer.lastBufferCheckPosition = SystemMediaPlayer.this.getCurrentPosition();
                    // Returns to the paused or started state the seek began from. With position
                    // checks on, the buffer timeout armed by the seek handler is cancelled and end
                    // of buffering (22) is sent.
                    if (PlayerState.PAUSED_SEEKING == SystemMediaPlayer.this.state) {
                        if (SystemMediaPlayer.this.shouldCheckBufferByPosition()) {
                            SystemMediaPlayer.this.cancelBufferTimeout();
                            if (SystemMediaPlayer.this.callbackHandler != null) {
                                SystemMediaPlayer.this.callbackHandler.sendEmptyMessage(22);
                            }
                        }

                        SystemMediaPlayer.this.state = PlayerState.PAUSED;
                    } else if (PlayerState.STARTED_SEEKING == SystemMediaPlayer.this.state) {
                        if (SystemMediaPlayer.this.shouldCheckBufferByPosition()) {
                            SystemMediaPlayer.this.cancelBufferTimeout();
                            if (SystemMediaPlayer.this.callbackHandler != null) {
                                SystemMediaPlayer.this.callbackHandler.sendEmptyMessage(22);
                            }
                        }

                        // The position may not have moved yet right after the seek, so
                        // BufferCheckTask skips the next unchanged reading once.
                        SystemMediaPlayer.ignoreNextPositionCheck = true;
                        SystemMediaPlayer.this.state = PlayerState.STARTED;
                    }

                    // Message 1 reports only user seeks: not the initial seek, and not while still
                    // PREPARED.
                    if (SystemMediaPlayer.this.callbackHandler != null && !seeking && PlayerState.PREPARED != SystemMediaPlayer.this.state) {
                        SystemMediaPlayer.this.callbackHandler.sendEmptyMessage(1);
                    }

                }
            }
        };
        this.bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                // Latest buffered percentage from the player, returned by getBufferPercent.
                SystemMediaPlayer.this.bufferPercent = percent;
            }
        };
        this.videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                SystemMediaPlayer.this.videoWidth = width;
                SystemMediaPlayer.this.videoHeight = height;
                // The view is resized only after initialization, outside STOPPED, and for a
                // positive size. Unless surfaces are set on open, it is also skipped during
                // preparation, since start2 sizes the view then. The resize runs on the main
                // thread, posting when needed.
                if (SystemMediaPlayer.this.videoView != null && SystemMediaPlayer.this.state != PlayerState.IDLE && SystemMediaPlayer.this.state != PlayerState.INITIALIZED && SystemMediaPlayer.this.state != PlayerState.STOPPED && SystemMediaPlayer.this.videoWidth > 0 && SystemMediaPlayer.this.videoHeight > 0 && (MediaPlayerConfig.PlayerConfig.system_player_set_surface_on_open || SystemMediaPlayer.this.state != PlayerState.PREPARING && SystemMediaPlayer.this.state != PlayerState.PREPARED)) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        SystemMediaPlayer.this.mainEventHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (SystemMediaPlayer.this.videoView != null) {
                                    SystemMediaPlayer.this.videoView.setFixedSize(SystemMediaPlayer.this.videoWidth, SystemMediaPlayer.this.videoHeight);
                                }
                            }
                        });
                    } else {
                        SystemMediaPlayer.this.videoView.setFixedSize(SystemMediaPlayer.this.videoWidth, SystemMediaPlayer.this.videoHeight);
                    }
                }

                // The size is always reported as message 3, with width in arg1 and height in arg2.
                try {
                    if (SystemMediaPlayer.this.callbackHandler != null) {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.arg1 = width;
                        msg.arg2 = height;
                        SystemMediaPlayer.this.callbackHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", e.toString());
                }

            }
        };
        this.startCheckTimer = null;
        this.preparingTimer = null;
        this.bufferTimeoutTimer = null;
        this.stopCheckTimer = null;
        // A null caller handler is only logged; every notification is then skipped by the null
        // checks.
        if (eventHandler == null) {
            Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "SystemMediaPlayer handler is null");
        }
        this.state = PlayerState.IDLE;
        this.videoView = videoView;
        this.callbackHandler = eventHandler;
        this.context = context;
        // Main-thread handler for surface and view work and for re-posting start2.
        Looper myLooper = Looper.getMainLooper();
        if (myLooper != null) {
            this.mainEventHandler = new PlayerEventHandler(myLooper);
        } else {
            myLooper = Looper.myLooper();
            if (myLooper != null) {
                Looper.prepare();
                this.mainEventHandler = new PlayerEventHandler(myLooper);
                Looper.loop();
            } else {
                Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "MediaPlayerManager, mEventHandler is NULL");
                this.mainEventHandler = null;
            }
        }
        // This instance is configured and prepared by open. After a release it is set to null and
        // replaced by the next open or on the reopen path in onError.
        this.mediaPlayer = new CustomMediaPlayer();
    }

    /**
     * GL and texture views use display mode 4 with a Surface; all other views use mode 1 with a
     * SurfaceHolder, matching how openWithSurface and start2 attach the output.
     */
    private void selectDisplayView() throws Exception {
        if (this.videoView != null) {
            if (!(this.videoView instanceof GlDisplayView) && !(this.videoView instanceof TextureVideoView)) {
                this.videoView.chooseDisplayView(1);
            } else {
                this.videoView.chooseDisplayView(4);
            }

        }
    }

    /**
     * Only views backed by a surface holder accept a holder; other views and the STOPPED state are
     * ignored, and failures are only logged.
     */
    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (PlayerState.STOPPED == this.state) {
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "setDisplay in STOPPED, ignore");
        } else if (this.mediaPlayer != null && surfaceHolder != null && this.videoView != null && (this.videoView instanceof SurfaceDisplayView2 || this.videoView instanceof SurfaceVideoView)) {
            try {
                this.mediaPlayer.setDisplay(surfaceHolder);
            } catch (Exception exception) {
                Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", "setDisplay:" + exception.toString());
            }
        }
    }

    /**
     * Accepts only IDLE or STOPPED with a non-empty URL and throws otherwise; every argument is
     * stored so onError can repeat the call.
     */
    @Override
    public void open(String dataSourceUrl, String[] urlHeaders, int playType, int openFlags, long startPosition, long startOffset, boolean keepStreamOpen) throws Exception {
        if (this.state != PlayerState.IDLE && this.state != PlayerState.STOPPED) {
            Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", "OpenPlayerByURL errPlayerState:" + this.state);
            throw new Exception("OpenPlayerByURL:player error state: " + this.state);
        }
        if (TextUtils.isEmpty(dataSourceUrl)) {
            Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", "OpenPlayerByURL url is null");
            throw new Exception("OpenPlayerByURL:emptyURL: " + dataSourceUrl);
        }
        // The state becomes INITIALIZED before any preparation, so a second open is rejected.
        this.state = PlayerState.INITIALIZED;
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new CustomMediaPlayer();
        }
        this.isUpdatingView = false;
        this.dataSourceUrl = dataSourceUrl;
        this.urlHeaders = urlHeaders;
        this.keepStreamOpen = keepStreamOpen;
        // The long start position is narrowed to int milliseconds.
        this.startPosition = (int) startPosition;
        this.startOffset = startOffset;
        this.playType = playType;
        this.openFlags = openFlags;
        // A positive start position marks the initial seek, made by onPrepared, as pending.
        this.seekPending = this.startPosition > 0;
        // Each open gets a fresh handler thread; quitting the old looper drops any messages still
        // queued on it.
        if (this.playerThread != null) {
            this.playerThread.quit();
            this.playerThread = null;
        }
        this.playerThread = new HandlerThread("SystemMediaPlayerThread");
        this.playerThread.start();
        this.eventHandler = new PlayerEventHandler(this.playerThread.getLooper());
        // Per-playback counters and the releaser start over for the new source.
        this.duration = 0;
        this.currentPosition = 0;
        this.lastValidPosition = 0L;
        this.tickCounter = 0;
        this.hasStartedPlaying = false;
        this.playbackReleaser = new PlaybackReleaser(0);
        // In surface-on-open mode, preparation runs on the main thread: at once if already there,
        // posted otherwise, or deferred to onSurfaceCreated if the surface is not ready. Otherwise
        // message 1 prepares on the player thread, and start2 attaches the surface later.
        if (MediaPlayerConfig.PlayerConfig.system_player_set_surface_on_open) {
            if (this.videoView != null && !this.videoView.isSurfaceReady()) {
                this.needStartOnSurface = true;
                Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "openPlayerByURL, surface not ready, so wait, : " + this.state);
                this.videoView.addViewCallBack(this.viewCallBack);
            } else if (Looper.getMainLooper() != Looper.myLooper()) {
                this.mainEventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SystemMediaPlayer.this.openWithSurface();
                    }
                });
            } else {
                this.openWithSurface();
            }

        } else if (this.eventHandler != null) {
            Message msg = Message.obtain(this.eventHandler);
            msg.what = 1;
            msg.sendToTarget();
        }
    }

    /**
     * The callback is moved off the old view before the swap, so surface events from that view no
     * longer trigger pending actions.
     */
    @Override
    public void updateVideoView(IVideoViewBase dispView) {
        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "updateVideoView, dispView is null: " + (dispView == null));
        if (this.videoView != null) {
            this.videoView.removeViewCallBack(this.viewCallBack);
        }

        IVideoViewBase oldVideoView = this.videoView;
        this.videoView = dispView;
        // Opens a one-second window, closed by a timer, during which onError reopens rather than
        // reports.
        this.isUpdatingView = true;
        new Timer("SystemMediaPlayer.updateVideoView").schedule(new TimerTask() {
            @Override
            public void run() {
                SystemMediaPlayer.this.isUpdatingView = false;
            }

        }, 1000L);
        // When the new view has no surface yet, attachment waits for onSurfaceCreated. Meanwhile
        // the player's output is cleared with the call matching the new view's type, but only if
        // there was an old view.
        if (this.videoView != null && !this.videoView.isSurfaceReady()) {
            this.needUpdateView = true;
            Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "updateVideoView, surface not ready, so wait, : " + this.state);
            this.videoView.addViewCallBack(this.viewCallBack);
            if (oldVideoView != null && this.mediaPlayer != null && (this.videoView instanceof SurfaceDisplayView2 || this.videoView instanceof SurfaceVideoView)) {
                this.mediaPlayer.setDisplay(null);
            } else if (oldVideoView != null && this.mediaPlayer != null && (this.videoView instanceof GlDisplayView || this.videoView instanceof TextureVideoView)) {
                this.mediaPlayer.setSurface(null);
            }

        } else {
            // With a surface ready, the view mode is chosen and the output attached directly; an
            // invalid surface is only logged.
            try {
                if (this.videoView != null && this.mediaPlayer != null) {
                    if (!(this.videoView instanceof SurfaceDisplayView2) && !(this.videoView instanceof SurfaceVideoView)) {
                        if (this.videoView instanceof GlDisplayView || this.videoView instanceof TextureVideoView) {
                            this.videoView.chooseDisplayView(4);
                            this.mediaPlayer.setSurface(this.videoView.getSurface());
                            if (this.videoView.getSurface() == null || !this.videoView.getSurface().isValid()) {
                                Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "surface is invalid");
                            }
                        }
                    } else {
                        this.videoView.chooseDisplayView(1);
                        this.mediaPlayer.setDisplay(this.videoView.getSurfaceHolder());
                        if (this.videoView.getSurfaceHolder() == null || this.videoView.getSurfaceHolder().getSurface() == null || !this.videoView.getSurfaceHolder().getSurface().isValid()) {
                            Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "getSurfaceHolder is invalid");
                        }
                    }

                    // setFixedSize is applied only on the main thread and only once a size is
                    // known.
                    if (Looper.myLooper() == Looper.getMainLooper() && this.videoWidth > 0 && this.videoHeight > 0) {
                        this.videoView.setFixedSize(this.videoWidth, this.videoHeight);
                    }
                }

                // A null view detaches the display.
                if (this.videoView == null) {
                    this.mediaPlayer.setDisplay(null);
                }

            } catch (Exception exception) {
                Logger.logException("MediaPlayerMgr", exception);
            }

        }
    }

    /**
     * Does the same preparation as message 1 but first attaches the view's output; open or
     * onSurfaceCreated calls it on the main thread.
     */
    private void openWithSurface() {
        if (this.mediaPlayer == null) {
            Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "openAndPreparedWithSurface() error, null pointer: ");
        } else {
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "openAndPreparedWithSurface()");
            this.mediaPlayer.setOnPreparedListener(this.preparedListener);
            this.mediaPlayer.setOnCompletionListener(this.completionListener);
            this.mediaPlayer.setOnErrorListener(this.errorListener);
            this.mediaPlayer.setOnInfoListener(this.infoListener);
            this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingUpdateListener);
            this.mediaPlayer.setOnSeekCompleteListener(this.seekCompleteListener);
            this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);

            try {
                this.mediaPlayer.setDataSource(this.dataSourceUrl);
                this.selectDisplayView();
                // Display errors are caught here so preparation still goes ahead, without output.
                try {
                    if (this.videoView != null && this.mediaPlayer != null) {
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "openAndPreparedWithSurface, set display or surface");
                        if (!(this.videoView instanceof SurfaceDisplayView2) && !(this.videoView instanceof SurfaceVideoView)) {
                            // Surface attachment needs API 14 or later; below that, GL and texture
                            // views get no output here.
                            if (Build.VERSION.SDK_INT >= 14 && (this.videoView instanceof GlDisplayView || this.videoView instanceof TextureVideoView)) {
                                this.mediaPlayer.setSurface(this.videoView.getSurface());
                                if (this.videoView.getSurface() == null || !this.videoView.getSurface().isValid()) {
                                    Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "surface is invalid");
                                }
                            }
                        } else {
                            this.mediaPlayer.setDisplay(this.videoView.getSurfaceHolder());
                            if (this.videoView.getSurfaceHolder() == null || this.videoView.getSurfaceHolder().getSurface() == null || !this.videoView.getSurfaceHolder().getSurface().isValid()) {
                                Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "getSurfaceHolder is invalid");
                            }
                        }
                    } else {
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "start Error, view is null");
                    }
                } catch (Exception exception) {
                    Logger.logException("MediaPlayerMgr", exception);
                    Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", "openAndPreparedWithSurface(), " + exception.toString());
                }
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The state moves to PREPARING before prepareAsync, so onPrepared, which accepts
                // only PREPARING, is not ignored if it fires quickly.
                this.state = PlayerState.PREPARING;
                this.mediaPlayer.prepareAsync();
                if (this.isLooping) {
                    this.mediaPlayer.setLooping(this.isLooping);
                }
                this.startPreparingTimeout();
            } catch (IllegalStateException e) {
                this.cancelPreparingTimeout();
                Logger.logException("MediaPlayerMgr", e);
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "openAndPreparedWithSurface() IllegalStateException: " + e.toString());
                if (this.eventHandler != null) {
                    Message message = Message.obtain(this.eventHandler);
                    message.what = 6;
                    message.obj = 1003;
                    message.arg1 = this.startPosition;
                    message.arg2 = PlayerState.PREPARING.ordinal();
                    message.sendToTarget();
                }
            } catch (IllegalArgumentException e) {
                Logger.logException("MediaPlayerMgr", e);
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "openAndPreparedWithSurface() IllegalArgumentException: " + e.toString());
                if (this.eventHandler != null) {
                    Message message = Message.obtain(this.eventHandler);
                    message.what = 6;
                    message.obj = 1004;
                    message.arg1 = this.startPosition;
                    message.arg2 = PlayerState.PREPARING.ordinal();
                    message.sendToTarget();
                }
            } catch (SecurityException e) {
                Logger.logException("MediaPlayerMgr", e);
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "openAndPreparedWithSurface() SecurityException: " + e.toString());
                if (this.eventHandler != null) {
                    Message message = Message.obtain(this.eventHandler);
                    message.what = 6;
                    message.obj = 1005;
                    message.arg1 = this.startPosition;
                    message.arg2 = PlayerState.PREPARING.ordinal();
                    message.sendToTarget();
                }
            } catch (IOException e) {
                Logger.logException("MediaPlayerMgr", e);
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "openAndPreparedWithSurface() IOException: " + e.toString());
                if (this.eventHandler != null) {
                    Message message = Message.obtain(this.eventHandler);
                    message.what = 6;
                    message.obj = 1012;
                    message.arg1 = this.startPosition;
                    message.arg2 = PlayerState.PREPARING.ordinal();
                    message.sendToTarget();
                }
            } catch (Exception e) {
                Logger.logException("MediaPlayerMgr", e);
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "openAndPreparedWithSurface() Exception: " + e.toString());
                if (this.eventHandler != null) {
                    Message message = Message.obtain(this.eventHandler);
                    message.what = 6;
                    message.obj = 1013;
                    message.arg1 = this.startPosition;
                    message.arg2 = PlayerState.PREPARING.ordinal();
                    message.sendToTarget();
                }
            }
        }
    }

    /**
     * Records the position at stall time, falling back to startPosition when it reads 0, and arms
     * a one-shot check after bufferTimeout ms. If a timer already exists, only the baseline and
     * the flag are refreshed, so repeated stalls do not stack timers.
     */
    final void startBufferTimeout() {
        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "startCheckBufferTimer");
        this.bufferCheckPosition = this.getCurrentPosition();
        if (0L == this.bufferCheckPosition) {
            this.bufferCheckPosition = this.startPosition;
        }

        this.isBuffering = true;
        synchronized (this.bufferTimeoutLock) {
            if (this.bufferTimeoutTimer == null) {
                this.bufferTimeoutTimer = new Timer("SystemMediaPlayer.mCheckBufferTimeoutTimer");
                this.bufferTimeoutTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // A cancellation that raced with the firing leaves the field null, so the
                        // task exits.
                        synchronized (SystemMediaPlayer.this.bufferTimeoutLock) {
                            if (SystemMediaPlayer.this.bufferTimeoutTimer == null) {
                                return;
                            }
                        }

                        // The position moved since arming, so buffering ended: the timer is
                        // cancelled, the baseline updated and 22 sent. Example: armed at 30000,
                        // now 31200.
                        if (SystemMediaPlayer.this.bufferCheckPosition != SystemMediaPlayer.this.getCurrentPosition()) {
                            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "mCheckBufferStatus, position not equal");
                            SystemMediaPlayer.this.cancelBufferTimeout();
                            SystemMediaPlayer.lastBufferCheckPosition = SystemMediaPlayer.this.getCurrentPosition();
                            SystemMediaPlayer.this.isBuffering = false;
                            if (SystemMediaPlayer.this.callbackHandler != null) {
                                SystemMediaPlayer.this.callbackHandler.sendEmptyMessage(22);
                            }

                            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "mCheckBufferStatus: PLAYER_INFO_ENDOF_BUFFERING.");
                        } else if (PlayerState.PAUSED == SystemMediaPlayer.this.state) {
                            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "mCheckBufferStatus, paused state");
                            SystemMediaPlayer.this.isBuffering = false;
                        } else {
                            // Still at the baseline while not paused: event 1009 with the baseline
                            // position goes out through message 6, which tears playback down.
                            // Example: armed at 30000 and still 30000 after 12000 ms.
                            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "mCheckBufferStatus post error");
                            if (SystemMediaPlayer.this.eventHandler != null) {
                                Message msg = Message.obtain(SystemMediaPlayer.this.eventHandler);
                                msg.what = 6;
                                msg.obj = 1009;
                                msg.arg1 = (int) SystemMediaPlayer.this.bufferCheckPosition;
                                msg.arg2 = SystemMediaPlayer.this.state.ordinal();
                                msg.sendToTarget();
                            }

                            SystemMediaPlayer.this.isBuffering = false;
                        }

                    }
                }, (long) this.bufferTimeout);
            }

        }
    }

    @Override
    public int getPlayerType() {
        return 1;
    }

    @Override
    public void setNetworkParams(int networkTimeOut, int maxReconnCnt, int retryMaxCnt, int minBuffMs, int maxBuffMs, int probeSize) {
    }

    /**
     * Position polling replaces the player's buffering info unless extra parameter 6 disabled it,
     * the play type is 1, 3 or 4, or the device platform string matches; otherwise the config flag
     * decides.
     */
    final boolean shouldCheckBufferByPosition() {
        return !this.checkBufferDisabled && 1 != this.playType && 4 != this.playType && 3 != this.playType && !DeviceInfo.getPlatform().equalsIgnoreCase("210603") ? MediaPlayerConfig.PlayerConfig.check_buffer_by_position : false;
    }

    /**
     * Clears buffering and cancels any armed buffer timeout; called before end of buffering is
     * reported, on errors and on teardown.
     */
    final synchronized void cancelBufferTimeout() {
        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "destroyCheckBufferTimer");
        this.isBuffering = false;
        synchronized (this.bufferTimeoutLock) {
            if (this.bufferTimeoutTimer != null) {
                this.bufferTimeoutTimer.cancel();
                this.bufferTimeoutTimer = null;
            }

        }
    }

    private synchronized void cancelStopCheckTimer() {
        synchronized (this.stopLock) {
            if (this.stopCheckTimer != null) {
                this.stopCheckTimer.cancel();
                this.stopCheckTimer = null;
            }

        }
    }

    /**
     * Reads the real position only from PREPARED onward and never in STOPPED; PREPARED reports
     * startPosition because the initial seek may still be running. A reading is cached only when
     * it lies between 0 and the duration; otherwise, or on an exception, the previous cached value
     * is returned. Example: duration 60000 and a reading of 15000 caches 15000.
     */
    final long getSystemPosition() {
        if (this.mediaPlayer != null && this.state != PlayerState.IDLE && this.state != PlayerState.INITIALIZED && this.state != PlayerState.PREPARING && this.state != PlayerState.STOPPED) {
            if (this.state == PlayerState.PREPARED) {
                return this.startPosition;
            }
            try {
                int i = this.mediaPlayer.getCurrentPosition();
                if (i >= 0 && i <= this.getDuration()) {
                    this.currentPosition = i;
                }
            } catch (Exception e) {
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "SystemMediaPlayer.getSystemCurrentPosition =" + e.toString());
            }
        }
        return this.currentPosition;
    }

    @Override
    public boolean isMutedState() {
        return this.isMuted;
    }

    private synchronized void cancelStartCheckTimer() {
        synchronized (this.startLock) {
            if (this.startCheckTimer != null) {
                this.startCheckTimer.cancel();
                this.startCheckTimer = null;
            }

        }
    }

    @Override
    public boolean switchDefinition(int level) {
        return false;
    }

    @Override
    public int getVideoBitrate() {
        return 0;
    }

    /**
     * STOPPED is set first so that callbacks and the polling task, which may still run, see a
     * stopped player.
     */
    private void resetAndRelease(Message msg) {
        this.state = PlayerState.STOPPED;
        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handleResetAndRelease()");
        if (msg != null && msg.obj != null) {
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "msg.obj = " + msg.obj);
        }

        if (this.mediaPlayer != null) {
            try {
                // On these models the listeners and the pending A2DP handler callbacks are cleared before release
                if ("N1W".equalsIgnoreCase(Build.MODEL) || "X909T".equalsIgnoreCase(Build.MODEL) || "X909".equalsIgnoreCase(Build.MODEL) || "N1T".equalsIgnoreCase(Build.MODEL)) {
                    this.mediaPlayer.setOnPreparedListener(null);
                    this.mediaPlayer.setOnCompletionListener(null);
                    this.mediaPlayer.setOnErrorListener(null);
                    this.mediaPlayer.setOnInfoListener(null);
                    this.mediaPlayer.setOnBufferingUpdateListener(null);
                    this.mediaPlayer.setOnSeekCompleteListener(null);
                    this.mediaPlayer.setOnVideoSizeChangedListener(null);
                    // Reflection failures, such as the field not existing on this player class,
                    // are swallowed so that release still happens.
                    Field field = this.mediaPlayer.getClass().getDeclaredField("mA2dpHandler");
                    Object handler = field.get(this.mediaPlayer);
                    ((Handler) handler).removeCallbacksAndMessages(null);
                }
            } catch (Exception ignored) {
            }

            // The player is released and dropped; open, or onError's reopen path, creates the next
            // one.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        this.tickCounter = 0;
        // Every timer except the stop fallback is cancelled, so no polling or timeout fires on the
        // released player.
        this.cancelStartCheckTimer();
        this.cancelPreparingTimeout();
        this.cancelBufferTimeout();
        this.cancelBufferCheckTimer();
        // The message's Integer obj becomes the callback's what, with position and state copied;
        // callbackHandler is then cleared so only one terminal event is delivered. Example:
        // completion posts obj 0, so the caller receives what 0.
        if (msg != null && msg.obj != null && this.callbackHandler != null) {
            int event = ((Integer) msg.obj).intValue();
            int position = msg.arg1;
            int playerState = msg.arg2;
            Message message = Message.obtain();
            message.what = event;
            message.arg1 = position;
            message.arg2 = playerState;
            this.callbackHandler.sendMessage(message);
            this.callbackHandler = null;
        }

        // The player thread is quit; the next open starts a new one.
        this.eventHandler = null;
        if (this.playerThread != null) {
            this.playerThread.quit();
            this.playerThread = null;
        }

        this.isUpdatingView = false;
        this.waitingForSurfaceToStart = false;
        if (this.videoView != null) {
            this.videoView.removeViewCallBack(this.viewCallBack);
        }

    }

    private synchronized void cancelBufferCheckTimer() {
        synchronized (this.bufferCheckLock) {
            if (this.bufferCheckTimer != null) {
                // purge drops cancelled tasks from the queue before the timer itself is cancelled.
                this.bufferCheckTimer.purge();
                this.bufferCheckTimer.cancel();
                this.bufferCheckTimer = null;
            }

        }
    }

    private synchronized void cancelPreparingTimeout() {
        synchronized (this.preparingLock) {
            if (this.preparingTimer != null) {
                this.preparingTimer.cancel();
                this.preparingTimer = null;
            }

        }
    }

    /**
     * Without a player only the flag is stored, and onPrepared applies a stored mute later.
     * Unmuting scales the player by stream 3's current-to-maximum volume ratio; for example, 6 of
     * 15 gives 0.4 on both channels. If that ratio is 0 the player's volume is left unchanged.
     * Returns true only when a player exists and no exception occurred.
     */
    @Override
    public boolean setOutputMute(boolean mute) {
        boolean isSuccess = false;
        if (this.mediaPlayer == null) {
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "setOutputMute, player is null");
            this.isMuted = mute;
        } else {
            try {
                if (mute) {
                    this.mediaPlayer.setVolume(0.0f, 0.0f);
                    this.isMuted = true;
                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "setOutputMute, true");
                } else {
                    AudioManager localAudioManager = (AudioManager) this.context.getSystemService("audio");
                    float f = (float) localAudioManager.getStreamVolume(3) / localAudioManager.getStreamMaxVolume(3);
                    if (f != 0.0f) {
                        this.mediaPlayer.setVolume(f, f);
                    }

                    this.isMuted = false;
                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "setOutputMute, false, volume: " + f);
                }

                isSuccess = true;
            } catch (Exception e) {
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "setOutputMute, Exception: " + e.toString());
            }

        }

        return isSuccess;
    }

    @Override
    public boolean setPlayerOption(String name, String strValue, int intValue) {
        return false;
    }

    @Override
    public String[] getDefinitionList() {
        return null;
    }

    @Override
    public void setPostProcessEnabled(boolean enable) {
    }

    @Override
    public int getAudioChannels() {
        return 0;
    }

    @Override
    public String[] getSubtitleList() {
        return null;
    }

    /**
     * One-shot timer that, after prepareTimeout ms (15000 by default), posts event 1001 through
     * message 6 if preparation is still running; onPrepared and the failure paths cancel it.
     */
    private void startPreparingTimeout() {
        synchronized (this.preparingLock) {
            if (this.preparingTimer == null) {
                this.preparingTimer = new Timer("SystemMediaPlayer.startCheckPreparingTimer");
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // Exits if the timer was cancelled after this task had already been picked
                        // to run.
                        synchronized (SystemMediaPlayer.this.preparingLock) {
                            if (SystemMediaPlayer.this.preparingTimer == null) {
                                return;
                            }
                        }

                        if (SystemMediaPlayer.this.state == PlayerState.PREPARING) {
                            Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "mCheckPreparingStatus, post PLAYER_SYSPLAYER_PREPARE_TIMEOUT");
                            if (SystemMediaPlayer.this.eventHandler != null) {
                                Message msg = Message.obtain(SystemMediaPlayer.this.eventHandler);
                                msg.what = 6;
                                msg.obj = Integer.valueOf(1001);
                                msg.arg1 = SystemMediaPlayer.this.startPosition;
                                msg.arg2 = PlayerState.PREPARING.ordinal();
                                msg.sendToTarget();
                            }
                        }

                    }
                };
                this.preparingTimer.schedule(task, this.prepareTimeout);
            }

        }
    }

    @Override
    public int getBufferPercent() {
        return this.bufferPercent;
    }

    /**
     * Does not query the player: PREPARED reports startPosition, the seeking states report the
     * seek target, and other states the cached value that BufferCheckTask refreshes on each run.
     */
    @Override
    public long getCurrentPosition() {
        if (this.mediaPlayer != null && this.state != PlayerState.IDLE && this.state != PlayerState.INITIALIZED && this.state != PlayerState.PREPARING && this.state != PlayerState.STOPPED) {
            if (this.state == PlayerState.PREPARED) {
                this.currentPosition = this.startPosition;
            } else if (this.state == PlayerState.STARTED_SEEKING || this.state == PlayerState.PAUSED_SEEKING) {
                this.currentPosition = (int) seekTarget;
            }
        }

        // A value past a known duration is replaced by the previous result. Example: duration
        // 60000, cached 61000 and previous 59800 return 59800 and cache it.
        if (this.currentPosition > this.duration && this.duration > 0) {
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "getCurrentPostion, position error , posi: " + this.currentPosition + ", lastPosi: " + this.lastPosition + ", duration: " + this.duration);
            this.currentPosition = this.lastPosition;
        }

        this.lastPosition = this.currentPosition;
        return this.lastPosition;
    }

    @Override
    public long getDownloadSpeed() {
        return 0L;
    }

    /**
     * Asks the player only after preparation finished, outside STOPPED, and while no positive
     * duration is cached. A non-positive answer falls back to fallbackDuration when one is set.
     * Once positive, the value stays cached until the next open.
     */
    @Override
    public long getDuration() {
        if (this.mediaPlayer != null && this.state != PlayerState.IDLE && this.state != PlayerState.INITIALIZED && this.state != PlayerState.PREPARING && this.state != PlayerState.PREPARED && this.state != PlayerState.STOPPED && this.duration <= 0) {
            try {
                this.duration = this.mediaPlayer.getDuration();
                if (this.duration <= 0 && this.fallbackDuration > 0L) {
                    this.duration = (int) this.fallbackDuration;
                }
            } catch (Exception exception) {
                Logger.logException("MediaPlayerMgr", exception);
            }
        }

        return this.duration;
    }

    @Override
    public int getVideoRotation() {
        return 0;
    }

    @Override
    public boolean switchSubtitle(int type) {
        return false;
    }

    /**
     * The size is reported only from PREPARED onward and outside STOPPED; otherwise the call is
     * logged and 0 is returned.
     */
    @Override
    public int getVideoWidth2() {
        int width = 0;
        if (this.mediaPlayer != null && this.state != PlayerState.IDLE && this.state != PlayerState.INITIALIZED && this.state != PlayerState.PREPARING && this.state != PlayerState.STOPPED) {
            width = this.videoWidth;
        } else {
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "getVideoWidth() is called in improper situation: " + this.state);
        }
        return width;
    }

    /**
     * Same state rule as getVideoWidth2.
     */
    @Override
    public int getVideoHeight2() {
        int height = 0;
        if (this.mediaPlayer != null && this.state != PlayerState.IDLE && this.state != PlayerState.INITIALIZED && this.state != PlayerState.PREPARING && this.state != PlayerState.STOPPED) {
            height = this.videoHeight;
        } else {
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "getVideoHeight() is called in improper situation: " + this.state);
        }
        return height;
    }

    @Override
    public String getStreamInfo() {
        return "";
    }

    /**
     * Changes only with a player present and a new value; openWithSurface and message 1 reapply
     * the stored flag after prepareAsync.
     */
    @Override
    public void setLoopback(boolean isLoop) {
        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "setLoopback : " + isLoop);
        if (this.mediaPlayer != null && this.isLooping != isLoop) {
            this.isLooping = isLoop;
            this.mediaPlayer.setLooping(isLoop);
        }
    }

    @Override
    public int getVideoFrameRate() {
        return 0;
    }

    /**
     * The seeking variant counts as playing, matching pause, which accepts both.
     */
    @Override
    public boolean isPlaying2() {
        boolean isPlaying = false;
        if (this.mediaPlayer == null) {
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "isPlaying() is called when mMediaPlayer is null!");
        } else if (this.state == PlayerState.STARTED || this.state == PlayerState.STARTED_SEEKING) {
            isPlaying = true;
        }
        return isPlaying;
    }

    @Override
    public boolean isPaused() {
        return PlayerState.PAUSED == this.state || PlayerState.PAUSED_SEEKING == this.state;

    }

    @Override
    public int getAudioBitrate() {
        return 0;
    }

    @Override
    public int getAudioSampleRate() {
        return 0;
    }

    /**
     * Key 4 parses milliseconds into both the buffer timeout and the first-frame timeout; an
     * unparsable value leaves both unchanged. Key 6 disables position-based buffer checks when
     * ParamUtils.parseInt(value, 2) returns 1, and enables them otherwise.
     */
    @Override
    public void setExtraParameter(int key, String value) {
        if (this.extraParameters == null) {
            this.extraParameters = new SparseArray();
        }

        this.extraParameters.append(key, value);
        if (4 == key) {
            try {
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "setExtraParameters() PLAYER_BASE_KEY_BUFFER_TIMEOUT: " + value);
                this.bufferTimeout = Integer.valueOf(value);
                this.firstFrameTimeout = this.bufferTimeout;
            } catch (Exception localException) {
                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "setExtraParameters() PLAYER_BASE_KEY_BUFFER_TIMEOUT, exception");
            }
        } else if (6 == key) {
            if (ParamUtils.parseInt(value, 2) == 1) {
                this.checkBufferDisabled = true;
            } else {
                this.checkBufferDisabled = false;
            }
        }

    }

    @Override
    public String getPlayerVersion() {
        return "";
    }

    /**
     * Used by getDuration only when the player reports a non-positive duration.
     */
    @Override
    public void setFallbackDuration(long duration) {
        this.fallbackDuration = duration;
    }

    /**
     * Runs on the player thread as eventHandler and on the main looper as mainEventHandler. It
     * handles message 1 to open and prepare, 2 to start, 4 to seek, 5 to stop, and 6 to reset and
     * release.
     */
    class PlayerEventHandler extends Handler {
        public PlayerEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            // Any message handled after STOPPED first calls release on playbackReleaser, before
            // the switch.
            if (SystemMediaPlayer.this.state == PlayerState.STOPPED) {
                SystemMediaPlayer.this.playbackReleaser.release();
            }

            int seekTime;
            switch (message.what) {

                // Prepares on the player thread without attaching a surface, which start2 attaches
                // later. Failures are reported with the same event codes as openWithSurface.
                case 1:
                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "eventHandler OPEN_MSG");
                    if (SystemMediaPlayer.this.mediaPlayer == null) {
                        Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "openAndPrepared() error, null pointer: ");
                        break;
                    }
                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "openAndPrepared()");
                    SystemMediaPlayer.this.mediaPlayer.setOnPreparedListener(SystemMediaPlayer.this.preparedListener);
                    SystemMediaPlayer.this.mediaPlayer.setOnCompletionListener(SystemMediaPlayer.this.completionListener);
                    SystemMediaPlayer.this.mediaPlayer.setOnErrorListener(SystemMediaPlayer.this.errorListener);
                    SystemMediaPlayer.this.mediaPlayer.setOnInfoListener(SystemMediaPlayer.this.infoListener);
                    SystemMediaPlayer.this.mediaPlayer.setOnBufferingUpdateListener(SystemMediaPlayer.this.bufferingUpdateListener);
                    SystemMediaPlayer.this.mediaPlayer.setOnSeekCompleteListener(SystemMediaPlayer.this.seekCompleteListener);
                    SystemMediaPlayer.this.mediaPlayer.setOnVideoSizeChangedListener(SystemMediaPlayer.this.videoSizeListener);

                    try {
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "mUrl = " + SystemMediaPlayer.this.dataSourceUrl);
                        SystemMediaPlayer.this.mediaPlayer.setDataSource(SystemMediaPlayer.this.dataSourceUrl);
                        // set audio stream type
                        SystemMediaPlayer.this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        SystemMediaPlayer.this.state = PlayerState.PREPARING;
                        SystemMediaPlayer.this.mediaPlayer.prepareAsync();
                        if (SystemMediaPlayer.this.isLooping) {
                            SystemMediaPlayer.this.mediaPlayer.setLooping(SystemMediaPlayer.this.isLooping);
                        }
                        SystemMediaPlayer.this.startPreparingTimeout();

                    } catch (IllegalStateException e) {
                        SystemMediaPlayer.this.cancelPreparingTimeout();
                        Logger.logException("MediaPlayerMgr", e);
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "OpenPlayerByURL() IllegalStateException: " + e.toString());
                        if (SystemMediaPlayer.this.eventHandler != null) {
                            message = Message.obtain(SystemMediaPlayer.this.eventHandler);
                            message.what = 6;
                            message.obj = 1003;
                            message.arg1 = SystemMediaPlayer.this.startPosition;
                            message.arg2 = PlayerState.PREPARING.ordinal();
                            message.sendToTarget();
                        }
                    } catch (IllegalArgumentException e) {
                        Logger.logException("MediaPlayerMgr", e);
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "OpenPlayerByURL() IllegalArgumentException: " + e.toString());
                        if (SystemMediaPlayer.this.eventHandler != null) {
                            message = Message.obtain(SystemMediaPlayer.this.eventHandler);
                            message.what = 6;
                            message.obj = 1004;
                            message.arg1 = SystemMediaPlayer.this.startPosition;
                            message.arg2 = PlayerState.PREPARING.ordinal();
                            message.sendToTarget();
                        }
                    } catch (SecurityException e) {
                        Logger.logException("MediaPlayerMgr", e);
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "OpenPlayerByURL() SecurityException: " + e.toString());
                        if (SystemMediaPlayer.this.eventHandler != null) {
                            message = Message.obtain(SystemMediaPlayer.this.eventHandler);
                            message.what = 6;
                            message.obj = 1005;
                            message.arg1 = SystemMediaPlayer.this.startPosition;
                            message.arg2 = PlayerState.PREPARING.ordinal();
                            message.sendToTarget();
                        }
                    } catch (IOException e) {
                        Logger.logException("MediaPlayerMgr", e);
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "OpenPlayerByURL() IOException: " + e.toString());
                        if (SystemMediaPlayer.this.eventHandler != null) {
                            message = Message.obtain(SystemMediaPlayer.this.eventHandler);
                            message.what = 6;
                            message.obj = 1012;
                            message.arg1 = SystemMediaPlayer.this.startPosition;
                            message.arg2 = PlayerState.PREPARING.ordinal();
                            message.sendToTarget();
                        }
                    } catch (Exception e) {
                        Logger.logException("MediaPlayerMgr", e);
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "OpenPlayerByURL() Exception: " + e.toString());
                        if (SystemMediaPlayer.this.eventHandler != null) {
                            message = Message.obtain(SystemMediaPlayer.this.eventHandler);
                            message.what = 6;
                            message.obj = 1013;
                            message.arg1 = SystemMediaPlayer.this.startPosition;
                            message.arg2 = PlayerState.PREPARING.ordinal();
                            message.sendToTarget();
                        }
                    }
                    break;

                // Starts the player; start2 sends this on first start and on resume and sets the
                // state itself.
                case 2:
                    SystemMediaPlayer.this.mediaPlayer.start();
                    break;
                case 3:
                default:
                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "eventHandler unknow msg");
                    break;
                case 4:
                    seekTime = message.arg1;
                    int mode = message.arg2;
                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "system player handleSeek state:" + SystemMediaPlayer.this.state + ", value" + seekTime);
                    // Seeks are allowed from PREPARED, started and paused states and their seeking
                    // variants.
                    if (SystemMediaPlayer.this.state != PlayerState.STARTED && SystemMediaPlayer.this.state != PlayerState.PAUSED && SystemMediaPlayer.this.state != PlayerState.STARTED_SEEKING && SystemMediaPlayer.this.state != PlayerState.PAUSED_SEEKING && SystemMediaPlayer.this.state != PlayerState.PREPARED) {
                        Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", "SeekTo:error state:" + SystemMediaPlayer.this.state);
                        return;
                    }

                    // Started states become STARTED_SEEKING and paused ones PAUSED_SEEKING;
                    // PREPARED stays as it is, so onSeekComplete sends no seek message then.
                    if (SystemMediaPlayer.this.state != PlayerState.STARTED && SystemMediaPlayer.this.state != PlayerState.STARTED_SEEKING) {
                        if (SystemMediaPlayer.this.state == PlayerState.PAUSED || SystemMediaPlayer.this.state == PlayerState.PAUSED_SEEKING) {
                            SystemMediaPlayer.this.state = PlayerState.PAUSED_SEEKING;
                        }
                    } else {
                        SystemMediaPlayer.this.state = PlayerState.STARTED_SEEKING;
                    }

                    // The duration is read once if not cached, since percentage seeks depend on
                    // it.
                    if (SystemMediaPlayer.this.duration == 0) {
                        SystemMediaPlayer.this.duration = SystemMediaPlayer.this.mediaPlayer.getDuration();
                    }

                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "In SysPlayer SeekTo: value= " + seekTime + " mode= " + mode + " duration= " + SystemMediaPlayer.this.duration);
                    int targetTime;
                    // Mode 2 seeks to arg1 ms; mode 4 treats arg1 as a percentage of the duration.
                    // Example: duration 200000 and arg1 25 give 200000 * 25 / 100 = 50000. The
                    // target is stored in seekTarget so getCurrentPosition reports it until the
                    // seek completes.
                    if (mode == 2) {
                        SystemMediaPlayer.seekTarget = seekTime;
                        SystemMediaPlayer.this.mediaPlayer.seekTo(seekTime);
                        // If a stall is already being timed, its baseline moves to the target so
                        // the timeout measures from the new position. Otherwise, with position
                        // checks on, buffering starts (21) and the timeout is armed;
                        // onSeekComplete ends it.
                        if (SystemMediaPlayer.this.isBuffering) {
                            SystemMediaPlayer.this.bufferCheckPosition = seekTime;
                        } else if (SystemMediaPlayer.this.shouldCheckBufferByPosition()) {
                            SystemMediaPlayer.this.isBuffering = true;
                            if (SystemMediaPlayer.this.callbackHandler != null) {
                                SystemMediaPlayer.this.callbackHandler.sendEmptyMessage(21);
                            }

                            SystemMediaPlayer.this.startBufferTimeout();
                        }
                    } else if (mode == 4) {
                        if (SystemMediaPlayer.this.duration == 0) {
                            SystemMediaPlayer.this.duration = SystemMediaPlayer.this.mediaPlayer.getDuration();
                        }

                        targetTime = SystemMediaPlayer.this.duration * seekTime / 100;
                        SystemMediaPlayer.seekTarget = targetTime;
                        SystemMediaPlayer.this.mediaPlayer.seekTo(targetTime);
                        if (SystemMediaPlayer.this.isBuffering) {
                            SystemMediaPlayer.this.bufferCheckPosition = targetTime;
                        } else if (SystemMediaPlayer.this.shouldCheckBufferByPosition()) {
                            SystemMediaPlayer.this.isBuffering = true;
                            if (SystemMediaPlayer.this.callbackHandler != null) {
                                SystemMediaPlayer.this.callbackHandler.sendEmptyMessage(21);
                            }

                            SystemMediaPlayer.this.startBufferTimeout();
                        }
                    } else {
                        Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", "Wrong Seek Mode: " + mode);
                    }
                    break;
                // Stop on the player thread, used by the asynchronous stop.
                case 5:
                    SystemMediaPlayer.this.stopInternal();
                    break;
                // Terminal event from a listener or timer: tear down and forward obj to the
                // caller.
                case 6:
                    SystemMediaPlayer.this.resetAndRelease(message);
                    break;
            }

        }
    }

    /**
     * Pauses only from started states. A failing pause is logged but the state still switches, and
     * a seek in progress becomes PAUSED_SEEKING.
     */
    @Override
    public void pause() {
        if (this.state == PlayerState.STARTED || this.state == PlayerState.STARTED_SEEKING) {
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "pause");
            try {
                this.mediaPlayer.pause();
            } catch (Exception localException) {
                Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "[handlPause] " + localException.toString());
            }

            if (this.state == PlayerState.STARTED_SEEKING) {
                this.state = PlayerState.PAUSED_SEEKING;
            } else {
                this.state = PlayerState.PAUSED;
            }
        }
    }

    /**
     * In non-surface-on-open mode, start2 must run on the main thread, so it re-posts itself when
     * called from another thread.
     */
    @Override
    public void start2() throws Exception {
        if (Looper.myLooper() != Looper.getMainLooper() && !MediaPlayerConfig.PlayerConfig.system_player_set_surface_on_open) {
            this.mainEventHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        SystemMediaPlayer.this.start2();
                    } catch (Exception localException) {
                        Logger.logException("MediaPlayerMgr", localException);
                    }
                }
            });
        } else if (this.state == PlayerState.PREPARED) {
            // First start from PREPARED. When open did not attach the output, start2 waits for the
            // surface if needed and resumes from onSurfaceCreated, then attaches the output for
            // the view type. It then sizes the view, asks the player thread to start and enters
            // STARTED.
            if (!MediaPlayerConfig.PlayerConfig.system_player_set_surface_on_open) {
                if (this.videoView != null && !this.videoView.isSurfaceReady()) {
                    this.waitingForSurfaceToStart = true;
                    Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "start, surface not ready, so wait, : " + this.state);
                    this.videoView.addViewCallBack(this.viewCallBack);
                    return;
                }

                this.selectDisplayView();

                try {
                    if (this.videoView != null && this.mediaPlayer != null) {
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "start, set display or surface");
                        if (!(this.videoView instanceof SurfaceDisplayView2) && !(this.videoView instanceof SurfaceVideoView)) {
                            if (Build.VERSION.SDK_INT >= 14) {
                                if ((this.videoView instanceof GlDisplayView) || (this.videoView instanceof TextureVideoView)) {
                                    this.mediaPlayer.setSurface(this.videoView.getSurface());
                                    if (!this.videoView.getSurface().isValid()) {
                                        Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "surface is invalid");
                                    }
                                }
                            }
                        } else {
                            this.mediaPlayer.setDisplay(this.videoView.getSurfaceHolder());
                        }
                    } else {
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "start Error");
                    }
                } catch (IllegalStateException e) {
                    Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", "onPrepared(), " + e.toString());
                }
            }

            if (this.videoView != null) {
                this.videoView.setFixedSize(this.videoWidth, this.videoHeight);
            }
            if (this.eventHandler != null) {
                Message msg = Message.obtain(this.eventHandler);
                msg.what = 2;
                msg.sendToTarget();
            }

            this.state = PlayerState.STARTED;
            // Cleared so that BufferCheckTask and StatusCheckTask judge from this start whether
            // playback has moved.
            this.hasStartedPlaying = false;
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "start(), isAllowCheckBufferByPosition = " + this.shouldCheckBufferByPosition());
            // The first-frame check runs once after firstFrameTimeout, and only when position
            // checks are on.
            if (this.shouldCheckBufferByPosition()) {
                synchronized (this.startLock) {
                    if (this.startCheckTimer == null) {
                        this.startCheckTimer = new Timer("SystemMediaPlayer.startCheckPlayStatusTimer");
                        StatusCheckTask statusCheckTask = new StatusCheckTask(this);
                        this.startCheckTimer.schedule(statusCheckTask, this.firstFrameTimeout);
                    }
                }
            }

            // Buffer polling starts at once and repeats every 400 ms until resetAndRelease cancels
            // it; the null check keeps one polling timer per playback.
            synchronized (this.bufferCheckLock) {
                if (this.bufferCheckTimer == null) {
                    this.bufferCheckTimer = new Timer("SystemMediaPlayer.startCheckBufferingEventTimer");
                    this.bufferCheckTimer.schedule(new BufferCheckTask(this), 0L, 400L);
                }
            }
        } else if (this.state == PlayerState.PAUSED || this.state == PlayerState.PAUSED_SEEKING) {
            // Resuming from pause also goes through message 2 and restores STARTED or
            // STARTED_SEEKING; start2 ignores all other states.
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "Resume");
            if (this.eventHandler != null) {
                Message message = Message.obtain(this.eventHandler);
                message.what = 2;
                message.sendToTarget();
            }

            if (this.state == PlayerState.PAUSED_SEEKING) {
                this.state = PlayerState.STARTED_SEEKING;
            } else {
                this.state = PlayerState.STARTED;
            }

        }
    }

    /**
     * Repeated stops are only logged. In async mode a 2500 ms fallback is armed, message 5 stops
     * on the player thread, and the caller waits on playbackReleaser; with no eventHandler nothing
     * happens. Otherwise stopInternal runs on the calling thread.
     */
    @Override
    public void stop() {
        if (this.state == PlayerState.STOPPED) {
            Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", "Stop:error state: " + this.state);
        } else if (MediaPlayerConfig.PlayerConfig.sys_player_asyn_stop) {
            if (this.eventHandler != null) {
                synchronized (this.stopLock) {
                    if (this.stopCheckTimer == null) {
                        this.stopCheckTimer = new Timer("SystemMediaPlayer.startCheckStopTimer");
                        StopCheckTask stopCheckTask = new StopCheckTask(this);
                        this.stopCheckTimer.schedule(stopCheckTask, 2500L);
                    }
                }

                Message msg = Message.obtain(this.eventHandler);
                msg.what = 5;
                msg.sendToTarget();
                this.playbackReleaser.waitRelease();
            }
        } else {
            this.stopInternal();
        }

    }

    /**
     * Teardown runs even when already STOPPED. resetAndRelease gets no message, so no event is
     * forwarded, and callbackHandler is cleared afterwards.
     */
    private void stopInternal() {
        if (this.state == PlayerState.STOPPED) {
            Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", "Stop:error state: " + this.state);
        }

        this.state = PlayerState.STOPPED;

        try {
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handleStop()");

            this.resetAndRelease(null);
            this.callbackHandler = null;
        } catch (Exception ignore) {
            Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "stop_Async exception: ");
        }

        // In async mode the fallback timer is cancelled, and the releaser is released under its
        // lock whether or not StopCheckTask already marked it.
        if (MediaPlayerConfig.PlayerConfig.sys_player_asyn_stop) {
            this.cancelStopCheckTimer();
            if (this.playbackReleaser != null) {
                synchronized (this.playbackReleaser) {
                    if (!this.isReleased) {
                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handleResetAndRelease.release");
                        this.isReleased = true;
                    }

                    this.playbackReleaser.release();
                }
            }
        }

    }

    /**
     * From PREPARED on, the seek is queued as message 4. Before that, an absolute seek (mode 2)
     * only replaces startPosition, which onPrepared later seeks to, and percentage seeks are
     * dropped.
     */
    @Override
    public void seekTo(int msec, int mode) {
        if (PlayerState.IDLE != this.state && PlayerState.INITIALIZED != this.state && PlayerState.PREPARING != this.state) {
            if (this.eventHandler != null) {
                Message msg = Message.obtain(this.eventHandler);
                msg.what = 4;
                msg.arg1 = msec;
                msg.arg2 = mode;
                msg.sendToTarget();
            }
        } else {
            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "system player seekto state:" + this.state + ", value" + msec);
            if (2 == mode) {
                this.startPosition = msec;
            }
        }

    }

}
