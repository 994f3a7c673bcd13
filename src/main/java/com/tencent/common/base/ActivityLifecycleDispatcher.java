/*
 * Fans activity lifecycle events out to registered listeners through one shared instance.
 * QTActivity and QtTabActivity call the package-private dispatch methods from their own lifecycle
 * callbacks. Each dispatch method calls the matching listener method on every registered listener,
 * in registration order. The list is a plain ArrayList walked with for-each, so adding or removing
 * a listener from inside a callback throws ConcurrentModificationException.
 */
package com.tencent.common.base;

import android.app.Activity;
import android.os.Bundle;

import cn.dalderel.nuwa.Hack;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleDispatcher {
	private static final ActivityLifecycleDispatcher instance = new ActivityLifecycleDispatcher();

	public static ActivityLifecycleDispatcher getInstance() {
		return instance;
	}

	private ActivityLifecycleDispatcher() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Duplicates are allowed: a listener added twice gets each event twice, and removeListener
	 * drops only its first occurrence.
	 */
	private List<ActivityLifecycleListener> listeners = new ArrayList<ActivityLifecycleListener>();

	public void addListener(ActivityLifecycleListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ActivityLifecycleListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Package-private so that only the base activities in this package raise events;
	 * savedInstanceState is passed through unchanged and is null on a fresh start.
	 */
	void dispatchCreate(Activity activity, Bundle savedInstanceState) {
		for (ActivityLifecycleListener l : listeners) {
			l.onCreate(activity, savedInstanceState);
		}
	}
	void dispatchStart(Activity activity) {
		for (ActivityLifecycleListener l : listeners) {
			l.onStart(activity);
		}
	}
	void dispatchResume(Activity activity) {
		for (ActivityLifecycleListener l : listeners) {
			l.onResume(activity);
		}
	}
	void dispatchPause(Activity activity) {
		for (ActivityLifecycleListener l : listeners) {
			l.onPause(activity);
		}
	}
	void dispatchStop(Activity activity) {
		for (ActivityLifecycleListener l : listeners) {
			l.onStop(activity);
		}
	}
	void dispatchSaveInstanceState(Activity activity, Bundle outState) {
		for (ActivityLifecycleListener l : listeners) {
			l.onSaveInstanceState(activity, outState);
		}
	}
	void dispatchDestroy(Activity activity) {
		for (ActivityLifecycleListener l : listeners) {
			l.onDestroy(activity);
		}
	}

	public interface ActivityLifecycleListener {
		void onCreate(Activity activity, Bundle savedInstanceState);
		void onStart(Activity activity);
		void onResume(Activity activity);
		void onPause(Activity activity);
		void onStop(Activity activity);
		void onSaveInstanceState(Activity activity, Bundle outState);
		void onDestroy(Activity activity);
	}
}
