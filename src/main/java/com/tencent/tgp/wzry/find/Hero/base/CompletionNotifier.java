/*
 * Lets a subclass load a resource once and tell waiting listeners whether it worked. addListener
 * answers at once with onReady after markDone has run; otherwise it queues the listener and starts
 * load through onComplete. notifyListeners posts to the main handler, which takes a snapshot of
 * the queue and empties it, so each queued entry is called once, with onReady or onFailure.
 */
package com.tencent.tgp.wzry.find.Hero.base;

import com.tencent.common.thread.MainHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 资源加载完成基类
 */
public abstract class CompletionNotifier {
    // 完成lock
    protected Object lock = new Object();
    // 完成时消息通知
    private List<CompletionListener> listeners = Collections.synchronizedList(new ArrayList<CompletionListener>());

    public interface CompletionListener {
        public void onReady();

        public void onFailure();
    }

    /**
     * Written under lock but volatile, so addListener can read it without taking the lock.
     */
    private volatile boolean done = false;

    protected void markDone() {
        synchronized (lock) {
            done = true;
        }
    }

    protected void notifyListeners(final boolean ready) {
        MainHandler.getInstance().post(new Runnable() {

            @Override
            public void run() {
                // The copy is taken and the queue cleared in one locked step, and callbacks run
                // outside that lock, so a listener added from inside a callback waits for the next
                // notification.
                ArrayList<CompletionListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<CompletionListener>(listeners);
                    listeners.clear();
                }
                for (CompletionListener listener : copy) {
                    if (ready) {
                        listener.onReady();
                    } else {
                        listener.onFailure();
                    }
                }
            }
        });
    }

    public boolean addListener(CompletionListener listener) {
        if (done) {
            if (listener != null) {
                listener.onReady();
            }
            return true;
        } else {
            // Every call made before the resource is done runs load again; a subclass has to
            // ignore repeat loads itself, as HttpInfoLoader does with its requesting flag.
            onComplete();
            if (listener != null) {
                synchronized (listeners) {
                    listeners.add(listener);
                }
            }
            return false;
        }
    }

    private void onComplete() {
        try {
            synchronized (lock) {
                // If another thread finished between the check at the top and here, the ready
                // notice is posted so queued listeners still hear about it.
                if (done) {
                    notifyListeners(true);
                }
            }
            load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void load();
}
