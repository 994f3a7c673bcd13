/*
 * Static wrappers over android.util.Log in which only debug output can be switched off, through a
 * process-wide flag that starts on; info and error always log.
 */
package com.tencent.tgp.wzry.config2;

import android.util.Log;

public class SdkLog {
	private static boolean debugEnabled = true;
	
	public static void setLogEnabled(boolean enable) {
		debugEnabled = enable;
	}
	
	public static boolean isLogEnabled() {
		return debugEnabled;
	}
	
	/**
	 * Messages are dropped after setLogEnabled(false), though the caller still builds the string.
	 */
	public static final void debug(String tag, String msg) {
		if (debugEnabled) {
			Log.d(tag, msg);
		}
	}

	public static final void debug(String tag, String msg, Throwable tr) {
		if (debugEnabled) {
			Log.d(tag, msg, tr);
		}
	}

	public static final void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static final void info(String tag, String msg, Throwable tr) {
		Log.i(tag, msg, tr);
	}

	public static final void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static final void error(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}

}
