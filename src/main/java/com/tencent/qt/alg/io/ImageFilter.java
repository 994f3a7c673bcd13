package com.tencent.qt.alg.io;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Colour filters applied to drawables.
 */
public class ImageFilter {

    /**
     * The same drawable (mutated, so other users of its constant state keep their colours) drawn
     * with zero saturation. A null drawable gives null.
     */
    public static Drawable toGrayscale(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Drawable gray = drawable.mutate();
        gray.setColorFilter(new ColorMatrixColorFilter(matrix));
        return gray;
    }
}
