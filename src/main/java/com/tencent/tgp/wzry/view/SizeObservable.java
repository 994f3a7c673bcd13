package com.tencent.tgp.wzry.view;

import android.view.View;

/**
 * A view that reports its size changes to listeners.
 */
public interface SizeObservable {

    interface OnSizeChangedListener {
        void onSizeChanged(View view, int w, int h, int oldw, int oldh);
    }
}
