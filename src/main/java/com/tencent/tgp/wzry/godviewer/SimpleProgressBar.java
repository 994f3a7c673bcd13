/*
 * Shows a two-part bar in which the left child takes progress percent of the bar's width and the
 * right child takes the remainder. setProgress stores the value and requests a layout. onMeasure
 * then resizes both children before the normal LinearLayout measuring runs.
 */
package com.tencent.tgp.wzry.godviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.tgp.wzry.R;

public class SimpleProgressBar extends LinearLayout {

    private int progress = 0;

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.layout_simple_progress, this);
    }

    /**
     * Sets the container's background and the backgrounds of the two halves, which come from the
     * inflated layout.
     */
    public void setBackgrounds(int backgroundRes, int leftRes, int rightRes) {
        setBackgroundResource(backgroundRes);
        findViewById(R.id.left).setBackgroundResource(leftRes);
        findViewById(R.id.right).setBackgroundResource(rightRes);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate only redraws; the split widths are recomputed in onMeasure, which
        // requestLayout runs again.
        invalidate();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getWidth is the size from the last layout pass, not from the measure specs, so the split
        // follows the previously laid-out width. Example: width 300 and progress 40 give left 120
        // and right 180.
        int width = getWidth();
        int left = (int) ((float) width*progress/100f);
        findViewById(R.id.left).setLayoutParams(new LinearLayout.LayoutParams(left, LinearLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.right).setLayoutParams(new LinearLayout.LayoutParams(width-left, LinearLayout.LayoutParams.MATCH_PARENT));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
