// Stand-in for the QQ Open SDK's share entry (QQ friend and QZone). No QQ client is reachable
// here: shareToQQ records the request in SHARED (app id and the Bundle the app built) and answers
// the listener as QQ does on success, a JSON object with "ret" 0. A request without an app id, or
// without an image or target url to show, is refused through onError.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QQShare {
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final int SHARE_TO_QQ_TYPE_AUDIO = 2;
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;
    public static final int SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN = 0x01;

    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
    public static final String SHARE_TO_QQ_SITE = "site";
    public static final String SHARE_TO_QQ_AUDIO_URL = "audio_url";
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_EXT_INT = "cflag";

    /** One share that went out. */
    public static class Shared {
        public final String appId;
        public final Bundle params;

        Shared(String appId, Bundle params) {
            this.appId = appId;
            this.params = params;
        }

        /** True when the QZone auto-open flag was set (a QZone share). */
        public boolean toQZone() {
            return (params.getInt(SHARE_TO_QQ_EXT_INT) & SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN) != 0;
        }
    }

    public static final List<Shared> SHARED = Collections.synchronizedList(new ArrayList<Shared>());

    private final QQToken token;

    public QQShare(Context context, QQToken token) {
        this.token = token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String appId = token != null ? token.getAppId() : null;
        if (TextUtils.isEmpty(appId)) {
            if (listener != null) {
                listener.onError(new UiError(-6, "appid is empty", null));
            }
            return;
        }
        int type = params.getInt(SHARE_TO_QQ_KEY_TYPE, SHARE_TO_QQ_TYPE_DEFAULT);
        boolean hasContent = type == SHARE_TO_QQ_TYPE_IMAGE
                ? !TextUtils.isEmpty(params.getString(SHARE_TO_QQ_IMAGE_LOCAL_URL))
                : !TextUtils.isEmpty(params.getString(SHARE_TO_QQ_TARGET_URL));
        if (!hasContent) {
            if (listener != null) {
                listener.onError(new UiError(-6, "nothing to share", null));
            }
            return;
        }
        SHARED.add(new Shared(appId, new Bundle(params)));
        if (listener != null) {
            JSONObject ok = new JSONObject();
            try {
                ok.put("ret", 0);
            } catch (JSONException ignored) {
                // Cannot happen for an int value.
            }
            listener.onComplete(ok);
        }
    }
}
