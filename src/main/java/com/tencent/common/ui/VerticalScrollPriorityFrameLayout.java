/*
 * A FrameLayout that routes all of its touch handling through a ScrollPriorityHelper. The target
 * is set by the scrollPriorityTargetChildId attribute, by id, or by a direct view. Every
 * constructor creates the helper before any target id is applied.
 */
package com.tencent.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.R;

/**
 * Frame layout that hands a vertical drag starting on one of its other children to the scroll
 * priority target child once the drag passes the touch slop.
 *
 * @see ScrollPriorityHelper
 * @see R.styleable#VerticalScrollPriorityFrameLayout_scrollPriorityTargetChildId
 */
public class VerticalScrollPriorityFrameLayout extends FrameLayout {

    private ScrollPriorityHelper helper;

    public VerticalScrollPriorityFrameLayout(Context context) {
        super(context);
        initAttributes(null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public VerticalScrollPriorityFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public VerticalScrollPriorityFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initAttributes(AttributeSet set) {
        // The helper must exist before the attribute is applied, because the setter writes into
        // it.
        helper = new ScrollPriorityHelper(this);
        if (set != null) {
            TypedArray a = getContext().obtainStyledAttributes(set, R.styleable.VerticalScrollPriorityFrameLayout);
            // When the attribute is missing, id 0 is stored.
            setScrollPriorityTargetChildId(a.getResourceId(R.styleable.VerticalScrollPriorityFrameLayout_scrollPriorityTargetChildId, 0));
            a.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return helper.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The layout only receives events after interception, or when no child took the down; both
        // go to the target.
        return helper.onTouchEvent(event);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A clickable child consumes the down, so later moves still pass through
        // onInterceptTouchEvent, where the helper can take over the drag. A down that no child
        // handles would go straight to onTouchEvent.
        if (child instanceof ViewGroup) {
            child.setClickable(true);
        }
    }

    public void setScrollPriorityTargetChildId(int childId) {
        helper.setTargetChildId(childId);
    }

    public void setScrollPriorityTargetChild(View childView) {
        // A view set here takes precedence over any id, because the helper looks up the id only
        // while its target is null.
        helper.setScrollTarget(childView);
    }
}
