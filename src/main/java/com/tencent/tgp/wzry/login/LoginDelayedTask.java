/*
 * Runnable that runs LoginActivity.loadAccountHistory, so loading the account history can be
 * deferred as a task.
 */
package com.tencent.tgp.wzry.login;

/**
 * 委托给LoginActivity的loadAccountHistory方法执行
 */
final class LoginDelayedTask implements Runnable {
    private final LoginActivity loginActivity;

    private LoginDelayedTask(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Factory that keeps the constructor private.
     */
    public static Runnable create(LoginActivity loginActivity) {
        return new LoginDelayedTask(loginActivity);
    }

    @Override
    public void run() {
        loginActivity.loadAccountHistory();
    }
}
