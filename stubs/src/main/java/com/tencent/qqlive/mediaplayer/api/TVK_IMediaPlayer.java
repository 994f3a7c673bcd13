// Stand-in for the video SDK's player interface (com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer):
// the members and listener types the app calls. SystemTvkPlayer implements it over android.media.MediaPlayer.
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

/**
 * Declares the player calls the app makes and the listener types it registers; SystemTvkPlayer
 * implements it, answering some members with fixed values or no action, and
 * OnVideoSizeChangedListener has no setter in this interface.
 */
public interface TVK_IMediaPlayer {

    void attachControllerView() throws Exception;

    void updatePlayerVideoView(IVideoViewBase view);

    void openMediaPlayer(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String definition, long startMs, long skipEndMs);

    void openMediaPlayerByUrl(Context context, String url, long startMs, long skipEndMs);

    void openMediaPlayerByUrl(Context context, String url, long startMs, long skipEndMs, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo);

    void start();

    void pause();

    void stop();

    void stop(boolean keepLastFrame);

    void release();

    void seekTo(int positionMs);

    long getCurrentPostion();

    long getDuration();

    boolean isPlaying();

    boolean isPauseing();

    boolean isContinuePlaying();

    boolean getRecommandState();

    void switchDefinition(String definition) throws Exception;

    void setLoopback(boolean loop);

    void setVideoScaleParam(int axis, int xWZ, float yHZ);

    void setXYaxis(int xyAxis);

    void captureImageInTime(int width, int height) throws IllegalStateException, IllegalArgumentException, IllegalAccessException;

    void startPlayDanmu();

    void stopPlayDanmu();

    boolean onTouchEvent(View view, MotionEvent event);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnVideoPreparingListener(OnVideoPreparingListener listener);

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnNetVideoInfoListener(OnNetVideoInfoListener listener);

    void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener);

    void setOnControllerClickListener(OnControllerClickListener listener);

    void setOnCaptureImageListener(OnCaptureImageListener listener);

    interface OnCompletionListener {
        void onCompletion(TVK_IMediaPlayer mp);
    }

    interface OnVideoPreparingListener {
        void onVideoPreparing(TVK_IMediaPlayer mp);
    }

    interface OnVideoPreparedListener {
        void onVideoPrepared(TVK_IMediaPlayer mp);
    }

    interface OnErrorListener {
        /**
         * model tells which error table what belongs to; SystemTvkPlayer sends 100 for MediaPlayer
         * errors and 104 for info address failures.
         */
        boolean onError(TVK_IMediaPlayer mp, int model, int what, int extra, String detail, Object info);
    }

    interface OnInfoListener {
        boolean onInfo(TVK_IMediaPlayer mp, int what, Object extra);
    }

    interface OnNetVideoInfoListener {
        void onNetVideoInfo(TVK_IMediaPlayer mp, TVK_NetVideoInfo info);
    }

    interface OnPermissionTimeoutListener {
        void onPermissionTimeout(TVK_IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(TVK_IMediaPlayer mp, int width, int height);
    }

    interface OnCaptureImageListener {
        void onCaptureImageSucceed(TVK_IMediaPlayer mp, int width, int height, int imageSize, Bitmap bitmap);

        void onCaptureImageFailed(TVK_IMediaPlayer mp, int errType, int errCode);
    }

    interface OnControllerClickListener {
        void onReopenClick(TVK_NetVideoInfo.RecommadInfo info);

        void onFullScreenClick(TVK_PlayerVideoInfo info);

        void onAttationClick(TVK_PlayerVideoInfo info);

        void onCacheClick(TVK_PlayerVideoInfo info);

        void onFeedbackClick(TVK_PlayerVideoInfo info);

        void onBackClick(TVK_PlayerVideoInfo info);

        void onBackOnFullScreenClick(TVK_PlayerVideoInfo info);
    }
}
