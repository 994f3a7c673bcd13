// Stand-in for the video SDK's video view interface (com.tencent.qqlive.mediaplayer.view.IVideoViewBase):
// only the members the app calls. Views made by the stand-in factory are ViewGroups.
package com.tencent.qqlive.mediaplayer.view;

public interface IVideoViewBase {

    boolean isSurfaceReady();

    void onResume();

    void onPaused();

    void stopRender();
}
