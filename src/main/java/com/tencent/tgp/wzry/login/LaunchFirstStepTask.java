/*
 * Runnable that calls LaunchActivity.initLaunch when run, letting that first launch step be
 * scheduled as a task.
 */
package com.tencent.tgp.wzry.login;

/**
 * 委托给LaunchActivity的initLaunch方法执行
 */
final class LaunchFirstStepTask implements Runnable {
    private final LaunchActivity launchActivity;

    private LaunchFirstStepTask(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    /**
     * Factory that keeps the constructor private.
     */
    public static Runnable create(LaunchActivity launchActivity) {
        return new LaunchFirstStepTask(launchActivity);
    }

    @Override
    public void run() {
        launchActivity.initLaunch();
    }
}
