/*
 * Acts as a QQ provider whose constructor sets the QZone auto-open bit, so every share it sends
 * carries that flag, and it keeps its own singleton, reached through init, apart from
 * QQShareProvider's.
 */
package com.tencent.share.platform;

import android.content.Context;

import cn.dalderel.nuwa.Hack;

public class QZoneShareProvider extends QQShareProvider {
	
	private static QZoneShareProvider instance;
	
	private synchronized static void initInstance(Context context) {
		if(instance == null) {
			instance = new QZoneShareProvider(context);
		}
	}
	
	public static QZoneShareProvider init(Context context) {
		if(instance == null) {
			initInstance(context);
		}
		return instance;
	}
	
	protected QZoneShareProvider(Context appContext) {
		super(appContext);
		enableQZoneFlag();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
