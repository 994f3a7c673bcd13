package com.tencent.tgp.wzry.downloadservice;

import com.tencent.tgp.wzry.downloadservice.impl.HttpDownloadTask;

import java.io.File;

/**
 * 下载任务
 *  支持断点续传
 *
 */
public interface DownloadTask {
    /**
     * The id is the key that cancel(String) matches, so it should be unique among queued tasks.
     */
    String getId();

    /**
     * 开始下载
     * @param listener 进度监听
     * @return 是否下载成功
     */
    boolean execute(ProgressListener listener);

    /**
     * @return 此task是否允许被取消
     */
    boolean isCancelable();

    /**
     * 尝试取消
     */
    void cancel();

    /**
     * @return 是否已经被取消
     */
    boolean isCancelled();

    /**
     * 进度监听
     */
    interface ProgressListener {
        /**
         * @param progress 下载进度 [0-100]
         */
        void onProgress(int progress);
    }

    class DownloadTaskFactory {
        /**
         * supportContinue is passed through to HttpDownloadTask. Each call builds a new task.
         */
        public static  DownloadTask create(String id, File downloadTo, boolean supportContinue) {
            return new HttpDownloadTask(id, downloadTo, supportContinue);
        }
    }
}
