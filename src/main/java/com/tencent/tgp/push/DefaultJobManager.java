package com.tencent.tgp.push;

import com.tencent.tgp.push.timer.job.PushTimerJob;

/**
 * Fallback when JobManagerV21 is unavailable: the push wake-up runs from the AlarmManager timer
 * job (PushTimerJob, every 2 hours) instead of JobScheduler. Returns 0, not the -1 failure value.
 */
public class DefaultJobManager implements JobManager {
    @Override
    public int startJob() {
        PushTimerJob.getInstance().start();
        return 0;
    }
}
