/*
 * Runs one Weibo share as a short-lived activity. onCreate turns the launching Intent's extras
 * into a multi-message share request, then checks the token saved by TokenStore. It either sends
 * at once through sendWeibo or first runs SSO authorization, whose result goes from
 * onActivityResult to the SsoHandler and on to AuthListener; AuthListener saves the new token and
 * then calls sendWeibo. Results from the Weibo side come in through onNewIntent and onResponse.
 * The fields shareRequest, ssoHandler and accessToken carry state between these callbacks, and
 * shareRequest is cleared once it has been sent.
 */
package com.tencent.oneshare.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.b.d;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.common.log.Logger;
import com.tencent.common.preference.PreferenceStore;

public class WeiboShareActivity extends Activity implements IWeiboHandler.Response {
    /**
     * PreferenceStore key for a boolean that setAuthAgent writes and isWebAuth reads; onCreate
     * uses it to decide whether to authorize again.
     */
    public static final String WEB_AUTH = "web_auth";
    /**
     * Log tag for this class's debug and error messages.
     */
    public static final String SHARE = "WeiboShareActivity";
    // 分享的内容
    private SendMultiMessageToWeiboRequest shareRequest;
    // SSO
    private SsoHandler ssoHandler;
    /**
     * Built in startSsoAuth for the SsoHandler; sendWeibo builds its own local AuthInfo instead of
     * using this field.
     */
    private AuthInfo authInfo;
    /**
     * Holds the token last loaded by isTokenValid or received in a callback; sendWeibo reads the
     * token again from TokenStore rather than from this field.
     */
    private Oauth2AccessToken accessToken;
    private IWeiboShareAPI shareAPI;

    /**
     * onCreate parses the given extras into the share message. FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an activity, such as the application, start this screen.
     */
    public static void launch(Context context, Bundle params) {
        Intent intent = new Intent(context, WeiboShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(params);
        context.startActivity(intent);
    }

    /**
     * Sends only a file path under the key "bitmap" and adds no new-task flag. The extras are
     * still not empty, so onCreate builds a share request from them.
     */
    public static void launch(Context context, String filePath) {
        Intent intent = new Intent(context, WeiboShareActivity.class);
        intent.putExtra("bitmap", filePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.a();
        Intent intent = getIntent();
        initShareApi(savedInstanceState);
        try {
            // 解析intent中的参数
            Bundle extras = intent.getExtras();
            // An Intent with FLAG_ACTIVITY_REORDER_TO_FRONT counts as a relaunch: the activity
            // finishes without sending, even if extras are present.
            boolean isReLaunch = (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) == Intent
                    .FLAG_ACTIVITY_REORDER_TO_FRONT;
            // If the extras are missing or empty and the Intent is not a relaunch, shareRequest
            // stays null, and sendWeibo later finishes as cancelled.
            if (extras != null && !extras.isEmpty() && !isReLaunch) {
                shareRequest = new SendMultiMessageToWeiboRequest();
                shareRequest.c = new WeiboMultiMessage();
                shareRequest.c.b(extras);
                shareRequest.a = "" + System.currentTimeMillis();
                shareRequest.b = getPackageName();
            } else if (isReLaunch) {
                finish();
                return;
            }

            // 初始化api
            initShareApi(savedInstanceState);
            Logger.debug(SHARE, "supportApi:" + shareAPI.b());

            // 验证token有效性,无效则重新授权
            if (!isTokenValid() || (isWebAuth() && shareAPI.b())) {
                startSsoAuth();
                return;
            }
        } catch (Throwable tr) {
            Logger.logException(tr);
            finish();
            return;
        }
        sendWeibo();
    }

    /**
     * Creates shareAPI again on every call. Only when saved state exists does it pass the current
     * Intent and this activity, as the IWeiboHandler.Response, to shareAPI.a; onNewIntent makes
     * the same call.
     */
    private void initShareApi(Bundle savedInstanceState) {
        // 1. 初始化微博的分享SDK
        shareAPI = WeiboShareSDK.a(this, "YOUR_WEIBO_APP_KEY");

        // 2. 将应用注册到微博
        shareAPI.c();
        if (savedInstanceState != null) {
            Logger.debug(SHARE, "savedInstanceState:" + savedInstanceState);
            shareAPI.a(getIntent(), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(SHARE, "onActivityResult, requestCode:" + requestCode + ", resultCode:" +
                resultCode + ", data:" + data);
        // A cancelled result finishes the activity, whichever request produced it.
        if (resultCode == Activity.RESULT_CANCELED) {
            // 用户取消授权
            finishWithResult(Activity.RESULT_CANCELED);
        } else if (ssoHandler != null && data != null) {
            // SSO 授权回调
            ssoHandler.a(requestCode, resultCode, data);
            // The handler is cleared after the result is forwarded, so a later result is not
            // forwarded to it again. If data is present but no handler exists, nothing happens.
            ssoHandler = null;
        } else if (data == null) {
            finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no Intent or no shareAPI there is nothing to hand on, so the activity finishes.
        if (intent == null || shareAPI == null) {
            finish();
            return;
        }
        // The Intent goes to shareAPI.a with this activity as the response handler; the boolean it
        // returns is only logged.
        boolean handToResponse = shareAPI.a(intent, this);
        Logger.debug(SHARE, "onNewIntent:" + handToResponse);
    }

    /**
     * As a side effect, loads the saved token into the accessToken field. The token passes only if
     * a() is true and e() is greater than the current time in whole seconds. Example: with e() =
     * 1000, the check still passes at 999999 ms (999 < 1000) but fails at 1000999 ms, because
     * 1000999 / 1000 = 1000 is not greater than 1000.
     */
    private boolean isTokenValid() {
        accessToken = TokenStore.loadToken(WeiboShareActivity.this);
        return accessToken != null && accessToken.a() && accessToken.e() > System
                .currentTimeMillis() / 1000;
    }

    private void sendWeibo() {
        Logger.debug(SHARE, "sendWeibo");
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "");
        // The token stays empty only if loadToken returns null.
        String token = "";
        Oauth2AccessToken accessToken = TokenStore.loadToken(getApplicationContext());
        if (accessToken != null) {
            token = accessToken.c();
        }

        // shareRequest is null when onCreate found no extras or when it was already sent; in that
        // case the activity finishes as cancelled.
        if (shareRequest != null) {
            boolean result = shareAPI.a(WeiboShareActivity.this, shareRequest, authInfo, token,
                    new WeiboAuthListener() {

                        @Override
                        public void a(WeiboException e) {
                            Logger.error(SHARE, "send exception:", e);
                            // The isFinishing check stops a toast and a second finish when the
                            // activity is already closing.
                            if (!isFinishing()) {
                                Toast.makeText(WeiboShareActivity.this, "分享失败", Toast
                                        .LENGTH_LONG).show();
                                finishWithResult(Activity.RESULT_CANCELED);
                            }
                        }

                        @Override
                        public void a(Bundle bundle) {
                            // Only a token with a() true and a positive e() replaces the field and
                            // is saved, together with the web-auth flag set to the negation of
                            // shareAPI.a(). The toast and finish happen either way.
                            Oauth2AccessToken newToken = Oauth2AccessToken.a(bundle);
                            if (newToken.a() && newToken.e() > 0) {
                                WeiboShareActivity.this.accessToken = newToken;
                                setAuthAgent(!(shareAPI.a()));
                                TokenStore.saveToken(getApplicationContext(), newToken);
                            }
                            Logger.debug(SHARE, "send callback, new token valid:" + newToken.a());

                            if (!isFinishing()) {
                                Toast.makeText(WeiboShareActivity.this, "分享成功", Toast.LENGTH_LONG)
                                        .show();
                                finishWithResult(RESULT_OK);
                            }
                        }

                        @Override
                        public void a() {
                            if (!isFinishing()) {
                                Toast.makeText(WeiboShareActivity.this, "分享取消", Toast.LENGTH_LONG)
                                        .show();
                                finishWithResult(Activity.RESULT_CANCELED);
                            }
                        }
                    });
            // Cleared right after the call, so a second sendWeibo call, for example from a later
            // AuthListener success, finishes as cancelled instead of sending the same request
            // again.
            shareRequest = null;
            Logger.debug(SHARE, "send result:" + result);
        } else {
            finishWithResult(RESULT_CANCELED);
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        Logger.debug(SHARE, "onResponse:" + baseResponse.b + ":" + baseResponse.c);
        // baseResponse.b picks the outcome: 0 means success, 1 means cancel, and 2 means failure
        // with baseResponse.c added to the toast. Any other value does nothing and leaves the
        // activity open.
        switch (baseResponse.b) {
            case 0:
                Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                finishWithResult(RESULT_OK);
                break;
            case 1:
                Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                finishWithResult(Activity.RESULT_CANCELED);
                break;
            case 2:
                Toast.makeText(this, "分享失败：" + baseResponse.c, Toast.LENGTH_LONG).show();
                finishWithResult(Activity.RESULT_CANCELED);
                break;
            default:
                break;
        }
    }

    /**
     * ssoHandler is kept in a field so that onActivityResult can forward the authorization result
     * to it; AuthListener receives the outcome.
     */
    private void startSsoAuth() {
        authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "");
        // SSO 授权
        ssoHandler = new SsoHandler(this, authInfo);

        ssoHandler.a(new AuthListener());
    }

    /**
     * Both callers pass the negation of shareAPI.a(), and only after receiving a token whose a()
     * is true.
     */
    public void setAuthAgent(boolean isWebAuth) {
        PreferenceStore.getInstance(getApplication()).put(WEB_AUTH, isWebAuth);
    }

    public boolean isWebAuth() {
        return PreferenceStore.getInstance(getApplication()).getBoolean(WEB_AUTH, false);
    }

    private void finishWithResult(int resultCode) {
        finish();
    }

    /**
     * 微博认证授权回调类。SSO授权时，需要在{@link #onActivityResult} 中调用
     * {@link SsoHandler#a} 回调。授权成功后保存 token 并发送微博。
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void a(Bundle values) {
            // A valid token is saved before sendWeibo is called, because sendWeibo reads the token
            // back from TokenStore rather than from this field.
            accessToken = Oauth2AccessToken.a(values);
            if (accessToken.a()) {
                Logger.debug(SHARE, "authlistener: token received");
                setAuthAgent(!(shareAPI.a()));
                TokenStore.saveToken(WeiboShareActivity.this, accessToken);
                // Passing null builds shareAPI again without handing it the old Intent.
                initShareApi(null);
                sendWeibo();
                Toast.makeText(WeiboShareActivity.this, "微博授权成功", Toast.LENGTH_SHORT).show();
            } else {
                // For an invalid token, the bundle's "code" value is added to the failure toast
                // when one is present.
                String code = values.getString("code");
                String message = "授权失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(WeiboShareActivity.this, message, Toast.LENGTH_LONG).show();
                finishWithResult(RESULT_CANCELED);
            }
        }

        @Override
        public void a() {
            Toast.makeText(WeiboShareActivity.this, "授权已被取消", Toast.LENGTH_LONG).show();
            finishWithResult(RESULT_CANCELED);
        }

        @Override
        public void a(WeiboException e) {
            Toast.makeText(WeiboShareActivity.this, "Auth exception : " + e.getMessage(), Toast
                    .LENGTH_LONG).show();
            finishWithResult(RESULT_CANCELED);
        }
    }
}
