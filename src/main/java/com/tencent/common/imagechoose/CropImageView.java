/*
 * Keeps an image under a fixed crop frame using three pieces of state: the frame rectangle, a
 * scale, and the image's top-left offset. layoutFrame sets all three from the view size and the
 * output size. Drags and pinches change the offset and scale, and clampOffsets pulls the offset
 * back so the scaled image still spans the frame. Both onDraw and getCropImage paint through
 * drawImage with the same state, so the crop matches what is on screen.
 */
package com.tencent.common.imagechoose;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Crop screen view: a frame of the requested output shape in the middle, the image under it.
 * The image always covers the frame; it can be dragged and pinched larger. getCropImage returns
 * the part under the frame at the requested output size.
 */
public class CropImageView extends View {
    /**
     * The frame takes at most 90% of the view's width or height, whichever limits first.
     */
    private static final float FRAME_MARGIN = 0.9f;

    private Drawable drawable;
    private int cropWidth;
    private int cropHeight;
    private final RectF frame = new RectF();
    /**
     * Screen pixels per image pixel; zoomAround never lets it go below minScale.
     */
    private float scale;
    private float minScale;
    /**
     * Screen position of the image's top-left corner, kept inside the range clampOffsets allows.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Last touch point, used to turn each move event into a drag delta.
     */
    private float lastX;
    private float lastY;
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final ScaleGestureDetector scaleDetector;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Shows the image; width and height are the size of the cropped output, in px. */
    public void setDrawable(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.cropWidth = width;
        this.cropHeight = height;
        // Lays out at once with the current size, which is zero before the first layout;
        // onSizeChanged then redoes it with the real size.
        layoutFrame(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame(w, h);
    }

    /** Fits the frame into the area and the image around the frame, centred. */
    private void layoutFrame(int areaWidth, int areaHeight) {
        if (drawable == null || cropWidth <= 0 || cropHeight <= 0) {
            return;
        }
        if (areaWidth <= 0 || areaHeight <= 0) {
            // Not laid out yet: crop as if the frame were the output itself.
            frame.set(0, 0, cropWidth, cropHeight);
        } else {
            // Example: a 1000x800 view and a 200x100 output give fit = min(900/200, 720/100) =
            // 4.5, so the frame is 900x450 with its top-left at (50, 175).
            float fit = Math.min(areaWidth * FRAME_MARGIN / cropWidth, areaHeight * FRAME_MARGIN / cropHeight);
            float fw = cropWidth * fit;
            float fh = cropHeight * fit;
            frame.set((areaWidth - fw) / 2, (areaHeight - fh) / 2, (areaWidth + fw) / 2, (areaHeight + fh) / 2);
        }
        int dw = Math.max(1, drawable.getIntrinsicWidth());
        int dh = Math.max(1, drawable.getIntrinsicHeight());
        // Takes the larger ratio so the image covers the frame on both axes; a 900x450 frame over
        // a 1800x600 image gives max(0.5, 0.75) = 0.75, so the image shows at 1350x450.
        minScale = Math.max(frame.width() / dw, frame.height() / dh);
        scale = minScale;
        offsetX = frame.centerX() - dw * scale / 2;
        offsetY = frame.centerY() - dh * scale / 2;
    }

    private void zoomAround(float factor, float focusX, float focusY) {
        // Stops zooming out at minScale and uses the ratio actually applied, so the point under
        // the fingers stays put even when the scale is clamped.
        float newScale = Math.max(minScale, scale * factor);
        float applied = newScale / scale;
        offsetX = focusX - (focusX - offsetX) * applied;
        offsetY = focusY - (focusY - offsetY) * applied;
        scale = newScale;
        clampOffsets();
        invalidate();
    }

    /** Keeps the image covering the frame. */
    private void clampOffsets() {
        float w = drawable.getIntrinsicWidth() * scale;
        float h = drawable.getIntrinsicHeight() * scale;
        // The left edge may not move right of frame.left, and the right edge may not move left of
        // frame.right; because scale is at least minScale, this range is never empty.
        offsetX = Math.min(frame.left, Math.max(frame.right - w, offsetX));
        offsetY = Math.min(frame.top, Math.max(frame.bottom - h, offsetY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null) {
            return false;
        }
        // The detector sees every event first, so isInProgress below reflects the current gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves during a pinch do not drag, but the last point still updates so a drag
                // that follows starts without a jump.
                if (!scaleDetector.isInProgress()) {
                    offsetX += event.getX() - lastX;
                    offsetY += event.getY() - lastY;
                    clampOffsets();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    private void drawImage(Canvas canvas) {
        drawable.setBounds(Math.round(offsetX), Math.round(offsetY),
                Math.round(offsetX + drawable.getIntrinsicWidth() * scale),
                Math.round(offsetY + drawable.getIntrinsicHeight() * scale));
        drawable.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null) {
            return;
        }
        drawImage(canvas);
        // Four rectangles dim everything outside the frame without painting over the frame itself.
        canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    /** The part of the image under the frame, cropWidth x cropHeight; null before setDrawable. */
    public Bitmap getCropImage() {
        if (drawable == null || frame.isEmpty()) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Together with the translate, this maps frame coordinates onto the bitmap: the frame's
        // top-left lands at 0,0 and the frame's width and height stretch to cropWidth and
        // cropHeight.
        canvas.scale(cropWidth / frame.width(), cropHeight / frame.height());
        canvas.translate(-frame.left, -frame.top);
        drawImage(canvas);
        return out;
    }
}
