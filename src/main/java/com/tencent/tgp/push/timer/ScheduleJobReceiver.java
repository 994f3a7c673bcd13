package com.tencent.tgp.push.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.common.log.Logger;

/**
 * Receives the repeating alarm of a BaseScheduleJob (action
 * "com.tencent.tgp.wzry.action.SCHEDULE_JOB") and hands the job's class name to the job queue,
 * which runs it off the main thread.
 */
public class ScheduleJobReceiver extends BroadcastReceiver {

    public static final String EXTRA_JOB_CLASS = "job_class";

    private static JobQueueThread jobQueue;

    private static synchronized JobQueueThread getJobQueue() {
        if (jobQueue == null) {
            jobQueue = new JobQueueThread();
        }
        return jobQueue;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.tencent.tgp.wzry.action.SCHEDULE_JOB".equals(intent.getAction())) {
            return;
        }
        String clsName = intent.getStringExtra(EXTRA_JOB_CLASS);
        Logger.info("ScheduleJobReceiver", "job:" + clsName);
        if (!TextUtils.isEmpty(clsName)) {
            getJobQueue().enqueue(clsName);
        }
    }
}
