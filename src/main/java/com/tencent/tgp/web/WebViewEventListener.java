/*
 * Callbacks that a web view host receives for page title, navigation, load progress, load
 * completion and load errors.
 */
package com.tencent.tgp.web;

public interface WebViewEventListener {

    void onTitleReceived(String title);

    void onUrlLoading(String url);

    void onProgressChanged(int newProgress);

    void onPageFinished2();

    void onPageError(String failingUrl);
}
