/*
 * Android Service that runs downloads in the background. enqueue wraps each task and listener in a
 * DownloadMission, records it in tasks and hands it to AsyncExecutor. Missions post START,
 * PROGRESS and FINISH messages to a main-looper Handler, so listener callbacks run on the main
 * thread. Cancellation by id arrives either through the LocalBinder or through start intents built
 * by buildCancelIntent, which the notification uses for its cancel actions.
 */
package com.tencent.tgp.wzry.downloadservice.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.AsyncExecutor;
import com.tencent.tgp.wzry.downloadservice.DownloadService;
import com.tencent.tgp.wzry.downloadservice.DownloadTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalDownloadService extends Service implements DownloadService {

    /**
     * Intent extra key carrying the id of the task to cancel.
     */
    private static final String TASK_CANCEL_HINT = "task_2_cancel";
    public class LocalBinder extends Binder {
        public DownloadService getService() {
            return LocalDownloadService.this;
        }
    }

    public static Intent buildCancelIntent(Context context, String task) {
        Intent intent = new Intent(context, LocalDownloadService.class);
        intent.putExtra(TASK_CANCEL_HINT, task);
        return intent;
    }

    /**
     * Copy-on-write because cancel iterates it while worker threads remove finished missions. It
     * is created in onCreate, so enqueue and cancel need the service to have been created first.
     */
    private List<DownloadMission> tasks;
    /**
     * Message layouts: START carries the mission, PROGRESS carries [mission, progress], and FINISH
     * carries [mission, success, cancelled]. The boxed values are cast back to primitives below.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START: {
                    // Start
                    DownloadMission mission = (DownloadMission) msg.obj;
                    notifyStart(mission);
                }
                break;

                case PROGRESS: {
                    // Progress
                    Object[] args = (Object[]) msg.obj;
                    DownloadMission mission = (DownloadMission) args[0];
                    int progress = (int) args[1];
                    notifyProgress(mission, progress);
                }
                break;

                case FINISH: {
                    // Finish
                    Object[] args = (Object[]) msg.obj;
                    DownloadMission mission = (DownloadMission) args[0];
                    boolean success = (boolean) args[1];
                    boolean cancel = (boolean) args[2];
                    notifyFinish(mission, success, cancel);
                }
                break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        tasks = new CopyOnWriteArrayList<>();
    }

    @Override
    public void enqueue(DownloadTask task, DownloadListener listener) {
        if (task == null) {
            throw new IllegalArgumentException("Task NULL !");
        }
        // The mission is recorded before it runs, so cancel can find it by id while the download
        // is in progress.
        DownloadMission stub = new DownloadMission(task, listener);
        tasks.add(stub);
        AsyncExecutor.execute(stub);
    }

    @Override
    public void cancel(String taskId) {
        Logger.debug("LocalDownloadService", "Cancel download" + taskId);
        // An empty or null id is logged and ignored; this covers start intents that carry no
        // cancel extra.
        if (TextUtils.isEmpty(taskId)) {
            Logger.error("LocalDownloadService", "Cancel download error :" + taskId);
            return;
        }
        DownloadMission stub = null;
        // Only the first mission with a matching id is picked, so duplicates enqueued under one id
        // are cancelled one per call.
        for (DownloadMission mission : this.tasks) {
            if (mission.task.getId().equals(taskId)) {
                stub = mission;
                break;
            }
        }

        if (stub != null) {
            // A task that cannot be cancelled stays in the list and keeps running.
            if (!stub.task.isCancelable()) {
                Logger.error("LocalDownloadService", "Not cancelable : " + stub.task);
                return;
            }
            // 从任务列表移除
            this.tasks.remove(stub);

            // 回调取消
            final DownloadMission finalStub = stub;
            // Runs off the calling thread. The cancelled FINISH (success false, cancelled true) is
            // queued before task.cancel() is invoked, so the listener hears about the cancel even
            // if the task takes a while to stop.
            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    handler.obtainMessage(FINISH, new Object[] {
                            finalStub, false, true
                    }).sendToTarget();
                    finalStub.task.cancel();
                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Every start command is treated as a cancel request. A missing extra gives null,
            // which cancel rejects.
            String cancelHint = intent.getStringExtra(TASK_CANCEL_HINT);
            Logger.debug("LocalDownloadService","onStartCommand cancel ?" + cancelHint);
            cancel(cancelHint);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Message codes are 0, 1 and 2 for start, progress and finish.
     */
    private static final int START = 0;
    private static final int PROGRESS = START + 1;
    private static final int FINISH = START + 2;

    private void notifyStart(DownloadMission mission) {
        if (mission.listener != null) {
            mission.listener.onStart(mission.task);
        }
    }

    private void notifyProgress(DownloadMission mission, int showProgress) {
        if (mission.listener != null) {
            mission.listener.onProgress(mission.task, showProgress);
        }
    }

    private void notifyFinish(DownloadMission mission, boolean success, boolean cancel) {
        if (mission.listener != null) {
            mission.listener.onFinish(mission.task, success, cancel);
        }
    }

    /**
     * Pairs a task with its listener and runs the download on a worker thread.
     */
    class DownloadMission implements Runnable {
        public final DownloadTask task;
        public final DownloadListener listener;

        private DownloadMission(DownloadTask task, DownloadListener listener) {
            this.task = task;
            this.listener = listener;
        }

        @Override
        public void run() {
            Log.d("LocalDownloadService", "Missions Start " + this);
            boolean success = false;
            try {
                // START is posted from this thread before execute, so the handler delivers onStart
                // ahead of any PROGRESS posted later from the same thread.
                handler.obtainMessage(START, this).sendToTarget();
                success = task.execute(this::publishProgress);
            } finally {
                Log.d("LocalDownloadService", "Missions End " + this);
                // This always runs, even when execute throws. In that case success stays false and
                // a failed FINISH is posted before the exception propagates. FINISH is skipped for
                // a cancelled task, because cancel already posted one with cancelled set, so the
                // listener gets one finish instead of two.
                tasks.remove(this);

                if (!task.isCancelled()) {
                    handler.obtainMessage(FINISH, new Object[] {
                            this, success, false
                    }).sendToTarget();
                }
            }
        }

        /**
         * Passed to execute as the ProgressListener and called on the worker thread; it only
         * queues a PROGRESS message.
         */
        final void publishProgress(int progress) {
            handler.obtainMessage(PROGRESS, new Object[] {
                    this, progress
            }).sendToTarget();
        }

        @Override
        public String toString() {
            return "Mission{" +
                    "task=" + task +
                    '}';
        }
    }
}
