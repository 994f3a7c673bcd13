/*
 * Process-wide singleton that chooses the job backend once. On Lollipop and later it loads
 * JobManagerV21 by class name through its Context constructor; otherwise, or on any failure, it
 * uses DefaultJobManager. startJob first starts PushKeepLiveService, then delegates to the chosen
 * backend and returns its result.
 */
package com.tencent.tgp.push;

import android.content.Context;
import android.os.Build;

import com.tencent.common.log.Logger;

import java.lang.reflect.Constructor;

public class PushJobManager {
    private static PushJobManager instance;
    private JobManager jobManager;

    private PushJobManager(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Loading by name avoids a direct reference to the API-21 class; createInstance
                // returns null on failure, and the null check below turns that into the fallback.
                jobManager = (JobManager) createInstance("com.tencent.tgp.push.JobManagerV21", context);
            }
        } catch (Throwable t) {
            Logger.error("JobManager", "", t);
        }
        if (jobManager == null) {
            jobManager = new DefaultJobManager();
        }
    }

    /**
     * Only the first caller's context is used, and later contexts are ignored.
     */
    public final static synchronized PushJobManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushJobManager(context);
        }
        return instance;
    }

    private static Object createInstance(String clsName, Context context) {
        Object obj = null;
        try {
            Class<?> cls = Class.forName(clsName);
            Constructor<?> constructor = cls.getConstructor(Context.class);
            obj = constructor.newInstance(context);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return obj;
    }

    public int startJob() {
        PushKeepLiveService.startKeepLiveService();
        return jobManager.startJob();
    }
}
