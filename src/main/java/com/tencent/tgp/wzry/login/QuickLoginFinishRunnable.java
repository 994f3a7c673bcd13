/*
 * Wraps a deferred dismissLoadingDialog call on the given QuickLoginActivity, so whichever thread
 * or queue runs it decides when that call happens.
 */
package com.tencent.tgp.wzry.login;

final class QuickLoginFinishRunnable implements Runnable {

    private final QuickLoginActivity activity;

    private QuickLoginFinishRunnable(final QuickLoginActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final QuickLoginActivity activity) {
        return new QuickLoginFinishRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.dismissLoadingDialog();
    }
}
