/*
 * Defers a call to startLogin on the stored LoginActivity$3$1 until whatever runs this Runnable
 * invokes it.
 */
package com.tencent.tgp.wzry.login;

final class LoginStartRunnable implements Runnable {

    private final LoginActivity$3$1 activity;

    private LoginStartRunnable(final LoginActivity$3$1 activity) {
        this.activity = activity;
    }

    public static Runnable create(final LoginActivity$3$1 activity) {
        return new LoginStartRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.startLogin();
    }
}
