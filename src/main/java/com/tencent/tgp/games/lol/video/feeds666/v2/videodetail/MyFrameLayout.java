/*
 * Keeps ancestors from stealing a drag that starts inside this layout. On a move event it asks the
 * parent chain not to intercept, and on up or cancel it hands interception back. Its own
 * interception decision is left to FrameLayout.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 滑动过程中禁止父容器拦截触摸事件
 */
public class MyFrameLayout extends FrameLayout {

    public MyFrameLayout(Context context) {
        super(context);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // requestDisallowInterceptTouchEvent is passed on up through every ancestor, so a
        // scrolling parent cannot take the gesture once a move has been seen. The flag is released
        // on both up and cancel; otherwise it would stay set.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
