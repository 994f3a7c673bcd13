/*
 * Exercises push keep-alive startup and the periodic timer job under Robolectric. The first test
 * rebuilds PushJobManager's singleton for this test's application, starts it, and reads the
 * results from the JobScheduler and the started-service queue. The second test starts
 * PushTimerJob, finds its repeating alarm by the job class carried in the PendingIntent, fires it,
 * and waits for the broadcast the job sends.
 */
package com.tencent.tgp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.tgp.push.timer.ScheduleJobReceiver;
import com.tencent.tgp.push.timer.job.PushTimerJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushBackgroundTest {

    @Test
    public void keepAliveStartSchedulesTheJobsAndService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // App start runs this; the manager is a process-wide singleton, so a fresh one is made here
        // for this test's application.
        Field instance = PushJobManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field with a null target clears the cached singleton, so getInstance
        // builds a new one bound to app.
        instance.set(null, null);
        PushJobManager.getInstance(app).startJob();

        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<Integer> ids = new ArrayList<>();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            ids.add(job.getId());
            assertEquals(JobSchedulerService.class.getName(), job.getService().getClassName());
        }
        // Jobs 1, 2 and 3 must all be pending, and the loop has already checked that each one
        // targets JobSchedulerService.
        assertTrue(ids.contains(1) && ids.contains(2) && ids.contains(3));
        JobInfo periodic = scheduler.getPendingJob(1);
        // 7200000 ms is 2 × 60 × 60 × 1000, a two-hour period.
        assertEquals(7200000L, periodic.getIntervalMillis());

        boolean keepAliveStarted = false;
        // Drains every recorded service start, and the OR-accumulation makes the check independent
        // of start order.
        for (Intent service = shadowOf(app).getNextStartedService(); service != null;
                service = shadowOf(app).getNextStartedService()) {
            keepAliveStarted |= PushKeepLiveService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(keepAliveStarted);
    }

    @Test
    public void timerJobAlarmRunsTheJobThatWakesThePushService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushTimerJob.getInstance().start();

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            Intent fired = a.operation == null ? null : shadowOf(a.operation).getSavedIntent();
            // An alarm matches when its saved intent names PushTimerJob in EXTRA_JOB_CLASS; alarms
            // with no PendingIntent are skipped, and if several match the last one wins.
            if (fired != null && PushTimerJob.class.getName().equals(fired.getStringExtra(ScheduleJobReceiver.EXTRA_JOB_CLASS))) {
                alarm = a;
            }
        }
        assertNotNull(alarm);
        assertEquals(2 * 60 * 60 * 1000L, alarm.interval);

        // Earlier broadcasts are cleared so that only those caused by firing the alarm are seen.
        shadowOf(app).clearBroadcastIntents();
        alarm.operation.send();
        // The receiver queues the job on its own thread; wait for the wake-up broadcast it sends.
        boolean woke = false;
        // Tries up to 100 rounds of about 20 ms each, idling the main looper every round so queued
        // deliveries run.
        for (int i = 0; i < 100 && !woke; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                woke |= "com.tencent.tgp.wzry.job_schedule".equals(sent.getAction());
            }
            Thread.sleep(20);
        }
        assertTrue(woke);
    }
}
