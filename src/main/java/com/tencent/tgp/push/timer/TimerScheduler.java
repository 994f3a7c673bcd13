/*
 * Singleton that repeats ScheduleJobs on a dedicated "timer" HandlerThread. scheduleJob posts a
 * message that carries the job, delayed by its period. Handling that message runs work and then
 * schedules the job again, so each job keeps repeating while the thread lives.
 */
package com.tencent.tgp.push.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class TimerScheduler {

    private static TimerScheduler instance;

    private Handler handler = null;

    private TimerScheduler() {
        final HandlerThread thread = new HandlerThread("timer");
        thread.start();
        Looper looper = thread.getLooper();

        // getLooper waits for the thread to start running, and the handler is created only when a
        // looper is returned.
        if (looper != null) {
            handler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    final ScheduleJob job = (ScheduleJob) msg.obj;
                    job.work();
                    scheduleJob(job);
                }
            };
        }
    }

    protected static synchronized TimerScheduler getInstance() {
        if (instance == null) {
            instance = new TimerScheduler();
        }
        return instance;
    }

    public void scheduleJob(ScheduleJob job) {
        // The job id becomes the message's what value, so each job's messages carry its own id.
        Message msg = handler.obtainMessage(job.getId(), 0, 0, job);
        handler.sendMessageDelayed(msg, job.getPeriod());
    }
}
