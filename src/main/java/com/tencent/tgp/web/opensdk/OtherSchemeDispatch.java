/*
 * Hands any URL whose scheme is neither http nor https to the system as an ACTION_VIEW intent, so
 * that another app can open it.
 */
package com.tencent.tgp.web.opensdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.smtt.sdk.WebView;

public class OtherSchemeDispatch implements SchemeDispatch {
    private Context context;

    public OtherSchemeDispatch(Context context) {
        this.context = context;
    }

    @Override
    public boolean matchesScheme(String scheme) {
        // Case is ignored, so HTTPS is excluded too; a null or empty scheme never matches.
        return !TextUtils.isEmpty(scheme)
                && !"http".equalsIgnoreCase(scheme)
                && !"https".equalsIgnoreCase(scheme);
    }

    @Override
    public boolean handleUrl(WebView webView, Uri uri) {
        Logger.debug("OtherDispatch", "uri:" + uri);
        if (uri != null) {
            Intent intent;
            try {
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no activity can open the URI, startActivity throws; the error is printed and
                // false is returned.
                context.startActivity(intent);

                return true;

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return false;
    }
 
}
