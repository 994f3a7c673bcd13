/*
 * Sends every touch on the attached view to ImageCodeVerifyActivity.onRefreshTouch and returns its
 * result as the consumed flag.
 */
package com.tencent.tgp.wzry.login;

import android.view.MotionEvent;
import android.view.View;

/**
 * 委托给ImageCodeVerifyActivity的onRefreshTouch方法
 */
final class ImageCodeTouchListener implements View.OnTouchListener {
    private final ImageCodeVerifyActivity activity;

    private ImageCodeTouchListener(ImageCodeVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * Static factory; the constructor stays private and callers see only View.OnTouchListener.
     */
    public static View.OnTouchListener create(ImageCodeVerifyActivity activity) {
        return new ImageCodeTouchListener(activity);
    }

    @Override
    public boolean onTouch(View source, MotionEvent event) {
        return activity.onRefreshTouch(source, event);
    }
}
