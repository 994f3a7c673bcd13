/*
 * Forwards each focus change on the attached view, with its new focused state, to
 * ImageCodeVerifyActivity.setInputContainerSelected.
 */
package com.tencent.tgp.wzry.login;

import android.view.View;

/**
 * 委托给ImageCodeVerifyActivity的setInputContainerSelected方法
 */
final class ImageCodeFocusListener implements View.OnFocusChangeListener {
    private final ImageCodeVerifyActivity activity;

    private ImageCodeFocusListener(ImageCodeVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * Static factory whose callers receive only the View.OnFocusChangeListener type, never this
     * class.
     */
    public static View.OnFocusChangeListener create(ImageCodeVerifyActivity activity) {
        return new ImageCodeFocusListener(activity);
    }

    @Override
    public void onFocusChange(View source, boolean focused) {
        activity.setInputContainerSelected(source, focused);
    }
}
