/*
 * Draws a rounded async image and, while loading or at partial progress, overlays a translucent
 * rounded rectangle with a centered percentage label. setProgress rebuilds the label and its
 * measurements and requests a redraw, onLayout keeps the padded bounds for the overlay, and onDraw
 * chooses when the overlay appears.
 */
package com.tencent.mpc.chatroom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

public class ChatImageView extends AsyncRoundedImageView {
    private Paint backgroundPaint;
    private Paint textPaint;
    private RectF bounds;
    private int progress = 0;
    private float textWidth = 0;
    private float textHeight = 0;
    private String text;
    private boolean loading = false;

    public ChatImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        bounds = new RectF();
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        // Black with alpha 0x80, so about half of the image shows through.
        backgroundPaint.setColor(0x80000000);
        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.white));
        // The size is 15 dp converted to pixels, so the label keeps its size across screen
        // densities.
        textPaint.setTextSize(DeviceUtil.dip2px(context, 15.0f));
    }

    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }

    /**
     * For example 42 gives the label "42%"; its width and height are measured here so drawing
     * needs no measuring.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.text = this.progress + "%";
        textWidth = textPaint.measureText(this.text);
        // Font top lies above the baseline (negative) and bottom below it, so this value is
        // negative: top -14 and bottom 4 give -18.
        textHeight = textPaint.getFontMetrics().top - textPaint.getFontMetrics().bottom;
        // setLoading does not invalidate, so a loading change shows on the next redraw, such as
        // the one requested here.
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress 0 or 100 shows the overlay only while loading; 1 to 99 always shows it.
        if (loading || (progress < 100 && progress > 0)) {
            drawBackground(canvas);
            drawProgressText(canvas);
        }
        if (progress < 100 && progress > 0) {
            drawProgressText(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The rectangle is in view-local coordinates with padding removed, so the overlay matches
        // the padded image area.
        bounds.set(getPaddingLeft(), getPaddingTop(), right - left - getPaddingRight(),
                bottom - top - getPaddingBottom());
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawRoundRect(bounds, getCornerRadius(), getCornerRadius(), backgroundPaint);
    }

    private void drawProgressText(Canvas canvas) {
        // no progress text yet while only loading
        if (text == null) {
            return;
        }
        float drawWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float drawHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // With a drawable area 100 px tall and textHeight -18, textY is (100 + 18) / 2 = 59, used
        // as the text baseline.
        float textX = (drawWidth - textWidth) / 2;
        float textY = (drawHeight - textHeight) / 2;
        canvas.drawText(text, textX, textY, textPaint);
    }
}
