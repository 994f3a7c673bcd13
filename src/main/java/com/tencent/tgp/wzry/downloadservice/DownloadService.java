/*
 * Contract for queueing a DownloadTask with a listener and cancelling it by task id;
 * ServiceFactory returns a DownloadServiceProxy for the given context and texts.
 */
package com.tencent.tgp.wzry.downloadservice;

import android.content.Context;

import com.tencent.tgp.wzry.downloadservice.impl.DownloadServiceProxy;

/**
 * 下载服务
 *
 */
public interface DownloadService {
    void enqueue(DownloadTask task, DownloadListener listener);

    void cancel(String id);

    interface DownloadListener {
        void onStart(DownloadTask task);

        void onProgress(DownloadTask task, int progress);

        void onFinish(DownloadTask task, boolean success, boolean cancelled);
    }

    abstract class ServiceFactory {
        public static DownloadService create(Context context, DownloadStrings strings) {
            return new DownloadServiceProxy(context, strings);
        }
    }
}
