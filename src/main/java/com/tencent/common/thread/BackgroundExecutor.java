/*
 * Wraps each Runnable in a PrioritizedTask carrying a priority and a number from a shared counter,
 * and hands it to one fixed-size pool whose priority queue orders waiting tasks by compareTo.
 * NamedThreadFactory builds the threads here and in AsyncExecutor.
 */
package com.tencent.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Shared pool for short background work: as many threads as processors (at least 2), running at
 * background priority. Waiting tasks start by priority (higher first), then in the order given.
 */
public class BackgroundExecutor {
    private static final BackgroundExecutor instance = new BackgroundExecutor();

    private final ExecutorService executor;
    private final AtomicLong sequence = new AtomicLong();

    private BackgroundExecutor() {
        // For example 1 core gives 2 threads, 8 cores give 8.
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        // Core equals max because the unbounded queue keeps the pool from growing past its core
        // size; tasks wait in the queue only once every thread is busy.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory("background",
                        android.os.Process.THREAD_PRIORITY_BACKGROUND));
        // Lets even core threads end after 30 s idle, so an unused pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static BackgroundExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        execute(task, 0);
    }

    public void execute(Runnable task, int priority) {
        // Numbers 0, 1, 2… break ties so equal priorities start in submission order.
        executor.execute(new PrioritizedTask(task, priority, sequence.getAndIncrement()));
    }

    private static class PrioritizedTask implements Runnable, Comparable<PrioritizedTask> {
        final Runnable task;
        final int priority;
        final long order;

        PrioritizedTask(Runnable task, int priority, long order) {
            this.task = task;
            this.priority = priority;
            this.order = order;
        }

        public void run() {
            task.run();
        }

        public int compareTo(PrioritizedTask other) {
            if (priority != other.priority) {
                // Compares instead of subtracting, which could overflow; priority 5 against 0
                // gives -1, so the 5 task is taken first.
                return priority > other.priority ? -1 : 1;
            }
            return order < other.order ? -1 : (order == other.order ? 0 : 1);
        }
    }

    /** Names threads prefix-N and gives them an android.os.Process priority. */
    static class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        private final int priority;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String prefix, int priority) {
            this.prefix = prefix;
            this.priority = priority;
        }

        public Thread newThread(final Runnable r) {
            Thread t = new Thread(new Runnable() {
                public void run() {
                    // android.os.Process.setThreadPriority(int) acts on the calling thread, so it
                    // is set inside the new thread before the task runs.
                    android.os.Process.setThreadPriority(priority);
                    r.run();
                }
            }, prefix + "-" + count.incrementAndGet());
            // Daemon, so pool threads never hold the VM from exiting.
            t.setDaemon(true);
            return t;
        }
    }
}
