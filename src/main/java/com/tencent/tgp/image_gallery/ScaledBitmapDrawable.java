/*
 * Drawable that paints one bitmap stretched to fill its bounds, with dithering and bitmap
 * filtering on for smoother scaling. Its intrinsic and minimum sizes are the bitmap's pixel size
 * captured at construction, or 0 by 0 for a null bitmap. setAlpha and setColorFilter both go to
 * the one Paint used for drawing.
 */
package com.tencent.tgp.image_gallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ScaledBitmapDrawable extends Drawable {
    protected Bitmap bitmap;
    protected int intrinsicWidth;
    protected int intrinsicHeight;
    protected Paint paint;

    public ScaledBitmapDrawable(Bitmap bitmap) {

        this.bitmap = bitmap;

        if (null != this.bitmap) {
            intrinsicWidth = this.bitmap.getWidth();
            intrinsicHeight = this.bitmap.getHeight();
        } else {
            intrinsicWidth = 0;
            intrinsicHeight = 0;
        }

        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public void draw(Canvas canvas) {

        // A null or recycled bitmap draws nothing. With empty bounds, the bitmap is drawn at its
        // natural size from the top-left; otherwise, the null source rect scales the whole bitmap
        // into the bounds without keeping its aspect ratio.
        if ((null != bitmap) && !bitmap.isRecycled()) {
            final Rect bounds = getBounds();
            if (!bounds.isEmpty()) {
                canvas.drawBitmap(bitmap, null, bounds, paint);
            } else {
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            }
        }

    }

    /**
     * Reported as translucent whatever the bitmap's alpha, so views behind it are not assumed to
     * be hidden.
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getMinimumWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getMinimumHeight() {
        return intrinsicHeight;
    }
    
}
