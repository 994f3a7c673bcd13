/*
 * Click listener that passes each click, together with the clicked view, to the activity's
 * onCommentInputClick. Its factory is the only way to build one.
 */
package com.tencent.tgp.web;

import android.view.View;

final class InfoDetailClickListener implements View.OnClickListener {
    private final InfoDetailActivity activity;

    private InfoDetailClickListener(InfoDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(InfoDetailActivity activity) {
        return new InfoDetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCommentInputClick(view);
    }
}
