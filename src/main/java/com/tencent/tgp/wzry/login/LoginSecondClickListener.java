/*
 * Forwards a click on the attached view to LoginActivity.onClearUsernameClick with the clicked
 * view.
 */
package com.tencent.tgp.wzry.login;

import android.view.View;

/**
 * 委托给LoginActivity的onClearUsernameClick方法
 */
final class LoginSecondClickListener implements View.OnClickListener {
    private final LoginActivity loginActivity;

    private LoginSecondClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Static factory; callers get only the View.OnClickListener type and never see this class.
     */
    public static View.OnClickListener create(LoginActivity loginActivity) {
        return new LoginSecondClickListener(loginActivity);
    }

    @Override
    public void onClick(View source) {
        loginActivity.onClearUsernameClick(source);
    }
}
