/*
 * Daemon worker thread, started by its own constructor, that runs jobs named by class name.
 * enqueue appends a name and wakes the thread. run waits under the same lock until the list is
 * non-empty, runs every queued name in order, then clears the list. Each name is loaded and
 * created through its no-argument constructor, and its work runs if it is an enabled TimerJob; any
 * exception is swallowed.
 */
package com.tencent.tgp.push.timer;

import java.util.LinkedList;

public class JobQueueThread extends Thread {

    private LinkedList<String> pendingJobs = new LinkedList<String>();

    private Object lock = new Object();

    public JobQueueThread() {
        this.setDaemon(true);
        start();
    }

    @Override
    public void run() {
        while (true) {
            synchronized (lock) {
                while (pendingJobs.size() == 0) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Jobs run while the lock is held, so enqueue blocks until the whole batch
                // finishes, and the list cannot change during iteration.
                for (String clsName : pendingJobs) {
                    runJob(clsName);
                }

                pendingJobs.clear();
            }
        }
    }

    public void enqueue(String clsName) {
        synchronized (lock) {
            pendingJobs.add(clsName);
            lock.notify();
        }
    }

    private void runJob(String clsName) {
        try {
            Class<?> cls = Class.forName(clsName);
            // The class is instantiated twice, once for the type check and once for the instance
            // that runs.
            if (cls.newInstance() instanceof TimerJob) {
                TimerJob job = (TimerJob) cls.newInstance();
                if (job != null && job.isEnabled()) {
                    job.work();
                }
            }
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        } catch (Exception e) {
        }
    }
}
