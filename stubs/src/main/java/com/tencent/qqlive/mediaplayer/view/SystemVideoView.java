// Part of the video SDK stand-in: the video view, a FrameLayout around a SurfaceView. The player
// draws into the surface once it exists; it never waits for it.
package com.tencent.qqlive.mediaplayer.view;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class SystemVideoView extends FrameLayout implements IVideoViewBase, SurfaceHolder.Callback {

    public interface SurfaceListener {
        void onSurfaceChanged(SurfaceHolder holder);
    }

    private final SurfaceView surfaceView;
    private SurfaceHolder readyHolder;
    private SurfaceListener listener;

    public SystemVideoView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setSurfaceListener(SurfaceListener listener) {
        this.listener = listener;
    }

    /** The holder whose surface is ready, or null. */
    public SurfaceHolder getReadyHolder() {
        return readyHolder;
    }

    @Override
    public boolean isSurfaceReady() {
        return readyHolder != null;
    }

    @Override
    public void onResume() {
        surfaceView.setVisibility(VISIBLE);
    }

    @Override
    public void onPaused() {
    }

    /** Stops showing frames: the surface is hidden until onResume. */
    @Override
    public void stopRender() {
        surfaceView.setVisibility(INVISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        readyHolder = holder;
        if (listener != null) {
            listener.onSurfaceChanged(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        readyHolder = null;
        if (listener != null) {
            listener.onSurfaceChanged(null);
        }
    }
}
