/*
 * RelativeLayout whose height follows its width times heightWidthRatio, read from a styled
 * attribute and defaulting to 1, which gives a square. onMeasure takes the width from the parent,
 * then forces both width and height to exact sizes before the children are measured.
 */
package com.tencent.tgp.wzry.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.R;

/**
 * 高度按宽度乘以比例计算的RelativeLayout
 * 
 */
public class SquareRelativeLayout extends RelativeLayout {

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public SquareRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Field initializers run before the rest of the constructor body, so the value set by
	 * initAttributes is not overwritten by this default.
	 */
	private float heightWidthRatio = 1;

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.GalleryStyleable);
		// Reads index 0 of GalleryStyleable; a missing attribute gives 1.
		heightWidthRatio = typedArray.getFloat(0, 1f);
		typedArray.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize(0, spec) yields the spec size for AT_MOST and EXACTLY and 0 for
		// UNSPECIFIED, so an unbounded width gives a zero-size layout.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();

		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.EXACTLY);
		// Height is the width times the ratio, truncated, e.g. width 300 px with ratio 0.5 gives
		// 150 px.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				(int) (heightWidthRatio * childWidthSize), MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	public float getHeightWidthRatio() {
		return heightWidthRatio;
	}

	public void setHeightWidthRatio(float heightWidthRatio) {
		// Only stores the ratio; it takes effect the next time the view is measured.
		this.heightWidthRatio = heightWidthRatio;
	}

}
