/*
 * Controller operations used by player screens. It is set up either from SDK user and video info
 * with a vkey, play type and definition type, or from a uin, a vid or URL and a
 * PlayerManager.VideoType. attachTo hands it the layout that holds the video, and the other
 * methods pass on start, pause, resume, preload, surface, touch and mini window events, or reset
 * the UI.
 */
package com.tencent.video.player.uicontroller.api;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.video.player.PlayerManager;

/**
 * The player controller as its screens see it.
 */
public interface IUIController {

    void initController(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String vkey, long playType, long definitionType);

    void initController(Context context, String uin, String vidOrUrl, PlayerManager.VideoType type);

    void attachTo(ViewGroup videoLayoutView);

    void setOnControllerClickListener(TVK_IMediaPlayer.OnControllerClickListener listener);

    void setOnVideoSizeChangedListener(TVK_IMediaPlayer.OnVideoSizeChangedListener listener);

    void informJustStart();

    void informPreLoad();

    void dealMiniWindow(boolean isStartMin);

    void resetUI();

    void onSurfaceDestoryed();

    void onSurfaceCreated();

    boolean ontouchevent(MotionEvent event);

    boolean isHaveRec();

    void informJustResume();

    void informJustPause();
}
