/*
 * Holds one WeChat API object shared by all WeChat providers, created from the app id that
 * ShareManager returns. The holder is a lazily made singleton. The API is created only when
 * getWxApi or sendAuth first needs it, and it uses the context given to the holder when the holder
 * was built.
 */
package com.tencent.share.platform;

import android.app.Activity;
import android.content.Context;

import cn.dalderel.nuwa.Hack;

import com.tencent.oneshare.ShareManager;
import com.tencent.share.ShareCallback;

public class WXApiHolder {
	
	private static WXApiHolder instance;
	
	Context appContext;
	
	private static com.tencent.mm.sdk.g.a_2 api;
	
	private synchronized static void initWxApi(Context context) {
		if(api == null) {
			api = com.tencent.mm.sdk.g.d.a(context, ShareManager.getInstance(context).getWeixinAppId(), false);
			api.a(ShareManager.getInstance(context).getWeixinAppId());
		}
	}
	
	public com.tencent.mm.sdk.g.a_2 getWxApi() {
		if(api == null) {
			initWxApi(appContext);
		}
		return api;
	}
	
	protected WXApiHolder(Context appContext) {
		// The context is stored as given, not turned into the application context, and is later
		// used to create the API.
		this.appContext = appContext;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	private synchronized static void init(Context context) {
		if(instance == null) {
			instance = new WXApiHolder(context);
		}
	}
	
	public static WXApiHolder getInstance(Context context){
		if(instance == null) {
			init(context);
		}
		return instance;
	}
	
	public boolean isWXAppInstalled(Activity activity) {
		// This answers from the API only when it already exists. Before the first getWxApi call it
		// returns false without creating the API, and it never reads the activity.
		if (api != null)
			return api.a();
		
		return false;
	}
	
	public boolean sendAuth(ShareCallback callback) {

		// The callback argument is not read. The request goes out on the shared API, created if needed.
		com.tencent.mm.sdk.modelmsg.c.a_2 req = new com.tencent.mm.sdk.modelmsg.c.a_2();
		req.c = "snsapi_userinfo";
		req.d = "wechat_sdk_demo_test";
		return getWxApi().a(req);
	}
}
