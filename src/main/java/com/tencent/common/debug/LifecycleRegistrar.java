/*
 * Attaches the package's activity-lifecycle listeners to an Application, each behind an SDK check
 * so the registration is silently skipped on older platforms.
 */
package com.tencent.common.debug;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

/**
 * 生命周期注册
 *
 */
public class LifecycleRegistrar {

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void registerLifecycleTracer(Application application) {
        // registerActivityLifecycleCallbacks exists only from API 14, hence the runtime guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            application.registerActivityLifecycleCallbacks(new LifecycleTracer());
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void registerDepthMonitor(Application application, int depth) {
        // Guarded at API 16 rather than 14 because ViewDepthMonitor detaches its listeners with
        // removeOnGlobalLayoutListener, which needs that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            application.registerActivityLifecycleCallbacks(new ViewDepthMonitor(depth));
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void registerDefaultDepthMonitor(Application application) {
        // 20 matches ViewDepthMonitor's no-argument constructor default.
        registerDepthMonitor(application, 20);
    }
}
