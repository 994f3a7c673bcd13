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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushBackgroundTest {

    @Test
    public void appStartSchedulesTheKeepAliveJobsAndService() {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<Integer> ids = new ArrayList<>();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            ids.add(job.getId());
            assertEquals(JobSchedulerService.class.getName(), job.getService().getClassName());
        }
        assertTrue(ids.contains(1) && ids.contains(2) && ids.contains(3));
        JobInfo periodic = scheduler.getPendingJob(1);
        assertEquals(7200000L, periodic.getIntervalMillis());

        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(PushKeepLiveService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void timerJobAlarmRunsTheJobThatWakesThePushService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushTimerJob.getInstance().start();

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(2 * 60 * 60 * 1000L, alarm.getInterval());
        Intent fired = shadowOf(alarm.getOperation()).getSavedIntent();
        assertEquals(PushTimerJob.class.getName(), fired.getStringExtra(ScheduleJobReceiver.EXTRA_JOB_CLASS));

        shadowOf(app).clearBroadcastIntents();
        alarm.getOperation().send();
        // The receiver queues the job on its own thread; wait for the wake-up broadcast it sends.
        boolean woke = false;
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
