/*
 * Forwards a click on the attached view to LoginActivity.onClearPasswordClick, passing the clicked
 * view along.
 */
package com.tencent.tgp.wzry.login;

import android.view.View;

/**
 * 委托给LoginActivity的onClearPasswordClick方法
 */
final class LoginFirstClickListener implements View.OnClickListener {
    private final LoginActivity loginActivity;

    private LoginFirstClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Static factory; callers get only the View.OnClickListener type and never see this class.
     */
    public static View.OnClickListener create(LoginActivity loginActivity) {
        return new LoginFirstClickListener(loginActivity);
    }

    @Override
    public void onClick(View source) {
        loginActivity.onClearPasswordClick(source);
    }
}
