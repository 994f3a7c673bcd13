/*
 * Turns a view click into a call to the fragment's onPraiseClick. It passes the value and flag
 * captured at creation together with the clicked view. The constructor is private, so instances
 * come only from create.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import android.view.View;

final class VideoDetailClickListener implements View.OnClickListener {
    private final WZRYVideoDetailFragment fragment;
    private final String value;
    private final boolean flag;

    private VideoDetailClickListener(WZRYVideoDetailFragment fragment, String value, boolean flag) {
        this.fragment = fragment;
        this.value = value;
        this.flag = flag;
    }

    public static View.OnClickListener create(WZRYVideoDetailFragment fragment, String value, boolean flag) {
        return new VideoDetailClickListener(fragment, value, flag);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onPraiseClick(this.value, this.flag, view);
    }
}
