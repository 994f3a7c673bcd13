/*
 * Measures how long an activity takes from onCreate until its content view first lays out, then
 * logs the result. The owning activity calls markCreate at the start of onCreate and
 * trackContentShown from setContentView. On API 11 and up, a one-shot layout listener subtracts
 * the stored create time and records the duration under the activity's simple class name. Nothing
 * is measured unless the static enabled flag is on, and that flag and the timings map are shared
 * by every tracker instance.
 */
package com.tencent.common.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.LogLevel;
import com.tencent.common.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class ActivityPerformanceTracker {
	/**
	 * Wall-clock millis from markCreate; zero means markCreate did not run while enabled, and
	 * trackContentShown treats that as a call-order error.
	 */
	private long createTime;
	private static boolean enabled;
	/**
	 * Keyed by the activity's simple name, so a later measurement of the same activity class
	 * replaces the earlier one.
	 */
	private static Map<String, ShowTiming> timings = new HashMap<String, ShowTiming>();

	public ActivityPerformanceTracker() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static void setEnabled(boolean enabled) {
		ActivityPerformanceTracker.enabled = enabled;
	}

	public void markCreate() {
		if (enabled) {
			createTime = System.currentTimeMillis();
		}
	}

	public void trackContentShown(final Activity activity, final View view) {
		if (!enabled || view == null) {
			return;
		}
		if (createTime == 0) {
			Throwable t = new IllegalStateException("onActivityCreate NOT CALLED !");
			t.printStackTrace();
			return;
		}

		// addOnLayoutChangeListener exists only from HONEYCOMB (API 11), so older devices skip the
		// measurement.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			awaitFirstLayout(activity, view);
		}

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void awaitFirstLayout(final Activity activity, final View view) {
		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
					int oldLeft, int oldTop, int oldRight, int oldBottom) {
				try
				{
					// Removed on the first callback, so only the first layout is measured and
					// later relayouts are ignored.
					view.removeOnLayoutChangeListener(this);
					long showContentCost = System.currentTimeMillis() - createTime;
					recordTiming(activity, showContentCost);
				} catch (Exception e)
				{
					Logger.logException(e);
				}

			}
		});
	}

	private static class ShowTiming {
		String activityName;
		long durationMs;

		public ShowTiming(String activityName, long durationMs) {
			this.activityName = activityName;
			this.durationMs = durationMs;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	private void recordTiming(Activity activity, long showContentCost) {
		timings.put(activity.getClass().getSimpleName(),
				new ShowTiming(activity.getClass().getSimpleName(), showContentCost));
		// Durations over 600 ms log at WARN and others at INFO; for example, created at 1000 and
		// laid out at 1750 gives 750, which is a warning.
		Logger.log(
				showContentCost > 600 ? LogLevel.WARN : LogLevel.INFO,
				"PerformanceTool",
				activity.getClass().getSimpleName() + " show content view during:"
						+ showContentCost);
	}
}
