/*
 * Runnable that calls LaunchActivity.launchQuickLogin when run, so that second launch step can be
 * queued as a task.
 */
package com.tencent.tgp.wzry.login;

/**
 * 委托给LaunchActivity的launchQuickLogin方法执行
 */
final class LaunchSecondStepTask implements Runnable {
    private final LaunchActivity launchActivity;

    private LaunchSecondStepTask(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    /**
     * Factory that keeps the constructor private.
     */
    public static Runnable create(LaunchActivity launchActivity) {
        return new LaunchSecondStepTask(launchActivity);
    }

    @Override
    public void run() {
        launchActivity.launchQuickLogin();
    }
}
