/*
 * Converts density-independent pixels to physical pixels using the display density from the given
 * Context.
 */
package com.tencent.qt.media.utils;

import android.content.Context;

public final class DensityUtil {
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
        // example, density 1.5 and 7 dp give 10.5 + 0.5 = 11.0, so 11.
        return (int)((double) scale * dpValue + 0.5);
    }
}
