/*
 * Keeps one process-wide holder and one shared QQAuth, built on first request from the QQ app id
 * that ShareManager returns, where each public getter checks for null without a lock and then
 * calls a synchronized initializer that checks again, so concurrent first calls still create only
 * one of each.
 */
package com.tencent.share.platform;

import android.content.Context;

import cn.dalderel.nuwa.Hack;

import com.tencent.connect.auth.QQAuth;
import com.tencent.oneshare.ShareManager;

public class QQAuthHolder {
	
	private static QQAuthHolder instance;
	
	private static QQAuth qqAuth;
	
	private Context appContext;

	private synchronized static void init(Context context) {
		if(instance == null) {
			instance = new QQAuthHolder(context);
		}
	}
	
	public static QQAuthHolder getInstance(Context context) {
		if(instance == null) {
			init(context);
		}
		return instance;
	}
	
	private synchronized static void initQQAuth(Context context) {
		Context appContext = context.getApplicationContext();
		if(qqAuth == null) {
			qqAuth = QQAuth.createInstance(ShareManager.getInstance(context).getQqAppId(), context);
		}
	}
	
	public QQAuth getQQAuth(Context context) {
		if(qqAuth == null) {
			initQQAuth(context);
		}
		return qqAuth;
	}
	
	protected QQAuthHolder(Context appContext) {
		this.appContext = appContext.getApplicationContext();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
