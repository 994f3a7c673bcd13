// Stand-in for the X5 (TBS) browser kit's page client. com.tencent.smtt.sdk.WebView calls these
// from the system WebView's own client, passing itself as the view.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {
    /** Returns true when the app handled the url itself; false lets the page load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
