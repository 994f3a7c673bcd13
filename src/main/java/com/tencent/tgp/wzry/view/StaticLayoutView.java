/*
 * View that draws a prebuilt text Layout at its top-left corner and sizes itself to exactly that
 * Layout. layoutWidth and layoutHeight remember the last non-null Layout's size, so setLayout can
 * skip a layout pass when a replacement has the same size.
 */
package com.tencent.tgp.wzry.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import cn.dalderel.nuwa.Hack;

public class StaticLayoutView extends View {
    private Layout layout;
    private int layoutHeight;
    private int layoutWidth;

    public StaticLayoutView(Context context) {
        super(context);
        layout = null;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public StaticLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = null;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public StaticLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layout = null;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Remeasures only when the new layout's size differs; either way the view is redrawn. null
     * keeps the cached size.
     */
    public void setLayout(Layout l) {
        layout = l;
        if (layout != null && (layout.getWidth() != layoutWidth || layout.getHeight() != layoutHeight)) {
            layoutWidth = layout.getWidth();
            layoutHeight = layout.getHeight();
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (layout != null) {
            // No highlight path or paint and a cursor offset of 0; padding is not applied, so the
            // text starts at the view's origin.
            layout.draw(canvas, null, null, 0);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored while a Layout is set, so the parent's limits cannot
        // shrink the view; without one, default View measuring applies.
        if (layout != null) {
            setMeasuredDimension(layout.getWidth(), layout.getHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
