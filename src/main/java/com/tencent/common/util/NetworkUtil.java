package com.tencent.common.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Yes/no questions about the active network, answered from {@link NetUtil#getNetInfo}.
 */
public class NetworkUtil {

	/** A connected, available network of a kind NetUtil knows (wifi or mobile). */
	public static boolean isNetworkAvailable(Context context) {
		return NetUtil.getNetInfo(context) != NetUtil.NetInfo.UNAVAILABLE;
	}

	public static boolean isWifi(Context context) {
		return NetUtil.getNetInfo(context) == NetUtil.NetInfo.TYPE_WIFI;
	}

	/** Connected through the mobile network, whatever its generation. */
	public static boolean isMobileNetwork(Context context) {
		NetUtil.NetInfo info = NetUtil.getNetInfo(context);
		return info != NetUtil.NetInfo.UNAVAILABLE && info != NetUtil.NetInfo.TYPE_WIFI;
	}

	/**
	 * Opens the system's wireless settings; context may be the application, so the screen starts
	 * in a new task.
	 */
	public static void openNetworkSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
