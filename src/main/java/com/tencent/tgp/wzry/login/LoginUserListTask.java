/*
 * Carries an account list into LoginActivity.fillAccountHistory when run, so the history can be
 * filled in by a later task.
 */
package com.tencent.tgp.wzry.login;

import java.util.List;

/**
 * 委托给LoginActivity的fillAccountHistory方法执行
 */
final class LoginUserListTask implements Runnable {
    private final LoginActivity loginActivity;
    /**
     * The raw List is kept by reference, not copied; changes made to it before run() are what
     * fillAccountHistory sees.
     */
    private final List userList;

    private LoginUserListTask(LoginActivity loginActivity, List userList) {
        this.loginActivity = loginActivity;
        this.userList = userList;
    }

    public static Runnable create(LoginActivity loginActivity, List userList) {
        return new LoginUserListTask(loginActivity, userList);
    }

    @Override
    public void run() {
        loginActivity.fillAccountHistory(userList);
    }
}
