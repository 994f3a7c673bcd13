/*
 * Runs the three jobs built here, with ids 1, 2 and 3, each persisted and each needing any
 * network; all share this component, so only the id tells them apart. JobManagerV21 calls the
 * builders in turn. On each run the service sends the job-schedule broadcast and finishes the job
 * at once without asking for a retry.
 */
package com.tencent.tgp.push;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;

import com.tencent.common.base.BaseApp;
import com.tencent.common.log.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent, so an empty one is passed to the
        // superclass instead.
        if (null == intent) {
            intent = new Intent();
        }
        Log.i("JobSchedulerService", "onStartCOmmond");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.info("JobSchedulerService", "onStartJob");
        doJobWork(params);
        // True keeps the job active until jobFinished is called, and doJobWork makes that call
        // synchronously before this returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.info("JobSchedulerService", "onStopJob");
        // True asks the system to reschedule the job if it is stopped before it finishes.
        return true;
    }

    private void doJobWork(JobParameters params) {
        try {
            Logger.info("JobSchedulerService", "param:" + params.getJobId() + ", period:7200000");

            JobScheduleBroadcaster.sendJobScheduleBroadcast();

            // False requests no retry back-off; the periodic job still recurs on its own period.
            jobFinished(params, false);
        } catch (Throwable t) {
            Log.e("JobSchedulerService", "", t);
        }
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public static JobInfo buildPeriodicJob() {
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(BaseApp.getInstance().getPackageName(), JobSchedulerService.class.getName()));
        // 7200000 ms is 2 hours, the same value written in the log line in doJobWork.
        builder.setPeriodic(7200000L);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);
        return builder.build();
    }


    public static JobInfo buildDeadlineJob() {
        JobInfo.Builder builder = new JobInfo.Builder(2, new ComponentName(BaseApp.getInstance().getPackageName(), JobSchedulerService.class.getName()));
        // With minimum latency and deadline both at 20 minutes, the job runs about 20 minutes
        // after scheduling, and the deadline lets it run then even when the device is not idle.
        builder.setOverrideDeadline(20 * DateUtils.MINUTE_IN_MILLIS);
        builder.setMinimumLatency(20 * DateUtils.MINUTE_IN_MILLIS);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresDeviceIdle(true);
        builder.setPersisted(true);
        return builder.build();
    }

    public static JobInfo buildChargingJob() {
        JobInfo.Builder builder = new JobInfo.Builder(3, new ComponentName(BaseApp.getInstance().getPackageName(), JobSchedulerService.class.getName()));
        // This uses the same pattern as the deadline job, at 2 minutes, with a charging constraint
        // instead of idle.
        builder.setOverrideDeadline(2 * DateUtils.MINUTE_IN_MILLIS);
        builder.setMinimumLatency(2 * DateUtils.MINUTE_IN_MILLIS);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(true);
        builder.setPersisted(true);
        return builder.build();
    }

}
