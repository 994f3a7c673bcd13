/*
 * Acts as a WeChat provider that sends every message with scene 1, keeps its own lazily made
 * singleton built from the application context, and reports itself available only when the shared
 * API exists and its b() result is at least 0x21020001.
 */
package com.tencent.share.platform;

import android.content.Context;

import cn.dalderel.nuwa.Hack;

public class WXTimelineShareProvider extends WXShareProvider {

	private static WXTimelineShareProvider instance = null;

	protected WXTimelineShareProvider(Context appContext) {
		super(appContext);
		setTimelineScene();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	private synchronized static void initInstance(Context context) {
		if (instance == null) {
			instance = new WXTimelineShareProvider(context.getApplicationContext());
		}
	}

	public static WXShareProvider init(Context context) {
		if (instance == null) {
			initInstance(context);
		}
		return instance;
	}

	@Override
	public boolean isAvailable() {
		return api != null && api.b() >= 0x21020001;
	}
	
}
