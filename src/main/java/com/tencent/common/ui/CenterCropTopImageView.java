/*
 * ImageView that always uses CENTER_CROP but, when the image is proportionally taller than the
 * view, shows its top edge instead of its middle. Every constructor forces the scale type, and
 * setScaleType ignores its argument. onDraw then shifts the canvas down by the half of the
 * overflow that CENTER_CROP would cut from the top.
 */
package com.tencent.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.dalderel.nuwa.Hack;

/**
 * Display the image from the top if it is cropping 剪裁的时候从顶部显示图片
 */
public class CenterCropTopImageView extends ImageView {
    public CenterCropTopImageView(Context context) {
        super(context);
        applyCenterCrop();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CenterCropTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCenterCrop();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CenterCropTopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCenterCrop();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CenterCropTopImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyCenterCrop();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Called from each constructor so the view starts in CENTER_CROP, which the offset math in
     * onDraw assumes.
     */
    private void applyCenterCrop() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The requested type is discarded, so neither XML attributes nor callers can switch away
        // from CENTER_CROP.
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        // With no drawable there is nothing to offset, so drawing is left to ImageView.
        if (drawable == null) {
            super.onDraw(canvas);
        } else {
            // The bounds are taken as the drawable's size before the view matrix scales it.
            Rect rect = drawable.getBounds();

            int drawableWidth = rect.width();
            int drawableHeight = rect.height();

            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

            float yOffset = 0;

            // Compares aspect ratios by cross-multiplying instead of dividing. It is true only
            // when the image is relatively taller than the content area, so CENTER_CROP scales by
            // width and crops vertically.
            if (drawableWidth * viewHeight < drawableHeight * viewWidth) {
                float scaleFactor = viewWidth / (float) drawableWidth;
                // Negative height left over after scaling to the view width. For example, a
                // 100x200 image in a 100x100 area gives scale 1 and -100, so yOffset is 50 and the
                // image top lands at 0 instead of -50.
                float yScaledDrawableSpace = viewHeight - (drawableHeight * scaleFactor);
                // cancel the vertical centring of CENTER_CROP so the top edge stays visible
                yOffset = -yScaledDrawableSpace * .5f;
            }

            // The save and restore pair keeps the translation from affecting anything drawn after
            // the image.
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.translate(0, yOffset);
            super.onDraw(canvas);
            canvas.restore();
        }
    }
}
