/*
 * Captures a result code and a message so that, when run, handleLoginResult on the stored
 * LoginActivity$3$1 receives exactly those two values.
 */
package com.tencent.tgp.wzry.login;

final class LoginRetryRunnable implements Runnable {

    private final LoginActivity$3$1 activity;
    private final int code;
    private final String message;

    private LoginRetryRunnable(final LoginActivity$3$1 activity, final int code, final String message) {
        this.activity = activity;
        this.code = code;
        this.message = message;
    }

    /**
     * Each call returns a new instance, so two pending results never share captured values.
     */
    public static Runnable create(final LoginActivity$3$1 activity, final int code, final String message) {
        return new LoginRetryRunnable(activity, code, message);
    }

    @Override
    public void run() {
        this.activity.handleLoginResult(this.code, this.message);
    }
}
