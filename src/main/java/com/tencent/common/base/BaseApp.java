/*
 * Application base class that publishes itself and a main-thread Handler as statics in onCreate,
 * optionally installs MultiDex in attachBaseContext, and hands out a lazily built ANR watchdog.
 * Subclasses steer startup through shouldInstallMultidex and shouldInitTools. getInstance and
 * sUiHandler stay null until onCreate has run.
 */
package com.tencent.common.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.dalderel.nuwa.Hack;

import com.github.anrwatchdog.ANRWatchDog;
import com.tencent.common.tools.ToolsInitializer;
import com.tencent.common.util.DeviceUtil;

/**
 * 
 * 应用程序全局缓存以及上下文统一配置<br>
 */
public class BaseApp extends Application {
	private static BaseApp instance;
	public static Handler sUiHandler;
	protected AppSession session;
	private ANRWatchDog anrMonitor;

	public BaseApp() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static BaseApp getInstance() {
		return instance;
	}

	public AppSession getSession() {
		return session;
	}

	public String getAppCacheDir() {
		// Subclasses must override this; the base version always throws.
		throw new RuntimeException("subclass must implementaion this method");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Application.onCreate runs on the main thread, so this handler posts to the main looper.
		sUiHandler = new Handler();
		if (shouldInitTools()) {
			ToolsInitializer.init();
		}
	}

	public void setSession(AppSession session) {
		this.session = session;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, when classes from secondary dex files may already be needed; off
		// unless a subclass overrides it.
		if (shouldInstallMultidex()) {
			long start = System.currentTimeMillis();
			MultiDex.install(this);
			Log.d("AppContext",
					"install multidex takes:" + (System.currentTimeMillis() - start));
		}
	}

	public boolean isAppProcess() {
		ActivityManager.RunningAppProcessInfo info = DeviceUtil.getCurrentProcessInfo(this);
		Log.i("AppContext",
				"Current process:" + info.pid + "," + info.processName + ", pkgName:"
						+ getPackageName());
		// True only in the process named exactly after the package; false in any other process of
		// the app.
		return getPackageName().equals(info.processName);
	}

	protected boolean shouldInitTools() {
		return true;
	}

	protected boolean shouldInstallMultidex() {
		return false;
	}

	public ANRWatchDog getAnrMonitor() {
		if (anrMonitor == null) {
			// 3000 ms timeout. It is built on the first call and reused afterwards, and it is told
			// to ignore stalls while a debugger is attached.
			anrMonitor = new ANRWatchDog(3000);
			anrMonitor.setIgnoreDebugger(true);
		}
		return anrMonitor;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
