/*
 * Schedules the push wake-up through the platform JobScheduler on Lollipop and later. The
 * scheduler is fetched once in the constructor, and startJob submits the three jobs built by
 * JobSchedulerService. PushJobManager creates this class by reflection and uses the alarm-based
 * manager whenever that fails.
 */
package com.tencent.tgp.push;

import android.annotation.TargetApi;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import com.tencent.common.log.Logger;
import com.tencent.common.model.NonProguard;

public class JobManagerV21 implements NonProguard, JobManager {
    private static final String TAG = "JobManager";

    private final Context mContext;

    public JobManagerV21(Context context) {
        mContext = context;
        jobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    JobScheduler jobScheduler;

    /*
     * start the schedule job, return -1 indicates failure
     */
    @Override
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public int startJob() {
        int ret = -1;
        try {
            // Only the periodic job's result is returned, and the charging and deadline results
            // are ignored; a throw from any of the three calls makes the result -1.
            ret = jobScheduler.schedule(JobSchedulerService.buildPeriodicJob());
            jobScheduler.schedule(JobSchedulerService.buildChargingJob());
            jobScheduler.schedule(JobSchedulerService.buildDeadlineJob());
            Logger.info(TAG, "schedule return job id:" + ret);
        } catch (Throwable t) {
            Logger.error(TAG, "", t);
            ret = -1;
        }
        return ret;
    }
}
