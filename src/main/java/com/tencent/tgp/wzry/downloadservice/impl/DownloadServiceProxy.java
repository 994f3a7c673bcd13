/*
 * Queues download and cancel requests from callers and replays them on a LocalDownloadService once
 * it is bound. enqueue and cancel add an item to a static pending list and schedule a Dispatcher
 * on AsyncExecutor. The Dispatcher calls takePendingTasks, which binds the service, waits on LOCK
 * until onServiceConnected sets boundService, then snapshots and removes the pending items. Each
 * item is then sent to the bound service: a String is a cancel id, and an Object[] is a
 * task/listener pair. The pending list, the bound service and LOCK are static, so all proxy
 * instances share them.
 */
package com.tencent.tgp.wzry.downloadservice.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.AsyncExecutor;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.wzry.downloadservice.DownloadService;
import com.tencent.tgp.wzry.downloadservice.DownloadStrings;
import com.tencent.tgp.wzry.downloadservice.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *本地Service代理类，方便外部调用
 */
public class DownloadServiceProxy implements ServiceConnection, DownloadService {

    //绑定的DownloadService实例
    private static DownloadService boundService;
    //未处理的下载任务
    private static List<Object> pendingTasks = new CopyOnWriteArrayList<>();
    //调度锁
    private static final Object LOCK = new Object();
    //是否已经绑定
    private boolean bound;
    private Context context;
    //显示下载通知栏的参数配置类
    private DownloadStrings options;

    /**
     * options may be null, and then enqueue passes the caller's listener through unchanged.
     */
    public DownloadServiceProxy(Context context, DownloadStrings options) {
        this.options = options;
        this.context = context.getApplicationContext();// 使用ApplicationContext防内存泄露
    }

    @Override
    public void enqueue(DownloadTask task, DownloadListener listener) {
        // With options set, the caller's listener is wrapped in a DownloadNotification built from
        // those options before it is queued.
        if (null != options) {
            listener = new DownloadNotification(this.context, listener, options);
        }
        // Queued as a two-element array {task, listener}, and Dispatcher casts index 0 and index 1
        // back, so this order must stay the same.
        pendingTasks.add(new Object[]{task, listener});
        // Every call schedules its own Dispatcher, and a later one may find the list already
        // drained by an earlier one and do nothing.
        AsyncExecutor.execute(new Dispatcher());
    }

    @Override
    public void cancel(String id) {
        // A bare String in the queue marks a cancel, and Dispatcher tells it apart from enqueue
        // arrays with instanceof.
        pendingTasks.add(id);
        AsyncExecutor.execute(new Dispatcher());
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (LOCK) {
            // The binder is cast to LocalBinder, so this only works with the in-process
            // LocalDownloadService.
            boundService = ((LocalDownloadService.LocalBinder) binder).getService();
            bound = true;
            // Wakes the thread blocked in LOCK.wait inside takePendingTasks.
            LOCK.notifyAll(); // 通知等待绑定条件的线程
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (LOCK) {
            // After this, Dispatcher reads null and prints a stack trace instead of dispatching.
            boundService = null;
            LOCK.notifyAll(); // 同上
        }
    }


    //从任务中提取数据
    private List<Object> takePendingTasks() {
        // Returns null when the service is neither bound nor bindable, and the items then stay
        // queued for a later dispatch.
        synchronized (LOCK) {
            List<Object> tasks = null;
            try {
                if (boundService != null) {
                    tasks = new ArrayList<Object>(pendingTasks);
                }
                //绑定服务（异步），尚未绑定则等待绑定完成
                if (context.bindService(new Intent(context, LocalDownloadService.class), this, Context.BIND_AUTO_CREATE)) {
                    try {
                        // Only the first bind on this instance waits, and LOCK.wait releases LOCK
                        // so that onServiceConnected can enter and notify.
                        if (!bound) {
                            Logger.log("ProxyDownloader", "Wait bound service !");
                            LOCK.wait();
                            // The snapshot is taken after waking, so requests added during the
                            // wait are included.
                            tasks = new ArrayList<Object>(pendingTasks);
                        }
                    } catch (InterruptedException e) {
                        Logger.logException(e);
                    }
                }
            } finally {
                //数据安全。绑定成功或正在绑定则返回列表（非空）且删除待处理的任务
                if (null != tasks)
                    pendingTasks.removeAll(tasks);
            }
            return tasks;
        }
    }
    /**
     * Runs on an AsyncExecutor thread because takePendingTasks may block while waiting for the
     * bind.
     */
    private class Dispatcher implements Runnable {
        @Override
        public void run() {
            List<Object> tasks = takePendingTasks();
            DownloadService service;
            synchronized (LOCK) {
                // Read under LOCK so it sees the value written by onServiceConnected.
                service = boundService;
            }
            if (service == null) {
                new IllegalStateException("Download Service not bound !").printStackTrace();
            } else if (!ListUtils.isEmpty(tasks)) {
                for (Object task : tasks) {
                    if (task instanceof String) {
                        service.cancel((String) task);
                    } else {
                        Object[] args = (Object[]) task;
                        service.enqueue((DownloadTask) args[0], (DownloadListener) args[1]);
                    }
                }
            }
        }
    }

}
