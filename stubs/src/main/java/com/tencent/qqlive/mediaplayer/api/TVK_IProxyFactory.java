// Stand-in for the video SDK's factory interface (com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory).
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public interface TVK_IProxyFactory {

    IVideoViewBase createVideoView(Context context);

    IVideoViewBase createVideoView_Scroll(Context context);

    TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase view);
}
