/*
 * Adds four share triggers, one per QQ and WeChat target, to the UrlDispatch contract.
 */
package com.tencent.tgp.web.opensdk;

import com.tencent.smtt.sdk.WebView;

public interface ShareActions extends UrlDispatch {
    void shareQqAppMessage(WebView webview);
    void shareQqZone(WebView webView);
    void shareWxAppMessage(WebView webview);
    void shareWxTimeline(WebView webView);
 
}
