/*
 * Holds an ordered list of dispatchers and hands each web URL to the first one that accepts it.
 * The constructor registers AppRequestDispatch and then OtherSchemeDispatch, and that order
 * decides priority.
 */
package com.tencent.tgp.web.opensdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class DispatchManager {
    private final List<UrlDispatch> dispatchers = new ArrayList<UrlDispatch>();
    private Context context;

    public DispatchManager(Context context) {
        this.context = context;
        registerAppDispatch();
        registerOtherDispatch();
    }

    public boolean dispatchUrl(WebView webview, String urlString) {

        // An empty URL counts as handled, so nothing is dispatched for it.
        if (TextUtils.isEmpty(urlString)) {
            return true;
        }

        try {
            Uri uri = Uri.parse(urlString);
            synchronized (dispatchers) {
                // A dispatcher is asked only if its scheme matches, and the first handleUrl that
                // returns true ends the loop. Example: a tel: URL skips AppRequestDispatch and
                // goes to OtherSchemeDispatch, while an http URL matches neither and returns
                // false.
                for (UrlDispatch dispatch : dispatchers) {
                    if (dispatch.matchesScheme(uri.getScheme())) {
                        if (dispatch.handleUrl(webview, uri)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing or from a handler are logged, and the URL is reported as
            // unhandled.
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Each call appends another instance, so calling it again adds a duplicate.
     */
    public void registerAppDispatch() {

        synchronized (dispatchers) {
            dispatchers.add(new AppRequestDispatch(context));
        }
    }

    public void registerOtherDispatch() {

        synchronized (dispatchers) {
            dispatchers.add(new OtherSchemeDispatch(context));
        }
    }
}
