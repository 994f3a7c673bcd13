/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base class, prints the message and reports no
 * interception.
 */
package com.tencent.common.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.dalderel.nuwa.Hack;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Either exception ends only this call: the event is left to the children and the next
        // event is handled by the base class as usual.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            System.out.println("e = " + e.getMessage());
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("e = " + e.getMessage());
        }
        return false;
    }
}
