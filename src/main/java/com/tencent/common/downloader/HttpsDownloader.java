package com.tencent.common.downloader;

import java.io.File;

/**
 * The Downloader that DownloaderFactory hands out for https URLs: it hands every call to the
 * DefaultDownloader it wraps, whose client speaks https as well.
 */
class HttpsDownloader implements Downloader {

    private final DefaultDownloader downloader;

    HttpsDownloader(DefaultDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void setCacheKey(String key) {
        downloader.setCacheKey(key);
    }

    @Override
    public void setCookie(String cookie) {
        downloader.setCookie(cookie);
    }

    @Override
    @Deprecated
    public String download(DownloadCallback<String> callback) {
        return downloader.download(callback);
    }

    @Override
    public String download(DownloadCallback<String> callback, File cachedFile) {
        return downloader.download(callback, cachedFile);
    }

    @Override
    public String getUrl() {
        return downloader.getUrl();
    }
}
