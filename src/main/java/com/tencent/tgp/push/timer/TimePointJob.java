/*
 * TimerJob that gives its run times as an int array rather than as a period.
 */
package com.tencent.tgp.push.timer;

public interface TimePointJob extends TimerJob {
    /**
     * 定时任务执行时间点
     */
    int[] getTime();
}
