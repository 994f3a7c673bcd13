/*
 * Routes navigation decisions to the WebOpenSdk dispatcher and passes page lifecycle callbacks on
 * to registered WebViewEventListener objects. A StyledDialog loading tip appears on page start
 * only when both loadingEnabled and showLoadingTip are set, and is dismissed on finish or error
 * while loading is still enabled. close() cannot be undone: it dismisses the dialog and clears
 * loadingEnabled, so later callbacks still reach listeners but no longer touch the dialog.
 */
package com.tencent.tgp.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.common.log.Logger;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.web.opensdk.WebOpenSdk;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class BaseWebViewClient extends WebViewClient {

    private boolean loadingEnabled = true;
    private boolean showLoadingTip;
    private StyledDialog loadingHelper;
    private boolean closed;
    private Activity activity;
    private List<WebViewEventListener> listeners;

    public BaseWebViewClient(Activity activity) {
        this.activity = activity;
        this.loadingHelper = new StyledDialog(activity);
        this.listeners = new ArrayList<WebViewEventListener>();
    }

    /**
     * A listener already in the list (by equals) is ignored, so one registration is notified once
     * per event.
     */
    public void addListener(WebViewEventListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * The closed flag makes repeat calls do nothing; WebViewFragment.onDestroy calls this during
     * teardown.
     */
    public void close() {
        if (!closed) {
            this.closed = true;
            if (loadingHelper != null) {
                loadingHelper.dismiss();
            }
            loadingEnabled = false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Context context = webView.getContext();
        // The dispatcher's answer is returned unchanged; true tells the WebView not to load the
        // url itself.
        boolean flag = WebOpenSdk.getInstance().dispatchWebUrl(context, webView, url);
        Logger.v("BaseWebViewClient", "shouldOverrideUrlLoading :" + decodeForLog(url) + " flag:" + flag);
        return flag;
    }

    /**
     * Used only for logging: a malformed escape such as "%zz" makes decode throw
     * IllegalArgumentException, and the raw url is logged instead.
     */
    private static String decodeForLog(String url) {
        try {
            return URLDecoder.decode(url);
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        if (loadingEnabled && showLoadingTip) {
            loadingHelper.show("Loading...");
        }
        // Each listener is notified through onTitleReceived, with the starting url as the
        // argument.
        for (WebViewEventListener l : listeners) {
            l.onTitleReceived(url);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (loadingEnabled) {
            loadingHelper.dismiss();
        }
        // When the page finishes, each listener's onUrlLoading receives the finished url.
        for (WebViewEventListener l : listeners) {
            l.onUrlLoading(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (loadingEnabled) {
            loadingHelper.dismiss();
        }
        // On an error, each listener's onPageFinished2 runs with no arguments, so the error code
        // and failing url are not passed on.
        for (WebViewEventListener l : listeners) {
            l.onPageFinished2();
        }
    }
}
