/*
 * ScheduleJob run in-process: start runs the work once immediately, then hands the job to
 * TimerScheduler, which repeats it every getPeriod milliseconds on its handler thread.
 */
package com.tencent.tgp.push.timer;

public abstract class SimpleBaseScheduleJob implements ScheduleJob {
    private static final long serialVersionUID = 1L;

    @Override
    public final int getId() {
        return getClass().getSimpleName().hashCode();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void start() {
        work();
        TimerScheduler.getInstance().scheduleJob(this);
    }
}
