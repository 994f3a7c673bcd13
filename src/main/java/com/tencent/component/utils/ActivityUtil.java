package com.tencent.component.utils;

import android.app.Activity;
import android.os.Build;

/**
 * Small checks on an Activity's life.
 */
public class ActivityUtil {

    /**
     * True while the activity can still take UI work: it exists, is not finishing and (from API
     * 17) is not destroyed.
     */
    public static boolean isAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < 17 || !activity.isDestroyed();
    }
}
