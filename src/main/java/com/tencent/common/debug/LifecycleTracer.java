/*
 * Logs selected activity lifecycle events under the tag LifecycleTracer. Each callback tests its
 * own bit against the fixed traceFlags mask via isTraceEnabled and, if the bit is set, writes the
 * event name followed by the activity's toString through Logger. With the mask as written, create,
 * start, stop and destroy are logged, while resume, pause and save-instance-state are ignored. The
 * mask is a compile-time constant, so changing which events appear means editing it.
 */
package com.tencent.common.debug;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.common.log.Logger;

/**
 * 生命周期追踪器
 *
 */
public class LifecycleTracer extends ActivityCallbacksAdapter {
    /**
     * One distinct bit per callback, so any combination fits in a single int mask.
     */
    private static final int TRACE_CREATE = 0x1;
    private static final int TRACE_START = 0x1 << 1;
    private static final int TRACE_RESUME = 0x1 << 2;
    private static final int TRACE_PAUSE = 0x1 << 3;
    private static final int TRACE_STOP = 0x1 << 4;
    private static final int TRACE_SAVE_INSTANCE_STATE = 0x1 << 5;
    private static final int TRACE_DESTROY = 0x1 << 6;
    /**
     * Equals 1 | 2 | 16 | 64 = 83 (binary 1010011); add or remove bits here to change which events
     * are logged.
     */
    private static final int traceFlags = TRACE_CREATE | TRACE_START
            | TRACE_STOP | TRACE_DESTROY;

    /* (non-Javadoc)
     * @see com.tencent.common.debug.ActivityCallbacksAdapter#onActivityCreated(android.app.Activity, android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isTraceEnabled(TRACE_CREATE)) {
            log("onActivityCreated " + activity);
        }
    }

    /* (non-Javadoc)
     * @see com.tencent.common.debug.ActivityCallbacksAdapter#onActivityStarted(android.app.Activity)
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (isTraceEnabled(TRACE_START)) {
            log("onActivityStarted " + activity);
        }
    }

    /* (non-Javadoc)
     * @see com.tencent.common.debug.ActivityCallbacksAdapter#onActivityResumed(android.app.Activity)
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Never logs with the current mask, since TRACE_RESUME is 4 and 83 & 4 is 0.
        if (isTraceEnabled(TRACE_RESUME)) {
            log("onActivityResumed " + activity);
        }
    }

    /* (non-Javadoc)
     * @see com.tencent.common.debug.ActivityCallbacksAdapter#onActivityPaused(android.app.Activity)
     */
    @Override
    public void onActivityPaused(Activity activity) {
        // Also never logs: TRACE_PAUSE is 8 and 83 & 8 is 0.
        if (isTraceEnabled(TRACE_PAUSE)) {
            log("onActivityPaused " + activity);
        }
    }

    /* (non-Javadoc)
     * @see com.tencent.common.debug.ActivityCallbacksAdapter#onActivityStopped(android.app.Activity)
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (isTraceEnabled(TRACE_STOP)) {
            log("onActivityStopped " + activity);
        }
    }

    /* (non-Javadoc)
     * @see com.tencent.common.debug.ActivityCallbacksAdapter#onActivitySaveInstanceState(android.app.Activity, android.os.Bundle)
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Never logs either: TRACE_SAVE_INSTANCE_STATE is 32 and 83 & 32 is 0.
        if (isTraceEnabled(TRACE_SAVE_INSTANCE_STATE)) {
            log("onActivitySaveInstanceState " + activity);
        }
    }

    /* (non-Javadoc)
     * @see com.tencent.common.debug.ActivityCallbacksAdapter#onActivityDestroyed(android.app.Activity)
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isTraceEnabled(TRACE_DESTROY)) {
            log("onActivityDestroyed " + activity);
        }
    }

    private static void log(String message) {
        Logger.log("LifecycleTracer", message);
    }

    /**
     * Example: TRACE_STOP is 16 and 83 & 16 = 16, so it is enabled; TRACE_PAUSE is 8 and 83 & 8 =
     * 0, so it is not.
     */
    private static boolean isTraceEnabled(int traceFlag) {
        return (traceFlags & traceFlag) != 0;
    }
}
