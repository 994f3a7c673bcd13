/*
 * Handles WeChat callbacks for the app. A share message's extra info is read as a query string
 * whose intent parameter names a page link with the mwzry scheme, and that link is opened through
 * LaunchActivity. A login response is passed on to the rest of the app through NotificationCenter.
 */
package com.tencent.tgp.wzry.wxapi;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.mm.sdk.modelmsg.c;
import com.tencent.oneshare.wxapi.WXEntryActivityBase;
import com.tencent.tgp.wzry.login.LaunchActivity;

public class WXEntryActivity extends WXEntryActivityBase {
    @Override
    protected Class<?> getShowMessageActivityClass() {
        return null;
    }

    @Override
    protected Class<?> getMainActivityClass() {
        return null;
    }

    static public String replaceOldPageSchema(String msg)
    {
        if(TextUtils.isEmpty(msg))
        {
            return msg;
        }

        if(msg.startsWith("mwzry"))
        {
            msg = msg.replace("mwzry", "mwzry");
        }

        return msg;
    }

    /**
     * Returns the url only when its scheme is mwzry, otherwise null; a null or empty url also
     * gives null.
     */
    static public String fixUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = WXEntryActivity.replaceOldPageSchema(url);
            String newScheme = Uri.parse(url).getScheme();

            if ("mwzry".equals(newScheme)) {
                return url;
            }
        }

        return null;
    }


    @Override
    protected void handleGetMessage(ShareMessage shareMessage) {
        String extInfo = shareMessage.extInfo;
        Logger.debug("lanternowl|WXEntryActivity", String.format("[issueMsg] extInfo = %s", extInfo));
        extInfo = (extInfo == null) ? "" : extInfo;

        Uri uri = Uri.parse(extInfo);
        String scheme = uri.getScheme();
        if(scheme == null)
        {
            if(!extInfo.contains("?"))
            {
                uri = Uri.parse(String.format("any://any?%s", extInfo));
                processIntent(uri);
            }
        }
    }

    private boolean processIntent(Uri uri)
    {
        String intentText = uri.getQueryParameter("intent");
        Logger.debug("lanternowl|WXEntryActivity", String.format("[processIntent] intentText = %s", intentText));

        // A missing or empty intent falls back to the main page, and a link with any other scheme
        // becomes null, so nothing is launched.
        String fixedIntentText = fixUrl(TextUtils.isEmpty(intentText) ? "mwzry://main" : intentText);

        if (!TextUtils.isEmpty(fixedIntentText))
        {
            LaunchActivity.launchWithPendingIntent(this, fixedIntentText);
        }

        if (fixedIntentText != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    protected void onLoginResponse(c.b resp) {
        // Listeners registered under wx_login_event receive the raw SDK response object.
        NotificationCenter.getInstance().post("wx_login_event", resp);
    }
}
