/*
 * GridView whose height grows with its content, capped by an optional maxHeight attribute. The cap
 * is read once at construction and applied on every measure.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import cn.dalderel.nuwa.Hack;

public class WrapContentGridView extends GridView {

	private int maxHeight;

	public WrapContentGridView(Context context) {
		super(context);
		readAttributes(null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public WrapContentGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public WrapContentGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray attArray = getContext().obtainStyledAttributes(attrs, R.styleable.WrapContentGridView, 0, 0);
			// When there are no attributes or the attribute is absent, maxHeight stays 0, which
			// means no cap.
			maxHeight = attArray.getDimensionPixelSize(R.styleable.WrapContentGridView_maxHeight, 0);
			attArray.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST lets the grid size itself to its rows up to the cap. Integer.MAX_VALUE >> 2
		// keeps the size within the bits a MeasureSpec reserves for size, since its top two bits
		// hold the mode.
		int hSize = maxHeight > 0 ? maxHeight : Integer.MAX_VALUE >> 2;
		int hMode = MeasureSpec.AT_MOST;
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(hSize, hMode);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
