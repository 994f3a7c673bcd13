package com.tencent.common.debug;

import android.app.Application;

/** Debug builds only: hooks the lifecycle tracer and the view-depth monitor into the app. */
public class DebugHelper {

    /** Logs every activity callback. */
    public static void attach(Application application) {
        LifecycleRegistrar.registerLifecycleTracer(application);
    }

    /** Marks view chains deeper than the default limit. */
    public static void start(Application application) {
        LifecycleRegistrar.registerDefaultDepthMonitor(application);
    }
}
