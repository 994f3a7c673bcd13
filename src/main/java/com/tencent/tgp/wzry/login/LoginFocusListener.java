/*
 * Passes each focus change on the attached view, with its focused flag, to
 * LoginActivity.onUsernameFocusChanged.
 */
package com.tencent.tgp.wzry.login;

import android.view.View;

/**
 * 委托给LoginActivity的onUsernameFocusChanged方法
 */
final class LoginFocusListener implements View.OnFocusChangeListener {
    private final LoginActivity loginActivity;

    private LoginFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Static factory; only View.OnFocusChangeListener is exposed, and the constructor stays
     * private.
     */
    public static View.OnFocusChangeListener create(LoginActivity loginActivity) {
        return new LoginFocusListener(loginActivity);
    }

    @Override
    public void onFocusChange(View source, boolean focused) {
        loginActivity.onUsernameFocusChanged(source, focused);
    }
}
