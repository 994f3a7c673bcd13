/*
 * A TextView whose three constructors, for code and XML inflation, all pass through init, so setup
 * placed there applies however the view is created.
 */
package com.tencent.mpc.chatroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GoldenTextView extends TextView {
    public GoldenTextView(Context context) {
        super(context);
        init();
    }

    public GoldenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoldenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }
}
