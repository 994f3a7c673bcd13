// Stand-in for the Sina Weibo SDK's single sign-on handler (obfuscated build as called:
// a(WeiboAuthListener) authorize, a(int, int, Intent) forward an activity result). No Weibo
// client is reachable here: authorize signs in locally and hands back a token that is valid
// for a day.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.UUID;

public class SsoHandler {
    private static final long TOKEN_LIFETIME_SECONDS = 24 * 3600;

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void a(WeiboAuthListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        if (authInfo == null || authInfo.appKey == null || authInfo.appKey.length() == 0) {
            listener.a(new WeiboException("no app key"));
            return;
        }
        Bundle values = new Bundle();
        values.putString("uid", "local-" + activity.getPackageName());
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", String.valueOf(TOKEN_LIFETIME_SECONDS));
        listener.a(values);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        if (listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            listener.a(data.getExtras());
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.a();
        }
    }
}
