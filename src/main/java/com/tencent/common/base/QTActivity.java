/*
 * Base activity that routes lifecycle callbacks to the shared visibility monitor, the lifecycle
 * dispatcher and statistics, supplies a default title layout, and may redirect to a launcher
 * activity. Its final onCreate marks the create time, optionally requests no title and runs
 * onBeforeCreate. It then either starts the registered launcher class and finishes, or reports the
 * page opening and calls the overridable no-argument onCreate, which sets the layout and finds
 * content_container. Static fields hold the last created instance, the launcher class, login
 * classes and the launcher flag, all shared by every subclass.
 */
package com.tencent.common.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.dalderel.nuwa.Hack;

import com.ryg.dynamicload.DLBasePluginFragmentActivity;
import com.tencent.common.R;
import com.tencent.common.base.title.statusbar.StatusBarHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.qt.alg.image.QtImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 
 * QT的基类Activity<br>
 */
public class QTActivity extends DLBasePluginFragmentActivity {

	public String logTag = getClass().getSimpleName();
	public Activity activity = this;
	private boolean visible;
	/**
	 * Set in onCreate and set to null in onDestroy of any instance.
	 */
	public static Activity sActivity;

	public QTActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setStatusBarTextColor(Window window) {
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/**
	 * Null counts as destroyed, so callers can pass a detached fragment's getActivity() directly.
	 */
	public static boolean isDestroyed(Activity activity) {
		return activity == null
				|| (activity instanceof QTActivity && ((QTActivity) activity).isDestroyed_())
				|| activity.isFinishing();
	}

	protected int getContentLayoutId() {
		// Subclasses without a title bar get the plain layout; an override that returns 0 skips
		// the automatic layout in onCreate().
		return hasTitleBar() ? R.layout.activity_base_titled : R.layout.activity_base;
	}

	protected void onBeforeCreate(Bundle savedInstanceState) {
	}

	protected void onBeforeFinish() {
	}

	// 之后，将由QTActivity统一进行LauncherActivity的跳转
	private static Class<? extends QTActivity> launcherClass;

	public static void setLauncherClass(Class<? extends QTActivity> cls) {
		launcherClass = cls;
	}

	/**
	 * addLoginClass ignores null and classes already present.
	 */
	private final static List<Class<? extends QTActivity>> loginClasses = new ArrayList<Class<? extends QTActivity>>();

	public static void addLoginClass(Class<? extends QTActivity> clz) {
		if (null != clz && !loginClasses.contains(clz)) {
			loginClasses.add(clz);
		}
	}

	/**
	 * Volatile so a write from one thread is seen when any activity's onCreate reads it.
	 */
	private static volatile boolean launcher = false;

	public static void setLauncher(boolean isLauncher) {
		launcher = isLauncher;
	}

	public static boolean getLauncher() {
		return launcher;
	}

	/**
	 * Clears backgrounds depth-first and then detaches each group's children, so the tree is
	 * emptied bottom-up.
	 */
	protected void recycleView(View view) {
		if (view == null) {
			return;
		}
		if (view.getBackground() != null) {
			QtImageLoader.setBackground(view, null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				recycleView(child);
			}
			group.removeAllViews();
		}
	}

	protected LayoutInflater layoutInflater;
	protected ViewGroup contentContainer;

	protected View rootView;
	private ActivityPerformanceTracker performanceTracker = new ActivityPerformanceTracker();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		performanceTracker.markCreate();
		// mFrom is restored from "extra.from" only when recreating from saved state. The no-title
		// feature must be requested before any content is set, so this runs ahead of
		// super.onCreate and the layout step.
		if (null != savedInstanceState) {
			mFrom = savedInstanceState.getInt("extra.from", 0);
		}
		Log.i(logTag, "mFrom:" + mFrom + ", savedInstanceState:" + savedInstanceState);
		if (mFrom == 0) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		sActivity = this;
		this.visible = true;
		layoutInflater = LayoutInflater.from(b_3);

		onBeforeCreate(savedInstanceState);
		// 未标记为已启动且设置了启动页时，跳转至启动页
		if (!launcher && launcherClass != null) {
			startActivity(new Intent(this, launcherClass));
			finish();
		} else {
			Properties p = new Properties();
			p.setProperty("name", getClass().getName());
			MtaHelper.trackEvent("open_page", p);
			Logger.info(logTag, "IntentData:" + getIntent().getData());
			onCreate();
			ActivityLifecycleDispatcher.getInstance().dispatchCreate(b_3, savedInstanceState);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Zero bypasses inflation and goes straight to the framework.
		if (layoutResID == 0) {
			super.setContentView(layoutResID);
			return;
		}
		// A throwaway FrameLayout parent with attach set to false lets the layout keep its root
		// layout params without being attached; the View overload then starts the timer.
		View contentView = layoutInflater.inflate(layoutResID, new FrameLayout(b_3), false);
		setContentView(contentView);
	}

	@Override
	public void setContentView(View view) {
		performanceTracker.trackContentShown(b_3, view);
		super.setContentView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// This overload does not start performance tracking.
		super.setContentView(view, params);
	}

	protected void onCreate() {
		if (shouldTintStatusBar() && StatusBarHelper.isKitKatOrAbove()) {
			setStatusBarTextColor(this.getWindow());
		}

		// 默认情况下自动布局
		if (getContentLayoutId() != 0) {
			setContentView(getContentLayoutId());
			// 自动寻找内容容器
			View container = findViewById(R.id.content_container);
			if (null != container) {
				contentContainer = (ViewGroup) container;
			}
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		Logger.info(logTag, "onNewIntent");
	}

	@Override
	public void onStart() {
		super.onStart();
		visible = true;
		AppVisibilityMonitor.getInstance().onActivityStarted();
		ActivityLifecycleDispatcher.getInstance().dispatchStart(b_3);
	}

	private volatile boolean destroyed;

	public String getPageName() {
		return null;
	}

	protected void reportPageStart() {
		String pageName = getPageName();
		// Without a page name, the activity-level resume call is used; with one, a named page
		// begins, and reportPageEnd later ends it.
		if (pageName == null) {
			MtaHelper.onResume(b_3);
		} else {
			MtaHelper.trackBeginPage(b_3, pageName);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		reportPageStart();

		ActivityLifecycleDispatcher.getInstance().dispatchResume(b_3);
	}

	@Override
	public void onPause() {
		super.onPause();
		reportPageEnd();

		ActivityLifecycleDispatcher.getInstance().dispatchPause(b_3);
	}

	protected void reportPageEnd() {
		String pageName = getPageName();
		if (pageName == null) {
			MtaHelper.onPause(b_3);
		} else {
			MtaHelper.trackEndPage(b_3, pageName);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		visible = false;
		AppVisibilityMonitor.getInstance().onActivityStopped();
		ActivityLifecycleDispatcher.getInstance().dispatchStop(b_3);
	}

	@Override
	public void onDestroy() {
		// Set before super, so isDestroyed_ already returns true inside super.onDestroy and for
		// destroy listeners.
		destroyed = true;
		sActivity = null;
		super.onDestroy();
		ActivityLifecycleDispatcher.getInstance().dispatchDestroy(b_3);
	}

	@Override
	public void finish() {
		onBeforeFinish();
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Any Throwable from back handling is logged and swallowed instead of crashing.
		try {
			super.onBackPressed();
		} catch (Throwable e) {
			Logger.logException(e);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.info(logTag, "onActivityResult " + getClass().getSimpleName() + " :" + requestCode
				+ "," + resultCode + "," + data);
		visible = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		ActivityLifecycleDispatcher.getInstance().dispatchSaveInstanceState(b_3, outState);
	}

	public boolean isDestroyed_() {
		// Finishing counts as well, so work can stop as soon as finish() is called.
		return destroyed || isFinishing();
	}

	public boolean isVisible() {
		return visible;
	}

	protected boolean hasTitleBar() {
		return true;
	}

	protected boolean shouldTintStatusBar() {
		return true;
	}

	/**
	 * 是否能向右侧滑动关闭当前Activity
	 */
	public boolean canRightSlideToFinish() {
		return false;
	}

	public boolean canShareScreenCopy() {
		return true;
	}

}
