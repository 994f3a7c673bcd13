/*
 * Fetches a remote on/off flag and stores it in private shared preferences, and answers isEnabled
 * from the stored value, which defaults to true. Construction and each isEnabled call start a
 * background thread only when no load has succeeded, none is running, and fewer than two attempts
 * have been made. That thread builds a query URL from the device model, two installed packages'
 * version codes, the SDK level and RAM in MB. It then downloads the reply, reads its JSON "enable"
 * value and saves it. The loading, loaded and retryCount flags are read and written under the
 * instance monitor.
 */
package com.tencent.tgp.wzry.config2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import cn.dalderel.nuwa.Hack;

import java.nio.charset.Charset;

import org.json.JSONObject;

public class SdkConfigManager {

	private Context context;
	private SharedPreferences prefs;
	private boolean loading;
	private boolean loaded;
	private int retryCount;
	private Integer gameVersion;
	private Integer wzryVersion;

	public SdkConfigManager(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("tgp_game_plugin", Context.MODE_PRIVATE);
		tryLoadConfig();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Because the download runs asynchronously, this returns the value already stored, possibly
	 * from an earlier run, and a fresh value shows only on a later call; any error yields true.
	 */
	public synchronized boolean isEnabled() {
		try {
			if (this.shouldLoad()) {
				SdkLog.info("SDKConfigMgr", "start async task to load config, retry time:" + retryCount + ", loaded:" + loaded + ", loading:" + loading);
				this.tryLoadConfig();
			}
			return this.prefs.getBoolean("enable", true);
		} catch (Throwable t) {
			SdkLog.error("SDKConfigMgr", "", t);
		}
		return true;
	}
	
	private void tryLoadConfig() {
		if (this.shouldLoad()) {
			this.startAsyncLoad();
		}
	}

	/**
	 * A version is 0 when its package lookup fails, and RAM is 0 below API 16.
	 */
	private String buildConfigUrl() {
		return Uri.parse("http://config.example/lua/tgp_app/get_sdk_config").buildUpon()
				.appendQueryParameter("model", android.os.Build.MODEL)
				.appendQueryParameter("game_ver", getGameVersion() + "")
				.appendQueryParameter("mwzry_ver", getWzryVersion() + "")
				.appendQueryParameter("os_ver", android.os.Build.VERSION.SDK_INT + "")
				.appendQueryParameter("os_type", "Android")
				.appendQueryParameter("ram", getTotalRam() + "")
				.build().toString();
	}

	/** Total device memory in megabytes, or 0 if unknown. */
	private long getTotalRam() {
		long ram = 0;
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				ActivityManager mActivityManager = (ActivityManager) this.context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
				ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
				mActivityManager.getMemoryInfo(mi);
				ram = mi.totalMem;
				// Shifting by 20 divides bytes by 1,048,576, so 3,221,225,472 bytes gives 3072 MB.
				ram = ram >> 20;
			}
		} catch (Throwable e) {
			SdkLog.error("SDKConfigMgr", "getRam", e);
		}
		return ram;
	}

	private void downloadConfig(Context context) {
		try {
			// Testing and setting loading under the lock lets only one thread download at a time;
			// retryCount counts attempts, not failures.
			synchronized (this) {
				if (loading) {
					SdkLog.info("SDKConfigMgr", "mLoading config, return");
					return;
				}
				this.loading = true;
				this.retryCount++;
			}
			String configUrl = buildConfigUrl();
			SdkLog.debug("SDKConfigMgr", "configUrl:" + configUrl);
			byte data[] = HttpDownloader.download(context, configUrl);
			// A null download leaves loaded false, so another attempt may start until retryCount
			// reaches 2.
			if (data != null) {
				String config = new String(data, Charset.forName("UTF-8"));
				parseAndSaveConfig(config);
				synchronized (this) {
					this.loaded = true;
				}
				SdkLog.info("SDKConfigMgr", "config phonelist:" + config);
			}
		} catch (Throwable e) {
			SdkLog.error("SDKConfigMgr", "downloadError");
		} finally {
			// Clearing loading in finally lets a later isEnabled call retry even after an
			// exception.
			synchronized (this) {
				this.loading = false;
			}
		}
	}

	private void parseAndSaveConfig(String config) {
		try {
			// A missing "enable" key stores true, while invalid JSON stores nothing, yet the
			// caller still marks the config loaded.
			boolean enable = new JSONObject(config).optBoolean("enable", true);
			synchronized (this) {
				this.prefs.edit().putBoolean("enable", enable).apply();
			}
		} catch (Throwable e) {
			SdkLog.error("SDKConfigMgr", "", e);
		}
	}

	private synchronized boolean shouldLoad() {
		// With the cap of 2, at most two downloads are started per instance.
		return !this.loaded && !this.loading && this.retryCount < 2;
	}

	private int getGameVersion() {
		// A 0 from a failed lookup is cached as well, so the lookup is not repeated.
		if (this.gameVersion != null) {
			return this.gameVersion;
		}
		this.gameVersion = getVersionCode("com.tencent.tmgp.sgame");
		return this.gameVersion;
	}

	int getWzryVersion() {
		if (this.wzryVersion != null) {
			return this.wzryVersion;
		}
		this.wzryVersion = getVersionCode("com.tencent.tgp.wzry");
		return this.wzryVersion;
	}

	/**
	 * Returns 0 when the package is not installed or the lookup throws.
	 */
	int getVersionCode(String package_name) {
		try {
			try {
				return this.context.getPackageManager().getPackageInfo(package_name, PackageManager.GET_ACTIVITIES).versionCode;
			} catch (Throwable localThrowable) {
				SdkLog.debug("SDKConfigMgr", "", localThrowable);
			}
			return 0;
		} finally {
		}
	}

	/**
	 * Each call creates a new thread, and downloadConfig's own loading check stops overlapping
	 * downloads.
	 */
	private void startAsyncLoad() {
		new Thread(new Runnable() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			public void run() {
				SdkConfigManager.this.downloadConfig(SdkConfigManager.this.context);
			}
		}).start();
	}
}
