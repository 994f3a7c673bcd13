/*
 * Base for jobs driven by AlarmManager. start registers a repeating broadcast alarm whose intent
 * names the concrete job class, and stop cancels the matching PendingIntent. The job id, the hash
 * of the simple class name, is also the request code, so starting a job again replaces its alarm.
 * Subclasses supply doWork and getPeriod, and work only calls doWork.
 */
package com.tencent.tgp.push.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tencent.common.base.BaseApp;
import com.tencent.common.log.Logger;
import com.tencent.common.model.NonProguard;

public abstract class BaseScheduleJob implements ScheduleJob, NonProguard {
    private final static String TAG = "BaseScheduleJob";
    private static final long serialVersionUID = 1L;

    protected abstract void doWork();

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public final int getId() {
        // Job classes with equal simple names in different packages get the same id and therefore
        // the same request code.
        return getClass().getSimpleName().hashCode();
    }

    @Override
    public void work() {
        doWork();
    }

    private PendingIntent getPendingIntent() {
        Intent intent = new Intent("com.tencent.tgp.wzry.action.SCHEDULE_JOB");
        intent.putExtra(ScheduleJobReceiver.EXTRA_JOB_CLASS, this.getClass().getName());
        // FLAG_UPDATE_CURRENT keeps one PendingIntent per id and refreshes its extras.
        return PendingIntent.getBroadcast(BaseApp.getInstance(), getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    @Override
    public void start() {

        PendingIntent pIntent = getPendingIntent();
        long period = getPeriod();
        // Logs the period in hours, so 7200000 ms logs 2.0.
        Logger.info(TAG, "getPeriod:" + period / 1000 / 3600.0);
        // The first firing is one period from now, but at least 1 second; a 2-hour period gives
        // now plus 7200000 ms.
        long triggerAtMillis = (period >= 1000 ? period : 1000) + System.currentTimeMillis();
        AlarmManager am = (AlarmManager) BaseApp.getInstance().getSystemService(Context.ALARM_SERVICE);
        // Type 0 is AlarmManager.RTC_WAKEUP, which uses wall-clock time and wakes the device.
        am.setRepeating(0, triggerAtMillis, period, pIntent);
    }

    public void stop() {
        Intent intent = new Intent("com.tencent.tgp.wzry.action.SCHEDULE_JOB");
        intent.putExtra(ScheduleJobReceiver.EXTRA_JOB_CLASS, this.getClass().getName());
        // Built with the same action, extra and request code as getPendingIntent, so it matches
        // the registered alarm.
        PendingIntent sender = PendingIntent.getBroadcast(BaseApp.getInstance(), getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) BaseApp.getInstance().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        sender.cancel();
        Logger.info(TAG, "stop alarm, id:" + getId() + ", job:" + getClass().getName());
    }


    private String getLastRunKey() {
        return "timer_" + getId();
    }


}
