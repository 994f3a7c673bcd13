package com.tencent.component.utils;

import android.view.View;
import android.widget.ImageView;

/**
 * Sets drawable resources where decoding may fail (large bitmaps on a tight heap, missing art):
 * on failure the given colour resource is set instead.
 */
public class ImageUtil {
    public static void setImageResource(ImageView view, int drawableRes, int fallbackColorRes) {
        try {
            view.setImageResource(drawableRes);
        } catch (OutOfMemoryError e) {
            view.setImageResource(fallbackColorRes);
        } catch (RuntimeException e) {
            view.setImageResource(fallbackColorRes);
        }
    }

    public static void setBackgroundResource(View view, int drawableRes, int fallbackColorRes) {
        try {
            view.setBackgroundResource(drawableRes);
        } catch (OutOfMemoryError e) {
            view.setBackgroundResource(fallbackColorRes);
        } catch (RuntimeException e) {
            view.setBackgroundResource(fallbackColorRes);
        }
    }
}
