/*
 * Dims the whole view with a translucent mask, leaving a gap the size of a drawable, and draws
 * that drawable in the gap. The drawable's bounds set the gap's size, and the highlight position
 * sets its center. Both come from setters or layout attributes, and the drawable and position
 * setters trigger a redraw. When centering is turned on, each size change moves the center to the
 * middle of the view. Nothing is drawn while no drawable is set.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.dalderel.nuwa.Hack;

public class HighLightView extends View {
    /**
     * Alpha 0xC0 (192 of 255) over black; this default is replaced only when the maskColor
     * attribute is present.
     */
    private int maskColor = 0xC0000000;

    private float highLightX;
    private float highLightY;
    private Drawable highLightDrawable;

    /**
     * These are allocated once in readAttributes and reused on every draw, so onDraw allocates
     * nothing.
     */
    private Rect highLightRect;
    private Rect topMask;
    private Rect leftMask;
    private Rect rightMask;
    private Rect bottomMask;
    private Paint maskPaint;

    private boolean centerOnSize;

    public HighLightView(Context context) {
        super(context);
        readAttributes(null);
        // Never runs; only keeps a reference to Hack in this class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public HighLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public HighLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Every constructor calls this; the rects and paint are created before the null check so
     * drawing works even without XML attributes.
     */
    private void readAttributes(AttributeSet attrs) {
        highLightRect = new Rect();
        topMask = new Rect();
        leftMask = new Rect();
        rightMask = new Rect();
        bottomMask = new Rect();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.HighLightView);
            try {
                if (array.hasValue(R.styleable.HighLightView_drawable)) {
                    Drawable drawable = array.getDrawable(R.styleable.HighLightView_drawable);
                    if (drawable != null) {
                        // Bounds are set to the intrinsic size because the drawable's bounds
                        // become the size of the gap.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    setHighLightDrawable(drawable);
                }

                if (array.hasValue(R.styleable.HighLightView_maskColor)) {
                    maskColor = array.getColor(R.styleable.HighLightView_maskColor, 0xC0000000);
                }
            } finally {
                array.recycle();
            }
        }
    }

    public void setHighLightDrawable(int drawableRes) {
        // Resources.getDrawable throws NotFoundException for an unknown id rather than returning
        // null.
        Drawable drawable = getResources().getDrawable(drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        setHighLightDrawable(drawable);
    }

    public void setHighLightDrawable(Drawable drawable) {
        highLightDrawable = drawable;
        invalidate();
    }

    public void setHighLightPosition(float x, float y) {
        highLightX = x;
        highLightY = y;
        invalidate();
    }

    /**
     * This only stores the flag, with no redraw; it takes effect at the next onSizeChanged, so it
     * should be set before layout.
     */
    public void setHighLightPosition(boolean centerOnSize) {
        this.centerOnSize = centerOnSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (centerOnSize) {
            setHighLightPosition(w / 2f, h / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (highLightDrawable != null) {
            drawMasks(canvas);
            drawHighLight(canvas);
        }
    }

    private void drawMasks(Canvas canvas) {
        highLightRect.set(highLightDrawable.getBounds());
        // Centers the rect on the highlight point; for example, a 40x20 drawable at (100, 50)
        // gives left 80, top 40, right 120, bottom 60.
        highLightRect.offsetTo(Math.round(highLightX - highLightRect.width() / 2f),
                Math.round(highLightY - highLightRect.height() / 2f));

        int width = getWidth();
        // Top and bottom span the full width, while left and right cover only the gap's rows, so
        // no area is painted twice and the translucent color stays even.
        topMask.set(0, 0, width, highLightRect.top);
        leftMask.set(0, highLightRect.top, highLightRect.left, highLightRect.bottom);
        rightMask.set(highLightRect.right, highLightRect.top, width, highLightRect.bottom);
        bottomMask.set(0, highLightRect.bottom, width, getHeight());

        maskPaint.setColor(maskColor);
        canvas.drawRect(topMask, maskPaint);
        canvas.drawRect(leftMask, maskPaint);
        canvas.drawRect(rightMask, maskPaint);
        canvas.drawRect(bottomMask, maskPaint);
    }

    private void drawHighLight(Canvas canvas) {
        // The drawable's bounds start at 0,0, so translating to the gap's corner lines it up with
        // the unmasked area; restore undoes the shift.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.translate(highLightRect.left, highLightRect.top);
        highLightDrawable.draw(canvas);
        canvas.restore();
    }
}
