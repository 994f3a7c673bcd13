/*
 * TextView that, with the vertical flag set, measures with width and height swapped and draws its
 * text layout turned by 90 degrees; the constructor picks the direction from the gravity.
 */
package com.tencent.tgp.wzry.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.util.DeviceUtil;

public class VerticalTextView extends TextView {

    private boolean rotatedClockwise;
    private boolean vertical;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gravity = getGravity();
        // Bottom gravity (80 under the 112, or 0x70, mask) is swapped for TOP and the text turns
        // counterclockwise; any other gravity turns it clockwise.
        if (Gravity.isVertical(gravity) && (gravity & 112) == 80) {
            setGravity((gravity & 7) | 48);
            rotatedClockwise = false;
        } else {
            rotatedClockwise = true;
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setVerticalFlag(boolean vertical) {
        // Only stores the flag; nothing is remeasured or redrawn here, so set it before the first
        // layout or request one afterwards.
        this.vertical = vertical;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (vertical) {
            // For a 100 x 400 slot, TextView measures within 400 wide and 100 tall, and the swap
            // reports the result back as 100 x 400.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!vertical) {
            super.onDraw(canvas);
        } else {
            TextPaint textPaint = getPaint();
            textPaint.setColor(getCurrentTextColor());
            textPaint.drawableState = getDrawableState();
            canvas.save();
            if (rotatedClockwise) {
                // Clockwise: the canvas moves to the right edge less 2 dp and rotates 90 so lines
                // read top to bottom; the other branch moves to the bottom and rotates -90 so they
                // read bottom to top.
                canvas.translate((float) getWidth() - DeviceUtil.dip2px(getContext(), 2.0F), 0.0F);
                canvas.rotate(90.0F);
            } else {
                canvas.translate(0.0F, (float) getHeight());
                canvas.rotate(-90.0F);
            }
            canvas.translate((float) getCompoundPaddingLeft(), (float) getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
        }
    }
}
