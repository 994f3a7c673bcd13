// Part of the video SDK stand-in: the factory TVK_SDKMgr hands out.
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;
import com.tencent.qqlive.mediaplayer.view.SystemVideoView;

/**
 * Scroll and plain views are the same SystemVideoView; players are SystemTvkPlayers.
 */
class SystemPlayerFactory implements TVK_IProxyFactory {

    @Override
    public IVideoViewBase createVideoView(Context context) {
        return new SystemVideoView(context);
    }

    @Override
    public IVideoViewBase createVideoView_Scroll(Context context) {
        return new SystemVideoView(context);
    }

    @Override
    public TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase view) {
        SystemTvkPlayer player = new SystemTvkPlayer(context);
        player.updatePlayerVideoView(view);
        return player;
    }
}
