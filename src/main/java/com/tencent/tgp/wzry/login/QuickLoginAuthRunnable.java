package com.tencent.tgp.wzry.login;

import com.tencent.tgp.wzry.loginservice.sso.QqSsoLoginService;

import oicq.wlogin_sdk.request.WUserSigInfo;

/**
 * Holds the SSO service and signature info so loginWithQqSso gets exactly the objects given at
 * creation, whenever run happens.
 */
final class QuickLoginAuthRunnable implements Runnable {

    private final QuickLoginActivity activity;
    private final QqSsoLoginService listener;
    private final WUserSigInfo info;

    private QuickLoginAuthRunnable(final QuickLoginActivity activity, final QqSsoLoginService listener, final WUserSigInfo info) {
        this.activity = activity;
        this.listener = listener;
        this.info = info;
    }

    public static Runnable create(final QuickLoginActivity activity, final QqSsoLoginService listener, final WUserSigInfo info) {
        return new QuickLoginAuthRunnable(activity, listener, info);
    }

    @Override
    public void run() {
        this.activity.loginWithQqSso(this.listener, this.info);
    }
}
