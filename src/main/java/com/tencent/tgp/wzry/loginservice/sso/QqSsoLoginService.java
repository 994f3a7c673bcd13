/*
 * Wraps a WtloginHelper to run ticket login, captcha submission and open-key retrieval, turning
 * the helper's asynchronous listener events into LoginCallback and CodeImageListener calls. Each
 * login entry point stores its callback in one shared field and starts a helper request carrying
 * the fixed domain list. Unless the helper returns -1001, the callback fails at once; otherwise
 * wtloginListener finishes it later. A successful ticket goes through saveTicket, which records
 * it, fires onLoginSuccess and requests an open key. That request swaps the helper's listener to
 * openKeyListener, which stores the key and then restores wtloginListener.
 */
package com.tencent.tgp.wzry.loginservice.sso;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.common.util.ParseUtil;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.loginservice.ticket.UserSigTicket;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.app.LoginSession;

import java.util.List;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WloginLastLoginInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.v;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

public class QqSsoLoginService extends BaseLoginService {

    /**
     * Signature bitmask passed to every GetStWithPasswd and GetStWithoutPasswd call here; it is
     * public, static and mutable, so a change affects every later login request from any instance.
     */
    public static int sigMap = 0x109080;

    /**
     * Session that openKeyListener writes the fetched open key into.
     */
    LoginSession session;

    /**
     * Registers wtloginListener before any request is made so the helper's asynchronous results
     * reach this instance; the cast requires the application's session to be a LoginSession.
     */
    public QqSsoLoginService(Context context) {
        this.context = context;
        loginHelper = new WtloginHelper(context);
        session = (LoginSession) TApplication.getInstance().getSession();
        util.LOG_LEVEL = 1;
        util.LOGCAT_OUT = DebugConfig.DEBUG_MODE;
        loginHelper.SetListener(wtloginListener);
        loginHelper.SetImgType(4);
    }

    /**
     * Domains copied into each WUserSigInfo's _domains list before login and captcha requests.
     */
    public static final String[] loginDomains = new String[]{
            "tgp.qq.com",
            "game.qq.com",
            "qt.qq.com",
            "sybtest.qt.qq.com",
            "buluo.qq.com"
    };

    Context context;

    WtloginHelper loginHelper;

    public WtloginHelper getLoginHelper() {
        return loginHelper;
    }

    /**
     * Uses the same app id that every other helper call in this class passes.
     */
    public Intent createQloginIntent() {
        return loginHelper.PrepareQloginIntent(1600000663L, 1L, "1");
    }

    /**
     * Returns null both when the helper gives nothing and when its uin is empty, so callers can
     * treat null as no usable quick-login result.
     */
    public WUserSigInfo resolveQloginIntent(Intent qloginIntent) {
        WUserSigInfo sigInfo = loginHelper.ResolveQloginIntent(qloginIntent);
        if (sigInfo != null && !TextUtils.isEmpty(sigInfo.uin)) {
            return sigInfo;
        }
        return null;
    }

    /**
     * 获取最后一次登录的账号
     */
    public String getLastLoginAccount() {
        // Null when the helper has no recorded login; otherwise that login's account string.
        WloginLastLoginInfo lastLoginInfo = loginHelper.GetLastLoginInfo();
        if (lastLoginInfo == null) {
            return null;
        }
        return lastLoginInfo.mAccount;
    }

    /**
     * 提交验证码并获取票据，结果通过listener回调。
     */
    public void checkPictureAndGetSt(String index, byte[] imgData, CodeImageListener listener) {
        // Replaces any earlier captcha listener; the outcome arrives later through
        // wtloginListener.OnCheckPictureAndGetSt, so the return value here is only logged.
        this.codeImageListener = listener;
        WUserSigInfo sigInfo = new WUserSigInfo();

        for (String domain : loginDomains) {
            sigInfo._domains.add(domain);
        }

        int ret = loginHelper.CheckPictureAndGetSt(index, imgData, sigInfo);
        Logger.verbose("Login.QQSSOService", "checkPictureAndGetSt ret = " + ret);
    }

    /**
     * Single slot shared by checkPictureAndGetSt and refreshPictureData, so the most recent caller
     * receives both kinds of captcha events.
     */
    CodeImageListener codeImageListener;

    /**
     * 刷新验证码，结果通过listener回调。
     */
    public void refreshPictureData(String index, CodeImageListener listener) {
        this.codeImageListener = listener;
        WUserSigInfo sigInfo = new WUserSigInfo();
        for (String domain : loginDomains) {
            sigInfo._domains.add(domain);
        }
        // The return value is ignored; the refreshed image arrives through OnRefreshPictureData.
        loginHelper.RefreshPictureData(index, sigInfo);
    }

    /**
     * 询问是否需要调用密码登录接口。
     */
    public boolean isNeedLoginWithPasswd(String account) {
        return loginHelper.IsNeedLoginWithPasswd(account, 1600000663L);
    }

    /**
     * 获取验证码图片数据。
     */
    public byte[] getPictureData(String index) {
        return loginHelper.GetPictureData(index);
    }

    /**
     * 清除本地缓存的账号登录信息，最多清除5个账号。
     */
    public void clearLoginData() {
        // Each pass reads the helper's current last login and clears that account; the loop ends
        // when the helper reports none, or returns after the fifth clear, even if more remain.
        int clearCount = 0;
        while (true) {
            WloginLastLoginInfo lastLoginInfo = loginHelper.GetLastLoginInfo();
            if (lastLoginInfo == null) {
                break;
            }
            if (clearCount >= 5) {
                return;
            }
            clearCount++;
            loginHelper.ClearUserLoginData(lastLoginInfo.mAccount, 1600000663L);
            Logger.info("Login.QQSSOService", "logout account:" + lastLoginInfo.mAccount + ", i:" + clearCount);
        }
    }

    /***
     * quick login
     */
    public void loginWithQuickSigInfo(WUserSigInfo sigInfo, LoginCallback listener) {
        this.loginCallback = listener;
        // Stays -1 when sigInfo is null or its uin is empty, so those cases reach the no-account
        // failure at the end.
        int ret = -1;
        if (sigInfo != null) {
            String uin = sigInfo.uin;
            if (!TextUtils.isEmpty(uin)) {
                if (sigInfo != null) {
                    for (String domain : QqSsoLoginService.loginDomains) {
                        sigInfo._domains.add(domain);
                    }
                }
                // Requests a ticket through the password path with an empty password, reusing the
                // quick-login sigInfo together with the domains just added.
                ret = loginHelper.GetStWithPasswd(uin, 1600000663L, 1, sigMap, "", sigInfo);
                // Only -1001 keeps the callback for wtloginListener to complete; any other code is
                // reported as an immediate failure and the callback is dropped so it cannot fire
                // again.
                if (ret != -1001) {
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed(ret, "输入参数有误");
                        loginCallback = null;
                    }
                }
                Logger.info("Login.QQSSOService", "sso loginWithQuickSigInfo ret = " + ret + ", " + "E_PENDING(-1001)");
                return;
            }
        }
        if (loginCallback != null) {
            loginCallback.onLoginFailed(ret, "没有账号");
            loginCallback = null;
        }
    }

    /**
     * Pending login callback shared by all login entry points and the listener; a new request
     * overwrites an unfinished one, and the success and failure paths null it after firing.
     */
    LoginCallback loginCallback;

    /**
     * 本地免密登录接口，若需要密码登录则直接以-1失败返回。
     */
    public void loginWithoutPassword(String index, LoginCallback callback) {
        this.loginCallback = callback;
        WUserSigInfo sigInfo = new WUserSigInfo();
        for (String domain : loginDomains) {
            sigInfo._domains.add(domain);
        }
        // Stays -1 when a password is required, so that case falls into the immediate failure
        // below instead of contacting the helper.
        int ret = -1;
        boolean isNeedPsw = loginHelper.IsNeedLoginWithPasswd(index, 1600000663L);
        if (!isNeedPsw) {
            ret = loginHelper.GetStWithoutPasswd(index, 1600000663L, 1600000663L, 1, sigMap, sigInfo);
        }

        // As in the other entry points, only -1001 leaves the callback pending for
        // OnGetStWithoutPasswd.
        if (ret != -1001) {
            if (loginCallback != null) {
                loginCallback.onLoginFailed(ret, "输入参数有误");
                loginCallback = null;
            }
        }
        Logger.info("Login.QQSSOService", "sso loginWithoutPassword ret = " + ret);
    }

    /**
     * 登录接口：会自动根据IsNeedLoginWithPasswd来决定是使用密码登录或本地登录。
     */
    public void login(String account, String password, LoginCallback callback) {
        this.loginCallback = callback;
        WUserSigInfo sigInfo = new WUserSigInfo();
        for (String domain : loginDomains) {
            sigInfo._domains.add(domain);
        }
        int ret;
        // The helper's verdict picks the password or passwordless ticket request; the password
        // argument is unused when none is needed.
        boolean isNeed = loginHelper.IsNeedLoginWithPasswd(account, 1600000663L);
        if (isNeed) {
            ret = loginHelper.GetStWithPasswd(account, 1600000663L, 1L, sigMap, password, sigInfo);
        } else {
            ret = loginHelper.GetStWithoutPasswd(account, 1600000663L, 1600000663L, 1, sigMap, sigInfo);
        }

        // Any code other than -1001 fails synchronously; -1001 defers the outcome to
        // wtloginListener.
        if (ret != -1001) {
            if (loginCallback != null) {
                loginCallback.onLoginFailed(ret, "输入参数有误");
                loginCallback = null;
            }
        }
        Logger.info("Login.QQSSOService", "sso login ret = " + ret);
    }


    /**
     * Installed only while an open-key request is in flight; both overrides restore
     * wtloginListener so later login events reach the normal handler.
     */
    v openKeyListener = new v() {
        @Override
        public void OnException(ErrMsg errMsg, int i, WUserSigInfo sigInfo) {
            super.OnException(errMsg, i, sigInfo);
            resetLoginListener();
            Logger.error("Login.QQSSOService", "i:" + i + ", " + errMsg.c());
        }

        @Override
        public void OnGetStWithoutPasswd(String uin, long localId, long dwAppid, int errRet, long secureDomain,
                                         WUserSigInfo info, int i, ErrMsg errMsg) {
            try {
                // An empty ticket leaves the session's open key unchanged; the finally block still
                // restores the listener.
                byte[] openKey = WtloginHelper.GetTicketSig(info, 16384);
                if (ListUtils.isEmpty(openKey)) {
                    Logger.warn("Login.QQSSOService", "null openkey");
                    return;
                }
                // Decodes the ticket bytes with the platform default charset.
                String sOpenKey = new String(openKey);
                session.setOpenKey(sOpenKey);
            } catch (Exception e) {
                Logger.warn("Login.QQSSOService", "", e);
            } finally {
                resetLoginListener();
            }
        }
    };

    /**
     * Needed after every open-key outcome because the helper holds a single listener, and login
     * results would otherwise go to openKeyListener.
     */
    private void resetLoginListener() {
        Logger.info("Login.QQSSOService", "resetLoginListener");
        this.loginHelper.SetListener(wtloginListener);
    }

    // 登录后获取openkey
    public void requestOpenKey(String account) {
        if (loginHelper == null) {
            Logger.warn("Login.QQSSOService", "mLoginHelper is null");
            return;
        }
        // The swap must come before the request so its response is routed to openKeyListener.
        loginHelper.SetListener(openKeyListener);
        loginHelper.GetOpenKeyWithoutPasswd(account, 1600000663L, 1600000663L, 16384, new WUserSigInfo());
    }

    /**
     * 登录回调
     */
    v wtloginListener = new v() {
        @Override
        public void OnException(ErrMsg errMsg, int i, WUserSigInfo sigInfo) {
            super.OnException(errMsg, i, sigInfo);
            // Exceptions reach the pending login as ret -1 with empty text.
            if (loginCallback != null) {
                loginCallback.onLoginFailed(-1, "");
            }
        }

        @Override
        public void OnGetStWithPasswd(String uin, long appid, int dwServerTime, long dwSrcAppid, String key,
                                      WUserSigInfo sigInfo, int ret, ErrMsg errMsg) {
            Logger.info("Login.QQSSOService", "OnGetStWithPasswd ret = " + ret);
            // Code 0 hands off to saveTicket; any other code fails the pending callback, with
            // -1000 given a timeout message and other codes the helper's error text when an ErrMsg
            // is present, or null text otherwise.
            switch (ret) {
                case 0:
                    Logger.info("Login.QQSSOService", "登录成功 listener is null ? " + (loginCallback == null));
                    saveTicket(uin, sigInfo);
                    break;
                default:
                    if (loginCallback != null) {
                        String msg = null;
                        if (errMsg != null) {
                            if (ret == -1000) {
                                msg = "登录超时,请重试";
                            } else {
                                msg = errMsg.c();
                            }
                            loginCallback.onLoginFailed(ret, msg);
                        } else {
                            loginCallback.onLoginFailed(ret, null);
                        }
                        loginCallback = null;
                    }
                    break;
            }
        }

        @Override
        public void OnGetStWithoutPasswd(String uin, long dwSrcAppid, long dwDstAppid, int dwMainSigMap,
                                         long dwServerTime, WUserSigInfo sigInfo, int ret, ErrMsg errMsg) {
            Logger.info("Login.QQSSOService", "OnGetStWithoutPasswd ret = " + ret + ", mServiceListener:"
                    + loginCallback);
            // Code 0 saves the ticket, 15 gets a message asking the user to log in again, and any
            // other code passes the helper's error text or null.
            if (ret == 0) {
                saveTicket(uin, sigInfo);
            } else if (ret == 15) {
                if (loginCallback != null) {
                    loginCallback.onLoginFailed(ret, "票据过期，请重新登录");
                    loginCallback = null;
                }
            } else {
                if (loginCallback != null) {
                    if (errMsg != null) {
                        loginCallback.onLoginFailed(ret, errMsg.c());
                    } else {
                        loginCallback.onLoginFailed(ret, null);
                    }
                    loginCallback = null;
                }
            }

        }

        @Override
        public void OnCheckPictureAndGetSt(final String account, byte[] image, WUserSigInfo sigInfo, int ret, ErrMsg errMsg) {
            Logger.info("Login.QQSSOService", "OnCheckPictureAndGetSt ret = " + ret);
            // Code 2 hands the listener a fresh captcha image read back for the account, with uin
            // 0 and no sigInfo.
            if (ret == 2) {
                if (codeImageListener != null) {
                    byte[] data = loginHelper.GetPictureData(account);
                    codeImageListener.onVerifyCodeImage(ret, data, 0, null, errMsg.c());
                }
            } else {
                if (codeImageListener != null) {
                    // For a final result the uin stays 0 unless ret is 0 and the helper's basic
                    // user info lookup succeeds.
                    long uin = 0;
                    if (ret == 0) {
                        WloginSimpleInfo basicUserInfo = new WloginSimpleInfo();
                        if (loginHelper.GetBasicUserInfo(account, basicUserInfo)) {
                            uin = basicUserInfo._uin;
                        }
                    }
                    codeImageListener.onVerifyCodeImage(ret, null, uin, sigInfo, errMsg.c());
                }
            }
        }

        @Override
        public void OnRefreshPictureData(String account, WUserSigInfo sigInfo, byte[] image, int ret, ErrMsg errMsg) {
            if (codeImageListener != null) {
                // Passes the raw ErrMsg through, unlike the verify-image path, which passes its
                // text.
                codeImageListener.onRefreshCodeImage(ret, image, errMsg);
            }
        }

        @Override
        public void OnVerifyCode(String account, byte[] image, long appId, List<byte[]> sigs, WUserSigInfo sigInfo, byte[] appName, int ret) {
            // Verify-code and close-code events are forwarded unchanged only when their listener
            // fields are set.
            if (verifyCodeListener != null) {
                verifyCodeListener.onVerifyCode(account, image, appId, sigs, sigInfo, appName, ret);
            }
        }

        @Override
        public void OnCloseCode(String account, final byte[] sig, long appId, WUserSigInfo sigInfo, byte[] appName, int ret) {
            if (closeCodeListener != null) {
                closeCodeListener.onCloseCode(account, sig, appId, sigInfo, appName, ret);
            }
        }
    };

    /**
     * Synchronized on this instance so overlapping saveTicket calls run one at a time; success is
     * delivered only if a callback is pending, but the open key is requested either way.
     */
    private synchronized void saveTicket(final String account, final WUserSigInfo info) {
        if (loginCallback != null) {
            // The account string is parsed into the numeric uin used for the session, the network
            // engine and the callback.
            long uin = ParseUtil.parseLong(account);
            TApplication.getSession(context).onQqSsoTicket(uin, new UserSigTicket(info));
            NetworkEngine.shareEngine().onLogin(uin);
            loginCallback.onLoginSuccess(uin);
            loginCallback = null;
            if (DebugConfig.DEBUG_MODE) {
                logDebugInfo(info);
            }
        }
        // Runs after the callback is cleared, switching the helper to openKeyListener until the
        // key response arrives.
        requestOpenKey(account);
    }
    /**
     * Called only in debug mode; reads three tickets by fixed type constants and logs each as a
     * string from util.buf_to_string.
     */
    private void logDebugInfo(WUserSigInfo info) {
        byte[] openid = WtloginHelper.GetTicketSigKey(info, 32768);
        byte[] paytoken = WtloginHelper.GetTicketSig(info, 8388608);
        byte[] accessToken = WtloginHelper.GetTicketSig(info, 32768);
        Logger.info("Login.QQSSOService", "debugOpenId openid: " + util.buf_to_string(openid)
                        + ", paytoken:" + util.buf_to_string(paytoken)
                        + ", accessToken:" + util.buf_to_string(accessToken)
        );
    }

    /**
     * Read by OnVerifyCode; no method in this class sets it.
     */
    VerifyCodeListener verifyCodeListener;

    public interface VerifyCodeListener {
        void onVerifyCode(String account, byte[] encryedStr, long appId, List<byte[]> bin, WUserSigInfo sigInfo, byte[] str, int ret);
    }

    /**
     * Read by OnCloseCode; no method in this class sets it.
     */
    CloseCodeListener closeCodeListener;

    public interface CloseCodeListener {
        void onCloseCode(String userId, byte[] image, long appId, WUserSigInfo sigInfo, byte[] str, int ret);
    }

    /**
     * onVerifyCodeImage gets either a new image when ret is 2 or the final result with uin and
     * sigInfo; onRefreshCodeImage gets refreshed image data.
     */
    public interface CodeImageListener {
        void onVerifyCodeImage(int ret, byte[] image, long uin, WUserSigInfo sigInfo, String errMsg);

        void onRefreshCodeImage(int ret, byte[] image, ErrMsg errMsg);
    }


}
