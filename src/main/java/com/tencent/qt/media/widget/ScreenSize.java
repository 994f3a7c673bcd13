/*
 * Returns the display size in pixels as a (width, height) pair. On API 17 and later it reads the
 * real display metrics, which include areas covered by system bars. Older versions try the Display
 * raw size methods by reflection and fall back to the resource display metrics if that fails.
 */
package com.tencent.qt.media.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenSize {
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getRealScreenSize(context);
        }
        return getLegacyScreenSize(context);
    }

    private static Pair<Integer, Integer> getLegacyScreenSize(Context context) {
        Pair<Integer, Integer> screenSize;
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Looked up by name at runtime because these methods are not in the public API on
            // these versions; a missing method throws and is caught below.
            Method mGetRawW = Display.class.getMethod("getRawWidth");
            Method mGetRawH = Display.class.getMethod("getRawHeight");
            screenSize = new Pair<>(
                    (Integer) mGetRawW.invoke(display),
                    (Integer) mGetRawH.invoke(display));
        } catch (Exception e) {
            // Any reflection failure lands here; these metrics can be smaller than the physical
            // screen.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenSize = new Pair<>(dm.widthPixels, dm.heightPixels);
        }
        return screenSize;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Pair<Integer, Integer> getRealScreenSize(Context context) {
        Pair<Integer, Integer> screenSize;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        screenSize = new Pair<>(dm.widthPixels, dm.heightPixels);
        return screenSize;
    }
}
