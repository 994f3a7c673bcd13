/*
 * Singleton that fetches a fresh WeChat access token for the logged-in session's platform open id
 * and stores it into the LoginSession. requestToken does nothing without an open id. The
 * requesting flag keeps only one request outstanding, and the shared callback clears it on both
 * success and error.
 */
package com.tencent.tgp.wzry.misc;

import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.proto.GetAccessTokenProto;

import okio.ByteString;

/**
 * 微信登录，获取最新的AccessToken
 */
public class WxAccessToken {
    private static WxAccessToken instance;
    private LoginSession session;
    private GetAccessTokenProto request;
    /**
     * Set by requestToken before sending and reset by the callback; while true, further requests
     * are only logged.
     */
    private boolean requesting;

    private ResultCallback<GetAccessTokenProto.AccessTokenResult> callback = new ResultCallback<GetAccessTokenProto.AccessTokenResult>() {
        @Override
        public void onSuccess(GetAccessTokenProto.AccessTokenResult result) {
            // A null result still clears requesting, but leaves the stored token unchanged.
            if (result != null) {
                ((LoginSession) TApplication.getInstance().getSession()).setAccessToken(result.accessToken);
                Logger.info("WxAccessToken", "token:" + result.accessToken);
            }
            synchronized (this) {
                requesting = false;
            }
        }

        @Override
        public void onError(int errorCode, String errMsg) {
            Logger.info("WxAccessToken", "errorcode:" + errorCode);
            synchronized (this) {
                requesting = false;
            }
        }
    };


    public static final synchronized WxAccessToken getInstance() {
        if (instance == null) {
            instance = new WxAccessToken();
        }
        return instance;
    }

    private WxAccessToken() {
        session = (LoginSession) TApplication.getInstance().getSession();
        request = new GetAccessTokenProto();
    }

    public synchronized void requestToken() {
        // The open id comes from the session captured when the singleton was created.
        if (TextUtils.isEmpty(session.getPlatOpenId())) {
            Logger.warn("WxAccessToken", "openId is null");
            return;
        }

        // Calls made while a request is pending are dropped, not queued, so they get no callback
        // of their own.
        if (requesting) {
            Logger.info("WxAccessToken", "request on the way");
        } else {
            requesting = true;
            GetAccessTokenProto.AccessTokenParam param = new GetAccessTokenProto.AccessTokenParam();
            param.openId = ByteString.encodeUtf8(session.getPlatOpenId());
            request.send(param, callback);
        }
    }


}
