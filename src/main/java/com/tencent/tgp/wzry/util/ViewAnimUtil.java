/*
 * View helpers that animate a view's y position, plus a bitmap helper that caps height at 4096
 * pixels while keeping the aspect ratio.
 */
package com.tencent.tgp.wzry.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class ViewAnimUtil {
    public static void resetTranslationY(View view) {
        if (view != null) {
            // Animates the y property to 0 from its current value.
            ObjectAnimator.ofFloat(view, "y", 0).start();
        }
    }

    public static void slideOutUp(View view) {
        if (view != null) {
            // Moves the view up by its full measured height; an unmeasured view has height 0 and
            // is animated to y 0 instead.
            ObjectAnimator.ofFloat(view, "y", -view.getMeasuredHeight()).start();
        }
    }

    /**
     * 限制图片最大高度
     */
    public static Bitmap limitBitmapHeight(Bitmap bm) {
        Bitmap match = null;
        if (bm == null) {
            match = null;
        } else {
            int width = bm.getWidth();
            int height = bm.getHeight();
            int newHeight = height;
            int maxHeight = 4096;
            // Example: a 1000x8192 bitmap scales by 4096/8192 = 0.5, giving 500x4096; bitmaps at
            // or under 4096 keep their size.
            if (height > maxHeight) {
                newHeight = maxHeight;
                width = (int) (((float) newHeight / height) * width);
            }
            // A scaled bitmap is requested even when the size is unchanged, with filtering on for
            // smoother scaling.
            match = Bitmap.createScaledBitmap(bm, width, newHeight, true);
        }
        return match;
    }
}
