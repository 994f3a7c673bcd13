/*
 * TimerJob with a repeat period in milliseconds, used by both the alarm scheduler and the handler
 * scheduler.
 */
package com.tencent.tgp.push.timer;

public interface ScheduleJob extends TimerJob {
    /**
     * 定时任务时间间隔
     */
    long getPeriod();
}
