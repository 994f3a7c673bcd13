/*
 * An ImageSpan that vertically centres its drawable on the text line. getSize returns the
 * drawable's right bound as the width. When font metrics are asked for, it rewrites them so that
 * ascent plus descent spans the drawable's height. draw then shifts the canvas so the drawable
 * sits midway between the line's top and bottom.
 */
package com.tencent.tgp.qqface;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import cn.dalderel.nuwa.Hack;

public class FaceSpan extends ImageSpan  {
    public FaceSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (d == null) {
            return 0;
        }
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Splits the drawable height around the baseline, shifted down by a quarter of the
            // font height; e.g. drawable 60 and font 40 give bt 20 and tp 40, a 60-pixel line.
            int bt  = drHeight / 2 - fontHeight / 4;
            int tp  = drHeight / 2 + fontHeight / 4;


            fm.ascent = -tp;
            fm.top = -tp;
            fm.bottom = bt;
            fm.descent = bt;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        if (b == null) {
            return ;
        }
        canvas.save();

        // Uses the bounds' bottom as the drawable height; e.g. top 0, bottom 80 and bounds bottom
        // 60 give an offset of 10.
        int transY = top + ((bottom -top) - b.getBounds().bottom )/ 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
