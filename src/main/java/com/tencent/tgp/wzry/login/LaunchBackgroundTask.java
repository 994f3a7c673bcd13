/*
 * Wraps a view and a BitmapDrawable in a Runnable, so LaunchActivity.showLaunchView can run later
 * with the view and drawable fixed at creation time.
 */
package com.tencent.tgp.wzry.login;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * 委托给LaunchActivity的showLaunchView方法执行
 */
final class LaunchBackgroundTask implements Runnable {
    private final LaunchActivity launchActivity;
    private final View view;
    private final BitmapDrawable drawable;

    private LaunchBackgroundTask(LaunchActivity launchActivity, View view, BitmapDrawable drawable) {
        this.launchActivity = launchActivity;
        this.view = view;
        this.drawable = drawable;
    }

    /**
     * Static factory; only the Runnable type is exposed to callers, and each call yields a new
     * task holding its own view and drawable.
     */
    public static Runnable create(LaunchActivity launchActivity, View view, BitmapDrawable drawable) {
        return new LaunchBackgroundTask(launchActivity, view, drawable);
    }

    @Override
    public void run() {
        launchActivity.showLaunchView(view, drawable);
    }
}
