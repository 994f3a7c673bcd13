/*
 * Lays out a row of equal-sized plain views as page dots for the guide pager and hides the whole
 * row on the closing page. It does not mark which dot is current.
 */
package com.tencent.tgp.wzry.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.R;

public class GuidePageIndicator extends LinearLayout{

	public GuidePageIndicator(Context context) {
		super(context);
	}

	public GuidePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GuidePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setPageIndex(int index) {
		// Index 3 is the guide's fourth, closing page; every other index shows the row.
		setVisibility(index == 3 ? INVISIBLE : VISIBLE);
	}

	public void addIndicatorDots(int count) {
		int space = DeviceUtil.dip2px(getContext(), 6.0F);
		final int imgSize = (int) getResources().getDimension(R.dimen.guide_indicator_small_size);

		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			LayoutParams lp = new LayoutParams(imgSize, imgSize);
			// Each dot gets a 6dp right margin, including the last one.
			lp.setMargins(0, 0, space, 0);
			addView(dot, lp);
		}
	}

}
