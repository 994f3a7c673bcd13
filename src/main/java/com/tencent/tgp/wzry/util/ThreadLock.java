/*
 * Lets a thread block for up to a timeout until another thread calls wakeUp, using a private
 * monitor object.
 */
package com.tencent.tgp.wzry.util;

import cn.dalderel.nuwa.Hack;

public class ThreadLock {
    private Object lock = new Object();

    public ThreadLock() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void waitFor(long timeout) {
        synchronized (lock) {
            try {
                // A timeout of 0 waits with no limit; an interrupt ends the wait early and is
                // swallowed, clearing the thread's interrupt status.
                lock.wait(timeout);
            } catch (InterruptedException e) {
            }
        }
    }
    public void wakeUp() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
