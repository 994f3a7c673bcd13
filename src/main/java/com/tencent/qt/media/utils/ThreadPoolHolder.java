/*
 * Runs submitted Runnables on one shared ThreadPoolExecutor, created when the class is loaded. Up
 * to five core threads start first. Further tasks wait in a ten-slot queue, and only once that
 * queue is full are extra threads created, up to 100. Thread names come from a counter in the
 * custom factory.
 */
package com.tencent.qt.media.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHolder {
	private static int corePoolSize = 5;
	private static int maximumPoolSize = 100;
	/**
	 * Interpreted in seconds by the executor constructor below, so idle non-core threads stay up
	 * to 10000 seconds before they end.
	 */
	private static int keepAliveTime = 10000;
	/**
	 * Bounded queue. With 5 core threads busy and 10 tasks queued, the 16th concurrent task makes
	 * the executor start a sixth thread.
	 */
	private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10); 
	private static ThreadFactory threadFactory = new ThreadFactory()
	{  
        // Atomic, so threads created concurrently still get distinct numbers, starting at 0.
        private final AtomicInteger threadCount = new AtomicInteger();  
        @Override  
        public Thread newThread(Runnable r) 
        {
            return new Thread(r, "myThreadPool thread:" + threadCount.getAndIncrement());  
        }  
    };
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
			                                              corePoolSize, 
			                                              maximumPoolSize, 
		                                                  keepAliveTime,  
                                                          TimeUnit.SECONDS,   
                                                          workQueue,   
                                                          threadFactory);
	
	public static void execute(Runnable command) 
	{
		// With 100 threads busy and the queue full, the executor's default AbortPolicy throws
		// RejectedExecutionException back to the caller.
		executor.execute(command);
	}
}
