/*
 * Binds one account string to a click: when the view is clicked,
 * LoginActivity.selectHistoryAccount receives that account and the clicked view.
 */
package com.tencent.tgp.wzry.login;

import android.view.View;

/**
 * 委托给LoginActivity的selectHistoryAccount方法
 */
final class LoginAccountClickListener implements View.OnClickListener {
    private final LoginActivity loginActivity;
    private final String account;

    private LoginAccountClickListener(LoginActivity loginActivity, String account) {
        this.loginActivity = loginActivity;
        this.account = account;
    }

    /**
     * Each call creates a separate listener holding the account it was given.
     */
    public static View.OnClickListener create(LoginActivity loginActivity, String account) {
        return new LoginAccountClickListener(loginActivity, account);
    }

    @Override
    public void onClick(View source) {
        loginActivity.selectHistoryAccount(account, source);
    }
}
