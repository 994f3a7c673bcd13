// Stand-in for the XG push SDK's manager (com.tencent.android.tpush) as called. There is no push
// server: registering binds the account to this device's token locally and answers the callback
// with the token; unregistering drops the binding. onActivityStarted gives the click result a
// notification put into the started activity's intent (extra CLICKED_RESULT), or null.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class XGPushManager {

    public static final String CLICKED_RESULT = "com.tencent.android.tpush.CLICKED_RESULT";

    public static void registerPush(final Context context, final String account,
                                    final XGIOperateCallback callback) {
        final String token = XGPushConfig.getToken(context);
        final boolean ok = !TextUtils.isEmpty(account);
        if (ok) {
            context.getSharedPreferences("xg_stand_in", Context.MODE_PRIVATE).edit()
                    .putString("account", account).apply();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess(token, 0);
                } else {
                    callback.onFail(token, -1, "empty account");
                }
            }
        });
    }

    public static void unregisterPush(Context context, final XGIOperateCallback callback) {
        context.getSharedPreferences("xg_stand_in", Context.MODE_PRIVATE).edit()
                .remove("account").apply();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(null, 0);
                }
            }
        });
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        if (intent == null) {
            return null;
        }
        Object result = intent.getSerializableExtra(CLICKED_RESULT);
        if (result instanceof XGPushClickedResult) {
            intent.removeExtra(CLICKED_RESULT);
            return (XGPushClickedResult) result;
        }
        return null;
    }
}
