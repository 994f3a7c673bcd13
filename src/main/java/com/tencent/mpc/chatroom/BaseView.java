/*
 * A LinearLayout base that, on construction, inflates the layout found by ViewInjector for the
 * instance into itself and then injects its annotated child fields, so subclasses only declare
 * annotations.
 */
package com.tencent.mpc.chatroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.common.util.inject.ViewInjector;

@SuppressLint("NewApi")
public class BaseView extends LinearLayout {
    protected Context context;

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public BaseView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        Object object = this;
        int layoutId = ViewInjector.getLayoutId(object);
        // A layout id of 0 means no layout was found, so nothing is inflated.
        if (layoutId != 0) {
            inflate(context, layoutId, this);
        }
        // Injection runs even without a layout, so any views added before this call could still be
        // bound.
        ViewInjector.inject(object , this);
    }
}
