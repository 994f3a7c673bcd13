/*
 * A RelativeLayout whose height is always its measured width times heightWidthRatio. The ratio
 * comes from the heightWidthRatio XML attribute and defaults to 1, which gives a square.
 */
package com.tencent.uicomponent.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.tgp.wzry.R;

/**
 * 创建一个正方形的布局 
 * 
 */
public class SquareRelativeLayout extends RelativeLayout {

    private float heightWidthRatio = 1;

	public SquareRelativeLayout(Context context, AttributeSet attrs) { 
		super(context, attrs); 
        initAttributes(context, attrs);
	} 

	public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) { 
		super(context, attrs, defStyle); 
        initAttributes(context, attrs);
	} 

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareRelativeLayout);
        heightWidthRatio = a.getFloat(R.styleable.SquareRelativeLayout_heightWidthRatio, 1);
        a.recycle();
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 takes each size from the parent's spec, or 0 when the
        // spec is UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // Example: a width of 600 and a ratio of 0.5 give an exact height of 300, and the cast
        // drops any fraction. Children are then measured against these exact specs.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (int) ((float) childWidthSize * heightWidthRatio), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public float getHeightWidthRatio() {
        return heightWidthRatio;
    }

    /**
     * No new layout is requested here, so the ratio takes effect on the next measure pass.
     */
    public void setHeightWidthRatio(float heightWidthRatio) {
        this.heightWidthRatio = heightWidthRatio;
    }
}
