/*
 * Adds the translucent-status flag to a window and reports whether the device runs API level 19
 * (KitKat) or later.
 */
package com.tencent.common.base.title.statusbar;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏助手
 */
public class StatusBarHelper {

	/**
	 * 设置状态栏透明
	 */
	public static void setTranslucentFlag(Window window) {
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}


	public static boolean isKitKatOrAbove() {
		return Build.VERSION.SDK_INT >=19;
	}
}
