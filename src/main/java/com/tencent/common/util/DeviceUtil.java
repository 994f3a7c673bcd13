package com.tencent.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Screen, density and device identity helpers.
 */
public class DeviceUtil {

	/** Heaps at or under this size (bytes) mark a low-end device. */
	private static final long LOW_END_MAX_HEAP = 64L * 1024 * 1024;

	/**
	 * dp to whole pixels, rounded half up.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = getDensity(context);
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Pixels to dp (not rounded).
	 */
	public static float pxToDp(Context context, float pxValue) {
		return pxValue / getDensity(context);
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * The telephony device id, or "" when it cannot be read (no permission, no telephony).
	 */
	@SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm == null ? null : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Throwable e) {
			return "";
		}
	}

	/**
	 * A stable id for this device: the IMEI when readable, else the Android id.
	 */
	@SuppressWarnings("HardwareIds")
	public static String getDeviceId(Context context) {
		String imei = getImei(context);
		if (!TextUtils.isEmpty(imei)) {
			return imei;
		}
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId == null ? "" : androidId;
	}

	/**
	 * The running-process entry of the calling process, or null when the system does not list it.
	 */
	public static ActivityManager.RunningAppProcessInfo getCurrentProcessInfo(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return null;
		}
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return null;
		}
		int pid = Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.pid == pid) {
				return info;
			}
		}
		return null;
	}

	/**
	 * Two cores or fewer, or a VM heap of 64 MB or less.
	 */
	public static boolean isLowEndDevice() {
		return Runtime.getRuntime().availableProcessors() <= 2
				|| Runtime.getRuntime().maxMemory() <= LOW_END_MAX_HEAP;
	}

	public static boolean isEmulator() {
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.contains("emulator")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for")
				|| "goldfish".equals(Build.HARDWARE)
				|| "ranchu".equals(Build.HARDWARE)
				|| Build.PRODUCT.startsWith("sdk");
	}
}
