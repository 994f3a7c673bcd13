package com.tencent.component.utils.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool for jobs: {@link #execute} and {@link #submit} run in parallel (up to 4 threads),
 * {@link #enqueue} runs tasks one after another in the order given.
 */
public class ThreadPool {
    private static final ThreadPool instance = new ThreadPool();

    private final ExecutorService parallel;
    private final ExecutorService serial = Executors.newSingleThreadExecutor();

    /** A unit of work that yields a result. */
    public interface Job<T> {
        T run(JobContext jc);
    }

    /** What a running Job is handed. */
    public interface JobContext {
    }

    private ThreadPool() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        parallel = pool;
    }

    public static ThreadPool getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        parallel.execute(task);
    }

    /** Runs the task after every task enqueued before it has finished. */
    public void enqueue(Runnable task) {
        serial.execute(task);
    }

    public <T> Future<T> submit(final Job<T> job) {
        final JobContext context = new JobContext() {
        };
        return parallel.submit(new Callable<T>() {
            public T call() {
                return job.run(context);
            }
        });
    }
}
