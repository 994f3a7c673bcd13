// Stand-in for the WeChat SDK's factory (obfuscated build as called: static a(Context, appId,
// checkSignature) gives the API object). No WeChat app is reachable here: a sent request is
// recorded in SENT and answered as WeChat answers, by starting the app's
// <package>.wxapi.WXEntryActivity with the response (code 0; an auth request also gets a one-time
// code and its state back). handleIntent turns such an intent, or a "show message" intent built
// with showMessageIntent, into the handler call.
package com.tencent.mm.sdk.g;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class d {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** API level reported when WeChat is installed (supports timeline sharing). */
    public static final int SUPPORTED_API = 0x21020001;

    static final String EXTRA_RESP_TYPE = "wx_resp_type";
    static final String EXTRA_RESP_CODE = "wx_resp_err_code";
    static final String EXTRA_RESP_TRANSACTION = "wx_resp_transaction";
    static final String EXTRA_AUTH_CODE = "wx_resp_auth_code";
    static final String EXTRA_AUTH_STATE = "wx_resp_auth_state";
    static final String EXTRA_SHOW_EXT_INFO = "wx_show_ext_info";
    static final String EXTRA_SHOW_TITLE = "wx_show_title";

    /** One request that went out: the app id it was sent under and the request. */
    public static class Sent {
        public final String appId;
        public final com.tencent.mm.sdk.d.a_2 req;

        Sent(String appId, com.tencent.mm.sdk.d.a_2 req) {
            this.appId = appId;
            this.req = req;
        }
    }

    public static final List<Sent> SENT = Collections.synchronizedList(new ArrayList<Sent>());

    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext(), appId);
    }

    /** An intent as WeChat sends when the user opens an app message whose ext info is extInfo. */
    public static Intent showMessageIntent(Context context, String title, String extInfo) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(),
                context.getPackageName() + ".wxapi.WXEntryActivity"));
        intent.putExtra(EXTRA_SHOW_TITLE, title);
        intent.putExtra(EXTRA_SHOW_EXT_INFO, extInfo);
        return intent;
    }

    private static class Api implements a_2 {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean a(Intent intent, b handler) {
            if (intent == null || handler == null) {
                return false;
            }
            if (intent.hasExtra(EXTRA_SHOW_EXT_INFO)) {
                WXAppExtendObject obj = new WXAppExtendObject();
                obj.extInfo = intent.getStringExtra(EXTRA_SHOW_EXT_INFO);
                WXMediaMessage msg = new WXMediaMessage(obj);
                msg.title = intent.getStringExtra(EXTRA_SHOW_TITLE);
                ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
                req.c = msg;
                handler.onReq(req);
                return true;
            }
            if (!intent.hasExtra(EXTRA_RESP_TYPE)) {
                return false;
            }
            com.tencent.mm.sdk.d.b resp;
            if (intent.getIntExtra(EXTRA_RESP_TYPE, 0) == 1) {
                c.b auth = new c.b();
                auth.e = intent.getStringExtra(EXTRA_AUTH_CODE);
                auth.f = intent.getStringExtra(EXTRA_AUTH_STATE);
                resp = auth;
            } else {
                resp = new com.tencent.mm.sdk.modelmsg.d.b();
            }
            resp.a = intent.getIntExtra(EXTRA_RESP_CODE, -1);
            resp.c = intent.getStringExtra(EXTRA_RESP_TRANSACTION);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean a(String appId) {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            this.appId = appId;
            return true;
        }

        @Override
        public boolean a() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public int b() {
            return a() ? SUPPORTED_API : 0;
        }

        @Override
        public boolean a(com.tencent.mm.sdk.d.a_2 req) {
            if (req == null || TextUtils.isEmpty(appId) || !a()) {
                return false;
            }
            SENT.add(new Sent(appId, req));
            Intent answer = new Intent();
            answer.setComponent(new ComponentName(context.getPackageName(),
                    context.getPackageName() + ".wxapi.WXEntryActivity"));
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            answer.putExtra(EXTRA_RESP_TYPE, req.a());
            answer.putExtra(EXTRA_RESP_CODE, 0);
            answer.putExtra(EXTRA_RESP_TRANSACTION, req.a);
            if (req instanceof c.a_2) {
                answer.putExtra(EXTRA_AUTH_CODE, UUID.randomUUID().toString().replace("-", ""));
                answer.putExtra(EXTRA_AUTH_STATE, ((c.a_2) req).d);
            }
            context.startActivity(answer);
            return true;
        }
    }
}
