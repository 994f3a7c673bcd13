/*
 * A process-wide singleton that reads the share settings from the app's manifest meta-data when it
 * is first built and then serves ShareActivity. It decides which channel bits are enabled, builds
 * the Share object for a channel and reports each share tap as a statistics event. Building it
 * also sets ShareActivity's layout. shareBitmap and shareImagePath start the activity only when
 * the app name and both app ids were found; otherwise they return false.
 */
package com.tencent.oneshare;

import com.tencent.tgp.wzry.R;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.share.Share;
import com.tencent.share.ShareByIndex;

import java.util.Properties;

/**
 * 分享管理单例：读取manifest中OneShare的meta-data配置，提供各平台的分享实例，
 * 打开{@linkplain com.tencent.oneshare.ShareActivity}进行分享，并上报分享统计。
 * 
 * @see com.tencent.oneshare.ShareActivity
 * 
 */
public class ShareManager {
	private static ShareManager instance;
	/**
	 * When set, its entries take priority over the factory branches in getShare.
	 */
	private static ShareByIndex shareCache = null;

	private String qqAppId;
	private String weixinAppId;
	private String weixinAppKey;
	private String appName;
	private Context appContext;

	private boolean initialized = false;

	// 1:QQ 2:QQ空间 4:微信 8:朋友圈 16:掌盟 32:微博 128:好友动态
	private static int platformMask = (1 | 2 | 4 | 8 | 16 | 32 | 128);

	// -----------------------------------------------------------------------------
	// 单例
	// -----------------------------------------------------------------------------

	private ShareManager(Context context) {
		// Only the application context is kept, so the singleton does not hold the activity that
		// first asked for it.
		appContext = context.getApplicationContext();
		loadMetaData();
	}

	/**
	 * Synchronized so that two threads passing getInstance's null check together still build only
	 * one instance; the second one finds it set and does nothing.
	 */
	private synchronized static void createInstance(Context context) {
		if (instance == null) {
			instance = new ShareManager(context);
		}
	}

	public static ShareManager getInstance(Context context) {
		if (instance == null) {
			createInstance(context);
		}
		return instance;
	}

	// -----------------------------------------------------------------------------
	// 自定义配置
	// -----------------------------------------------------------------------------

	private boolean loadMetaData() {
		setActivityLayout(R.layout.activity_share);
		String packageName = null;
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageName = appContext.getPackageName();
			packageManager = appContext.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			appName = applicationInfo.loadLabel(packageManager).toString();
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("OneShare", "OneShare.init.NameNotFoundException");
		}
		if (applicationInfo != null && applicationInfo.metaData != null) {
			String tmp = applicationInfo.metaData.getString("OneShare_appName");
			if (tmp != null) {
				appName = tmp;
			}
			tmp = applicationInfo.metaData.getString("OneShare_QQ_APP_ID");
			// The first two characters are dropped, so the value must be longer than two
			// characters; otherwise qqAppId stays null and initialization fails.
			if (tmp != null && tmp.length() > 2) {
				qqAppId = tmp.substring(2, tmp.length());
			}
			weixinAppId = applicationInfo.metaData.getString("OneShare_WEIXIN_APP_ID");
			weixinAppKey = applicationInfo.metaData.getString("OneShare_WEIXIN_APP_KEY");
			// A '|'-separated list of names; for example "QQ|WX" gives 1 | 4 = 5, which enables
			// only those two channels. Unknown names add nothing, and a list with no known name
			// keeps the default all-channels mask.
			tmp = applicationInfo.metaData.getString("OneShare_Platform");
			if (tmp != null) {
				int mask = 0;
				String[] arr = tmp.split("\\|");
				for (String str : arr) {
					if (str.equals("QQ")) {
						mask |= 1;
					} else if (str.equals("QQZone")) {
						mask |= 2;
					} else if (str.equals("WX")) {
						mask |= 4;
					} else if (str.equals("WXTimeline")) {
						mask |= 8;
					} else if (str.equals("ZM")) {
						mask |= 0x10;
					} else if (str.equals("weibo")) {
						mask |= 0x20;
					} else if (str.equals("FriendCycle")) {
						mask |= 0x80;
					}
				}
				if (mask != 0) {
					platformMask = mask;
				}
			}
		}
		// Only appName, qqAppId and weixinAppId are required; weixinAppKey may be missing.
		initialized = appName != null && qqAppId != null && weixinAppId != null;
		return initialized;
	}

	public static void setActivityLayout(int layout) {
		ShareActivity.setContentViewID(layout);
	}

	public String getQqAppId() {
		return qqAppId;
	}

	public String getWeixinAppId() {
		return weixinAppId;
	}

	public String getAppName() {
		return appName;
	}

	// -----------------------------------------------------------------------------
	// 分享平台
	// -----------------------------------------------------------------------------
	public Share getShare(int channel, Context thisContext) {
		Share share = null;
		if (ShareManager.shareCache != null) {
			share = ShareManager.shareCache.getShare(channel);
			if (share != null) {
				return share;
			}
		}
		if (1 == channel) {// QQ
			share = Share.ShareFactory.getDefaultShare(thisContext);
		} else if (2 == channel) {// QQ空间
			share = Share.ShareFactory.getQzoneShare(thisContext);
		} else if (32 == channel) {
			share = Share.ShareFactory.getWeiboShare(thisContext);
		} else if (8 == channel) {
			share = Share.ShareFactory.getSystemShare(thisContext);
		} else if (4 == channel) {
			share = Share.ShareFactory.getWeChatShare(thisContext);
		}
		return share;
	}

	public boolean isPlatformEnabled(int channel) {
		// Testing channel 8 against mask 5 gives 0, so it is disabled; a value with several bits
		// set counts as enabled if any one of them is.
		return (platformMask & channel) > 0;
	}

	// -----------------------------------------------------------------------------
	// 分享，ShareActivity的方法，本类重新包装一层
	// -----------------------------------------------------------------------------

	private boolean isInitialized() {
		return initialized;
	}

	/**
	 * Returns true once the activity has been started, not when the share succeeds; the outcome
	 * comes later through the ShareCallback set on ShareActivity.
	 */
	public boolean shareBitmap(Activity activity, String title, Bitmap bitmap) {
		if (isInitialized()) {
			ShareActivity.shareBitmap(activity, title, bitmap);
			return true;
		}
		return false;
	}

	public boolean shareImagePath(Activity activity, String title, String url) {
		if (isInitialized()) {
			ShareActivity.shareImagePath(activity, title, url);
			return true;
		}
		return false;
	}

	public interface BitmapProvider {
		Bitmap getBitmap();
	}

	// -----------------------------------------------------------------------------
	// 统计
	// -----------------------------------------------------------------------------

	public static SparseArray<String> channelNames = new SparseArray<String>();
	static {
		// These names fill the channel field of each report; 64 has a name here but no Platform
		// entry.
		channelNames.put(1, "QQ");
		channelNames.put(2, "Qzone");
		channelNames.put(32, "Weibo");
		channelNames.put(4, "WX");
		channelNames.put(8, "WXtimeline");
		channelNames.put(16, "ZM");
		channelNames.put(64, "COPY_URL");
		channelNames.put(128, "FriendCycle");
	}

	/**
	 * 分享行为统计上报，分享点击后立即上报，不等分享结果。
	 * 
	 * @param channel
	 *            分享渠道
	 * @param context
	 *            必须是Activity，用来取分享入口来源
	 * @param uin
	 *            QQ号
	 * @param hasImg
	 *            是否带图分享
	 * @param shareUrl
	 *            分享出去的URL，不指定则传空
	 */
	public void reportShare(int channel, Context context, long uin, boolean hasImg, String shareUrl) {
		// 上报统计
		if (!(context instanceof Activity)) {
			// Reporting needs an Activity because the source is taken from it; any other context
			// throws before anything is sent.
			throw new RuntimeException("share context must be activity");
		}
		Activity activity = (Activity) context;
		Properties properties = new Properties();
		// A channel with no entry is reported as the text "null", because string concatenation
		// turns a missing name into that word.
		properties.put("channel", "" + channelNames.get(channel));
		properties.put("uin", uin);
		String channelSource = getChannelSource(activity);
		if (TextUtils.isEmpty(channelSource)) {
			// An empty source is logged as an exception, and the event is still sent without a
			// source field.
			Logger.logException(new RuntimeException("share channel can not be empty"));
		} else {
			properties.put("source", channelSource);
		}

		// A URL takes precedence over hasImg; with neither, the event carries no type.
		if (!TextUtils.isEmpty(shareUrl)) {
			properties.put("type", "URL");
			properties.put("url", shareUrl);
		} else if (hasImg) {
			properties.put("type", "IMG");
		}

		MtaHelper.trackEvent("share", properties);
	}

	private String getChannelSource(Activity activity) {
		if (activity instanceof ShareActivity) {
			ShareActivity shareActivity = (ShareActivity) activity;
			// Inside the share sheet the source is the share title; elsewhere it is the activity's
			// simple class name.
			return shareActivity.getShareTitle();
		} else {
			return activity.getClass().getSimpleName();
		}
	}

	
}
