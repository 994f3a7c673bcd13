/*
 * Callbacks from the overlay views to whatever owns the player. Taps on play, seek, full screen,
 * danmu, replay or definition go out through it, and position, total time, try time and the
 * VideoInfoUI are read back from it.
 */
package com.tencent.video.player.uicontroller;

import android.view.MotionEvent;

import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.video.player.uicontroller.config.UIconfig;

/**
 * What the overlay views ask of the controller that owns the player. Looked up by name in
 * ControllerViewFactoryCreate.
 */
public interface UIControllerListener {

    void startPlayOnClick(boolean start);

    void startDanmuOnClick(boolean start);

    void seekPlayOnClick(int seekBarProgress);

    long getPlayPostion();

    void fullScreenOnClick();

    long getTotlePlayTime();

    void preLoading();

    VideoInfoUI getVideoInfoUI();

    int getTryTime();

    /**
     * Callers here pass a start position as the first argument: 0 to replay, or the current
     * position when switching definition.
     */
    void reOpen(int playOpt, String vid, String cid, TVK_NetVideoInfo.RecommadInfo info);

    void UIClickResponse(UIconfig.RESPANSESTATE state);

    void exitFullScreen();

    void setVideoScaleParam(int aix, int xWZ, float yHZ);

    void setXYaxis(int xyaxis);

    void CaptureImage(String path, String strFileName);

    void startDanmu();

    void stopDanmu();

    boolean onTouch(MotionEvent event);

    void hideLoading();
}
