/*
 * Hides the soft keyboard for the window identified by the given token, using the input method
 * service obtained from the supplied context.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 *
 */
public class KeyboardUtil {

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(Context context, IBinder windowToken) {
		InputMethodManager keyboard = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		keyboard.hideSoftInputFromWindow(windowToken, 0);
	}
}
