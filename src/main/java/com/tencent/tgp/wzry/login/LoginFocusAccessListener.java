/*
 * Passes each focus change on the attached view, with its focused flag, to
 * LoginActivity.onPasswordFocusChanged.
 */
package com.tencent.tgp.wzry.login;

import android.view.View;

/**
 * 委托给LoginActivity的onPasswordFocusChanged方法
 */
final class LoginFocusAccessListener implements View.OnFocusChangeListener {
    private final LoginActivity loginActivity;

    private LoginFocusAccessListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Static factory; callers get only the View.OnFocusChangeListener type and never see this
     * class.
     */
    public static View.OnFocusChangeListener create(LoginActivity loginActivity) {
        return new LoginFocusAccessListener(loginActivity);
    }

    @Override
    public void onFocusChange(View source, boolean focused) {
        loginActivity.onPasswordFocusChanged(source, focused);
    }
}
