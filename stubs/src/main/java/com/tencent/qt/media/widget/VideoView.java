// Stand-in for the live-stream player library's video view (com.tencent.qt.media.widget.VideoView):
// a FrameLayout around a SurfaceView, playing through android.media.MediaPlayer. The stream address
// is fetched with the library's own VideoUrlFetcher. Preparing does not wait for the surface.
package com.tencent.qt.media.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qt.media.player.IMediaPlayer;
import com.tencent.qt.media.utils.ThreadPoolHolder;
import com.tencent.qt.media.utils.VideoInfo;
import com.tencent.qt.media.utils.VideoInfoCallback;
import com.tencent.qt.media.utils.VideoUrlFetcher;

public class VideoView extends FrameLayout implements IMediaPlayer, SurfaceHolder.Callback {

    private enum State {IDLE, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, ERROR}

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer player;
    private State state = State.IDLE;
    private boolean startWhenPrepared;
    private String path;
    private View bufferingIndicator;
    private boolean forceSoftDecoder;
    private int videoLayout;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    private final DefinitionSelectListener control = new DefinitionSelectListener() {
        @Override
        public void onDefinitionSelected(String url) {
            setVideoPath(url);
            startPlayback();
        }

        @Override
        public void pause() {
            pausePlayback();
        }

        @Override
        public void start() {
            startPlayback();
        }

        @Override
        public void stop() {
            releasePlayer();
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setMediaBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    public void setForceSoftDecoder(boolean soft) {
        // MediaPlayer picks its decoder itself
        forceSoftDecoder = soft;
    }

    public void setVideoLayout(int layout) {
        videoLayout = layout;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    /** Fetches the stream list of a live room off the main thread; the callback runs on that thread. */
    public void requestVideoInfo(String module, String videoType, int appId, VideoInfoCallback callback) {
        ThreadPoolHolder.execute(new VideoUrlFetcher(module, videoType, appId, callback));
    }

    public DefinitionSelectListener getMediaPlayer() {
        return control;
    }

    public void setVideoPath(String url) {
        path = url;
        startWhenPrepared = false;
        openVideo();
    }

    private void openVideo() {
        if (path == null) {
            return;
        }
        releaseMediaPlayer();
        try {
            player = new MediaPlayer();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp != player) {
                        return;
                    }
                    state = State.PREPARED;
                    showIndicator(false);
                    if (preparedListener != null) {
                        preparedListener.onPrepared(VideoView.this);
                    }
                    if (startWhenPrepared) {
                        startPlayback();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != player || state == State.ERROR) {
                        return;
                    }
                    state = State.COMPLETED;
                    startWhenPrepared = false;
                    if (completionListener != null) {
                        completionListener.onCompletion(VideoView.this, 0);
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mp != player) {
                        return true;
                    }
                    notifyError(what, extra);
                    return true;
                }
            });
            player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MEDIA_INFO_BUFFERING_START) {
                        showIndicator(true);
                    } else if (what == MEDIA_INFO_BUFFERING_END) {
                        showIndicator(false);
                    }
                    return infoListener != null && infoListener.onInfo(VideoView.this, what, extra);
                }
            });
            player.setDataSource(path);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setScreenOnWhilePlaying(true);
            state = State.PREPARING;
            showIndicator(true);
            player.prepareAsync();
        } catch (Exception e) {
            notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void notifyError(int what, int extra) {
        state = State.ERROR;
        startWhenPrepared = false;
        showIndicator(false);
        if (errorListener != null) {
            errorListener.onError(this, what, extra);
        }
    }

    private void showIndicator(final boolean show) {
        if (bufferingIndicator == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
            }
        });
    }

    public boolean isInPlaybackState() {
        return player != null && (state == State.PREPARED || state == State.STARTED
                || state == State.PAUSED || state == State.COMPLETED);
    }

    /** Starts now when prepared, else as soon as preparing ends. */
    public void startPlayback() {
        if (isInPlaybackState()) {
            player.start();
            state = State.STARTED;
            startWhenPrepared = false;
        } else {
            startWhenPrepared = true;
        }
    }

    public void pausePlayback() {
        if (isInPlaybackState() && player.isPlaying()) {
            player.pause();
            state = State.PAUSED;
        }
        startWhenPrepared = false;
    }

    /** Puts the picture back on the surface after a pause, or reopens a released stream. */
    public void restorePlayback() {
        if (player == null) {
            openVideo();
        } else if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
    }

    public void releasePlayer() {
        startWhenPrepared = false;
        releaseMediaPlayer();
        showIndicator(false);
    }

    private void releaseMediaPlayer() {
        if (player != null) {
            MediaPlayer old = player;
            player = null;
            old.reset();
            old.release();
        }
        state = State.IDLE;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
