/*
 * Implements every DownloadListener callback as a no-op, so a subclass only overrides the
 * callbacks it needs.
 */
package com.tencent.tgp.wzry.downloadservice;

public class EmptyDownloadListener implements DownloadService.DownloadListener {
    @Override
    public void onStart(DownloadTask task) {

    }

    @Override
    public void onProgress(DownloadTask task, int progress) {

    }

    @Override
    public void onFinish(DownloadTask task, boolean success, boolean cancelled) {

    }
}
