/*
 * Routes every touch on the attached view to ImageCodeVerifyActivity.hideKeyboardOnTouch and
 * returns its boolean, so the activity decides whether the touch is consumed.
 */
package com.tencent.tgp.wzry.login;

import android.view.MotionEvent;
import android.view.View;

/**
 * 委托给ImageCodeVerifyActivity的hideKeyboardOnTouch方法
 */
final class ImageCodeAccessTouchListener implements View.OnTouchListener {
    private final ImageCodeVerifyActivity activity;

    private ImageCodeAccessTouchListener(ImageCodeVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * Static factory that keeps the constructor private and hands back only the
     * View.OnTouchListener type.
     */
    public static View.OnTouchListener create(ImageCodeVerifyActivity activity) {
        return new ImageCodeAccessTouchListener(activity);
    }

    @Override
    public boolean onTouch(View source, MotionEvent event) {
        return activity.hideKeyboardOnTouch(source, event);
    }
}
