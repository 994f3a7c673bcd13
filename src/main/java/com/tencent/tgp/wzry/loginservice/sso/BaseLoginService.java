/*
 * Declares the callback contract that login services report account results through.
 */
package com.tencent.tgp.wzry.loginservice.sso;

public abstract class BaseLoginService{

    public interface LoginCallback {
        public void onLoginSuccess(long account);
        public void onLoginFailed(final int ret, final String text);
    }
}
