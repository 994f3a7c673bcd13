package com.tencent.tgp.wzry.task;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs start steps one after another on the calling thread. A step that throws is logged and the
 * next one still runs.
 */
public class TaskExecutor {

    private static final String TAG = "TaskExecutor";

    private final List<BaseInitTask> tasks = new ArrayList<BaseInitTask>();

    public void addTask(BaseInitTask task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    public void start() {
        for (BaseInitTask task : new ArrayList<BaseInitTask>(tasks)) {
            long begin = System.currentTimeMillis();
            try {
                task.execute();
            } catch (Throwable t) {
                Log.e(TAG, task.getName() + " failed", t);
            }
            Log.d(TAG, task.getName() + " takes:" + (System.currentTimeMillis() - begin));
        }
    }
}
