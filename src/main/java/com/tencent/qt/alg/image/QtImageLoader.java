package com.tencent.qt.alg.image;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * View image helpers.
 */
public class QtImageLoader {

	/**
	 * Sets (or, with null, clears) a view's background on every API level.
	 */
	@SuppressWarnings("deprecation")
	public static void setBackground(View view, Drawable background) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(background);
		} else {
			view.setBackgroundDrawable(background);
		}
	}
}
