/*
 * Passes every touch event to a pinch detector and a tap detector. Both change one zoom value that
 * is clamped to between 1 and MAX_SCALE and applied as the view's own scaleX and scaleY. The view
 * claims the gesture from its parent while zoomed in.
 */
package com.tencent.tgp.image_gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Viewer page image: pinch zooms (1x to 4x), a double tap returns to 1x, a single tap goes to the
 * listener.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    public interface SingleTapListener {
        void onSingleTap();
    }

    private static final float MAX_SCALE = 4f;

    private SingleTapListener singleTapListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: at 1x it goes to 2x, and at any zoom above 1x, such as 1.5x or
                // 4x, it goes back to 1x.
                setZoom(scale > 1f ? 1f : 2f);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the last scale event, so it multiplies the current
                // zoom. For example, 2 times 1.1 gives 2.2, while 4 times 1.2 gives 4.8, which is
                // clamped to 4.
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setSingleTapListener(SingleTapListener listener) {
        this.singleTapListener = listener;
    }

    public float getZoom() {
        return scale;
    }

    private void setZoom(float value) {
        // Clamped to the range 1 to 4, so a pinch can never shrink the image below its fitted
        // size.
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in the image keeps the gesture; at 1x a drag may go to the pager.
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every event is consumed, even at 1x, so this view keeps receiving the rest of each
        // gesture for its detectors.
        return true;
    }
}
