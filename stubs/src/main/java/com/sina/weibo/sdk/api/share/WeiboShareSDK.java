// Stand-in for the Sina Weibo SDK's factory (obfuscated build as called: a(Context, appKey)).
// No Weibo service is reachable here: a sent request is recorded in SENT (what was shared, with
// the app key and token it went out with) and answered as posted.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeiboShareSDK {
    /** Package of the Weibo client app. */
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    /** Result intent extras understood by a(Intent, Response). */
    public static final String EXTRA_RESP_CODE = "weibo_resp_code";
    public static final String EXTRA_RESP_MSG = "weibo_resp_msg";

    /** One share that went out. */
    public static class Sent {
        public final String appKey;
        public final String token;
        public final SendMultiMessageToWeiboRequest request;

        Sent(String appKey, String token, SendMultiMessageToWeiboRequest request) {
            this.appKey = appKey;
            this.token = token;
            this.request = request;
        }
    }

    public static final List<Sent> SENT = Collections.synchronizedList(new ArrayList<Sent>());

    public static IWeiboShareAPI a(Context context, String appKey) {
        return new Api(context.getApplicationContext(), appKey);
    }

    private static class Api implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;
        private boolean registered;

        Api(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        @Override
        public boolean a() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean b() {
            return a();
        }

        @Override
        public boolean c() {
            registered = true;
            return true;
        }

        @Override
        public boolean a(Intent intent, IWeiboHandler.Response response) {
            if (intent == null || response == null || !intent.hasExtra(EXTRA_RESP_CODE)) {
                return false;
            }
            BaseResponse resp = new BaseResponse();
            resp.b = intent.getIntExtra(EXTRA_RESP_CODE, 2);
            resp.c = intent.getStringExtra(EXTRA_RESP_MSG);
            response.onResponse(resp);
            return true;
        }

        @Override
        public boolean a(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                         String token, WeiboAuthListener listener) {
            if (request == null || !registered) {
                return false;
            }
            SENT.add(new Sent(authInfo != null ? authInfo.appKey : appKey, token, request));
            if (listener != null) {
                // Posted with the token it was sent with; the caller keeps it if still valid.
                Bundle values = new Bundle();
                values.putString("access_token", token);
                listener.a(values);
            }
            return true;
        }
    }
}
