/*
 * Declares what a player needs from the control layer over its video: attach it to a parent
 * ViewGroup, initialise it with an activity Context, give it a UIControllerListener, pass it touch
 * events, and move it between live and non-live, paused and playing states.
 */
package com.tencent.video.player.uicontroller.playerController.api;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.video.player.uicontroller.UIControllerListener;

/**
 * The control bar over the video (play/pause, progress, full screen).
 */
public interface IMediaControllerView {

    void addViewTo(ViewGroup viewGroup);

    void playTimer();

    void stopTimer();

    void startInit(Context activityContext);

    void setViewVisibility(int visibility);

    void updateView(boolean isLive);

    void preparedDanmu(boolean isLive);

    void setListener(UIControllerListener listener);

    boolean dealTouch(MotionEvent event);

    void pausePlaying();

    void resumePlaying();
}
