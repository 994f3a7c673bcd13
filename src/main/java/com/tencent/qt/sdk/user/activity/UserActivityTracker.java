package com.tencent.qt.sdk.user.activity;

import android.content.Context;
import android.os.SystemClock;

/**
 * Notes when the user last touched the app (page strips call it on touch down).
 */
public class UserActivityTracker {

	private static volatile long lastTouchDownTime;

	public static void onTouchDown(Context context) {
		lastTouchDownTime = SystemClock.elapsedRealtime();
	}
}
