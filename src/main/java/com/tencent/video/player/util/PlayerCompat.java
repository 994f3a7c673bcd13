/*
 * Device and type checks for the player: isSupportedAbi rejects an empty or x86 primary ABI, and
 * toTypeCode turns a VideoType into the numeric code used in reports.
 */
package com.tencent.video.player.util;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.video.player.PlayerManager;

public class PlayerCompat {
	/**
	 * @return true 支持，false 不支持
	 */
	public static boolean isSupportedAbi()
	{
		String abi = Build.CPU_ABI;
        if (TextUtils.isEmpty(abi) || abi.equalsIgnoreCase("x86"))
            return false;
        return true;
	}
	
	public static int toTypeCode(PlayerManager.VideoType type) {
		switch (type) {
		// default shares the VOD case, so any unlisted type maps to 2. A null type throws
		// NullPointerException at the switch.
		default:
		case VIDEO_TYPE_VOD:
			return 2;
		case VIDEO_TYPE_LIVE:
			return 1;
		case VIDEO_TYPE_OFFLINE:
			return 3;
		case VIDEO_TYPE_LOCAL:
			return 4;
		case VIDEO_TYPE_URL:
			return 5;
		}
	}
}
