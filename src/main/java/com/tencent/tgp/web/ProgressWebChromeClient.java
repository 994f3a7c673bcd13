/*
 * Chrome client that logs and caches the latest load progress and passes progress and title events
 * to one optional WebViewEventListener. With no listener set, events are only logged and cached.
 */
package com.tencent.tgp.web;

import com.tencent.common.log.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class ProgressWebChromeClient extends WebChromeClient {

    private int progress;

    private WebViewEventListener listener;

    public int getProgress() {
        return progress;
    }

    public void setListener(WebViewEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.v("BaseWebChromeClient", "BaseWebChromeClient onProgressChanged progress = " + newProgress);
        super.onProgressChanged(view, newProgress);
        // Cached so callers can poll it; WebViewFragment's timeout check reads this value through
        // getProgress.
        progress = newProgress;
        if(listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String s) {
        Logger.v("BaseWebChromeClient", "BaseWebChromeClient onReceivedTitle title = " + s);
        super.onReceivedTitle(view, s);
        if(listener != null) {
            // The received title goes to the listener's onPageError method.
            listener.onPageError(s);
        }
    }
}
