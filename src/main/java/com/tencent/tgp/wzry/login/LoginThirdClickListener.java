/*
 * Forwards a click on the attached view to LoginActivity.onHistoryArrowClick with the clicked
 * view.
 */
package com.tencent.tgp.wzry.login;

import android.view.View;

/**
 * 委托给LoginActivity的onHistoryArrowClick方法
 */
final class LoginThirdClickListener implements View.OnClickListener {
    private final LoginActivity loginActivity;

    private LoginThirdClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Static factory; callers get only the View.OnClickListener type and never see this class.
     */
    public static View.OnClickListener create(LoginActivity loginActivity) {
        return new LoginThirdClickListener(loginActivity);
    }

    @Override
    public void onClick(View source) {
        loginActivity.onHistoryArrowClick(source);
    }
}
