/*
 * Fetches a resource over HTTP and feeds it to the subclass's parseJson. It reports success or
 * failure through CompletionNotifier. load starts one download at a time, guarded by requesting
 * under the shared lock. A cached copy is parsed at once, and the network result arrives later
 * through downloadCallback. Both paths go through onResponse, which marks the loader done only
 * when parseJson returns true.
 */
package com.tencent.tgp.wzry.find.Hero.base;

import android.text.TextUtils;

import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;

public abstract class HttpInfoLoader extends CompletionNotifier {
    private static String TAG = "HttpBaseInfoManager";

    private boolean requesting;

    @Override
    protected void load() {
        String url = buildUrl();
        synchronized (lock) {
            if (requesting) {
                Logger.info(TAG, "request is going, url:" + url);
                return;
            }
            // Set before the download starts: its callback, which clears it, can run first.
            requesting = true;
        }
        Logger.info(TAG, "loading url: " + url);
        // A null URL from buildUrl clears the flag and reports failure right away.
        if (url == null) {
            synchronized (lock) {
                requesting = false;
            }
            notifyListeners(false);
            return;
        }
        // A non-empty returned string is handled as local data and parsed now. The callback may
        // still deliver the network result later, and that result notifies again. Because each
        // notification empties the queue, the later one reaches only listeners added since.
        String cached = Downloader.DownloaderFactory.create(url, true).download(downloadCallback);// cache
        if (!TextUtils.isEmpty(cached)) {
            onResponse(Downloader.ResultCode.FROM_LOCAL, cached);
        }
    }

    private Downloader.DownloadCallback<String> downloadCallback = new Downloader.DownloadCallback<String>() {

        @Override
        public void onStart(String url) {
        }

        @Override
        public void onFinish(String url, Downloader.ResultCode code, String response) {
            synchronized (lock) {
                requesting = false;
            }
            // A cancelled download frees the flag for a new request but tells no listener.
            if (code != Downloader.ResultCode.CANCEL) {
                Logger.info(TAG, "downloadfinish, code:" + code + ", url:" + url);
                onResponse(code, response);
            }
        }
    };

    private void onResponse(Downloader.ResultCode code, String response) {
        Logger.verbose(TAG, "onResponse code:" + code + ", url:" + buildUrl());

        // Only SUCCESS and FROM_LOCAL are parsed. Any other code reports failure.
        if (code != Downloader.ResultCode.SUCCESS && code != Downloader.ResultCode.FROM_LOCAL) {
            notifyListeners(false);
        } else {
            notifyListeners(parseResponse(response));
        }
    }

    private boolean parseResponse(String response) {
        // A null or empty body, or an exception from parseJson, gives false. Any run of parseJson
        // that does not throw gives true, even when parseJson returns false and markDone is
        // skipped.
        if (!TextUtils.isEmpty(response)) {
            try {

                long start = System.currentTimeMillis();
                if (parseJson(response)) {
                    markDone();
                }
                long dur = System.currentTimeMillis() - start;
                Logger.debug(TAG, "parse takes:" + dur + ", url:" + buildUrl());
                return true;
            } catch (Exception e) {
                Logger.error(TAG, "parseHeroSkinsFromJson");
            }
        }
        return false;
    }

    protected abstract boolean parseJson(String response);

    protected abstract String buildUrl();

}
