/*
 * A GridView that measures to the full height of all its rows instead of a bounded height.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AllGridView extends GridView {

    public AllGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllGridView(Context context) {
        super(context);
    }

    public AllGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Measure with an unbounded height so every item is laid out.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a MeasureSpec.
        int newHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightSpec);

    }
}
