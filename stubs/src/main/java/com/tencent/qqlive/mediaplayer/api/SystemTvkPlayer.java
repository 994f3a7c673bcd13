// Part of the video SDK stand-in: TVK_IMediaPlayer over android.media.MediaPlayer.
// open by url: the address goes straight to MediaPlayer. open by vid: the info address
// (TVK_SDKMgr.infoUrl()) is read off the main thread, its definitions are reported through
// OnNetVideoInfoListener, and the chosen definition's address is played. Callbacks arrive on the
// main thread. Preparing does not wait for a surface; the surface is set when it exists.
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;
import com.tencent.qqlive.mediaplayer.view.SystemVideoView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stands in for the SDK player on top of android.media.MediaPlayer. Each open, stop and release
 * bumps generation, and the info reply and onPrepared compare it against the value they captured,
 * so callbacks from an earlier open are dropped. Permission-timeout and controller-click listeners
 * are stored but never called, and try_time from the info reply is kept without limiting play.
 */
class SystemTvkPlayer implements TVK_IMediaPlayer {
    /** Error model of MediaPlayer's own errors (what/extra as MediaPlayer gives them). */
    static final int MODEL_PLAYER = 100;
    /** Error model of the info address: what is its "ret" code, or the HTTP status, or -1 when unreadable. */
    static final int MODEL_INFO = 104;
    /**
     * Buffering start and end reach OnInfoListener as these two codes; every other MediaPlayer
     * info code is passed on unchanged.
     */
    static final int INFO_BUFFERING_START = 21;
    static final int INFO_BUFFERING_END = 22;

    private enum State {IDLE, RESOLVING, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, ERROR, RELEASED}

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private SystemVideoView videoView;
    private State state = State.IDLE;
    private int generation;
    private String address;
    private long startPosition;
    private boolean loop;
    private TVK_NetVideoInfo netVideoInfo;

    private OnCompletionListener completionListener;
    private OnVideoPreparingListener preparingListener;
    private OnVideoPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnNetVideoInfoListener netVideoInfoListener;
    private OnPermissionTimeoutListener permissionTimeoutListener;
    private OnControllerClickListener controllerClickListener;
    private OnCaptureImageListener captureImageListener;

    SystemTvkPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void attachControllerView() {
        // the stand-in has no controller overlay of its own
    }

    @Override
    public void updatePlayerVideoView(IVideoViewBase view) {
        if (videoView != null) {
            videoView.setSurfaceListener(null);
        }
        videoView = view instanceof SystemVideoView ? (SystemVideoView) view : null;
        if (videoView != null) {
            videoView.setSurfaceListener(new SystemVideoView.SurfaceListener() {
                @Override
                public void onSurfaceChanged(SurfaceHolder holder) {
                    setDisplay(holder);
                }
            });
            setDisplay(videoView.getReadyHolder());
        }
    }

    private void setDisplay(SurfaceHolder holder) {
        if (mediaPlayer != null && state != State.RELEASED) {
            try {
                mediaPlayer.setDisplay(holder);
            } catch (Exception e) {
                TVK_SDKMgr.logError("SystemTvkPlayer", "setDisplay: " + e);
            }
        }
    }

    /**
     * ctx, userInfo and skipEndMs are not used here, so play always runs to the natural end of the
     * media.
     */
    @Override
    public void openMediaPlayer(Context ctx, TVK_UserInfo userInfo, final TVK_PlayerVideoInfo videoInfo, final String definition, final long startMs, long skipEndMs) {
        final int gen = beginOpen(startMs);
        final String vid = videoInfo == null ? null : videoInfo.getVid();
        state = State.RESOLVING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Object result = fetchInfo(vid, definition);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation || state != State.RESOLVING) {
                            return;
                        }
                        if (result instanceof int[]) {
                            int[] err = (int[]) result;
                            fail(MODEL_INFO, err[0], 0, "video info unavailable for " + vid);
                            return;
                        }
                        netVideoInfo = (TVK_NetVideoInfo) result;
                        TVK_NetVideoInfo.DefnInfo chosen = netVideoInfo.findDefinition(definition == null ? "" : definition);
                        if (chosen != null) {
                            netVideoInfo.setCurDefinition(chosen);
                        }
                        if (netVideoInfoListener != null) {
                            netVideoInfoListener.onNetVideoInfo(SystemTvkPlayer.this, netVideoInfo);
                        }
                        if (gen == generation && state == State.RESOLVING) {
                            prepare(netVideoInfo.getCurDefinition().url);
                        }
                    }
                });
            }
        }, "tvk-info").start();
    }

    /** Reads the info address for a vid: a TVK_NetVideoInfo, or an int[]{code} on failure. */
    private Object fetchInfo(String vid, String definition) {
        HttpURLConnection conn = null;
        try {
            String url = String.format(TVK_SDKMgr.infoUrl(), URLEncoder.encode(vid == null ? "" : vid, "UTF-8"),
                    URLEncoder.encode(definition == null ? "" : definition, "UTF-8"));
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return new int[]{status};
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            int ret = json.optInt("ret", 0);
            if (ret != 0) {
                return new int[]{ret};
            }
            TVK_NetVideoInfo info = new TVK_NetVideoInfo();
            info.setmTitle(json.optString("title", ""));
            info.setDuration(json.optLong("duration", 0));
            info.setPlayTime(json.optLong("try_time", 0));
            JSONArray list = json.optJSONArray("defnlist");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject d = list.getJSONObject(i);
                info.getDefinitionList().add(new TVK_NetVideoInfo.DefnInfo(d.optString("defn"), d.optString("name"),
                        d.optInt("vip", 0), d.optString("url")));
            }
            if (info.getDefinitionList().isEmpty()) {
                return new int[]{-1};
            }
            TVK_NetVideoInfo.DefnInfo current = info.findDefinition(json.optString("defn", ""));
            info.setCurDefinition(current != null ? current : info.getDefinitionList().get(0));
            return info;
        } catch (Exception e) {
            TVK_SDKMgr.logError("SystemTvkPlayer", "info: " + e);
            return new int[]{-1};
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public void openMediaPlayerByUrl(Context ctx, String url, long startMs, long skipEndMs) {
        beginOpen(startMs);
        netVideoInfo = null;
        prepare(url);
    }

    /**
     * userInfo and videoInfo are dropped; this overload plays the url exactly as the shorter one
     * does.
     */
    @Override
    public void openMediaPlayerByUrl(Context ctx, String url, long startMs, long skipEndMs, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo) {
        openMediaPlayerByUrl(ctx, url, startMs, skipEndMs);
    }

    private int beginOpen(long startMs) {
        generation++;
        startPosition = startMs;
        if (preparingListener != null) {
            preparingListener.onVideoPreparing(this);
        }
        return generation;
    }

    private void prepare(String url) {
        if (TextUtils.isEmpty(url)) {
            fail(MODEL_PLAYER, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, "empty address");
            return;
        }
        address = url;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            final int gen = generation;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (gen != generation) {
                        return;
                    }
                    state = State.PREPARED;
                    if (startPosition > 0) {
                        mp.seekTo((int) startPosition);
                    }
                    if (preparedListener != null) {
                        preparedListener.onVideoPrepared(SystemTvkPlayer.this);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (state == State.ERROR) {
                        return;
                    }
                    state = State.COMPLETED;
                    if (completionListener != null) {
                        completionListener.onCompletion(SystemTvkPlayer.this);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    fail(MODEL_PLAYER, what, extra, "player error");
                    return true;
                }
            });
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    int tag = what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? INFO_BUFFERING_START
                            : what == MediaPlayer.MEDIA_INFO_BUFFERING_END ? INFO_BUFFERING_END : what;
                    return infoListener != null && infoListener.onInfo(SystemTvkPlayer.this, tag, extra);
                }
            });
            mediaPlayer.setLooping(loop);
            mediaPlayer.setDataSource(url);
            if (videoView != null) {
                setDisplay(videoView.getReadyHolder());
            }
            state = State.PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(MODEL_PLAYER, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, String.valueOf(e));
        }
    }

    private void fail(final int model, final int what, final int extra, final String detail) {
        state = State.ERROR;
        TVK_SDKMgr.logError("SystemTvkPlayer", model + "/" + what + ": " + detail);
        if (errorListener != null) {
            errorListener.onError(this, model, what, extra, detail, null);
        }
    }

    private boolean hasMedia() {
        return state == State.PREPARED || state == State.STARTED || state == State.PAUSED || state == State.COMPLETED;
    }

    @Override
    public void start() {
        if (hasMedia()) {
            mediaPlayer.start();
            state = State.STARTED;
        }
    }

    @Override
    public void pause() {
        if (state == State.STARTED) {
            mediaPlayer.pause();
            state = State.PAUSED;
        }
    }

    @Override
    public void stop() {
        generation++;
        if (mediaPlayer != null && (hasMedia() || state == State.PREPARING)) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                TVK_SDKMgr.logError("SystemTvkPlayer", "stop: " + e);
            }
        }
        if (state != State.RELEASED && state != State.IDLE) {
            state = State.STOPPED;
        }
    }

    /**
     * keepLastFrame is ignored: both overloads stop the same way.
     */
    @Override
    public void stop(boolean keepLastFrame) {
        stop();
    }

    @Override
    public void release() {
        generation++;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = State.RELEASED;
    }

    @Override
    public void seekTo(int positionMs) {
        if (hasMedia()) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    @Override
    public long getCurrentPostion() {
        return hasMedia() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return hasMedia() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED && mediaPlayer.isPlaying();
    }

    @Override
    public boolean isPauseing() {
        return state == State.PAUSED;
    }

    @Override
    public boolean isContinuePlaying() {
        return state == State.STARTED;
    }

    @Override
    public boolean getRecommandState() {
        return false;
    }

    /** Replays the current vid in another definition of its info, from the present position. */
    @Override
    public void switchDefinition(String definition) throws Exception {
        if (netVideoInfo == null) {
            throw new IllegalStateException("no definitions: not playing by vid");
        }
        TVK_NetVideoInfo.DefnInfo target = netVideoInfo.findDefinition(definition == null ? "" : definition);
        if (target == null) {
            throw new IllegalArgumentException("unknown definition " + definition);
        }
        if (target == netVideoInfo.getCurDefinition()) {
            return;
        }
        long position = getCurrentPostion();
        netVideoInfo.setCurDefinition(target);
        beginOpen(position);
        prepare(target.url);
    }

    @Override
    public void setLoopback(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null && state != State.RELEASED) {
            mediaPlayer.setLooping(loop);
        }
    }

    /**
     * axis and xWZ are ignored; yHZ becomes both the horizontal and the vertical scale of the
     * view, so 1.5f enlarges it by half in each direction.
     */
    @Override
    public void setVideoScaleParam(int axis, int xWZ, float yHZ) {
        if (videoView != null) {
            videoView.setScaleX(yHZ);
            videoView.setScaleY(yHZ);
        }
    }

    @Override
    public void setXYaxis(int xyAxis) {
        // MediaPlayer fills the surface; no other scaling mode
    }

    /** Grabs the frame at the present position from the address being played. */
    @Override
    public void captureImageInTime(final int width, final int height) throws IllegalStateException {
        // Only IllegalStateException is thrown, when nothing is loaded; the frame comes from a
        // second decode of the address through MediaMetadataRetriever, whose getFrameAtTime by
        // default picks a sync frame near the position, not necessarily the exact frame on screen.
        if (!hasMedia() || address == null) {
            throw new IllegalStateException("nothing is playing");
        }
        final String source = address;
        final long timeUs = getCurrentPostion() * 1000;
        final OnCaptureImageListener listener = captureImageListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(source);
                    frame = retriever.getFrameAtTime(timeUs);
                    if (frame != null && width > 0 && height > 0) {
                        frame = Bitmap.createScaledBitmap(frame, width, height, true);
                    }
                } catch (Exception e) {
                    TVK_SDKMgr.logError("SystemTvkPlayer", "capture: " + e);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                final Bitmap result = frame;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (result != null) {
                            listener.onCaptureImageSucceed(SystemTvkPlayer.this, result.getWidth(), result.getHeight(), result.getByteCount(), result);
                        } else {
                            // Any capture failure reports MODEL_PLAYER with code -1, without the
                            // cause.
                            listener.onCaptureImageFailed(SystemTvkPlayer.this, MODEL_PLAYER, -1);
                        }
                    }
                });
            }
        }, "tvk-capture").start();
    }

    @Override
    public void startPlayDanmu() {
        // the stand-in has no danmaku layer
    }

    @Override
    public void stopPlayDanmu() {
    }

    /**
     * Always false: touches are never consumed by the player.
     */
    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        return false;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnVideoPreparingListener(OnVideoPreparingListener listener) {
        preparingListener = listener;
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) {
        netVideoInfoListener = listener;
    }

    @Override
    public void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener) {
        permissionTimeoutListener = listener;
    }

    @Override
    public void setOnControllerClickListener(OnControllerClickListener listener) {
        controllerClickListener = listener;
    }

    @Override
    public void setOnCaptureImageListener(OnCaptureImageListener listener) {
        captureImageListener = listener;
    }
}
