package com.tencent.tgp.push;

/**
 * Fallback when JobManagerV21 is unavailable. It schedules nothing and returns 0, not the -1
 * failure value.
 */
public class DefaultJobManager implements JobManager {
    @Override
    public int startJob() {
        return 0;
    }
}
