/*
 * Draws a circular progress ring: a white ring, a full background ring and, when progress is above
 * zero, a foreground arc that starts at the top and sweeps clockwise by progress times 360
 * degrees. One Paint is shared across the draws, with colour and style switched before each one.
 * Each setter stores its value and calls invalidate.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.app.TApplication;

public class CircleProgressView extends View {

    private Paint paint;
    private int strokeWidth = 1;
    private int foregroundColor = Color.parseColor("#6181B0");
    private int backgroundColor = Color.parseColor("#E8E8E8");
    private int shadowColor = Color.WHITE;
    /**
     * Fraction of the ring, set to 0.5 by configurePaint, so half the ring is filled before
     * setProgress is called.
     */
    private float progress;


    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        configurePaint();
    }

    private void drawArc(Canvas canvas, int width, int height, int strokeWidth, float progress, int color) {
        // Insets the oval by the given stroke width so the stroke stays inside the view; angle 270
        // is the top, so progress 0.25 sweeps 90 degrees to the right side.
        RectF r = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        paint.setColor(color);
        canvas.drawArc(r, 270, (360 * progress), false, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingBottom() - getPaddingTop();

        // Skips drawing while the size less padding is zero, as before layout.
        if (width != 0 && height != 0) {
            // Draw the outer ring
            paint.setStyle(Paint.Style.STROKE);
            drawArc(canvas, width, height, strokeWidth * 2, 1, shadowColor);
            // Draw the background ring
            drawArc(canvas, width, height, strokeWidth, 1, backgroundColor);
            // Draw the progress
            if (progress > 0) {
                drawArc(canvas, width, height, strokeWidth, progress, foregroundColor);
            }

            paint.setStyle(Paint.Style.FILL);
            RectF r = new RectF(0, 0, width, height);
            paint.setColor(Color.TRANSPARENT);
            canvas.drawArc(r, 270, 360, false, paint);
        }
    }

    private void configurePaint() {
        // The stroke is 2dp converted to pixels through the application context, and the ROUND cap
        // gives the progress arc rounded ends.
        strokeWidth = DeviceUtil.dip2px(TApplication.getInstance(), 2.0f);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.TRANSPARENT);
        progress = 0.5f;
    }

    public void setCircleForegroundColor(int color) {
        foregroundColor = color;
        invalidate();
    }

    public void setCircleBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        if (progress > 1) {
            this.progress = 1;
        } else if (progress < 0) {
            this.progress = 0;
        }

        this.progress = progress;

        invalidate();
    }
}
