/*
 * Contract for a dispatcher: a scheme test, then handling that reports success.
 */
package com.tencent.tgp.web.opensdk;

import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

public interface UrlDispatch {

    boolean matchesScheme(String scheme);
    boolean handleUrl(WebView webView, Uri uri);
 
}
