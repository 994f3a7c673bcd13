package com.tencent.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks that may block for long (network logins, downloads): each gets a thread at once,
 * idle threads end after 60 s.
 */
public class AsyncExecutor {
    private static final ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
            new BackgroundExecutor.NamedThreadFactory("async", android.os.Process.THREAD_PRIORITY_DEFAULT));

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
