// Stand-in for the X5 (TBS) browser kit's chrome client. com.tencent.smtt.sdk.WebView calls these
// from the system WebView's own chrome client, passing itself as the view.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    /** The file chooser request of the page (wraps android.webkit's). */
    public static class FileChooserParams {
        private final android.webkit.WebChromeClient.FileChooserParams params;

        FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            this.params = params;
        }

        public String[] getAcceptTypes() {
            return params != null ? params.getAcceptTypes() : new String[0];
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onHideCustomView() {
    }

    /** Older pages' file input: one file. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    /** Returns true when the client will answer the callback itself. */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams params) {
        return false;
    }
}
