/*
 * Adapts a DownloadMission to the DownloadTask progress callback by passing each percentage
 * straight to publishProgress. Instances are created only through wrap.
 */
package com.tencent.tgp.wzry.downloadservice.impl;

import com.tencent.tgp.wzry.downloadservice.DownloadTask;

/**
 * 由外部回调封装的进度监听器
 */
final class ProgressForwarder implements DownloadTask.ProgressListener {

    private final LocalDownloadService.DownloadMission callback;

    private ProgressForwarder(LocalDownloadService.DownloadMission callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {
        callback.publishProgress(progress);
    }

    public static DownloadTask.ProgressListener wrap(LocalDownloadService.DownloadMission callback) {
        return new ProgressForwarder(callback);
    }
}
