package com.tencent.tgp.push;

/**
 * Schedules the background push jobs. Each implementation picks its own mechanism.
 */
public interface JobManager {
    /*
     * start the schedule job, return -1 indicates failure
     */
    int startJob();
}
