/*
 * A FrameLayout that asks its ancestors not to intercept touches while a drag moves inside it, and
 * lifts that request when the gesture ends.
 */
package com.tencent.uicomponent.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SpecialFrameLayout extends FrameLayout {
    public SpecialFrameLayout(Context context) {
        super(context);
    }

    public SpecialFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
        	    break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // The request is sent on every move, so a scrolling parent cannot take the gesture
                // away mid-drag. Whether this layout intercepts is still left to FrameLayout's
                // default.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
