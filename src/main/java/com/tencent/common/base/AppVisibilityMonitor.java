/*
 * Tracks whether any base activity is started and tells observers when the app moves between
 * foreground and background. Activities call onActivityStarted and onActivityStopped, which adjust
 * a counter and restart a 500 ms check on the main handler. The check dispatches only when
 * visibility differs from what it last reported. A stop quickly followed by the next activity's
 * start therefore produces no event.
 */
package com.tencent.common.base;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.thread.MainHandler;
import com.tencent.common.log.Logger;
import com.tencent.common.model.observer.TriggerDispatcher;

/**
 * 
 * 应用程序可见性监视器<br>
 */
public class AppVisibilityMonitor extends TriggerDispatcher<Boolean> {
	private static final AppVisibilityMonitor instance = new AppVisibilityMonitor();

	public static AppVisibilityMonitor getInstance() {
		return instance;
	}

	/** 活动界面计数器 */
	private int activeCount;

	private AppVisibilityMonitor() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public boolean isForeground() {
		return activeCount > 0;
	}

	public void onActivityStarted() {
		activeCount++;
		scheduleVisibilityCheck();
	}

	public void onActivityStopped() {
		activeCount--;
		scheduleVisibilityCheck();
	}

	private void scheduleVisibilityCheck() {
		MainHandler handler = MainHandler.getInstance();
		// Removing first means a burst of starts and stops yields a single check, 500 ms after the
		// last one.
		handler.removeCallbacks(visibilityCheck);
		handler.postDelayed(visibilityCheck, 500);
	}

	private Runnable visibilityCheck = new Runnable() {
		// Starts false, so the first check that finds a started activity reports visible=true.
		private boolean lastVisible;

		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void run() {
			boolean visible = isForeground();
			if (visible != lastVisible) {
				lastVisible = visible;
				arm();
				Logger.info("AppInfo", "onAppVisibleChange visible ? " + visible);
				dispatchIfArmed(visible);
			}
		}
	};
}
