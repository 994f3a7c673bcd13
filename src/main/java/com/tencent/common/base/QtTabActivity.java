/*
 * TabActivity counterpart of QTActivity. It feeds the same lifecycle dispatcher, visibility
 * monitor and content-shown timer, but has no launcher redirect and no page statistics. After
 * saving instance state, it reflects into the framework Activity's fragment manager and calls
 * noteStateNotSaved, so that manager stops treating its state as saved. Exceptions from the save
 * itself are logged and swallowed.
 */
package com.tencent.common.base;

import android.app.TabActivity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class QtTabActivity extends TabActivity {

	private LayoutInflater layoutInflater;
	private ActivityPerformanceTracker performanceTracker = new ActivityPerformanceTracker();

	public QtTabActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Before super.onCreate, so the measured time covers the whole create.
		performanceTracker.markCreate();
		super.onCreate(savedInstanceState);
		layoutInflater = LayoutInflater.from(this);

		ActivityLifecycleDispatcher.getInstance().dispatchCreate(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppVisibilityMonitor.getInstance().onActivityStarted();
		ActivityLifecycleDispatcher.getInstance().dispatchStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityLifecycleDispatcher.getInstance().dispatchResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityLifecycleDispatcher.getInstance().dispatchPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppVisibilityMonitor.getInstance().onActivityStopped();
		ActivityLifecycleDispatcher.getInstance().dispatchStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityLifecycleDispatcher.getInstance().dispatchDestroy(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		if (layoutResID == 0) {
			super.setContentView(layoutResID);
			return;
		}
		View contentView = layoutInflater.inflate(layoutResID, new FrameLayout(this), false);
		setContentView(contentView);
	}

	@Override
	public void setContentView(View view) {
		performanceTracker.trackContentShown(this, view);
		super.setContentView(view);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try
		{
			super.onSaveInstanceState(outState);
		} catch (Throwable e)
		{
			Logger.logException(e);
		}
		noteFragmentStateNotSaved();
		ActivityLifecycleDispatcher.getInstance().dispatchSaveInstanceState(this, outState);
	}

	/**
	 * 通过反射调用 Activity 内 FragmentManager 的 noteStateNotSaved()
	 */
	private void noteFragmentStateNotSaved() {
		// The Activity-level fragment manager exists only from API 11.
		if (Build.VERSION.SDK_INT < 11) {
			return;
		}

		try {
			Class<?> clz = this.getClass();

			// Climbs past subclasses to android.app.Activity, whose private mFragments field holds
			// the manager. If no class named Activity is found, getSuperclass eventually returns
			// null and the resulting exception is caught below.
			do {
				clz = clz.getSuperclass();
			} while (!"Activity".equals(clz.getSimpleName()));

			Field mFragments = clz.getDeclaredField("mFragments");
			mFragments.setAccessible(true);
			Object mFragmentManager = mFragments.get(this);
			// getDeclaredMethod looks only on the manager's runtime class, not its superclasses; a
			// miss throws and is logged.
			Method noteStateNotSaved = mFragmentManager.getClass().getDeclaredMethod(
					"noteStateNotSaved");
			noteStateNotSaved.invoke(mFragmentManager);
			Logger.info("QtTabActivity", "Successful call for noteStateNotSaved!");
		} catch (Throwable t) {
			Logger.error("QtTabActivity", "Exception on worka FM.noteStateNotSaved", t);
			Logger.logException(t);
		}
	}
}
