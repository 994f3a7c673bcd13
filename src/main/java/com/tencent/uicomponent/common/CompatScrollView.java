/*
 * A ScrollView that passes its layout passes, scroll offset changes and touch dispatch on to
 * optional listeners, with one slot for each kind. Each setter replaces the earlier listener, and
 * null turns that notification off. The layout and scroll listeners run after the ScrollView has
 * done its own work, so they see updated bounds and offsets. The touch listener is called once
 * before and once after the normal dispatch of every event.
 */
package com.tencent.uicomponent.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CompatScrollView extends ScrollView {

    private OnLayoutListener onLayoutListener;
    private OnScrollChangedListener scrollChangedListener;
    private OnDispatchTouchEventListener dispatchTouchListener;

    public CompatScrollView(Context context) {
        this(context, null);
    }

    public CompatScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLayoutListener(OnLayoutListener listener) {
        this.onLayoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super runs first, so the listener sees the children already positioned for this pass.
        super.onLayout(changed, l, t, r, b);
        if (onLayoutListener != null) {
            onLayoutListener.onLayout2(changed, l, t, r, b);
        }
    }

    public static interface OnLayoutListener {
        public void onLayout2(boolean changed, int l, int t, int r, int b);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is told after the ScrollView has handled the new offset; t and oldt are the
        // new and previous vertical scroll positions.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged3(l, t, oldl, oldt);
        }
    }

    public static interface OnScrollChangedListener {
        public void onScrollChanged3(int l, int t, int oldl, int oldt);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The before-hook runs before any child or the scroll logic sees the event. The after-hook
        // gets exactly the value that super.dispatchTouchEvent returned, and that value is also
        // returned unchanged.
        notifyBeforeDispatchTouchEvent(ev);
        boolean result = super.dispatchTouchEvent(ev);
        notifyAfterDispatchTouchEvent(ev, result);
        return result;
    }

    public void setOnDispatchTouchEvent(OnDispatchTouchEventListener listener) {
        dispatchTouchListener = listener;
    }

    public static interface OnDispatchTouchEventListener {
        public void onBeforeDispatchTouchEvent(MotionEvent ev);

        /**
         * Despite its name, the boolean passed here is the result of the normal dispatch, true
         * when the event was handled, not a separate interception flag.
         */
        public void onAfterDispatchTouchEvent(MotionEvent ev, boolean intercepted);
    }

    private void notifyBeforeDispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchListener != null) {
            dispatchTouchListener.onBeforeDispatchTouchEvent(ev);
        }
    }

    private void notifyAfterDispatchTouchEvent(MotionEvent ev, boolean intercept) {
        if (dispatchTouchListener != null) {
            dispatchTouchListener.onAfterDispatchTouchEvent(ev, intercept);
        }
    }
}
