/*
 * Draws three filled circles, one inside another, each inset from the last by ringWidth, so the
 * result looks like concentric rings over a square area. onMeasure computes the circle bounds from
 * the smaller side of the view. onDraw paints from outer to inner, so each smaller circle covers
 * the middle of the larger one.
 */
package com.tencent.tgp.games.lol.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.common.log.Logger;

public class TagCircleView extends View {
    private Paint outerPaint;
    private Paint middlePaint;
    private Paint innerPaint;
    private RectF outerRect;
    private RectF middleRect;
    private RectF innerRect;
    /**
     * Derived in onMeasure; it is still 0 when the paints are set up.
     */
    private int ringWidth;

    public TagCircleView(Context context, AttributeSet atts) {
        super(context, atts);
        this.initPaints(context, atts);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        this.outerRect = new RectF();
        this.middleRect = new RectF();
        this.innerRect = new RectF();
        this.outerPaint = new Paint(1);
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setColor(437697722);
        // All three paints fill, so the stroke width set on them does not affect the drawing.
        this.outerPaint.setStyle(Paint.Style.FILL);
        this.outerPaint.setStrokeWidth((float) this.ringWidth);
        this.middlePaint = new Paint(1);
        this.middlePaint.setAntiAlias(true);
        this.middlePaint.setColor(1293335738);
        this.middlePaint.setStyle(Paint.Style.FILL);
        this.middlePaint.setStrokeWidth((float) this.ringWidth);
        this.innerPaint = new Paint(1);
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setColor(-2145993542);
        this.innerPaint.setStyle(Paint.Style.FILL);
        this.innerPaint.setStrokeWidth((float) this.ringWidth);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(this.outerRect, 0.0F, 360.0F, false, this.outerPaint);
        canvas.drawArc(this.middleRect, 0.0F, 360.0F, false, this.middlePaint);
        canvas.drawArc(this.innerRect, 0.0F, 360.0F, false, this.innerPaint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The drawing area is a square whose side is the smaller of the two measured sides.
        int size = Math.min(this.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec), this.getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec));
        if (size > 130) {
            // Above 130 px, the space beyond 130 is split into sixths: size 190 gives ringWidth
            // 10, so the circles span 0 to 190, 10 to 180 and 20 to 170.
            this.ringWidth = (size - 130) / 6;
            this.outerRect.set(0.0F, 0.0F, (float) size, (float) size);
            this.middleRect.set((float) this.ringWidth, (float) this.ringWidth, (float) (size - this.ringWidth), (float) (size - this.ringWidth));
            this.innerRect.set((float) (this.ringWidth * 2), (float) (this.ringWidth * 2), (float) (size - this.ringWidth * 2), (float) (size - this.ringWidth * 2));
        } else {
            // At 130 px or less, the rectangles keep their previous bounds, which start empty.
            Logger.e("taguser|TagCircleView", "the width is too small");
        }

    }
}
