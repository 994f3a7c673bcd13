/*
 * Relative layout that reports each size change to registered listeners, passing itself along with
 * the new and old sizes. Every constructor creates a copy-on-write list, so a listener may add or
 * remove listeners during a callback, while the running loop keeps working on its snapshot.
 */
package com.tencent.tgp.wzry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.dalderel.nuwa.Hack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SizeObservableRelativeLayout extends RelativeLayout implements SizeObservable {

    private List<SizeObservable.OnSizeChangedListener> sizeChangeListeners;

    public SizeObservableRelativeLayout(Context context) {
        super(context);
        this.sizeChangeListeners = new CopyOnWriteArrayList();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SizeObservableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.sizeChangeListeners = new CopyOnWriteArrayList();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SizeObservableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.sizeChangeListeners = new CopyOnWriteArrayList();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void addOnSizeChangedListener(SizeObservable.OnSizeChangedListener listener) {
        // Null and already registered listeners are ignored, so each listener is called at most
        // once per change.
        if (listener != null && !this.sizeChangeListeners.contains(listener)) {
            this.sizeChangeListeners.add(listener);
        }
    }

    public void removeOnSizeChangedListener(SizeObservable.OnSizeChangedListener listener) {
        this.sizeChangeListeners.remove(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base implementation runs before any listener is told; listeners are called in
        // registration order.
        super.onSizeChanged(w, h, oldw, oldh);
        for (SizeObservable.OnSizeChangedListener listener : this.sizeChangeListeners) {
            listener.onSizeChanged(this, w, h, oldw, oldh);
        }

    }
}
