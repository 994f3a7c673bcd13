/*
 * ViewPager that catches any exception thrown while intercepting or handling a touch event, prints
 * its stack trace and treats the event as not taken.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 忽略触摸事件处理中抛出的异常的ViewPager
 */
public class FixCrashViewPager extends ViewPager {

    public FixCrashViewPager(Context context) {
        super(context);
    }

    public FixCrashViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning false leaves the event to the child views instead of the pager.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
