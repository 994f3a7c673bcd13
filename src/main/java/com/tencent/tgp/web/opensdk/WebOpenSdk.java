/*
 * Process-wide single entry point that passes web URLs to a DispatchManager.
 */
package com.tencent.tgp.web.opensdk;

import android.content.Context;

import com.tencent.common.log.Logger;
import com.tencent.smtt.sdk.WebView;

public class WebOpenSdk {
    private DispatchManager dispatcher;

    private static volatile WebOpenSdk instance;

    /**
     * Double-checked locking; the volatile field makes the created instance visible to other
     * threads.
     */
    public static WebOpenSdk getInstance() {
        if(instance == null) {
            synchronized (WebOpenSdk.class) {
                if(instance == null) {
                    instance = new WebOpenSdk();
                }
            }
        }

        return instance;
    }

    public boolean dispatchWebUrl(Context context,WebView webView, String url) {
        Logger.info("WebOpenSDK", "dispatchWebUrl " + url);

        // With no DispatchManager set, every URL is reported as unhandled.
        if (this.dispatcher != null) {
            return dispatcher.dispatchUrl(webView, url);
        }
        return false;
    }
 
}
